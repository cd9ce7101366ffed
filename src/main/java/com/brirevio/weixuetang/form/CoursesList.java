/*
 * Reads catalogue entries from ybk_catalogue for one grade_des, semester, version and chapter, or
 * the highest id for the first three, through a database that SqliteFile opens at construction.
 * Each method closes that database before returning, so every instance answers a single call.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;
import com.brirevio.weixuetang.pojo.YbkCatalogue;

import java.util.ArrayList;
import java.util.List;

public class CoursesList {
	private SqliteFile sqliteFile;
	private SQLiteDatabase sqliteDB;
	private Context context;

	public CoursesList(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}

	public List<YbkCatalogue> ybk_catalogue(int version_id, int grade_des_id, int semester_id, int chapter_id) {
		// Created up front, so a failed or empty query returns an empty list rather than null.
		// Only id and content are filled on each entry.
		List<YbkCatalogue> list = new ArrayList<YbkCatalogue>();
		String sql = "select * from ybk_catalogue where grade_des_id=? and semester_id=? and version_id=? and chapter_id=?";
		Cursor cursor = null;
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(grade_des_id),
					String.valueOf(semester_id), String.valueOf(version_id), String.valueOf(chapter_id) });
			while (cursor.moveToNext()) {
				YbkCatalogue ybk = new YbkCatalogue();
				ybk.setId(cursor.getInt(cursor.getColumnIndex("id")));
				ybk.setContent(cursor.getString(cursor.getColumnIndex("content")));
				list.add(ybk);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		return list;
	}

	public YbkCatalogue maxCatalogue(int version_id, int grade_des_id, int semester_id) {
		// Returned as null when an SQLiteException is caught. Otherwise max(id) without GROUP BY
		// yields exactly one row, so an entry is built even when nothing matches.
		YbkCatalogue ybk = null;
		String sql = "select max(id) id from ybk_catalogue where grade_des_id=? and semester_id=? and version_id=?";
		Cursor cursor = null;
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(grade_des_id),
					String.valueOf(semester_id), String.valueOf(version_id) });
			while (cursor.moveToNext()) {
				ybk = new YbkCatalogue();
				ybk.setId(cursor.getInt(cursor.getColumnIndex("id")));
				// Stops after the first row; the aggregate yields only one.
				break;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		return ybk;
	}
}
