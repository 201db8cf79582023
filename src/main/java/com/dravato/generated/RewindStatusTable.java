/*
 * Describes the RewindStatus SQLite table for WellSQL. Public constants name each column, and the
 * overridden methods return the row class, a fixed true flag, the table name and the CREATE TABLE
 * statement built from those same names.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.persistence.ActivityLogSqlUtils;

public final class RewindStatusTable implements TableClass {
    /**
     * Each constant must match the identifier in the SQL returned by c(). Renaming one without the
     * other makes lookups by that name miss the column.
     */
    public static final String columnId = "_id";

    public static final String columnLocalSiteId = "LOCAL_SITE_ID";

    public static final String columnRemoteSiteId = "REMOTE_SITE_ID";

    public static final String columnState = "STATE";

    public static final String columnLastUpdated = "LAST_UPDATED";

    public static final String columnReason = "REASON";

    public static final String columnCanAutoconfigure = "CAN_AUTOCONFIGURE";

    public static final String columnRewindId = "REWIND_ID";

    public static final String columnRestoreId = "RESTORE_ID";

    public static final String columnRewindStatus = "REWIND_STATUS";

    public static final String columnRewindProgress = "REWIND_PROGRESS";

    public static final String columnRewindReason = "REWIND_REASON";

    @Override
    public Class<? extends Identifiable> d() {
        // The row type is the RewindStatusBuilder class nested in ActivityLogSqlUtils, not a model
        // class.
        return ActivityLogSqlUtils.RewindStatusBuilder.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "RewindStatus";
    }

    @Override
    public String c() {
        // STATE is the only column declared NOT NULL, so an insert that leaves it out fails. Every
        // other column besides the autoincrement _id accepts null.
        return "CREATE TABLE RewindStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "LOCAL_SITE_ID INTEGER," +
                "REMOTE_SITE_ID INTEGER," +
                "STATE TEXT NOT NULL," +
                "LAST_UPDATED INTEGER," +
                "REASON TEXT," +
                "CAN_AUTOCONFIGURE INTEGER," +
                "REWIND_ID TEXT," +
                "RESTORE_ID INTEGER," +
                "REWIND_STATUS TEXT," +
                "REWIND_PROGRESS INTEGER," +
                "REWIND_REASON TEXT)";
    }
}
