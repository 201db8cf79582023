/*
 * Describes the MediaUploadModel table: its name, its column names as constants, and the SQL that
 * creates it.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.MediaUploadModel;

@SuppressWarnings("all")
public final class MediaUploadModelTable implements TableClass {
    public static final String idColumn = "_id";
    public static final String uploadStateColumn = "UPLOAD_STATE";
    public static final String progressColumn = "PROGRESS";
    public static final String errorTypeColumn = "ERROR_TYPE";
    public static final String errorMessageColumn = "ERROR_MESSAGE";

    @Override
    public Class<? extends Identifiable> d() {
        return MediaUploadModel.class;
    }

    /**
     * Returns a constant. Here it is false, alongside the plain INTEGER PRIMARY KEY in c(), while
     * the plugin directory table returns true alongside AUTOINCREMENT.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public String b() {
        return "MediaUploadModel";
    }

    /**
     * Builds CREATE TABLE MediaUploadModel (_id INTEGER PRIMARY KEY,UPLOAD_STATE INTEGER,PROGRESS
     * REAL,ERROR_TYPE TEXT,ERROR_MESSAGE TEXT,FOREIGN KEY(_id) REFERENCES MediaModel(_id) ON
     * DELETE CASCADE). Because _id is also the foreign key, an upload row shares its media row's
     * id and is deleted with that row when SQLite enforces foreign keys.
     */
    @Override
    public String c() {
        return "CREATE TABLE "+b()+" ("+idColumn+" INTEGER PRIMARY KEY"+","+uploadStateColumn+" INTEGER"+","+progressColumn+" REAL"+","+errorTypeColumn+" TEXT"+","+errorMessageColumn+" TEXT"+",FOREIGN KEY("+idColumn+") REFERENCES "+"MediaModel"+"("+idColumn+") ON DELETE CASCADE)";
    }
}
