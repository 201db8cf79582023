package com.lordenor.wxrd.event;

/**
 * A favorite was added or removed; fromArticle is true when the article screen did it.
 */
public class FavoriteEvent {
    public final boolean fromArticle;

    public FavoriteEvent(boolean fromArticle) {
        this.fromArticle = fromArticle;
    }
}
