/*
 * Queries and deletes rows of ybk_question. hasNewAnswer reports whether any row has is_checked =
 * 0, getQueMaxId finds a student's highest que_id, and delete removes rows by que_id. As in the
 * other operation classes, the constructor opens the database and each of these methods closes it
 * before returning, so one instance serves one call.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.pojo.YbkQuestion;

import java.util.List;

public class YbkQuestionDBOperation {
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public YbkQuestionDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	/**
	 * 查询是否有未查看的回答
	 */
	public boolean hasNewAnswer(){
		boolean result = false;
		String sql = "select * from ybk_question ye where ye.is_checked = 0";
		Cursor cursor = null;
		try{
			cursor = sqliteDB.rawQuery(sql, null);
			// A single row decides the answer: moveToNext succeeds on the first match, so any
			// unchecked question gives true, and an empty result or a query error leaves false.
			if(cursor.moveToNext()){
				result = true;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			// The cursor is closed before the database it reads from.
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		
		return result;
	}
	/***
	 * 插入多个
	 * @param questions
	 */
	public void insertYbkQuestions(List<YbkQuestion> questions){
		for (YbkQuestion question : questions) {
			try{
				ContentValues cv = new ContentValues();
				sqliteDB.insert("ybk_question", null, cv);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		if (sqliteDB.isOpen()) {
			sqliteDB.close();
		}
	}

	public void insertYbkQuestion(YbkQuestion question){
		if (sqliteDB.isOpen()) {
			sqliteDB.close();
		}
	}
	
	public void updateYbkQuestion(YbkQuestion question){
		if (sqliteDB.isOpen()) {
			sqliteDB.close();
		}
	}
	
	/***
	 * 删除
	 * @param id
	 */
	public void delete(int id){
		try{
			// Questions are keyed by que_id, not by an id column.
			sqliteDB.delete("ybk_question", "que_id=?", new String[] { String.valueOf(id) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	/**
	 * 根据学生id查询最大的问题id.
	 * @param stu_id
	 */
	public int getQueMaxId(int stu_id){
		// MAX over no matching rows still returns one row, with max_id NULL; the square brackets
		// are SQLite identifier quoting.
		String sql = "select Max(yq.[que_id]) max_id from ybk_question yq where yq.[que_stu_id] = ?";
		int result = 0;
		Cursor cursor = null;
		try{
			cursor = sqliteDB.rawQuery(sql, new String[] {String.valueOf(stu_id)});
			while (cursor.moveToNext()) {
				result = cursor.getInt(cursor.getColumnIndex("max_id"));
			}
		}catch(SQLiteException ex){
			ex.printStackTrace();
		}finally{
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		
		return result;
	}
}
