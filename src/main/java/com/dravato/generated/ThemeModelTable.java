/*
 * Describes the ThemeModel table for WellSQL: one String constant per column, shared with
 * ThemeModelMapper through a static import. Four overrides report the model class, a fixed true
 * flag, the table name and the CREATE TABLE statement. c assembles its SQL from the same
 * constants, so a column's name in the schema and its key in mapped rows always agree.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.ThemeModel;

public final class ThemeModelTable implements TableClass {
    /**
     * Only the key column differs from its constant's name; it is stored as "_id".
     */
    public static final String ID = "_id";

    public static final String LOCAL_SITE_ID = "LOCAL_SITE_ID";

    public static final String THEME_ID = "THEME_ID";

    public static final String NAME = "NAME";

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final String SLUG = "SLUG";

    public static final String VERSION = "VERSION";

    public static final String AUTHOR_NAME = "AUTHOR_NAME";

    public static final String AUTHOR_URL = "AUTHOR_URL";

    public static final String THEME_URL = "THEME_URL";

    public static final String SCREENSHOT_URL = "SCREENSHOT_URL";

    public static final String DEMO_URL = "DEMO_URL";

    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";

    public static final String STYLESHEET = "STYLESHEET";

    public static final String PRICE_TEXT = "PRICE_TEXT";

    public static final String FREE = "FREE";

    public static final String MOBILE_FRIENDLY_CATEGORY_SLUG = "MOBILE_FRIENDLY_CATEGORY_SLUG";

    public static final String ACTIVE = "ACTIVE";

    public static final String AUTO_UPDATE = "AUTO_UPDATE";

    public static final String AUTO_UPDATE_TRANSLATION = "AUTO_UPDATE_TRANSLATION";

    public static final String IS_WP_COM_THEME = "IS_WP_COM_THEME";

    /**
     * Ties this table to ThemeModel, the type that ThemeModelMapper builds and flattens.
     */
    @Override
    public Class<? extends Identifiable> d() {
        return org.wordpress.android.fluxc.model.ThemeModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    /**
     * Matches the name after CREATE TABLE in c.
     */
    @Override
    public String b() {
        return "ThemeModel";
    }

    /**
     * The key is INTEGER PRIMARY KEY AUTOINCREMENT, LOCAL_SITE_ID and the five flags are INTEGER,
     * and the other 14 columns are TEXT. No UNIQUE constraint is declared, so rows that repeat a
     * THEME_ID are all accepted. Changing a constant's value changes this statement and the mapper
     * keys together, but a table that already exists keeps its old column names.
     */
    @Override
    public String c() {
        return "CREATE TABLE ThemeModel (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + LOCAL_SITE_ID +
                " INTEGER," + THEME_ID +
                " TEXT," + NAME +
                " TEXT," + DESCRIPTION +
                " TEXT," + SLUG +
                " TEXT," + VERSION +
                " TEXT," + AUTHOR_NAME +
                " TEXT," + AUTHOR_URL +
                " TEXT," + THEME_URL +
                " TEXT," + SCREENSHOT_URL +
                " TEXT," + DEMO_URL +
                " TEXT," + DOWNLOAD_URL +
                " TEXT," + STYLESHEET +
                " TEXT," + PRICE_TEXT +
                " TEXT," + FREE +
                " INTEGER," + MOBILE_FRIENDLY_CATEGORY_SLUG +
                " TEXT," + ACTIVE +
                " INTEGER," + AUTO_UPDATE +
                " INTEGER," + AUTO_UPDATE_TRANSLATION +
                " INTEGER," + IS_WP_COM_THEME +
                " INTEGER)";
    }
}
