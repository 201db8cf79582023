/*
 * Defines the SQLite schema of the local "league.db" file and migrates it between versions through
 * Android's SQLiteOpenHelper. onCreate builds the base tables and then hands off to onUpgrade, so
 * a new install and an upgraded install end up with the same schema by running the same steps.
 * onUpgrade is a single switch with no breaks: it enters at the stored version and falls through
 * every later step, then records the new version. Table and column names here have to agree with
 * the constants in MyTable.
 */
package com.lordenor.wxrd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 所有数据库表 */
public class MyDb extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
	 * oldVersion. No case label goes above 342, so a stored 343, 344 or 345 adds nothing to the
	 * schema.
	 */
	private static final int DATABASE_VERSION = 345;
	private static final String DATABASE_NAME = "league.db";

	public MyDb(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Creates only the earliest form of each table. Columns and tables added later, such as
	 * hotspot.ad_label or the subscribe table, come from the onUpgrade call at the end.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// 文章数据库HotSpots
		db.execSQL("CREATE TABLE hotspot" + "(_id INTEGER," + "id TEXT,"
				+ "a TEXT," + "wurl TEXT," + "title TEXT," + "catid TEXT,"
				+ "thumb TEXT," + "mid TEXT," + "input_time TEXT,"
				+ "idx TEXT," + "wid LONG," + "account_id TEXT,"
				+ "content TEXT," + "isoffline BOOLEAN DEFAULT false,"
				+ "account TEXT," + "share STRING," + "flag INTEGER,"
				+ "isext INTEGER," + "extra TEXT," + "url TEXT,"
				+ "position INTEGER," + "cat_name TEXT," + "ct LONG,"
				+ "is_read BOOLEAN DEFAULT FALSE," + "like_num STRING ,"
				+ "oid LONG,"  + "share_num STRING,"
				+ "cmt_num STRING," + "read_num STRING,"
				+ "behot_time LONG," + "PRIMARY KEY(id ,a))");

		// 栏目表
		db.execSQL("CREATE TABLE column"
				+ "(_id INTEGER PRIMARY KEY," 
				+ "name TEXT NOT NULL,"
				+ "position INTEGER," 
				+ "ut LONG," 
				+ "catid INTEGER,"
				+ "is_useruse BOOLEAN DEFAULT true)");
		
		// 文章下图片数据库hotspot_image
		db.execSQL("CREATE TABLE hotspot_image" 
				+ "(_id INTEGER,"
				+ "id INTEGER PRIMARY KEY,"
				+ "pic TEXT,"
				+ "url TEXT," 
				+ "width INTEGER," 
				+ "height INTEGER," 
				+ "class_id INTEGER," 
				+ "url_type TEXT," 
				+ "name TEXT," 
				+ "link_id INTEGER," 
				+ "android_address TEXT)");

		// As an INTEGER PRIMARY KEY, id is SQLite's rowid alias, so an insert without an id gets
		// one assigned.
		db.execSQL("CREATE TABLE hotspot_id(id INTEGER PRIMARY KEY,avatar TEXT,name TEXT,description TEXT)");
		
		// 装逼模式分类
		db.execSQL("CREATE TABLE zhuangbi_category(" 
					+ " id TEXT," 
					+ " title TEXT,"
					+ "image TEXT)");

		// 分享次数
		db.execSQL("CREATE TABLE share_times(_id INTEGER PRIMARY KEY,uid LONG,articleId TEXT,ut LONG,name INTEGER)");
		
		// While onCreate runs, a new file still reports version 0, so the switch enters at case 0
		// and falls through every migration step.
		onUpgrade(db, db.getVersion(), DATABASE_VERSION);
	}

	/**
	 * A step is entered by matching oldVersion exactly and then falls through to the end. For
	 * example, oldVersion 300 runs cases 300, 340, 341 and 342. Plain CREATE TABLE and ADD COLUMN
	 * statements throw if their object already exists, which ends the upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 0:
		case 1:
			// On a fresh create this pic column lasts only until case 2 drops the whole table.
			db.execSQL("ALTER TABLE column ADD COLUMN pic TEXT");
		case 2:
			// Dropping the table discards every stored column row. The rebuilt table is keyed on
			// catid.
			db.execSQL("DROP TABLE column");
			db.execSQL("CREATE TABLE column"
					+ "(_id INTEGER ,"
					+ "name TEXT NOT NULL,"
					+ "position INTEGER,"
					+ "ut LONG,"
					+ "catid INTEGER ,"
					+ "pic TEXT,"
					+ "is_useruse BOOLEAN DEFAULT true,"
					+ "PRIMARY KEY(catid))");

			db.execSQL("CREATE TABLE subscribe"
					+ "(_id INTEGER,"
					+ "id TEXT,"
					+ "avatar TEXT,"
					+ "name TEXT,"
					+ "catid INTEGER,"
					+ "account TEXT ,"
					+ "good_rate TEXT," 
					+ "description TEXT,"
					+ "subs TEXT,"
					+ "is_sub INTEGER,"
					+ "ut LONG," 
					+ "PRIMARY KEY(id))");

		case 3:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN ad_label TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN display_type INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN image_type INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN video INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN article_type INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN item_type INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN ad_id INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN source INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN description INTEGER");

			db.execSQL("CREATE TABLE article"
					+ "(_id INTEGER PRIMARY KEY,"
					+ "id INTEGER," 
					+ "ct LONG,"
					+ "title TEXT," 
					+ "url INTEGER,"
					+ "source TEXT)");

			db.execSQL("CREATE TABLE config(key TEXT PRIMARY KEY,value TEXT)");

		case 4:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN app_name TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN download_url TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN pkg TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN version TEXT");
		case 5:
			// IF NOT EXISTS lets this step run even when the table is already there.
			db.execSQL("CREATE TABLE IF NOT EXISTS search_history(_id INTEGER PRIMARY KEY,ct LONG,word TEXT,name INTEGER,ut LONG)");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN date_info TEXT");
		case 6:
			db.execSQL("CREATE TABLE IF NOT EXISTS user"
					+ "(_id INTEGER PRIMARY KEY," 
					+ "uid TEXT," 
					+ "invite_code TEXT," 
					+ "is_blocked INTEGER," 
					+ "is_invited INTEGER," 
					+ "mobile TEXT," 
					+ "gender TEXT," 
					+ "nickname TEXT," 
					+ "avatar TEXT," 
					+ "sina_token TEXT," 
					+ "qq_token TEXT," 
					+ "wx_token INTEGER,"
					+ "phone_status INTEGER," 
					+ "sina_status INTEGER," 
					+ "qq_status INTEGER," 
					+ "wx_status INTEGER)");
		case 7:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN special_id TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN is_cache INTEGER");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN op_mark_iurl TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN op_mark TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN op_mark_icolor TEXT");
			// The column table is rebuilt a second time, now keyed on id with sort and is_use. Any
			// rows from the case 2 layout are lost.
			db.execSQL("DROP TABLE column");
			db.execSQL("CREATE TABLE column"
					+ "(_id INTEGER ," 
					+ "id INTEGER PRIMARY KEY,"
					+ "name TEXT NOT NULL," 
					+ "sort INTEGER," 
					+ "ut LONG,"
					+ "pic TEXT,"
					+ "description TEXT,"
					+ "isNew BOOLEAN," 
					+ "is_use BOOLEAN DEFAULT true)");

		case 200:
			// The three ALTERs run only when checkColumnExists reports no is_recom, so a table
			// that already has them does not make ADD COLUMN throw.
			if (!DbHelper.checkColumnExists(db, "hotspot", "is_recom")) {
				db.execSQL("ALTER TABLE hotspot ADD COLUMN catname TEXT");
				db.execSQL("ALTER TABLE hotspot ADD COLUMN is_recom INTEGER");
				db.execSQL("ALTER TABLE hotspot ADD COLUMN step INTEGER");
			}
		case 201:
			db.execSQL("CREATE TABLE active_config"
					+ "(_id INTEGER PRIMARY KEY," 
					+ "id Integer," 
					+ "ct LONG,"
					+ "uid TEXT," 
					+ "status TEXT," 
					+ "run_time Integer," 
					+ "ut LONG)");
		case 210:

			db.execSQL("ALTER TABLE hotspot ADD COLUMN uid INTEGER");
			db.execSQL("CREATE TABLE refresh_channel_time(_id INTEGER PRIMARY KEY,id TEXT,ut LONG)");

		case 300:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN video_url TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN video_time TEXT");
			db.execSQL("ALTER TABLE hotspot ADD COLUMN avatar TEXT");
			
		case 340:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN ctype INTEGER");

		case 341:
			// Same guard as case 200, applied to this single column. The column-table ALTER below
			// has no guard.
			if (!DbHelper.checkColumnExists(db, "hotspot", "video_play_type"))
				db.execSQL("ALTER TABLE hotspot ADD COLUMN video_play_type INTEGER");
			db.execSQL("ALTER TABLE column ADD COLUMN down_refresh INTEGER");

		case 342:
			db.execSQL("ALTER TABLE hotspot ADD COLUMN video_play_url TEXT");

		// Versions without a label, for example 8 through 199 or 343, land here and change no
		// schema.
		default:
			break;
		}

		// Runs on every path, so the stored version becomes DATABASE_VERSION, which is 345 after
		// onCreate.
		db.setVersion(newVersion);
	}
}
