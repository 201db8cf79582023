/*
 * Implements BannerDao against the ActivityBanner table. The insertion adapter binds each banner's
 * nine columns to a reused INSERT OR REPLACE statement, and insertBanners runs the whole list
 * inside one transaction. getAll wraps a cursor read in an RxRoom Flowable, which runs the read
 * again whenever the invalidation tracker reports that ActivityBanner changed.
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

import cn.callerio.school.model.ActivityBanner;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl implements BannerDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ActivityBanner> insertAdapter;

  public BannerDao_Impl(RoomDatabase database) {
    this.database = database;
    // The statement is reused for every row of a batch, and the query text fixes the column order
    // that bind follows.
    this.insertAdapter = new EntityInsertionAdapter<ActivityBanner>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ActivityBanner` (`id`,`title`,`url`,`imageUrl`,`duration`,`jump_type`,`share_title`,`share_desc`,`share_img`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityBanner value) {
        // Nullable strings are bound as NULL. The id column is a NOT NULL primary key with no
        // default, so a banner without an id makes the insert throw and the batch transaction roll
        // back.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        // Bound with no null check, matching their NOT NULL columns.
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getJump_type());
        if (value.getShare_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShare_title());
        }
        if (value.getShare_desc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShare_desc());
        }
        if (value.getShare_img() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShare_img());
        }
      }
    };
  }

  @Override
  public void insertBanners(List<ActivityBanner> banners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(banners);
      // Reached only when every row was inserted. An exception skips it, so endTransaction rolls
      // back the rows already written in this call.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<ActivityBanner>> getAll() {
    final String _sql = "SELECT * FROM ActivityBanner";
    // The query takes no arguments. The same statement serves every emission and is released only
    // when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table array names what makes the
    // Flowable query again and emit a fresh list.
    return RxRoom.createFlowable(database, false, new String[]{"ActivityBanner"}, new Callable<List<ActivityBanner>>() {
      @Override
      public List<ActivityBanner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name, so a missing column throws instead of reading the wrong
          // one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfJumpType = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_type");
          final int _cursorIndexOfShareTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "share_title");
          final int _cursorIndexOfShareDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "share_desc");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          // Sized from the row count; an empty table emits an empty list, not null.
          final List<ActivityBanner> _result = new ArrayList<ActivityBanner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The @Ignore fields keep the defaults of the no-arg constructor.
            final ActivityBanner _item = new ActivityBanner();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setJump_type(_cursor.getInt(_cursorIndexOfJumpType));
            _item.setShare_title(_cursor.getString(_cursorIndexOfShareTitle));
            _item.setShare_desc(_cursor.getString(_cursorIndexOfShareDesc));
            _item.setShare_img(_cursor.getString(_cursorIndexOfShareImg));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a read throws, so each emission frees its cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
