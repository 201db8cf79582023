/*
 * Static helpers that read and write rows through the app's ContentResolver on the RxJava 1 io
 * scheduler, mostly handing results or completion callbacks to the Android main thread. Row beans
 * are DbData types that supply their uri, ContentValues and list query, and key-value settings
 * live under MyTable.CONTENT_URI_CONFIG via saveConfig and getConfigValue. The asynchronous
 * helpers return nothing, so success is seen only through the optional callbacks, while errors are
 * printed or logged. checkColumnExists and insertSync run on the calling thread instead.
 */
package com.lordenor.wxrd.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.util.Pair;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.AppConfig;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DbHelper {

    public static final String HOT_SEARCH = "hot_search";
    public static final String HYPERLINKS = "hyperlinks";
    public static final String UID = "uid";
    public static final String STOCKS = "stocks";

    /**
     * Fire-and-forget write of one setting: it looks the key up, then inserts a new row or updates
     * the existing one, with no callback and with errors only printed; a null cursor counts as no
     * row, so the value is inserted.
     */
    public static void saveConfig(final String key, final String value) {
        Observable.create((Observable.OnSubscribe<Object>) o -> {
            final ContentResolver resolver = App.getAppContentResolver();
            final AppConfig config = new AppConfig(key, value);
            final Cursor cursor = resolver.query(MyTable.CONTENT_URI_CONFIG, null, "key=?", new String[]{key}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                resolver.insert(MyTable.CONTENT_URI_CONFIG, config.getContentValues());
            } else {
                resolver.update(MyTable.CONTENT_URI_CONFIG, config.getContentValues(), "key=?", new String[]{key});
            }
            if (cursor != null) {
                cursor.close();
            }
        }).subscribeOn(Schedulers.io()).subscribe(o -> {
        }, Throwable::printStackTrace);
    }


    /**
     * Counts matching rows by fetching the whole cursor with a null projection and calling
     * getCount; a null cursor gives 0. The count reaches action on the main thread, and on error
     * only RunUtils.logError runs, so action is never called.
     */
    public static void queryCount(final Uri uri, final String where, final String[] args,
                                  Action1<Integer> action) {
        Observable.create((OnSubscribe<Integer>) subscriber -> {

            int count = 0;
            final Cursor cursor = App.getAppContext().getContentResolver().query(uri, null, where, args, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
            if (cursor != null) {
                cursor.close();
            }
            subscriber.onNext(count);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action, RunUtils::logError);
    }

    /** Tells on the main thread whether any row matches. */
    public static void queryExists(final Uri uri, final String where, final String[] args, Action1<Boolean> action) {
        queryCount(uri, where, args, count -> action.call(count > 0));
    }

    public static <T extends DbData<T>> void queryList(final T bean, final String selection,
                                                       final String[] selectionArgs,
                                                       final String sortOrder,
                                                       final Action1<ArrayList<T>> action) {
        queryListWithError(bean, selection, selectionArgs, sortOrder, action, null);

    }

    /**
     * Uses bean only as a prototype whose getLists runs the query on the io thread; a null bean
     * returns at once and neither callback is ever called. Both action and exceptionAction may be
     * null.
     */
    public static <T extends DbData<T>> void queryListWithError(final T bean, final String selection,
                                                                final String[] selectionArgs,
                                                                final String sortOrder,
                                                                final Action1<ArrayList<T>> action,
                                                                final Action1<Throwable> exceptionAction) {

        if (bean == null) {
            return;
        }
        Observable.create((OnSubscribe<ArrayList<T>>) subscriber -> {

            final ArrayList<T> lists = bean.getLists(selection, selectionArgs, sortOrder);
            subscriber.onNext(lists);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (action != null) {
                        action.call(list);
                    }

                }, e -> {
                    // An error skips action; it is logged first, then passed to exceptionAction if
                    // one was given.
                    RunUtils.logError(e);
                    if (exceptionAction != null) {
                        exceptionAction.call(e);
                    }
                });

    }

    public static <T extends DbData<T>> void delete(final T bean, final String where, final String... args) {
        deleteWithCallback(bean, where, args, null);
    }

    /**
     * The deleted-row count is dropped; afterTask runs on the main thread from the completion
     * handler, so it runs only when the delete did not throw, and a null bean makes it never run.
     */
    public static <T extends DbData<T>> void deleteWithCallback(final T bean, final String where, final String[] args,
                                                                Action0 afterTask) {

        if (bean == null) {
            return;
        }
        Observable.create((OnSubscribe<Object>) subscriber -> {

            final ContentResolver resolver = App.getAppContentResolver();
            resolver.delete(bean.getUri(), where, args);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {

        }, Throwable::printStackTrace, () -> {
            if (afterTask != null) {
                afterTask.call();
            }
        });
    }

    /**
     * Returns a cold Observable: nothing is queried until subscription, then one value is emitted
     * on the io thread, column 1 of the first row in MyTable.CONFIG_COLUMNS order or null when the
     * key has no row, followed by completion. No observeOn is applied, so subscribers receive it
     * on the io thread unless they add one.
     */
    public static Observable<String> getConfigValue(final String key) {
        return Observable.create((OnSubscribe<String>) subscriber -> {
            Loger.debug("call_thread:" + Thread.currentThread().getName());
            final Cursor cursor = App.getAppContentResolver().query(MyTable.CONTENT_URI_CONFIG, MyTable.CONFIG_COLUMNS, "key=?", new String[]{key}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(1);
                subscriber.onNext(value);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(null);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Runs synchronously on the caller's thread. It looks in sqlite_master for an entry named
     * tableName whose stored CREATE text contains columnName as a LIKE substring, so the name is
     * matched anywhere in that text rather than against parsed columns. Any exception is logged
     * and reported as false.
     */
    public static boolean checkColumnExists(final SQLiteDatabase sqLiteDatabase, final String tableName, final String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {

            cursor = sqLiteDatabase.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (final Exception e) {
            Loger.error("checkColumnExists..." + e.getMessage());

        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public static <T extends DbData<T>> void insertAsync(T bean) {
        insertAsyncWithCallback(bean, null);
    }

    public static <T extends DbData<T>> void insertAsyncWithCallback(final T bean, Action0 afterTask) {

        // A null bean is ignored. afterTask runs only after a successful insert.
        if (bean == null) {
            return;
        }
        // The uri returned by insert is dropped; completion is moved to the main thread before
        // afterTask, and errors are only printed.
        Observable.create((OnSubscribe<Object>) subscriber -> {

            final ContentResolver resolver = App.getAppContentResolver();
            resolver.insert(bean.getUri(), bean.getContentValues());
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
        }, Throwable::printStackTrace, () -> {
            if (afterTask != null) {
                afterTask.call();
            }
        });
    }

    public static <T extends DbData<T>> void upsert(final T bean, final String where, final String... args) {
        upsertWithCallback(bean, where, args, null);
    }

    /**
     * bean must be non-null: there is no null guard here, so a null bean fails inside the io task
     * and goes to the error handler.
     */
    public static <T extends DbData<T>> void upsertWithCallback(final T bean, final String where, final String[] args, Action0 onUpsertTask) {

        Observable.create((OnSubscribe<Object>) subscriber -> {

            final Uri uri = bean.getUri();
            final ContentResolver resolver = App.getAppContentResolver();
            // The existence check uses the same where and args as the update, so every matching
            // row is updated; for example where "id=?" with {"5"} updates the row whose id is 5 if
            // present and otherwise inserts the bean's values as a new row.
            final Cursor cursor = resolver.query(uri, null, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                resolver.update(uri, bean.getContentValues(), where, args);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                resolver.insert(uri, bean.getContentValues());
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
        }, e -> {
            // A full disk shows a toast with the disk_is_full string; other errors are printed and
            // logged. onUpsertTask runs only on normal completion.
            if (e instanceof SQLiteFullException) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.disk_is_full));
            } else {
                e.printStackTrace();
                Loger.error(e.getMessage());
            }
        }, () -> {
            if (onUpsertTask != null) {
                onUpsertTask.call();
            }
        });
    }

    /**
     * Runs the insert on the calling thread without Rx; a null bean is ignored and any provider
     * exception reaches the caller.
     */
    public static <T extends DbData<T>> void insertSync(T bean) {
        if (bean == null) {
            return;
        }
        App.getAppContentResolver().insert(bean.getUri(), bean.getContentValues());
    }

    /**
     * Inserts list on the io thread, first deleting all rows at insertUri when clearOld is true,
     * and hands the same list to onCompleteTask on the main thread. A null or empty list signals
     * nothing, so nothing is deleted and the callback never runs.
     */
    @SuppressWarnings("unchecked")
    public static <T extends DbData<T>> void bulkInsertList(Uri insertUri, List<T> list,
                                                            final boolean clearOld, Action1<List<T>> onCompleteTask, Pair<String, String>... additionalInfo) {

        Observable.create((OnSubscribe<List<T>>) sub -> bulkInsertInto(sub, insertUri, list, clearOld, additionalInfo)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onCompleteTask == null ? (listBatch -> {
        }) : onCompleteTask, e -> {
            if (e instanceof SQLiteFullException) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.disk_is_full));
            } else {
                e.printStackTrace();
            }

        });

    }


    /**
     * dataFunc is called on the io thread, so building the list can be slow work; isReplace is
     * passed as the clear-first flag, deleting every existing row at insertUri before the insert.
     */
    public static <T extends DbData<T>> void bulkInsertSupplied(final Uri insertUri,
                                                                Func0<List<T>> dataFunc, Action1<List<T>> onCompleteTask, final boolean isReplace, final Pair<String, String>... additionalInfo) {

        Observable.create((OnSubscribe<List<T>>) sub -> {
            List<T> dataList = dataFunc.call();
            bulkInsertInto(sub, insertUri, dataList, isReplace, additionalInfo);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onCompleteTask == null ? (listBatch -> {
        }) : onCompleteTask, e -> {
            if (e instanceof SQLiteFullException) {
                ToastUtils.showToastOnUiThread(App.getAppString(R.string.disk_is_full));
            } else {
                e.printStackTrace();
            }

        });
    }

    public static <T extends DbData<T>> void bulkInsertSuppliedAppend(final Uri insertUri,
                                                                      Func0<List<T>> dataFunc, Action1<List<T>> onCompleteTask, final Pair<String, String>... additionalInfo) {
        bulkInsertSupplied(insertUri, dataFunc, onCompleteTask, false, additionalInfo);
    }

    /**
     * Shared body of the list-based bulk inserts, run on the io thread; it signals onNext with the
     * original list and then onCompleted only after bulkInsert returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends DbData<T>> void bulkInsertInto(Subscriber<? super List<T>> sub, Uri insertUri, List<T> list,
                                                             boolean clearInFront, Pair<String, String>... additionalInfo) {


        // On null or empty input it returns without onNext, onCompleted or onError, so the
        // subscriber is left waiting and no completion callback runs.
        if (list == null || list.isEmpty()) {
            return;
        }

        final ContentResolver resolver = App.getAppContentResolver();

        // A null where deletes every row at insertUri, and this happens before the new values are
        // built.
        if (clearInFront) {
            resolver.delete(insertUri, null, null);
        }

        final int size = list.size();

        ContentValues[] cvs = new ContentValues[size];

        for (int i = 0; i < size; i++) {
            T bean = list.get(i);
            cvs[i] = bean.getContentValues();

            // Each pair is put as an extra column into every row, overwriting any value the bean
            // set under that key; e.g. Pair("category", "news") with three beans gives all three
            // rows category=news.
            if (additionalInfo != null) {
                for (int j = 0; j < additionalInfo.length; j++) {
                    Pair<String, String> pair = additionalInfo[j];
                    cvs[i].put(pair.first, pair.second);
                }

            }
        }

        resolver.bulkInsert(insertUri, cvs);
        sub.onNext(list);
        sub.onCompleted();
    }

    /**
     * Returns an Observable on the io scheduler with no observeOn. listFunc runs first, and a null
     * or empty list returns without any signal; otherwise metaFunc, if given, is called before the
     * insert and its first value is subtracted from the inserted-row count.
     */
    @SuppressWarnings("unused")
    public static <T extends DbData<T>> Observable<Pair<Integer, String>> bulkInsertWithResult(final Uri insertUri,
                                                                                               final Func0<List<T>> listFunc,
                                                                                               final Func0<Pair<Integer, String>> metaFunc, final Pair<String, String>... additionalInfo) {
        return Observable.create((Observable.OnSubscribe<Pair<Integer, String>>) sub -> {

            final List<T> list = listFunc.call();
            if (list == null || list.isEmpty()) {
                return;
            }

            final ContentResolver resolver = App.getAppContentResolver();
            final int size = list.size();
            final ContentValues[] cvs = new ContentValues[size];
            for (int i = 0; i < size; i++) {
                T bean = list.get(i);
                cvs[i] = bean.getContentValues();

                if (additionalInfo != null) {
                    for (int j = 0; j < additionalInfo.length; j++) {
                        Pair<String, String> pair = additionalInfo[j];
                        cvs[i].put(pair.first, pair.second);
                    }
                }

            }

            int result = 0;
            try {
                Pair<Integer, String> originInfo = null;
                if (metaFunc != null) {
                    originInfo = metaFunc.call();
                }
                // Example: metaFunc returns (2, "tag") and bulkInsert reports 10 rows, so the
                // emitted pair is (8, "tag"); with no metaFunc it is (10, null).
                result = resolver.bulkInsert(insertUri, cvs);
                if (originInfo != null) {
                    result -= originInfo.first;
                    sub.onNext(new Pair<>(result, originInfo.second));

                } else {
                    sub.onNext(new Pair<>(result, null));
                }
            } catch (Exception e) {
                // An exception from metaFunc or bulkInsert is printed and no pair is emitted, yet
                // onCompleted still follows, so subscribers see completion without a value.
                e.printStackTrace();
            }
            sub.onCompleted();

        }).subscribeOn(Schedulers.io());
    }
}
