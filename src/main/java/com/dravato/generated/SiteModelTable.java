/*
 * Describes the SiteModel table to the WellSQL layer. String constants name each column, and four
 * overridden methods return the model class, a constant true flag, the table name and the CREATE
 * TABLE statement. Queries built from these constants work only if each constant's value matches a
 * column name in the statement from c(), spelling and case included. The constants are declared in
 * a different order from the columns in the statement, and that order has no effect: column
 * position is fixed only by the SQL text.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.SiteModel;

/**
 * The class is final and holds no state. Its constructor does nothing and every method returns a
 * constant, so all instances give the same answers and can be created freely.
 */
public final class SiteModelTable implements TableClass {
    /**
     * Flag columns such as this one are declared INTEGER in the statement, because SQLite has no
     * separate boolean type, so each flag is stored as a number.
     */
    public static final String IS_AUTOMATED_TRANSFER = "IS_AUTOMATED_TRANSFER";
    public static final String IS_WP_COM_STORE = "IS_WP_COM_STORE";
    public static final String HAS_WOO_COMMERCE = "HAS_WOO_COMMERCE";
    public static final String IS_VISIBLE = "IS_VISIBLE";
    public static final String IS_PRIVATE = "IS_PRIVATE";
    public static final String IS_VIDEO_PRESS_SUPPORTED = "IS_VIDEO_PRESS_SUPPORTED";
    public static final String PLAN_ID = "PLAN_ID";
    public static final String PLAN_SHORT_NAME = "PLAN_SHORT_NAME";
    public static final String ICON_URL = "ICON_URL";
    public static final String HAS_FREE_PLAN = "HAS_FREE_PLAN";
    public static final String UNMAPPED_URL = "UNMAPPED_URL";
    public static final String HAS_CAPABILITY_EDIT_PAGES = "HAS_CAPABILITY_EDIT_PAGES";
    public static final String HAS_CAPABILITY_EDIT_POSTS = "HAS_CAPABILITY_EDIT_POSTS";
    public static final String HAS_CAPABILITY_EDIT_OTHERS_POSTS = "HAS_CAPABILITY_EDIT_OTHERS_POSTS";
    public static final String HAS_CAPABILITY_EDIT_OTHERS_PAGES = "HAS_CAPABILITY_EDIT_OTHERS_PAGES";
    public static final String HAS_CAPABILITY_DELETE_POSTS = "HAS_CAPABILITY_DELETE_POSTS";
    public static final String HAS_CAPABILITY_DELETE_OTHERS_POSTS = "HAS_CAPABILITY_DELETE_OTHERS_POSTS";
    public static final String HAS_CAPABILITY_EDIT_THEME_OPTIONS = "HAS_CAPABILITY_EDIT_THEME_OPTIONS";
    public static final String HAS_CAPABILITY_EDIT_USERS = "HAS_CAPABILITY_EDIT_USERS";
    public static final String HAS_CAPABILITY_LIST_USERS = "HAS_CAPABILITY_LIST_USERS";
    public static final String HAS_CAPABILITY_MANAGE_CATEGORIES = "HAS_CAPABILITY_MANAGE_CATEGORIES";
    public static final String HAS_CAPABILITY_MANAGE_OPTIONS = "HAS_CAPABILITY_MANAGE_OPTIONS";
    public static final String HAS_CAPABILITY_ACTIVATE_WORDADS = "HAS_CAPABILITY_ACTIVATE_WORDADS";
    public static final String HAS_CAPABILITY_PROMOTE_USERS = "HAS_CAPABILITY_PROMOTE_USERS";
    public static final String HAS_CAPABILITY_PUBLISH_POSTS = "HAS_CAPABILITY_PUBLISH_POSTS";
    public static final String HAS_CAPABILITY_UPLOAD_FILES = "HAS_CAPABILITY_UPLOAD_FILES";
    /**
     * ID is the only constant whose value differs from its name. The key column "_id" is INTEGER
     * PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert and does not reuse the value of a
     * deleted row.
     */
    public static final String ID = "_id";
    public static final String HAS_CAPABILITY_DELETE_USER = "HAS_CAPABILITY_DELETE_USER";
    /**
     * SITE_ID and URL together form the table's UNIQUE constraint. A second row with, for example,
     * SITE_ID 5 and the same URL is rejected. Rows whose SITE_ID is NULL do not clash, because
     * SQLite treats NULLs as distinct in UNIQUE constraints.
     */
    public static final String SITE_ID = "SITE_ID";
    public static final String HAS_CAPABILITY_REMOVE_USERS = "HAS_CAPABILITY_REMOVE_USERS";
    public static final String URL = "URL";
    public static final String HAS_CAPABILITY_VIEW_STATS = "HAS_CAPABILITY_VIEW_STATS";
    public static final String ADMIN_URL = "ADMIN_URL";
    public static final String SPACE_AVAILABLE = "SPACE_AVAILABLE";
    public static final String LOGIN_URL = "LOGIN_URL";
    public static final String SPACE_ALLOWED = "SPACE_ALLOWED";
    public static final String NAME = "NAME";
    public static final String SPACE_USED = "SPACE_USED";
    public static final String DESCRIPTION = "DESCRIPTION";
    /**
     * SPACE_PERCENT_USED is the one REAL column; the other SPACE_ columns are INTEGER, so only
     * this column can keep a fractional value such as 12.5.
     */
    public static final String SPACE_PERCENT_USED = "SPACE_PERCENT_USED";
    public static final String IS_WPCOM = "IS_WPCOM";
    public static final String IS_FEATURED_IMAGE_SUPPORTED = "IS_FEATURED_IMAGE_SUPPORTED";
    public static final String DEFAULT_COMMENT_STATUS = "DEFAULT_COMMENT_STATUS";
    public static final String TIMEZONE = "TIMEZONE";
    public static final String FRAME_NONCE = "FRAME_NONCE";
    public static final String MAX_UPLOAD_SIZE = "MAX_UPLOAD_SIZE";
    public static final String MEMORY_LIMIT = "MEMORY_LIMIT";
    public static final String ORIGIN = "ORIGIN";
    public static final String SELF_HOSTED_SITE_ID = "SELF_HOSTED_SITE_ID";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String XMLRPC_URL = "XMLRPC_URL";
    public static final String SOFTWARE_VERSION = "SOFTWARE_VERSION";
    public static final String IS_SELF_HOSTED_ADMIN = "IS_SELF_HOSTED_ADMIN";
    public static final String EMAIL = "EMAIL";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String IS_JETPACK_INSTALLED = "IS_JETPACK_INSTALLED";
    public static final String IS_JETPACK_CONNECTED = "IS_JETPACK_CONNECTED";
    public static final String JETPACK_VERSION = "JETPACK_VERSION";

    public SiteModelTable() {
    }

    @Override
    public Class<? extends Identifiable> d() {
        return SiteModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        // This name must equal the table name after CREATE TABLE in c(); if the two differ,
        // queries go to a table the statement never created.
        return "SiteModel";
    }

    @Override
    public String c() {
        // Adding a column means adding it both to this statement and as a constant above, and
        // keeping SITE_ID and URL defined, since the trailing UNIQUE clause names them.
        return "CREATE TABLE SiteModel (_id INTEGER PRIMARY KEY AUTOINCREMENT,SITE_ID INTEGER,URL TEXT,ADMIN_URL TEXT,LOGIN_URL TEXT,NAME TEXT,DESCRIPTION TEXT,IS_WPCOM INTEGER,IS_FEATURED_IMAGE_SUPPORTED INTEGER,DEFAULT_COMMENT_STATUS TEXT,TIMEZONE TEXT,FRAME_NONCE TEXT,MAX_UPLOAD_SIZE INTEGER,MEMORY_LIMIT INTEGER,ORIGIN INTEGER,SELF_HOSTED_SITE_ID INTEGER,USERNAME TEXT,PASSWORD TEXT,XMLRPC_URL TEXT,SOFTWARE_VERSION TEXT,IS_SELF_HOSTED_ADMIN INTEGER,EMAIL TEXT,DISPLAY_NAME TEXT,IS_JETPACK_INSTALLED INTEGER,IS_JETPACK_CONNECTED INTEGER,JETPACK_VERSION TEXT,IS_AUTOMATED_TRANSFER INTEGER,IS_WP_COM_STORE INTEGER,HAS_WOO_COMMERCE INTEGER,IS_VISIBLE INTEGER,IS_PRIVATE INTEGER,IS_VIDEO_PRESS_SUPPORTED INTEGER,PLAN_ID INTEGER,PLAN_SHORT_NAME TEXT,ICON_URL TEXT,HAS_FREE_PLAN INTEGER,UNMAPPED_URL TEXT,HAS_CAPABILITY_EDIT_PAGES INTEGER,HAS_CAPABILITY_EDIT_POSTS INTEGER,HAS_CAPABILITY_EDIT_OTHERS_POSTS INTEGER,HAS_CAPABILITY_EDIT_OTHERS_PAGES INTEGER,HAS_CAPABILITY_DELETE_POSTS INTEGER,HAS_CAPABILITY_DELETE_OTHERS_POSTS INTEGER,HAS_CAPABILITY_EDIT_THEME_OPTIONS INTEGER,HAS_CAPABILITY_EDIT_USERS INTEGER,HAS_CAPABILITY_LIST_USERS INTEGER,HAS_CAPABILITY_MANAGE_CATEGORIES INTEGER,HAS_CAPABILITY_MANAGE_OPTIONS INTEGER,HAS_CAPABILITY_ACTIVATE_WORDADS INTEGER,HAS_CAPABILITY_PROMOTE_USERS INTEGER,HAS_CAPABILITY_PUBLISH_POSTS INTEGER,HAS_CAPABILITY_UPLOAD_FILES INTEGER,HAS_CAPABILITY_DELETE_USER INTEGER,HAS_CAPABILITY_REMOVE_USERS INTEGER,HAS_CAPABILITY_VIEW_STATS INTEGER,SPACE_AVAILABLE INTEGER,SPACE_ALLOWED INTEGER,SPACE_USED INTEGER,SPACE_PERCENT_USED REAL,UNIQUE (SITE_ID, URL))";
    }
}
