/*
 * Exposes one SQLite database through the ContentProvider interface and picks the table for each
 * call by matching the Uri path against the registered table names. The constructor gives each
 * name in MyTable.TABLE_NAMES a matcher code starting at 1 and stores the column list at the same
 * position under that code, so one match result finds both the table and its allowed columns.
 * onCreate opens the static database that all operations share. Successful writes notify observers
 * of the Uri, and query attaches that Uri to its cursor so those observers get refreshed.
 */
package com.lordenor.wxrd.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lordenor.wxrd.db.MyDb;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

public class MyProvider extends ContentProvider {
    // 数据库实例，用于操作数据库
    public static SQLiteDatabase database;
    // 属于Uri的匹配类。通过它，我们可以让对于指定URI返回特定的消息码。
    private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // 注册表列表
    private SparseArray<String> tableNames;
    // 映射map列表
    private SparseArray<HashMap<String, String>> projectionMaps;

    /**
     * Field initializers run before this body, so uriMatcher already exists when registerTables
     * adds to it.
     */
    public MyProvider() {
        // 注册表
        registerTables(MyTable.TABLE_NAMES);
        buildProjectionMaps(MyTable.ALL_COLUMNS);
    }

    /**
     * 映射出来的列
     *
     * @param nameLists
     */
    private void buildProjectionMaps(String[]... nameLists) {
        // 数据表列名字map映射
        projectionMaps = new SparseArray<>();
        int i = 0;
        if (null != nameLists) {
            for (String[] columns : nameLists) {
                HashMap<String, String> projectionMap = new HashMap<>();
                for (int k = 0; k < columns.length; k++) {
                    projectionMap.put(columns[k], columns[k]);
                }
                // The pre-increment gives the first column list key 1, the same code
                // registerTables gives the first table name. The i-th list therefore pairs with
                // the i-th table, and NO_MATCH (-1) finds no map.
                projectionMaps.append(++i, projectionMap);
            }
        }
    }

    /**
     * 注册表与返回的int值的关系
     *
     * @param names
     */
    private void registerTables(String... names) {
        int i = 0;
        if (null != names) {
            // 注册表列表
            tableNames = new SparseArray<>();
            for (String name : names) {
                // For an unmatched Uri, tableNames.get(NO_MATCH) returns null, and each operation
                // then throws IllegalArgumentException.
                uriMatcher.addURI("cn.callerio.school.data.Provider", name, ++i);
                tableNames.append(i, name);
            }
        }
    }

    /**
     * 一堆operations操作，必须成功全部成功，失败全部失败
     * 这个就是提供事务的
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The default applyBatch runs each operation through this provider's own methods on the
        // same database, so they all fall inside this transaction. If one throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. With
        // no database, nothing runs and null is returned.
        if (null != database) {
            database.beginTransaction();
            try {
                ContentProviderResult[] results = super.applyBatch(operations);
                database.setTransactionSuccessful();
                return results;
            } finally {
                database.endTransaction();
            }
        }
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        long rowId = -1;
        // 通过匹配器，获取到表名，触发方法也通过URI进行区别
        int uriType = uriMatcher.match(uri);
        String table = tableNames.get(uriType);
        // URI错误，匹配为空
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        try {
            if (!TextUtils.isEmpty(table) && null != database) {
                database.beginTransaction();
                try {
                    ContentValues row = null;
                    for (int i = 0, len = values.length; i < len; i++) {
                        row = values[i];
                        rowId = database.replace(table, null, row);
                        // replace returns -1 for a row it could not write, and that row is not
                        // counted. For example, 3 rows with one failure give count 2, and the two
                        // good rows are still committed.
                        if (rowId >= 0) // 返回插入成功的行数
                            count++;
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            // An exception, such as one from a null values array, ends the transaction unmarked,
            // so every row is rolled back and 0 is reported.
            count = 0;
            e.printStackTrace();
        }
        // 添加成功，通知上层
        if (count > 0) {
            try {
                getContext().getContentResolver().notifyChange(uri, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 用于删除数据的方法
        // 通过匹配器，获取到表名，触发方法也通过URI进行区别
        int uriType = uriMatcher.match(uri);
        String table = tableNames.get(uriType);
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The count stays -1 when the database is missing or delete throws; then no observer is
        // notified. Deleting zero rows returns 0 and still notifies.
        int count = -1;
        if (!TextUtils.isEmpty(table) && null != database) {
            try {
                count = database.delete(table, selection, selectionArgs);
            } catch (Exception e) {
                Loger.e(this, "delete:" + e.toString());
            }
        }
        if (-1 != count) {
            // 通知给上层，进入到应用层，呼叫Loader数据库有改变，要求重发。
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * 增加新数据
     * @param uri
     *            目标表对应的uri
     * @param initialValues
     *            要插入的数据
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // 通过匹配器，获取到表名，触发方法也通过URI进行区别
        int uriType = uriMatcher.match(uri);
        String table = tableNames.get(uriType);
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues values;
        if (null != initialValues) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // 插入启动
        long rowId = database.replace(table, null, values);
        // 添加成功
        if (rowId > 0) {
            // 在原来的uri后面追加/行id
            Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            // 通知给上层，进入到应用层，呼叫Loader数据库有改变，要求重发。
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }
        // 返回给上层
        return null;
    }

    @Override
    public boolean onCreate() {
        // 第一次调用CP的时候，初始化。
        // 开始操作数据库了
        try {
            // 获得可写的数据库
            database = new MyDb(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // 查询方法，通过URI来识别查询哪个表的数据
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // 通过匹配器，获取到表名，触发方法也通过URI进行区别
        int uriType = uriMatcher.match(uri);
        String table = tableNames.get(uriType);
        HashMap<String, String> projectionMap = projectionMaps.get(uriType);
        if (TextUtils.isEmpty(table) || null == projectionMap) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        queryBuilder.setTables(table);
        // 只包含匹配上的列名
        queryBuilder.setProjectionMap(projectionMap);
        Cursor cursor = null;
        try {
            cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null,
                    sortOrder);
        } catch (Exception e) {
            // Any failure is logged, and the caller gets a null cursor instead of an exception.
            Loger.e(this, "query:" + e.toString());
        }
        if (null != cursor) {
            // "Loader, please monitor this uri."
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // 通过匹配器，获取到表名，触发方法也通过URI进行区别
        int uriType = uriMatcher.match(uri);
        String table = tableNames.get(uriType);
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A missing database or any error leaves count at -1, which returns -1 with no
        // notification; zero updated rows still notify.
        int count = -1;
        if (!TextUtils.isEmpty(table)) {
            try {
                count = database.update(table, values, selection, selectionArgs);
            } catch (Exception e) {
                Loger.e(this, "update:" + e.toString());
            }
        }
        if (-1 != count) {
            // 通知给上层，进入到应用层，呼叫Loader数据库有改变，要求重发。
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
