package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lordenor.wxrd.bean.Article;

import java.util.ArrayList;

/**
 * Another user's shares or comments, shown as home list rows; a row that names no account shows
 * that user's name and cover.
 */
public class UserPageAdapter extends HomeListAdapter {
    private final String cover;
    private final String name;

    public UserPageAdapter(Context context, ArrayList<Article> items, String cover, String name) {
        super(context, new ArrayList<>(), 0, 0);
        this.cover = cover;
        this.name = name;
        addItems(items);
    }

    @Override
    public void addItems(ArrayList<Article> items) {
        if (items != null) {
            for (Article article : items) {
                if (TextUtils.isEmpty(article.account_name)) article.account_name = name;
                if (TextUtils.isEmpty(article.avatar)) article.avatar = cover;
            }
        }
        super.addItems(items);
    }
}
