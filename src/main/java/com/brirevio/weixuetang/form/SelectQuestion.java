/*
 * Reads questions, answers and recommended typical questions from a local SQLite database and
 * turns each result row into a form object. The constructor opens the database once through
 * SqliteFile. Each query method then runs one parameterized select against a view and fills form
 * objects column by column. In its finally block it closes both the cursor and the shared database
 * handle. Because of that shared close, an instance is good for a single query call, and a caller
 * needing another lookup constructs a fresh SelectQuestion. SQLite errors are printed and
 * swallowed, so callers receive whatever was collected before the failure rather than an
 * exception.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;

import java.util.ArrayList;
import java.util.List;

public class SelectQuestion {
	/**
	 * Opened in the constructor and closed by whichever query method runs first; all four query
	 * methods read from this one handle.
	 */
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	/**
	 * Opens the database eagerly, so the handle exists before any query runs; the context is
	 * handed to SqliteFile.openDatabase, which supplies that handle.
	 */
	public SelectQuestion(Context context){
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/**
	 * Returns every que_ans_view row whose que_stu_id matches, with only the question-side columns
	 * copied; the answer and evaluation setters are not called here. An empty list comes back when
	 * nothing matches.
	 */
	public List<QueAnsViewForm> findMyQue(int que_stu_id){
		String sql = "select * from que_ans_view where que_stu_id=?";
		List<QueAnsViewForm> questions = new ArrayList<QueAnsViewForm>();
		// Starts as null so the finally block can tell whether rawQuery ever returned a cursor to
		// close.
		Cursor cursor = null;
		try{
			// The int is bound as a string selection argument, e.g. 42 becomes "42", so the id is
			// never concatenated into the SQL text.
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(que_stu_id)});
			// A fresh cursor sits before the first row, so this loop visits each row once and ends
			// at once for an empty result.
			while(cursor.moveToNext()){
				QueAnsViewForm queAnsViewForm = new QueAnsViewForm();
				// Column positions are looked up by name on each row, so the mapping does not
				// depend on the column order that select * returns.
				queAnsViewForm.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
				queAnsViewForm.setAnswer_id(cursor.getInt(cursor.getColumnIndex("answer_id")));
				queAnsViewForm.setQue_title(cursor.getString(cursor.getColumnIndex("que_title")));
				queAnsViewForm.setQue_content(cursor.getString(cursor.getColumnIndex("que_content")));
				queAnsViewForm.setQue_stu_id(cursor.getInt(cursor.getColumnIndex("que_stu_id")));
				queAnsViewForm.setStu_name(cursor.getString(cursor.getColumnIndex("stu_name")));
				queAnsViewForm.setQue_submittime(cursor.getString(cursor.getColumnIndex("que_submittime")));
				queAnsViewForm.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
				queAnsViewForm.setDisc(cursor.getString(cursor.getColumnIndex("disc")));
				queAnsViewForm.setQtype(cursor.getString(cursor.getColumnIndex("qtype")));
				queAnsViewForm.setSpecify_tea_id(cursor.getInt(cursor.getColumnIndex("specify_tea_id")));
				queAnsViewForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
				queAnsViewForm.setQue_zt_id(cursor.getInt(cursor.getColumnIndex("que_zt_id")));
				queAnsViewForm.setQue_ishome(cursor.getInt(cursor.getColumnIndex("que_ishome")));
				queAnsViewForm.setQue_outtime(cursor.getInt(cursor.getColumnIndex("que_outtime")));
				queAnsViewForm.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				queAnsViewForm.setIs_checked(cursor.getInt(cursor.getColumnIndex("is_checked")));
				queAnsViewForm.setIs_specify(cursor.getInt(cursor.getColumnIndex("is_specify")));
				queAnsViewForm.setState(cursor.getInt(cursor.getColumnIndex("state")));
				// Each row gets its own object, so every list entry is a distinct instance.
				questions.add(queAnsViewForm);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null&&!cursor.isClosed())
				cursor.close();
			// Closes the shared handle too, which ends this instance's use; later query methods on
			// the same object would run against a closed database.
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
		return questions;
	}
	
	/**
	 * Looks up one question together with its answer and evaluation columns. If several view rows
	 * share the que_id, each iteration replaces the object, so the last row wins.
	 */
	public QueAnsViewForm findMyQueById(int que_id){
		String sql = "select * from que_ans_view where que_id=?";
		QueAnsViewForm queAnsViewForm = null;
		Cursor cursor = null;
		try{
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(que_id)});
			while(cursor.moveToNext()){
				queAnsViewForm = new QueAnsViewForm();
				queAnsViewForm.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
				queAnsViewForm.setAnswer_id(cursor.getInt(cursor.getColumnIndex("answer_id")));
				queAnsViewForm.setQue_title(cursor.getString(cursor.getColumnIndex("que_title")));
				queAnsViewForm.setQue_content(cursor.getString(cursor.getColumnIndex("que_content")));
				queAnsViewForm.setQue_stu_id(cursor.getInt(cursor.getColumnIndex("que_stu_id")));
				queAnsViewForm.setStu_name(cursor.getString(cursor.getColumnIndex("stu_name")));
				queAnsViewForm.setQue_submittime(cursor.getString(cursor.getColumnIndex("que_submittime")));
				queAnsViewForm.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
				queAnsViewForm.setDisc(cursor.getString(cursor.getColumnIndex("disc")));
				queAnsViewForm.setQtype(cursor.getString(cursor.getColumnIndex("qtype")));
				queAnsViewForm.setSpecify_tea_id(cursor.getInt(cursor.getColumnIndex("specify_tea_id")));
				queAnsViewForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
				queAnsViewForm.setQue_zt_id(cursor.getInt(cursor.getColumnIndex("que_zt_id")));
				queAnsViewForm.setQue_ishome(cursor.getInt(cursor.getColumnIndex("que_ishome")));
				queAnsViewForm.setQue_outtime(cursor.getInt(cursor.getColumnIndex("que_outtime")));
				queAnsViewForm.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				queAnsViewForm.setIs_checked(cursor.getInt(cursor.getColumnIndex("is_checked")));
				queAnsViewForm.setIs_specify(cursor.getInt(cursor.getColumnIndex("is_specify")));
				queAnsViewForm.setState(cursor.getInt(cursor.getColumnIndex("state")));
				// From here on the answer and evaluation columns are copied, which the two list
				// queries leave unset.
				queAnsViewForm.setAns_id(cursor.getInt(cursor.getColumnIndex("ans_id")));
				queAnsViewForm.setAns_thinking(cursor.getString(cursor.getColumnIndex("ans_thinking")));
				queAnsViewForm.setAns_testing(cursor.getString(cursor.getColumnIndex("ans_testing")));
				queAnsViewForm.setAns_content(cursor.getString(cursor.getColumnIndex("ans_content")));
				queAnsViewForm.setCatalogue(cursor.getInt(cursor.getColumnIndex("catalogue")));
				queAnsViewForm.setA_version(cursor.getString(cursor.getColumnIndex("a_version")));
				queAnsViewForm.setA_grade(cursor.getString(cursor.getColumnIndex("a_grade")));
				queAnsViewForm.setA_des(cursor.getString(cursor.getColumnIndex("a_des")));
				queAnsViewForm.setA_semester(cursor.getString(cursor.getColumnIndex("a_semester")));
				queAnsViewForm.setA_chapter(cursor.getString(cursor.getColumnIndex("a_chapter")));
				queAnsViewForm.setContent(cursor.getString(cursor.getColumnIndex("content")));
				queAnsViewForm.setDifficulty(cursor.getInt(cursor.getColumnIndex("difficulty")));
				queAnsViewForm.setAns_islegal(cursor.getInt(cursor.getColumnIndex("ans_islegal")));
				queAnsViewForm.setAns_tea_id(cursor.getInt(cursor.getColumnIndex("ans_tea_id")));
				queAnsViewForm.setAns_tea_name(cursor.getString(cursor.getColumnIndex("ans_tea_name")));
				queAnsViewForm.setAns_submittime(cursor.getString(cursor.getColumnIndex("ans_submittime")));
				queAnsViewForm.setAns_state(cursor.getInt(cursor.getColumnIndex("ans_state")));
				queAnsViewForm.setEva_qualitystars(cursor.getInt(cursor.getColumnIndex("eva_qualitystars")));
				queAnsViewForm.setEva_timestars(cursor.getInt(cursor.getColumnIndex("eva_timestars")));
				queAnsViewForm.setEva_remark(cursor.getString(cursor.getColumnIndex("eva_remark")));
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null&&!cursor.isClosed())
				cursor.close();
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
		// Callers must null-check the result. Null covers both a query with no matching row and a
		// SQLiteException thrown before the first row was read.
		return queAnsViewForm;
	}
	
	/**
	 * Lists the typical questions recommended for a given question from
	 * typical_que_recommend_view, one object per row. It follows the same binding, closing and
	 * error rules as the other queries.
	 */
	public List<TypicalQueRecommendViewForm> findTypicalQue(int question_id){
		String sql = "select * from typical_que_recommend_view where question_id=?";
		Cursor cursor = null;
		List<TypicalQueRecommendViewForm> typicalQueRecommendViewForms = new ArrayList<TypicalQueRecommendViewForm>();
		try{
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(question_id)});
			while(cursor.moveToNext()){
				TypicalQueRecommendViewForm queRecommendViewForm = new TypicalQueRecommendViewForm(); 
				queRecommendViewForm.setId(cursor.getInt(cursor.getColumnIndex("id")));
				queRecommendViewForm.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
				queRecommendViewForm.setTypical_id(cursor.getInt(cursor.getColumnIndex("typical_id")));
				queRecommendViewForm.setAns_tea_id(cursor.getInt(cursor.getColumnIndex("ans_tea_id")));
				queRecommendViewForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
				queRecommendViewForm.setQue_title(cursor.getString(cursor.getColumnIndex("que_title")));
				queRecommendViewForm.setQue_content(cursor.getString(cursor.getColumnIndex("que_content")));
				queRecommendViewForm.setQue_grade(cursor.getString(cursor.getColumnIndex("que_grade")));
				queRecommendViewForm.setQue_disc(cursor.getString(cursor.getColumnIndex("que_disc")));
				queRecommendViewForm.setQue_type(cursor.getString(cursor.getColumnIndex("que_type")));
				queRecommendViewForm.setQue_price(cursor.getInt(cursor.getColumnIndex("que_price")));
				queRecommendViewForm.setQue_lowest_price(cursor.getInt(cursor.getColumnIndex("que_lowest_price")));
				queRecommendViewForm.setAns_thinking(cursor.getString(cursor.getColumnIndex("ans_thinking")));
				queRecommendViewForm.setAns_testing(cursor.getString(cursor.getColumnIndex("ans_testing")));
				queRecommendViewForm.setAns_content(cursor.getString(cursor.getColumnIndex("ans_content")));
				queRecommendViewForm.setA_version(cursor.getString(cursor.getColumnIndex("a_version")));
				queRecommendViewForm.setA_grade(cursor.getString(cursor.getColumnIndex("a_grade")));
				queRecommendViewForm.setA_des(cursor.getString(cursor.getColumnIndex("a_des")));
				queRecommendViewForm.setA_semester(cursor.getString(cursor.getColumnIndex("a_semester")));
				queRecommendViewForm.setA_chapter(cursor.getString(cursor.getColumnIndex("a_chapter")));
				queRecommendViewForm.setContent(cursor.getString(cursor.getColumnIndex("content")));
				// The view's difficulty column feeds setDifficity.
				queRecommendViewForm.setDifficity(cursor.getInt(cursor.getColumnIndex("difficulty")));
				queRecommendViewForm.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				queRecommendViewForm.setRecommend(cursor.getInt(cursor.getColumnIndex("recommend")));
				queRecommendViewForm.setAns_islegal(cursor.getInt(cursor.getColumnIndex("ans_islegal")));
				// Added only after every column is set, so a row whose mapping throws never
				// reaches the list.
				typicalQueRecommendViewForms.add(queRecommendViewForm);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null&&!cursor.isClosed())
				cursor.close();
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
		return typicalQueRecommendViewForms;
	}
	
	/**
	 * Uses the same mapping as findMyQue but filters on ans_tea_id, giving the questions answered
	 * by one teacher. The ans_tea_id column itself is not copied into the results.
	 */
	public List<QueAnsViewForm> findQueByTeaId(int ans_tea_id){
		String sql = "select * from que_ans_view where ans_tea_id=?";
		Cursor cursor = null;
		List<QueAnsViewForm> questions = new ArrayList<QueAnsViewForm>();
		try{
			cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(ans_tea_id)});
			while(cursor.moveToNext()){
				QueAnsViewForm queAnsViewForm = new QueAnsViewForm();
				queAnsViewForm.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
				queAnsViewForm.setAnswer_id(cursor.getInt(cursor.getColumnIndex("answer_id")));
				queAnsViewForm.setQue_title(cursor.getString(cursor.getColumnIndex("que_title")));
				queAnsViewForm.setQue_content(cursor.getString(cursor.getColumnIndex("que_content")));
				queAnsViewForm.setQue_stu_id(cursor.getInt(cursor.getColumnIndex("que_stu_id")));
				queAnsViewForm.setStu_name(cursor.getString(cursor.getColumnIndex("stu_name")));
				queAnsViewForm.setQue_submittime(cursor.getString(cursor.getColumnIndex("que_submittime")));
				queAnsViewForm.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
				queAnsViewForm.setDisc(cursor.getString(cursor.getColumnIndex("disc")));
				queAnsViewForm.setQtype(cursor.getString(cursor.getColumnIndex("qtype")));
				queAnsViewForm.setSpecify_tea_id(cursor.getInt(cursor.getColumnIndex("specify_tea_id")));
				queAnsViewForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
				queAnsViewForm.setQue_zt_id(cursor.getInt(cursor.getColumnIndex("que_zt_id")));
				queAnsViewForm.setQue_ishome(cursor.getInt(cursor.getColumnIndex("que_ishome")));
				queAnsViewForm.setQue_outtime(cursor.getInt(cursor.getColumnIndex("que_outtime")));
				queAnsViewForm.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				queAnsViewForm.setIs_checked(cursor.getInt(cursor.getColumnIndex("is_checked")));
				queAnsViewForm.setIs_specify(cursor.getInt(cursor.getColumnIndex("is_specify")));
				queAnsViewForm.setState(cursor.getInt(cursor.getColumnIndex("state")));
				questions.add(queAnsViewForm);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null&&!cursor.isClosed())
				cursor.close();
			// As in the other methods, this closes the shared database, so this call must be the
			// last one made on the instance.
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
		return questions;
	}
}
