/*
 * Describes the PostUploadModel SQLite table for the model class returned by d: one constant per
 * column, the table name from b, and the CREATE TABLE statement from c.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.PostUploadModel;

public final class PostUploadModelTable implements TableClass {
    public static final String ID_COLUMN = "_id";

    public static final String UPLOAD_STATE_COLUMN = "UPLOAD_STATE";

    public static final String ASSOCIATED_MEDIA_IDS_COLUMN = "ASSOCIATED_MEDIA_IDS";

    public static final String ERROR_TYPE_COLUMN = "ERROR_TYPE";

    public static final String ERROR_MESSAGE_COLUMN = "ERROR_MESSAGE";

    @Override
    public Class<? extends Identifiable> d() {
        return PostUploadModel.class;
    }

    @Override
    public boolean a() {
        // Returns a fixed false, unlike the other table classes here, which return true.
        return false;
    }

    @Override
    public String b() {
        return "PostUploadModel";
    }

    @Override
    public String c() {
        // _id is both the primary key and a foreign key into PostModel, so an upload row shares
        // its post's id. There can be at most one upload row per post, and it is removed with that
        // post row when SQLite enforces foreign keys.
        return "CREATE TABLE PostUploadModel (" + ID_COLUMN + " INTEGER PRIMARY KEY,"
                + UPLOAD_STATE_COLUMN + " INTEGER,"
                + ASSOCIATED_MEDIA_IDS_COLUMN + " TEXT,"
                + ERROR_TYPE_COLUMN + " TEXT,"
                + ERROR_MESSAGE_COLUMN + " TEXT,"
                + "FOREIGN KEY(" + ID_COLUMN + ") REFERENCES PostModel(" + ID_COLUMN + ") ON DELETE CASCADE)";
    }

}
