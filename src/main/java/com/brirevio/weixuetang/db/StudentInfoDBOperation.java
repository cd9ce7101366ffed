/*
 * Finds one student row by name in a database that SqliteFile opens at construction, and copies
 * its name, password and app-session columns into a LoginInfo. If nothing matches, the new
 * LoginInfo is returned without those setters being called; if several rows match, only the first
 * one read is used.
 */
package com.brirevio.weixuetang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.LoginInfo;

/**
 *
 * <p>类名：StudentInfoDBOperation.java<br>
 * <p>目标： 学生信息的数据库查询
 */
public class StudentInfoDBOperation {

	private Context context;
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;

	public StudentInfoDBOperation(Context context){
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	public LoginInfo getStudentInfoFromDB (String useName){
		LoginInfo info = new LoginInfo();

		// The ? placeholder binds useName as a value, so quote characters in the name cannot alter
		// the query.
		String sql = "select * from ybk_student where stu_name = ?";
		String [] args = {useName};
		Cursor cursor = sqliteDB.rawQuery(sql, args);
		if(cursor.moveToNext()){
			info.setUserName(cursor.getString(cursor.getColumnIndex("stu_name")));
			info.setPassWord(cursor.getString(cursor.getColumnIndex("stu_pwd")));
			//AppSession
			info.setAppSession(cursor.getString(cursor.getColumnIndex("app_session")));
		}
		cursor.close();
		return info;
	}

}
