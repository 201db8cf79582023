/*
 * Binds a grid of share targets, each showing a title and either a round account logo or an icon
 * resource, and drops the divider for cells in the last row of the grid. columnCount, given at
 * construction, decides which positions form that last row.
 */
package com.lordenor.wxrd.list.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.ShareViewItem;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.widget.DivideLinearLayout;

import java.util.ArrayList;

public class ShareAdapter extends MyBaseAdapter<ShareViewItem> {

    /**
     * Must not be 0, since updateDividerGravity takes the item count modulo it.
     */
    private int columnCount;

    public class ViewHolder {

        @ID(id = R.id.iv_share_img)
        ImageView imageView;

        @ID(id = R.id.iv_share_gong)
        ImageView accountLogoView;

        @ID(id = R.id.tv_share_title)
         TextView titleView;

        @ID(id = R.id.ll_share_item)
        DivideLinearLayout shareContainer;

        @ID(id = R.id.ll_content)
        LinearLayout contentLayout;

    }

    public ShareAdapter(Activity context, ArrayList<ShareViewItem> list, int columnCount) {
        super(context, list);
        this.columnCount = columnCount;
    }

    /**
     * Sets gravity 0 for cells in the last row: 7 items in 3 columns leave 1 in the last row, so
     * only position 6 matches; 6 items give a full last row, so positions 3 to 5 match. Other
     * cells are left unchanged.
     */
    private void updateDividerGravity(int position, DivideLinearLayout container) {
        if(getCount() % columnCount != 0){
            if(position+1 > getCount() -getCount() % columnCount){
                container.setDivideGravity(0);
            }
        }else {
            if(position+1 > getCount() -columnCount){
                container.setDivideGravity(0);
            }
        }


    }

    @Override
    public void bindView(int type, int position, View item, ViewGroup container) {
        ViewHolder holder = (ViewHolder) item.getTag();
        ShareViewItem itemInfo = getItem(position);
        // A null item leaves the view as it was last bound.
        if (null != itemInfo) {
            if(!TextUtils.isEmpty(itemInfo.accountLogo)){
                holder.accountLogoView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().displayRoundedImage(holder.accountLogoView,itemInfo.accountLogo);
            }else{
                holder.accountLogoView.setVisibility(View.GONE);
                holder.imageView.setImageResource(itemInfo.getIconRes());
            }
            holder.titleView.setText(itemInfo.getShareItem());
            updateDividerGravity(position,holder.shareContainer);
        }
    }

    @Override
    public View createView(int type, int position, View convertView, ViewGroup container) {
        return createItemView(container, R.layout.item_share, new ViewHolder());
    }
}
