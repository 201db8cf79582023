package com.lordenor.wxrd.db;

import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A bean kept in a table of MyProvider: its row values, its columns, its table's uri and a query
 * that reads rows back as beans.
 */
public interface DbData<T> {
    ContentValues getContentValues();

    ArrayList<T> getLists(String where, String[] whereArgs, String sortOrder);

    String[] getSelection();

    Uri getUri();
}
