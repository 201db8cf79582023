/*
 * Fills the rows of a reward list, showing each RewardBean's avatar, nickname and money.
 * createView inflates a row and attaches a ViewHolder whose views ButterKnife binds. bindView
 * takes that holder back from the row's tag to set the values for the item at the position.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.bean.RewardBean;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.widget.CircleImageView;

import java.util.ArrayList;

/**
 * The rows of an article's reward list: who gave, with their avatar, and how much.
 */
public class ArticleRewardsAdapter extends MyBaseAdapter<RewardBean> {

    public ArticleRewardsAdapter(Context context, ArrayList<RewardBean> items) {
        super(context, items);
    }

    /**
     * A new row always gets its ViewHolder as its tag. bindView casts that tag back, so a view
     * that did not come from here would fail there.
     */
    @Override
    public View createView(int type, int position, View convertView, ViewGroup parent) {
        View view = inflateView(parent, R.layout.article_reward_item);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(int type, int position, View view, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The item is looked up by position on each bind, so a reused row shows the data of its
        // new position.
        RewardBean item = getItem(position);
        ImageLoaderHelper.getInstance().displayCircleImage(holder.ivUserCover, item.avatar);
        holder.tvName.setText(item.nickname);
        holder.tvReward.setText(item.money);
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_cover)
        CircleImageView ivUserCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reward)
        TextView tvReward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
