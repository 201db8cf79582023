/*
 * Describes the RoleModel SQLite table for WellSQL. Column-name constants sit alongside methods
 * that return the RoleModel class, a fixed true flag, the table name and its CREATE TABLE
 * statement.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.RoleModel;

public final class RoleModelTable implements TableClass {
    public static final String columnId = "_id";

    public static final String columnSiteId = "SITE_ID";

    public static final String columnName = "NAME";

    public static final String columnDisplayName = "DISPLAY_NAME";

    @Override
    public Class<? extends Identifiable> d() {
        return RoleModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "RoleModel";
    }

    @Override
    public String c() {
        // These column names match the constants above and the keys RoleModelMapper reads and
        // writes. No column besides _id has a constraint, so SITE_ID, NAME and DISPLAY_NAME all
        // accept null.
        return "CREATE TABLE RoleModel (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SITE_ID INTEGER," +
                "NAME TEXT," +
                "DISPLAY_NAME TEXT)";
    }
}
