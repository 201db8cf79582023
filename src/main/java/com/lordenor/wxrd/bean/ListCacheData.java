package com.lordenor.wxrd.bean;

import java.util.ArrayList;

/**
 * A list tab's saved state: its items, the page loaded last and the first visible row.
 */
public class ListCacheData {
    public final ArrayList datas = new ArrayList();
    public int page;
    public int position;
}
