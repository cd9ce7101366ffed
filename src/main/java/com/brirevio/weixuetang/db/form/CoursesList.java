/*
 * Looks up the highest chapter_id in ybk_chapters for one grade, des, semester and version
 * combination, using a database that SqliteFile opens at construction. The query closes that
 * database when it finishes, so each instance answers one query.
 */
package com.brirevio.weixuetang.db.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.db.SqliteFile;

public class CoursesList {
	private SqliteFile sqliteFile;
	private Context context;
	private SQLiteDatabase sqliteDB;
	public CoursesList(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/**
	 * 最大的章节id
	 */
	public int getMaxChapterId(final int version_id,final int grade_id,final int des_id,final int semester_id) {
		int chapterId = 0;
		Cursor mCursor = null;
		String sql = "select max(chapter_id) maxChapterId from ybk_chapters where grade_id=? and des_id=? and semester_id=? and version_id=?";
		try {
			// The bind array must follow the placeholders (grade, des, semester, version), not the
			// parameter order. An exception of any kind is caught and leaves the result at 0.
			mCursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(grade_id), String
					.valueOf(des_id), String.valueOf(semester_id), String.valueOf(version_id) });
			while (mCursor.moveToNext()) {
				chapterId = mCursor.getInt(mCursor.getColumnIndex("maxChapterId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		return chapterId;
	}
	
	
}
