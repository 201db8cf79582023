/*
 * Describes the SitePluginModel table: constants name its thirteen columns, and the overridden
 * methods return the model class, a constant true flag, the table name and the CREATE TABLE
 * statement. The mapper's keys must match these column names.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.plugin.SitePluginModel;

public final class SitePluginModelTable implements TableClass {
    public static final String ID = "_id";
    /**
     * LOCAL_SITE_ID and SLUG together form the UNIQUE key. One site can hold a given slug only
     * once, while different sites may each store the same slug.
     */
    public static final String LOCAL_SITE_ID = "LOCAL_SITE_ID";
    public static final String NAME = "NAME";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String PLUGIN_URL = "PLUGIN_URL";
    public static final String VERSION = "VERSION";
    public static final String SLUG = "SLUG";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String AUTHOR_NAME = "AUTHOR_NAME";
    public static final String AUTHOR_URL = "AUTHOR_URL";
    public static final String SETTINGS_URL = "SETTINGS_URL";
    public static final String IS_ACTIVE = "IS_ACTIVE";
    public static final String IS_AUTO_UPDATE_ENABLED = "IS_AUTO_UPDATE_ENABLED";

    public SitePluginModelTable() {
    }

    @Override
    public Class<? extends Identifiable> d() {
        return SitePluginModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "SitePluginModel";
    }

    @Override
    public String c() {
        // IS_ACTIVE and IS_AUTO_UPDATE_ENABLED are INTEGER columns. The mapper reads them back as
        // true only when the stored value is 1.
        return "CREATE TABLE SitePluginModel (_id INTEGER PRIMARY KEY AUTOINCREMENT,LOCAL_SITE_ID INTEGER,NAME TEXT,DISPLAY_NAME TEXT,PLUGIN_URL TEXT,VERSION TEXT,SLUG TEXT,DESCRIPTION TEXT,AUTHOR_NAME TEXT,AUTHOR_URL TEXT,SETTINGS_URL TEXT,IS_ACTIVE INTEGER,IS_AUTO_UPDATE_ENABLED INTEGER,UNIQUE (SLUG, LOCAL_SITE_ID))";
    }
}
