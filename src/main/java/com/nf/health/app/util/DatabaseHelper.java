/*
 * Opens the app's local SQLite database, passing a null CursorFactory so the default cursor is
 * used. On first creation two tables of identical shape are built, named by DbConstants; onUpgrade
 * is empty, so raising the version changes no schema.
 */
package com.nf.health.app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The varchar(20) lengths are declared only; SQLite does not enforce them.
        String sSql = "create table " + DbConstants.TABLE_USER + " ( _id integer primary key autoincrement, name varchar(20),uid varchar(20))";
        db.execSQL(sSql);
        String blsSql = "create table " + DbConstants.TABLE_BRACELET + " ( _id integer primary key autoincrement, name varchar(20),uid varchar(20))";
        db.execSQL(blsSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
