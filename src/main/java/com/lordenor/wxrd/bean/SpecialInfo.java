/*
 * Holds a topic's id, title, index and articles. Each getter returns its field as it stands, which
 * is null or 0 when unset.
 */
package com.lordenor.wxrd.bean;

import java.util.ArrayList;

/**
 * A topic (special_info) with its articles.
 */
public class SpecialInfo {
    public String id;
    public String title;
    public ArrayList<Article> doc;
    public int index;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Article> getDoc() {
        return doc;
    }
}
