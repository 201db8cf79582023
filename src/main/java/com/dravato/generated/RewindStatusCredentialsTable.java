/*
 * Declares the RewindStatusCredentials table: one constant per column, the CredentialsBuilder
 * class from d, the table name from b, and the CREATE TABLE statement from c.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.persistence.ActivityLogSqlUtils;

public final class RewindStatusCredentialsTable implements TableClass {
    public static final String ID_COLUMN = "_id";

    public static final String LOCAL_SITE_ID_COLUMN = "LOCAL_SITE_ID";

    public static final String REMOTE_SITE_ID_COLUMN = "REMOTE_SITE_ID";

    public static final String REWIND_STATE_ID_COLUMN = "REWIND_STATE_ID";

    public static final String TYPE_COLUMN = "TYPE";

    public static final String ROLE_COLUMN = "ROLE";

    public static final String STILL_VALID_COLUMN = "STILL_VALID";

    public static final String HOST_COLUMN = "HOST";

    public static final String PORT_COLUMN = "PORT";

    @Override
    public Class<? extends Identifiable> d() {
        return ActivityLogSqlUtils.CredentialsBuilder.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "RewindStatusCredentials";
    }

    @Override
    public String c() {
        // Only TYPE and ROLE are NOT NULL, so inserting a builder whose type or role is null fails
        // with a constraint error, while every other column accepts null. LOCAL_SITE_ID and
        // REWIND_STATE_ID carry no foreign key, so nothing in this schema removes these rows when
        // a site or rewind status is deleted.
        return "CREATE TABLE RewindStatusCredentials (" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + LOCAL_SITE_ID_COLUMN + " INTEGER,"
                + REMOTE_SITE_ID_COLUMN + " INTEGER,"
                + REWIND_STATE_ID_COLUMN + " INTEGER,"
                + TYPE_COLUMN + " TEXT NOT NULL,"
                + ROLE_COLUMN + " TEXT NOT NULL,"
                + STILL_VALID_COLUMN + " INTEGER,"
                + HOST_COLUMN + " TEXT,"
                + PORT_COLUMN + " INTEGER)";
    }

}
