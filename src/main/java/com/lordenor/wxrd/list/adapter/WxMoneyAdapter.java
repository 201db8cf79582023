/*
 * Lists amount strings as choices and highlights the one at selectedIndex. The highlighted row
 * shows a state icon and gets a different stroke color. setSelectedIndex only stores the index, so
 * rows change the next time they are bound, for example after notifyDataSetChanged.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.flyco.roundview.RoundTextView;
import com.lordenor.wxrd.annotation.ID;

import java.util.ArrayList;

public class WxMoneyAdapter extends MyBaseAdapter<String> {

    /**
     * With the default 0, the first row is selected. An index that matches no position leaves
     * every row unselected.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public WxMoneyAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    @Override
    public void bindView(int viewtype, int position, View contentView, ViewGroup parent) {
        final ViewHolder holder = (ViewHolder) contentView.getTag();
        String item = getItem(position);
        boolean isSelected = (selectedIndex == position);
        // The unit character is added after the raw amount string.
        holder.scoreView.setText(item + "元");
        holder.stateView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The stroke color is one of two color resources, picked by whether this row is selected.
        holder.scoreView.getDelegate().setStrokeColor(App.getAppColor(isSelected ? R.color.cd94e4b : R.color.line));
    }

    @Override
    public View createView(int viewtype, int position, View contentView, ViewGroup parent) {
        return createItemView(parent, R.layout.reward_score_item, new ViewHolder());
    }

    static class ViewHolder {
        @ID(id = R.id.tv_score)
        RoundTextView scoreView;
        @ID(id = R.id.iv_state)
        ImageView stateView;
    }
}
