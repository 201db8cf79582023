/*
 * Reads the JSON text stored under ConfigName.TOP_ARTICLES through PrefernceUtils, a store
 * separate from SP2Util, and parses it into a list of Article. It returns null when the stored
 * value is null or empty.
 */
package cn.callerio.news.utils;

import android.text.TextUtils;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.util.JsonUtils;

import java.util.List;

/**
 * 管理的一些东西
 */
public class SPHelper {
    public static List<Article> getArticleList() {

        String articlesJson = PrefernceUtils.getString(ConfigName.TOP_ARTICLES);
        if (!TextUtils.isEmpty(articlesJson)) {
            return JsonUtils.parseList(articlesJson, Article.class);
        } else {
            return null;
        }
    }
}
