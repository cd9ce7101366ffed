/*
 * Reads a student's collected questions from the coll_que_view view, filtered by grade, disc and
 * question type, and turns each row into a CollQueViewForm. The constructor opens the database
 * through SqliteFile, and collQue closes it in its finally block. One instance therefore serves
 * one call, and the next query needs a new CollQue. Results come back in cursor order, with no
 * sorting of their own.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏问题ModelForm层
 */
public class CollQue {
	private SqliteFile sqliteFile;
	private Context context;
	/**
	 * Opened in the constructor and closed by collQue; nothing reopens it.
	 */
	private SQLiteDatabase sqliteDB;
	public CollQue(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/**
	 * 我的收藏
	 * @param stu_id 学生id
	 */
	public List<CollQueViewForm> collQue(int stu_id, int grade, int disc, int qtype)
	{
		Cursor cursor = null;
		// Created before the query, so the method returns an empty list, never null, when nothing
		// matches or the query fails.
		List<CollQueViewForm> collQueList = new ArrayList<CollQueViewForm>();
		String sql = "select * from coll_que_view where que_grade=? and que_disc=? and que_type=? and stu_id=?";
		try {
			// The bind array follows the placeholders, not the parameter list: collQue(7, 3, 2, 1)
			// binds {"3", "2", "1", "7"}, giving que_grade=3, que_disc=2, que_type=1 and stu_id=7.
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(grade),String.valueOf(disc),String.valueOf(qtype),String.valueOf(stu_id)});
			CollQueViewForm collQue = null;
			while (cursor.moveToNext()) {
				// A fresh form for each row; reusing one object would fill the list with
				// references to the last row.
				collQue = new CollQueViewForm();
				collQue.setId(cursor.getInt(cursor.getColumnIndex("id")));
				collQue.setStu_id(cursor.getInt(cursor.getColumnIndex("stu_id")));
				collQue.setColl_time(cursor.getString(cursor.getColumnIndex("coll_time")));
				collQue.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
				collQue.setAnswer_id(cursor.getInt(cursor.getColumnIndex("answer_id")));
				collQue.setQue_title(cursor.getString(cursor.getColumnIndex("que_title")));
				collQue.setQue_content(cursor.getString(cursor.getColumnIndex("que_content")));
				collQue.setQue_stu_id(cursor.getInt(cursor.getColumnIndex("que_stu_id")));
				collQue.setStu_name(cursor.getString(cursor.getColumnIndex("stu_name")));
				collQue.setQue_submittime(cursor.getString(cursor.getColumnIndex("que_submittime")));
				// Only the text columns grade, disc and qtype are copied; the form's int
				// que_grade, que_disc and que_type stay 0 even though the rows were filtered on
				// them.
				collQue.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
				collQue.setDisc(cursor.getString(cursor.getColumnIndex("disc")));
				collQue.setQtype(cursor.getString(cursor.getColumnIndex("qtype")));
				collQue.setSpecify_tea_id(cursor.getInt(cursor.getColumnIndex("specify_tea_id")));
				collQue.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
				collQue.setQue_zt_id(cursor.getInt(cursor.getColumnIndex("que_zt_id")));
				collQue.setQue_ishome(cursor.getInt(cursor.getColumnIndex("que_ishome")));
				collQue.setQue_outtime(cursor.getInt(cursor.getColumnIndex("que_outtime")));
				collQue.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				collQue.setIs_checked(cursor.getInt(cursor.getColumnIndex("is_checked")));
				collQue.setIs_specify(cursor.getInt(cursor.getColumnIndex("is_specify")));
				collQue.setState(cursor.getInt(cursor.getColumnIndex("state")));
				collQue.setAns_id(cursor.getInt(cursor.getColumnIndex("ans_id")));
				collQue.setAns_thinking(cursor.getString(cursor.getColumnIndex("ans_thinking")));
				collQue.setAns_testing(cursor.getString(cursor.getColumnIndex("ans_testing")));
				collQue.setAns_content(cursor.getString(cursor.getColumnIndex("ans_content")));
				collQue.setCatalogue(cursor.getInt(cursor.getColumnIndex("catalogue")));
				collQue.setA_version(cursor.getString(cursor.getColumnIndex("a_version")));
				collQue.setA_grade(cursor.getString(cursor.getColumnIndex("a_grade")));
				collQue.setA_des(cursor.getString(cursor.getColumnIndex("a_des")));
				collQue.setA_semester(cursor.getString(cursor.getColumnIndex("a_semester")));
				collQue.setA_chapter(cursor.getString(cursor.getColumnIndex("a_chapter")));
				collQue.setContent(cursor.getString(cursor.getColumnIndex("content")));
				collQue.setDifficulty(cursor.getInt(cursor.getColumnIndex("difficulty")));
				collQue.setAns_islegal(cursor.getInt(cursor.getColumnIndex("ans_islegal")));
				collQue.setAns_tea_id(cursor.getInt(cursor.getColumnIndex("ans_tea_id")));
				collQue.setAns_tea_name(cursor.getString(cursor.getColumnIndex("ans_tea_name")));
				collQue.setAns_submittime(cursor.getString(cursor.getColumnIndex("ans_submittime")));
				collQue.setAns_state(cursor.getInt(cursor.getColumnIndex("ans_state")));
				collQue.setEva_qualitystars(cursor.getInt(cursor.getColumnIndex("eva_qualitystars")));
				collQue.setEva_timestars(cursor.getInt(cursor.getColumnIndex("eva_timestars")));
				collQue.setEva_remark(cursor.getString(cursor.getColumnIndex("eva_remark")));
				collQueList.add(collQue);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// Closing here is what makes the instance single-use.
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		return collQueList;
	}
	
	
}
