/*
 * Looks up a student by name and password in the ybk_student table of the SQLite database that
 * SqliteFile opens, returning a YbkStudent holding the stored name and password, or null when no
 * row matches or the query throws.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;
import com.brirevio.weixuetang.pojo.YbkStudent;

public class UserStudent {
	private Context context;
	private SqliteFile sqliteFile;
	private SQLiteDatabase sqliteDB;
	public UserStudent(Context context){
		this.context = context;
		this.sqliteFile = new SqliteFile();
		this.sqliteDB = sqliteFile.openDatabase(context);
	}
	/**
	 * 登录
	 * @param stuname
	 * @param stupwd
	 * @return YbkStudent
	 */
	public YbkStudent login(String stuname,String stupwd){
		YbkStudent ybkStudent = null;
		String sql = "select * from ybk_student where stu_name =? and stu_pwd=?";
		Cursor cursor = null;
		try {
			// String.valueOf turns a null argument into the text null, so a null name or password
			// is matched as that literal text rather than rejected.
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(stuname),String.valueOf(stupwd)});
			// Only the first matching row is read; any further matches are ignored.
			if (cursor.moveToNext()) {
				ybkStudent = new YbkStudent();
				ybkStudent.setName(cursor.getString(cursor.getColumnIndex("stu_name")));
				ybkStudent.setPwd(cursor.getString(cursor.getColumnIndex("stu_pwd")));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			return ybkStudent;
		}finally{
			if(null !=cursor && !cursor.isClosed()){
				cursor.close();
			}
			// The handle opened in the constructor is closed on every path, match or not.
			if(sqliteDB.isOpen()){
				sqliteDB.close();
			}
		}
		return ybkStudent;
	}
}
