/*
 * Lists score options, with one selected by position. bindView draws the selected row filled
 * yellow with white text, and the others white with yellow text and a line-colored border.
 * setSelectedPosition only stores the index, so rows show the change when they are next bound.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.SpanBean;
import com.lordenor.wxrd.util.TextFontUtils;

import java.util.ArrayList;

public class ScoreAdapter extends MyBaseAdapter<Integer> {
    /**
     * The first item is selected by default.
     */
    private int selectedPosition = 0;

    public ScoreAdapter(Context context, ArrayList<Integer> dataList) {
        super(context, dataList);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View createView(int type, int position, View convertView, ViewGroup parent) {
        return createItemView(parent, R.layout.reward_score_item, new ViewHolder());
    }

    /**
     * Returns 0 for an empty list. Otherwise it returns the score at the selected position; for
     * items 10, 20, 50 with position 2, that is 50.
     */
    public int getSelectedScore() {
        return getCount() <= 0 ? 0 : getItem(selectedPosition);
    }

    @Override
    public void bindView(int type, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Integer score = getItem(position);


        boolean selected = selectedPosition == position;

        // Draws the number large, bold and italic, followed by a smaller italic "积分". Both parts
        // are white when selected and yellow otherwise.
        TextFontUtils.setSpanBeans(holder.scoreView, SpanBean.create("" + score, 18)
                .setBold(true).setItalic(true).setColor(selected ? R.color.white : R.color.yellow2)
                , SpanBean.create("积分", 10).setItalic(true).setColor(selected ? R.color.white : R.color.yellow2));


        // Both branches set the fill and the stroke, because a recycled view would otherwise keep
        // the previous row's colors.
        if (selected) {
            holder.scoreView.getDelegate().setBackgroundColor(App.getAppColor(R.color.yellow2));
            holder.scoreView.getDelegate().setStrokeColor(App.getAppColor(R.color.yellow2));
        } else {
            holder.scoreView.setBackgroundColor(App.getAppColor(R.color.white));
            holder.scoreView.getDelegate().setBackgroundColor(App.getAppColor(R.color.selected_day_text));
            holder.scoreView.getDelegate().setStrokeColor(App.getAppColor(R.color.line));
        }
    }

    static class ViewHolder {
        @ID(id = R.id.tv_score)
        RoundTextView scoreView;
    }
}
