/*
 * Maps one search-history row to and from the content provider behind
 * MyTable.CONTENT_URI_SEARCH_HISTORY. getContentValues turns the fields into a row for writing,
 * and getLists queries the same URI with the column list from getSelection and builds one object
 * per returned row.
 */
package com.lordenor.wxrd.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.callerio.school.App;

import com.lordenor.wxrd.db.DbData;
import com.lordenor.wxrd.db.MyTable;

import java.util.ArrayList;

public class SearchHistory implements DbData<SearchHistory> {

    public long ct;
    public String word;
    public int type;

    public long ut;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("ct", ct);
        values.put("word", word);
        // The type field is stored under the column key "name"; getLists reads it back as the
        // third selected column.
        values.put("name", type);
        values.put("ut", ut);
        return values;
    }

    @Override
    public ArrayList<SearchHistory> getLists(String where, String[] whereArgs, String sortOrder) {
        ArrayList<SearchHistory> searchHistory = new ArrayList<SearchHistory>();
        SearchHistory history;
        Cursor cursor = App.getAppContentResolver().query(getUri(), getSelection(),
                where,
                whereArgs,
                sortOrder);
        // A null cursor yields an empty list rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                history = new SearchHistory();
                // Reads by position, so SEARCH_HISTORY_COLUMNS must put the ct, word, name and ut
                // columns in exactly this order.
                history.ct = cursor.getLong(0);
                history.word = cursor.getString(1);
                history.type = cursor.getInt(2);
                history.ut = cursor.getLong(3);
                searchHistory.add(history);
            }
            cursor.close();
        }
        return searchHistory;
    }

    @Override
    public String[] getSelection() {
        return MyTable.SEARCH_HISTORY_COLUMNS;
    }

    @Override
    public Uri getUri() {
        return MyTable.CONTENT_URI_SEARCH_HISTORY;
    }

    @Override
    public String toString() {
        return "SearchHistory [ct=" + ct + ", word=" + word + ", ut=" + ut
                + "]";
    }
}
