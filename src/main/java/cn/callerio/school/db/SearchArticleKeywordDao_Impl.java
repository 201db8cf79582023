/*
 * Stores search keywords and streams them back. insert writes one keyword with INSERT OR REPLACE
 * inside its own transaction. getAll wraps a SELECT in a Flowable that Room re-runs whenever the
 * searcharticlekeyword table changes, and it maps each row to a SearchArticleKeyword built from
 * its single keyword column.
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

import cn.callerio.school.model.SearchArticleKeyword;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchArticleKeywordDao_Impl implements SearchArticleKeywordDao {
  private final RoomDatabase database;

  // Compiled once per DAO and reused by every insert. It binds the keyword to the only
  // placeholder, or binds SQL NULL when the keyword is null, because bindString does not accept
  // null.
  private final EntityInsertionAdapter<SearchArticleKeyword> insertAdapter;

  public SearchArticleKeywordDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SearchArticleKeyword>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchArticleKeyword` (`keyword`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchArticleKeyword value) {
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
      }
    };
  }

  @Override
  public void insert(SearchArticleKeyword keyword) {
    // Throws when called on the main thread unless the database allows main-thread queries. The
    // write commits only if setTransactionSuccessful runs before endTransaction, so an exception
    // from insert rolls it back.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(keyword);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<SearchArticleKeyword>> getAll() {
    final String _sql = "SELECT * FROM searcharticlekeyword";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, false, new String[]{"searcharticlekeyword"}, new Callable<List<SearchArticleKeyword>>() {
      @Override
      public List<SearchArticleKeyword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          // The list is presized from the row count, so an empty table yields an empty list rather
          // than null.
          final List<SearchArticleKeyword> _result = new ArrayList<SearchArticleKeyword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchArticleKeyword _item;
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item = new SearchArticleKeyword(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Each re-run of call reuses the same statement, so it is handed back to Room's pool only
        // once this callable is collected.
        _statement.release();
      }
    });
  }
}
