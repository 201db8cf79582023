/*
 * Supplies the schema for the QuickStartModel table: the column constants, the model class from d,
 * the table name from b, and the CREATE TABLE text from c.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.QuickStartModel;

public final class QuickStartModelTable implements TableClass {
    public static final String SITE_ID_COLUMN = "SITE_ID";

    public static final String TASK_NAME_COLUMN = "TASK_NAME";

    public static final String IS_DONE_COLUMN = "IS_DONE";

    public static final String IS_SHOWN_COLUMN = "IS_SHOWN";

    public static final String ID_COLUMN = "_id";

    @Override
    public Class<? extends Identifiable> d() {
        return QuickStartModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "QuickStartModel";
    }

    @Override
    public String c() {
        // _id is declared last but is an AUTOINCREMENT primary key, so SQLite assigns ids that are
        // never reused. Nothing in this schema stops two rows from having the same SITE_ID and
        // TASK_NAME.
        return "CREATE TABLE QuickStartModel (" + SITE_ID_COLUMN + " INTEGER,"
                + TASK_NAME_COLUMN + " TEXT,"
                + IS_DONE_COLUMN + " INTEGER,"
                + IS_SHOWN_COLUMN + " INTEGER,"
                + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

}
