/*
 * Stores search keywords in one SQLite table at schema version 1. Each method opens the database,
 * runs one statement and closes it, so callers hold no connection between calls.
 */
package com.nf.health.app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nf.health.app.models.SQLite_Vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：每行是一个关键字（name）和它的类型（type，搜索页用 "1"）。
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

	private static final String DB_NAME = "search_history.db";
	private static final String TABLE = "history";

	public SearchHistoryDb(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + " ( _id integer primary key autoincrement, name text, type text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 全部记录，最新的在前 */
	public List<SQLite_Vo> queryAll() {
		List<SQLite_Vo> list = new ArrayList<SQLite_Vo>();
		SQLiteDatabase db = getReadableDatabase();
		// Sorting by _id in descending order lists the newest rows first, because autoincrement
		// ids only grow.
		Cursor cursor = db.rawQuery("select _id, name, type from " + TABLE + " order by _id desc", null);
		while (cursor.moveToNext()) {
			list.add(new SQLite_Vo(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return list;
	}

	public void insert(SQLite_Vo vo) {
		SQLiteDatabase db = getWritableDatabase();
		// Bound arguments keep the keyword text out of the SQL string, so quotes in a keyword are
		// stored as typed. Repeated keywords are not merged, so the same keyword can appear
		// several times.
		db.execSQL("insert into " + TABLE + " (name, type) values (?, ?)", new Object[] { vo.getName(), vo.getType() });
		db.close();
	}

	public void deleteByType(String type) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes every row of the given type and leaves rows of other types in place.
		db.execSQL("delete from " + TABLE + " where type = ?", new Object[] { type });
		db.close();
	}
}
