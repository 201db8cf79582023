/*
 * Names the PluginDirectoryModel table, lists its four columns and builds its CREATE TABLE
 * statement.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.plugin.PluginDirectoryModel;

@SuppressWarnings("all")
public final class PluginDirectoryModelTable implements TableClass {
    public static final String idColumn = "_id";
    public static final String slugColumn = "SLUG";
    public static final String directoryTypeColumn = "DIRECTORY_TYPE";
    public static final String pageColumn = "PAGE";

    @Override
    public Class<? extends Identifiable> d() {
        return PluginDirectoryModel.class;
    }

    /**
     * Returns a constant true, alongside the AUTOINCREMENT key that c() declares.
     */
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "PluginDirectoryModel";
    }

    /**
     * Yields CREATE TABLE PluginDirectoryModel (_id INTEGER PRIMARY KEY AUTOINCREMENT,SLUG
     * TEXT,DIRECTORY_TYPE TEXT,PAGE INTEGER). With AUTOINCREMENT, SQLite never reuses the id of a
     * deleted row, and no foreign key ties these rows to another table.
     */
    @Override
    public String c() {
        return "CREATE TABLE "+b()+" ("+idColumn+" INTEGER PRIMARY KEY AUTOINCREMENT"+","+slugColumn+" TEXT"+","+directoryTypeColumn+" TEXT"+","+pageColumn+" INTEGER"+")";
    }
}
