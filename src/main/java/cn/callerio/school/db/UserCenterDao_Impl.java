/*
 * Persists UserCenterModel rows and streams them by type. The insert adapter binds ten columns in
 * a fixed order that the column lookups in findByType mirror, so adding or reordering a column
 * means changing the INSERT text, bind and the read loop together. insertAll writes a whole list
 * in one transaction. findByType returns a Flowable that Room re-queries whenever the
 * UserCenterModel table changes.
 */
package cn.callerio.school.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.callerio.school.model.UserCenterModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCenterDao_Impl implements UserCenterDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<UserCenterModel> insertAdapter;

  public UserCenterDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<UserCenterModel>(database) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 10 in the order of this column list. When a row clashes
        // with an existing key, SQLite deletes the old row and inserts this one.
        return "INSERT OR REPLACE INTO `UserCenterModel` (`item_type`,`id`,`name`,`image`,`action`,`is_wap`,`is_login`,`url`,`forbid_screenshot`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCenterModel value) {
        if (value.getItem_type() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem_type());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAction());
        }
        if (value.getIs_wap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIs_wap());
        }
        if (value.getIs_login() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIs_login());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // forbid_screenshot comes from a primitive int, so it is always bound as a number and
        // never as NULL. The string columns fall back to bindNull when their getter returns null.
        stmt.bindLong(9, value.getForbid_screenshot());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
      }
    };
  }

  @Override
  public Flowable<List<UserCenterModel>> findByType(String type) {
    final String _sql = "SELECT * FROM UserCenterModel WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The parameter is bound once here, before the Flowable is built, so every re-run uses the
    // same type. A null type binds NULL, and because type=NULL is never true in SQL, the stream
    // then emits an empty list.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // The false flag runs each query outside a transaction. The table array tells Room which
    // table's changes should trigger a fresh query and a new emission.
    return RxRoom.createFlowable(database, false, new String[]{"UserCenterModel"}, new Callable<List<UserCenterModel>>() {
      @Override
      public List<UserCenterModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are resolved by name once per run, so SELECT * works whatever the column order
          // on disk. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfItemtype = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfIswap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wap");
          final int _cursorIndexOfIslogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfForbidscreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "forbid_screenshot");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<UserCenterModel> _result = new ArrayList<UserCenterModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserCenterModel _item;
            // Each row fills a fresh model through its setters, one column at a time, rather than
            // through a constructor.
            _item = new UserCenterModel();
            final String _tmpItem_type;
            _tmpItem_type = _cursor.getString(_cursorIndexOfItemtype);
            _item.setItem_type(_tmpItem_type);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            _item.setAction(_tmpAction);
            final String _tmpIs_wap;
            _tmpIs_wap = _cursor.getString(_cursorIndexOfIswap);
            _item.setIs_wap(_tmpIs_wap);
            final String _tmpIs_login;
            _tmpIs_login = _cursor.getString(_cursorIndexOfIslogin);
            _item.setIs_login(_tmpIs_login);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpForbid_screenshot;
            _tmpForbid_screenshot = _cursor.getInt(_cursorIndexOfForbidscreenshot);
            _item.setForbid_screenshot(_tmpForbid_screenshot);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query must stay alive for every later re-run, so it is handed back to Room's
        // pool only when this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<UserCenterModel> models) {
    // Throws on the main thread. It then inserts every element with the same compiled statement
    // inside a single transaction. If any element throws, endTransaction runs without success
    // being marked, and none of the list is kept.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
