/*
 * Opens the app's SQLite database through SqliteFile when constructed and keeps the handle, but
 * defines no operations on it.
 */
package com.brirevio.weixuetang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class YbkStudentDBOperation {
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public YbkStudentDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
}
