package com.lordenor.wxrd.bean;

/**
 * Favorite state of an article (article_data "favorite": {flag}); flag "1" = favorite.
 */
public class FavoriteBean {
    public String flag;
}
