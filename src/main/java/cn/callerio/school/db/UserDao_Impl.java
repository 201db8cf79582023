/*
 * Persists User rows and reads back the first one. All three operations share the RoomDatabase.
 * insert and deleteAll run synchronously in their own transactions and refuse the main thread.
 * findFirst instead returns a Flowable that Room re-runs whenever the user table changes. The
 * thirty-one columns appear in one fixed order in the INSERT text, the bind method, the cursor
 * lookups and the User constructor call, so a column change must be made in all four places. The
 * reusable delete statement must be released after each use.
 */
package cn.callerio.school.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.callerio.school.model.User;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase database;

  // Compiled once and reused by every insert. It holds the mapping from the User getters to the 31
  // placeholders.
  private final EntityInsertionAdapter<User> insertAdapter;

  // Holds a DELETE statement that can be reused across deleteAll calls. Each acquire must be
  // paired with a release.
  private final SharedSQLiteStatement deleteStatement;

  public UserDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 31 follow this column list. A row that clashes with an existing key is
        // deleted and replaced by the new one.
        return "INSERT OR REPLACE INTO `User` (`uid`,`is_blocked`,`is_invited`,`is_newred`,`is_newtask`,`is_newapprenred`,`invite_code`,`score`,`mobile`,`gender`,`nickname`,`avatar`,`active_days`,`user_status`,`new_user_guide`,`is_operator`,`qq_status`,`sina_status`,`wx_status`,`phone_status`,`invite_word`,`today_read_num`,`money`,`level`,`unread_reply`,`unread_message`,`unread_notice`,`read_article_second`,`today_score`,`sign_status`,`sign_str`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable string field is checked one by one, because bindString does not accept
        // null. A missing value is therefore stored as SQL NULL instead of failing the bind.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.is_blocked() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.is_blocked());
        }
        if (value.is_invited() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.is_invited());
        }
        if (value.is_newred() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.is_newred());
        }
        if (value.is_newtask() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.is_newtask());
        }
        if (value.is_newapprenred() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.is_newapprenred());
        }
        if (value.getInvite_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInvite_code());
        }
        if (value.getScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScore());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvatar());
        }
        if (value.getActive_days() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActive_days());
        }
        if (value.getUser_status() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUser_status());
        }
        if (value.getNew_user_guide() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNew_user_guide());
        }
        if (value.is_operator() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.is_operator());
        }
        if (value.getQq_status() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQq_status());
        }
        if (value.getSina_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSina_status());
        }
        if (value.getWx_status() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWx_status());
        }
        if (value.getPhone_status() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPhone_status());
        }
        // invite_word comes from a primitive double and is bound as a floating-point value, so it
        // is never NULL. findFirst reads it back with getDouble to keep the same type.
        stmt.bindDouble(21, value.getInvite_word());
        if (value.getToday_read_num() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getToday_read_num());
        }
        if (value.getMoney() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMoney());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLevel());
        }
        // These four counters, and sign_status bound at position 30, are primitive ints widened to
        // long. They are always written as numbers, never as NULL.
        stmt.bindLong(25, value.getUnread_reply());
        stmt.bindLong(26, value.getUnread_message());
        stmt.bindLong(27, value.getUnread_notice());
        stmt.bindLong(28, value.getRead_article_second());
        if (value.getToday_score() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getToday_score());
        }
        stmt.bindLong(30, value.getSign_status());
        if (value.getSign_str() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSign_str());
        }
      }
    };
    // With no WHERE clause this removes every row of user.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(User user) {
    // Throws on the main thread. If the insert fails before setTransactionSuccessful,
    // endTransaction in finally rolls it back.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns a stream rather than a User, and the query does not run until the stream is
  // subscribed.
  @Override
  public Flowable<User> findFirst() {
    // LIMIT 1 asks for at most one row. No ORDER BY is given, so if the table holds several rows,
    // the one returned is whichever SQLite yields first.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call and emits a new User whenever the user table changes, for example after
    // insert or deleteAll. The query runs outside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the reads below do not depend
          // on the table's physical column order. A missing column throws.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
          final int _cursorIndexOfIsInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invited");
          final int _cursorIndexOfIsNewred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_newred");
          final int _cursorIndexOfIsNewtask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_newtask");
          final int _cursorIndexOfIsNewapprenred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_newapprenred");
          final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_code");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfActiveDays = CursorUtil.getColumnIndexOrThrow(_cursor, "active_days");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfNewUserGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "new_user_guide");
          final int _cursorIndexOfIsOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "is_operator");
          final int _cursorIndexOfQqStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_status");
          final int _cursorIndexOfSinaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sina_status");
          final int _cursorIndexOfWxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wx_status");
          final int _cursorIndexOfPhoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_status");
          final int _cursorIndexOfInviteWord = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_word");
          final int _cursorIndexOfTodayReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "today_read_num");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfUnreadReply = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_reply");
          final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message");
          final int _cursorIndexOfUnreadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_notice");
          final int _cursorIndexOfReadArticleSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "read_article_second");
          final int _cursorIndexOfTodayScore = CursorUtil.getColumnIndexOrThrow(_cursor, "today_score");
          final int _cursorIndexOfSignStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_status");
          final int _cursorIndexOfSignStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_str");
          final User _result;
          // Only the first row is read. When the table is empty, for example right after
          // deleteAll, _result stays null.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpIs_blocked;
            _tmpIs_blocked = _cursor.getString(_cursorIndexOfIsBlocked);
            final String _tmpIs_invited;
            _tmpIs_invited = _cursor.getString(_cursorIndexOfIsInvited);
            final String _tmpIs_newred;
            _tmpIs_newred = _cursor.getString(_cursorIndexOfIsNewred);
            final String _tmpIs_newtask;
            _tmpIs_newtask = _cursor.getString(_cursorIndexOfIsNewtask);
            final String _tmpIs_newapprenred;
            _tmpIs_newapprenred = _cursor.getString(_cursorIndexOfIsNewapprenred);
            final String _tmpInvite_code;
            _tmpInvite_code = _cursor.getString(_cursorIndexOfInviteCode);
            final String _tmpScore;
            _tmpScore = _cursor.getString(_cursorIndexOfScore);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final String _tmpActive_days;
            _tmpActive_days = _cursor.getString(_cursorIndexOfActiveDays);
            final String _tmpUser_status;
            _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
            final String _tmpNew_user_guide;
            _tmpNew_user_guide = _cursor.getString(_cursorIndexOfNewUserGuide);
            final String _tmpIs_operator;
            _tmpIs_operator = _cursor.getString(_cursorIndexOfIsOperator);
            final String _tmpQq_status;
            _tmpQq_status = _cursor.getString(_cursorIndexOfQqStatus);
            final String _tmpSina_status;
            _tmpSina_status = _cursor.getString(_cursorIndexOfSinaStatus);
            final String _tmpWx_status;
            _tmpWx_status = _cursor.getString(_cursorIndexOfWxStatus);
            final String _tmpPhone_status;
            _tmpPhone_status = _cursor.getString(_cursorIndexOfPhoneStatus);
            final double _tmpInvite_word;
            // Read with getDouble to match the bindDouble used on insert.
            _tmpInvite_word = _cursor.getDouble(_cursorIndexOfInviteWord);
            final String _tmpToday_read_num;
            _tmpToday_read_num = _cursor.getString(_cursorIndexOfTodayReadNum);
            final String _tmpMoney;
            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final int _tmpUnread_reply;
            _tmpUnread_reply = _cursor.getInt(_cursorIndexOfUnreadReply);
            final int _tmpUnread_message;
            _tmpUnread_message = _cursor.getInt(_cursorIndexOfUnreadMessage);
            final int _tmpUnread_notice;
            _tmpUnread_notice = _cursor.getInt(_cursorIndexOfUnreadNotice);
            final int _tmpRead_article_second;
            _tmpRead_article_second = _cursor.getInt(_cursorIndexOfReadArticleSecond);
            final String _tmpToday_score;
            _tmpToday_score = _cursor.getString(_cursorIndexOfTodayScore);
            final int _tmpSign_status;
            _tmpSign_status = _cursor.getInt(_cursorIndexOfSignStatus);
            final String _tmpSign_str;
            _tmpSign_str = _cursor.getString(_cursorIndexOfSignStr);
            // Arguments follow the INSERT column order: uid first, invite_word 21st as a double,
            // sign_str last at 31. Swapping two String arguments would still compile but would put
            // data in the wrong field, so keep this order in step with the constructor.
            _result = new User(_tmpUid,_tmpIs_blocked,_tmpIs_invited,_tmpIs_newred,_tmpIs_newtask,_tmpIs_newapprenred,_tmpInvite_code,_tmpScore,_tmpMobile,_tmpGender,_tmpNickname,_tmpAvatar,_tmpActive_days,_tmpUser_status,_tmpNew_user_guide,_tmpIs_operator,_tmpQq_status,_tmpSina_status,_tmpWx_status,_tmpPhone_status,_tmpInvite_word,_tmpToday_read_num,_tmpMoney,_tmpLevel,_tmpUnread_reply,_tmpUnread_message,_tmpUnread_notice,_tmpRead_article_second,_tmpToday_score,_tmpSign_status,_tmpSign_str);
          } else {
            _result = null;
          }
          // A null here is not passed on as an item. RxRoom's Flowable skips that refresh, so
          // subscribers receive nothing until a row exists again.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Keeps the pooled query alive for every re-run and returns it to Room only when this
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public int deleteAll() {
    // Throws on the main thread. The statement is acquired before the transaction and released in
    // finally after endTransaction, so it goes back for reuse whether the delete commits or
    // throws.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      // The result is the number of rows removed: 1 if one user was stored, 0 on an empty table.
      // It is returned after setTransactionSuccessful, and endTransaction in finally commits the
      // delete before the caller receives the count.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }
}
