package com.lordenor.wxrd.db;

import android.net.Uri;

/**
 * 表常量名称
 * 
 */
public class MyTable {

	/**
	 * Android routes content URIs to the provider registered under this authority, so it has to
	 * match that registration.
	 */
	public static final String AUTHORITY = "cn.callerio.school.data.Provider";
	public static final String TABLE_HOTSPOT = "hotspot";
	public static final String TABLE_COLUMN = "column";
	public static final String TABLE_HOTSPOT_IMAGE = "hotspot_image";
	public static final String TABLE_HOTSPOT_ID = "hotspot_id";
	public static final String TABLE_SUBSCRIBE = "subscribe";
	public static final String TABLE_ARTICLE = "article";
	public static final String TABLE_CONFIG = "config";
	public static final String TABLE_SEARCH_HISTORY = "search_history";
	public static final String TABLE_USER = "user";

	public static final String TABLE_THEME_ATTR = "theme_attr";
	public static final String TABLE_THEME_LAYOUT = "theme_layout";

	public static final String TABLE_ACTIVE_CONFIG = "active_config";

	public static final String TABLE_REFRESH_CHANNEL_TIME = "refresh_channel_time";

	public static final String TABLE_ZHUANGBI_CATEGORY = "zhuangbi_category";

	public static final String TABLE_SHARE_TIMES = "share_times";
	public static final String TABLE_TIMED_TASK = "timed_task";

	public static final Uri CONTENT_URI_HOTSPOT = Uri.parse("content://" + AUTHORITY + "/" + TABLE_HOTSPOT);
	public static final Uri CONTENT_URI_ZHUANGBI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + TABLE_ZHUANGBI_CATEGORY);

	public static final Uri CONTENT_URI_HOTSPOT_IMAGE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_HOTSPOT_IMAGE);
	public static final Uri CONTENT_URI_COLUMN = Uri.parse("content://" + AUTHORITY + "/" + TABLE_COLUMN);

	public static final Uri CONTENT_URI_SUBSCRIBE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SUBSCRIBE);
	public static final Uri CONTENT_URI_ARTICLE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_ARTICLE);

	public static final Uri CONTENT_URI_CONFIG = Uri.parse("content://" + AUTHORITY + "/" + TABLE_CONFIG);

	public static final Uri CONTENT_URI_SEARCH_HISTORY = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SEARCH_HISTORY);
	public static final Uri CONTENT_URI_USER = Uri.parse("content://" + AUTHORITY + "/" + TABLE_USER);

	public static final Uri CONTENT_URI_THEME_ATTR = Uri.parse("content://" + AUTHORITY + "/" + TABLE_THEME_ATTR);
	public static final Uri CONTENT_URI_THEME_LAYOUT = Uri.parse("content://" + AUTHORITY + "/" + TABLE_THEME_LAYOUT);

	public static final Uri CONTENT_URI_ACTIVE_CONFIG = Uri.parse("content://" + AUTHORITY + "/" + TABLE_ACTIVE_CONFIG);

	public static final Uri CONTENT_URI_REFRESH_CHANNEL_TIME = Uri.parse("content://" + AUTHORITY + "/" + TABLE_REFRESH_CHANNEL_TIME);

	public static final Uri CONTENT_URI_SHARE_TIMES = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SHARE_TIMES);

	public static final Uri CONTENT_URI_TIMED_TASK = Uri.parse("content://" + AUTHORITY + "/" + TABLE_TIMED_TASK);
	/**
	 * Covers the onCreate hotspot columns plus those added by MyDb's upgrade steps, from ad_label
	 * in case 3 to video_play_url in case 342. The order does not follow the CREATE statement; for
	 * example, oid comes right after url.
	 */
	public static final String[] HOTSPOT_COLUMNS = { "_id", "id", "a", "wurl", "title", "catid", "thumb", "mid", "input_time", "idx", "wid",
			"account_id", "content", "isoffline", "account", "share", "flag", "isext", "extra", "url", "oid", "position", "cat_name",
			"ct", "is_read", "like_num", "share_num", "cmt_num", "read_num", "behot_time", "ad_label", "display_type", "image_type",
			"video", "article_type", "item_type", "ad_id", "source", "description", "app_name", "download_url", "pkg", "version",
			"date_info", "special_id", "is_cache", "op_mark_iurl", "op_mark", "op_mark_icolor", "catname", "is_recom", "step",
			"video_url", "video_time", "avatar", "ctype", "video_play_type", "video_play_url" };

	public static final String[] HOTSPOT_IMAGE_COLUMNS = { "_id", "id", "pic", "url", "width", "height", "class_id", "url_type", "name",
			"link_id", "android_address" };

	/**
	 * Holds only id, although the hotspot_id table also has avatar, name and description.
	 */
	public static final String[] HOTSPOT_ID_COLUMNS = { "id" };

	/**
	 * Follows the column table as rebuilt in case 7, plus down_refresh from case 341. catid and
	 * is_useruse from the older layouts are absent because case 7 drops them.
	 */
	public static final String[] COLUMN_COLUMNS = { "id", "name", "sort", "ut", "pic", "description", "isNew", "is_use", "down_refresh" };

	public static final String[] SUBSCRIBE_COLUMNS = { "id", "avatar", "name", "catid", "account", "good_rate", "description", "subs",
			"is_sub", "ut" };

	public static final String[] ARTICLE_COLUMNS = { "id", "ct", "title", "url", "source" };

	public static final String[] CONFIG_COLUMNS = { "key", "value" };
	public static final String[] SEARCH_HISTORY_COLUMNS = { "ct", "word", "name", "ut" };

	/**
	 * Leaves out invite_code and the sina, qq and wx token columns that the user table defines.
	 */
	public static final String[] USER_COLUMNS = { "_id", "uid", "is_blocked", "is_invited", "mobile", "gender", "nickname", "avatar",
			"phone_status", "sina_status", "qq_status", "wx_status" };

	public static final String[] THEME_ATTR_COLUMNS = { "_id", "id", "name", "attr", "value" };
	public static final String[] THEME_LAYOUT_COLUMNS = { "_id", "id", "attrs", "types", "layout" };

	public static final String[] ACTIVE_CONFIG_COLUMNS = { "id", "ct", "status", "run_time", "ut" };

	public static final String[] REFRESH_CHANNEL_TIME_COLUMNS = { "id", "ut" };

	/**
	 * Each of these three names is also a hotspot column listed in HOTSPOT_COLUMNS.
	 */
	public static final String[] HOTSPOT_ORDER_COLUMNS = { "behot_time", "oid", "step" };

	public static final String[] ZHUANGBI_CATEGORY_COLUMNS = { "id", "title", "image" };

	public static final String[] SHARE_TIMES_COLUMNS = { "uid", "articleId", "ut", "name" };

	public static final String[] TIMED_TASK_COLUMNS = {"id","task_name","uid","package_name","apk_url","icon_url","task_time","create_time","status","is_complete","spendTime","name"};

	/**
	 * Its order is tied to ALL_COLUMNS. For example, index 3 pairs TABLE_COLUMN with
	 * COLUMN_COLUMNS. Inserting a table in one array without the other shifts every later pair.
	 */
	public static final String[] TABLE_NAMES = { TABLE_HOTSPOT, TABLE_HOTSPOT_IMAGE, TABLE_HOTSPOT_ID, TABLE_COLUMN, TABLE_SUBSCRIBE,
			TABLE_ARTICLE, TABLE_CONFIG, TABLE_SEARCH_HISTORY, TABLE_USER, TABLE_THEME_ATTR, TABLE_THEME_LAYOUT, TABLE_ACTIVE_CONFIG,
			TABLE_REFRESH_CHANNEL_TIME, TABLE_ZHUANGBI_CATEGORY, TABLE_SHARE_TIMES, TABLE_TIMED_TASK };

	/**
	 * Holds 16 entries, one per TABLE_NAMES entry and in the same order, ending with
	 * TIMED_TASK_COLUMNS for TABLE_TIMED_TASK.
	 */
	public static final String[][] ALL_COLUMNS = { HOTSPOT_COLUMNS, HOTSPOT_IMAGE_COLUMNS, HOTSPOT_ID_COLUMNS, COLUMN_COLUMNS,
			SUBSCRIBE_COLUMNS, ARTICLE_COLUMNS, CONFIG_COLUMNS, SEARCH_HISTORY_COLUMNS, USER_COLUMNS, THEME_ATTR_COLUMNS, THEME_LAYOUT_COLUMNS,
			ACTIVE_CONFIG_COLUMNS, REFRESH_CHANNEL_TIME_COLUMNS, ZHUANGBI_CATEGORY_COLUMNS, SHARE_TIMES_COLUMNS,TIMED_TASK_COLUMNS };
}
