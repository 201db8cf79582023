/*
 * Lists articles by title in read_item rows and marks read ones by setting the row's selected
 * state.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.bean.Article;

import java.util.ArrayList;

public class ReadAdapter extends MyBaseAdapter<Article> {

    public ReadAdapter(Context context, ArrayList<Article> items) {
        super(context, items);
    }

    @Override
    public View createView(int type, int position, View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.read_item, parent, false);
    }

    @Override
    public void bindView(int type, int position, View view, ViewGroup parent) {
        // Binding only happens when the row root is a TextView; selected lets a state-list
        // drawable or colour restyle read articles.
        if (view instanceof TextView) {
            Article article = getItem(position);
            TextView textview = (TextView) view;
            textview.setText(article.title);
            textview.setSelected(article.is_read);
        }
    }

}
