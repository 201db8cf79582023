/*
 * Builds the Room database behind AppDatabase. It creates and drops the four tables, watches them
 * for changes, clears them, and hands out one lazily created DAO of each kind. createOpenHelper
 * wires in a RoomOpenHelper whose delegate runs the schema statements. onOpen stores the open
 * database and starts the invalidation tracker, which later tells RxRoom queries such as
 * BannerDao_Impl.getAll to run again when a table changes.
 */
package cn.callerio.school.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so the unlocked first check in its getter sees a fully built
  // instance.
  private volatile UserDao _userDao;

  private volatile UserCenterDao _userCenterDao;

  private volatile BannerDao _bannerDao;

  private volatile SearchArticleKeywordDao _searchArticleKeywordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) matches version 1 in the @Database annotation. The two strings are the identity
    // hashes that RoomOpenHelper compares with the one stored in the file to detect a changed
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns and constraints must match the entity classes. With
        // fallbackToDestructiveMigration set in AppDatabase, a version bump drops these tables and
        // recreates them instead of migrating.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` TEXT NOT NULL, `is_blocked` TEXT, `is_invited` TEXT, `is_newred` TEXT, `is_newtask` TEXT, `is_newapprenred` TEXT, `invite_code` TEXT, `score` TEXT, `mobile` TEXT, `gender` TEXT, `nickname` TEXT, `avatar` TEXT, `active_days` TEXT, `user_status` TEXT, `new_user_guide` TEXT, `is_operator` TEXT, `qq_status` TEXT, `sina_status` TEXT, `wx_status` TEXT, `phone_status` TEXT, `invite_word` REAL NOT NULL, `today_read_num` TEXT, `money` TEXT, `level` TEXT, `unread_reply` INTEGER NOT NULL, `unread_message` INTEGER NOT NULL, `unread_notice` INTEGER NOT NULL, `read_article_second` INTEGER NOT NULL, `today_score` TEXT, `sign_status` INTEGER NOT NULL, `sign_str` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCenterModel` (`id` TEXT NOT NULL, `image` TEXT, `name` TEXT, `action` TEXT, `item_type` TEXT, `is_login` TEXT, `is_wap` TEXT, `type` TEXT, `url` TEXT, `forbid_screenshot` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityBanner` (`id` TEXT NOT NULL, `title` TEXT, `url` TEXT, `imageUrl` TEXT, `duration` INTEGER NOT NULL, `jump_type` INTEGER NOT NULL, `share_title` TEXT, `share_desc` TEXT, `share_img` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchArticleKeyword` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCenterModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchArticleKeyword`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for RoomDatabase, then sets up the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "school-cache-1", "school-cache-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here can notify observers; a query on a table left out would never run
    // again after a write.
    return new InvalidationTracker(this, "User", "UserCenterModel", "ActivityBanner", "SearchArticleKeyword");
  }

  @Override
  public void clearAllTables() {
    // The four deletes run in one transaction, so the tables are emptied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `UserCenterModel`");
      _db.execSQL("DELETE FROM `ActivityBanner`");
      _db.execSQL("DELETE FROM `SearchArticleKeyword`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction the write-ahead log is checkpointed. VACUUM runs only outside any
      // transaction, because SQLite refuses it inside one, and it shrinks the file after the
      // deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two threads from each building one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserCenterDao userCenterDao() {
    if (_userCenterDao != null) {
      return _userCenterDao;
    } else {
      synchronized(this) {
        if(_userCenterDao == null) {
          _userCenterDao = new UserCenterDao_Impl(this);
        }
        return _userCenterDao;
      }
    }
  }

  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  public SearchArticleKeywordDao searchArticleKeywordDao() {
    if (_searchArticleKeywordDao != null) {
      return _searchArticleKeywordDao;
    } else {
      synchronized(this) {
        if(_searchArticleKeywordDao == null) {
          _searchArticleKeywordDao = new SearchArticleKeywordDao_Impl(this);
        }
        return _searchArticleKeywordDao;
      }
    }
  }
}
