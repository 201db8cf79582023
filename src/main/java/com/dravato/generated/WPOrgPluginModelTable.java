/*
 * Describes the WPOrgPluginModel table for WellSQL through one column-name constant per field,
 * shared with WPOrgPluginModelMapper by a static import. Four overrides give the model class, a
 * fixed true flag, the table name and the CREATE TABLE text. c builds the schema from those same
 * constants, so mapper keys and column names match, and it adds a UNIQUE constraint on SLUG that
 * ThemeModelTable does not have.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel;

public final class WPOrgPluginModelTable implements TableClass {
    /**
     * The key column is named "_id" while its constant is ID; every other constant's value is the
     * same as its own name.
     */
    public static final String ID = "_id";

    public static final String AUTHOR_AS_HTML = "AUTHOR_AS_HTML";

    public static final String AUTHOR_NAME = "AUTHOR_NAME";

    public static final String BANNER = "BANNER";

    public static final String DESCRIPTION_AS_HTML = "DESCRIPTION_AS_HTML";

    public static final String DISPLAY_NAME = "DISPLAY_NAME";

    public static final String FAQ_AS_HTML = "FAQ_AS_HTML";

    public static final String HOMEPAGE_URL = "HOMEPAGE_URL";

    public static final String ICON = "ICON";

    public static final String INSTALLATION_INSTRUCTIONS_AS_HTML =
            "INSTALLATION_INSTRUCTIONS_AS_HTML";

    public static final String LAST_UPDATED = "LAST_UPDATED";

    public static final String RATING = "RATING";

    public static final String REQUIRED_WORD_PRESS_VERSION = "REQUIRED_WORD_PRESS_VERSION";

    /**
     * This column is named in the UNIQUE clause at the end of c, so no two rows may share a
     * non-null slug, while SQLite lets several NULL slugs coexist.
     */
    public static final String SLUG = "SLUG";

    public static final String VERSION = "VERSION";

    public static final String WHATS_NEW_AS_HTML = "WHATS_NEW_AS_HTML";

    public static final String DOWNLOAD_COUNT = "DOWNLOAD_COUNT";

    public static final String NUMBER_OF_RATINGS = "NUMBER_OF_RATINGS";

    public static final String NUMBER_OF_RATINGS_OF_ONE = "NUMBER_OF_RATINGS_OF_ONE";

    public static final String NUMBER_OF_RATINGS_OF_TWO = "NUMBER_OF_RATINGS_OF_TWO";

    public static final String NUMBER_OF_RATINGS_OF_THREE = "NUMBER_OF_RATINGS_OF_THREE";

    public static final String NUMBER_OF_RATINGS_OF_FOUR = "NUMBER_OF_RATINGS_OF_FOUR";

    public static final String NUMBER_OF_RATINGS_OF_FIVE = "NUMBER_OF_RATINGS_OF_FIVE";

    /**
     * Links the table to WPOrgPluginModel, the type that the mapper builds and flattens.
     */
    @Override
    public Class<? extends Identifiable> d() {
        return org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel.class;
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
        return "WPOrgPluginModel";
    }

    /**
     * The key is INTEGER PRIMARY KEY AUTOINCREMENT, the 15 text fields are TEXT and the 7 count
     * fields are INTEGER. The UNIQUE (SLUG) clause comes after the last column, so the string must
     * keep the comma after the type of NUMBER_OF_RATINGS_OF_FIVE or the statement will not parse.
     */
    @Override
    public String c() {
        return "CREATE TABLE WPOrgPluginModel (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                AUTHOR_AS_HTML +
                " TEXT," + AUTHOR_NAME +
                " TEXT," + BANNER +
                " TEXT," + DESCRIPTION_AS_HTML +
                " TEXT," + DISPLAY_NAME +
                " TEXT," + FAQ_AS_HTML +
                " TEXT," + HOMEPAGE_URL +
                " TEXT," + ICON +
                " TEXT," + INSTALLATION_INSTRUCTIONS_AS_HTML +
                " TEXT," + LAST_UPDATED +
                " TEXT," + RATING +
                " TEXT," + REQUIRED_WORD_PRESS_VERSION +
                " TEXT," + SLUG +
                " TEXT," + VERSION +
                " TEXT," + WHATS_NEW_AS_HTML +
                " TEXT," + DOWNLOAD_COUNT +
                " INTEGER," + NUMBER_OF_RATINGS +
                " INTEGER," + NUMBER_OF_RATINGS_OF_ONE +
                " INTEGER," + NUMBER_OF_RATINGS_OF_TWO +
                " INTEGER," + NUMBER_OF_RATINGS_OF_THREE +
                " INTEGER," + NUMBER_OF_RATINGS_OF_FOUR +
                " INTEGER," + NUMBER_OF_RATINGS_OF_FIVE +
                " INTEGER," + "UNIQUE ("+ SLUG +"))";
    }
}
