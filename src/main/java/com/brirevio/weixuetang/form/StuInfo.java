/*
 * Reads student data from a local SQLite database. The constructor opens a connection through
 * SqliteFile, and each query method runs a parameterized select against a view. It copies every
 * cursor row into a form bean by column name, then closes both the cursor and the shared
 * connection. Because each method closes that connection in its finally block, an instance is good
 * for one query, so create a new StuInfo before each further call. SQLiteException is printed and
 * swallowed, so callers get an empty result rather than an exception.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;

import java.util.ArrayList;
import java.util.List;

public class StuInfo {
	/*获取数据库操作类*/
	private SqliteFile sqliteFile = null;
	/**
	 * Opened once by the constructor and shared by both query methods; whichever of them runs
	 * first closes it.
	 */
	private SQLiteDatabase sqliteDB = null;
	private Context context = null;
	
	/*构造方法*/
	public StuInfo(Context c){
		// The context goes to SqliteFile.openDatabase, which supplies the connection that the
		// later query uses.
		context = c;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/**
	 * Returns the student whose stu_id matches, or null when no row matches or the query throws
	 * SQLiteException. If the view returned several rows for one id, each would overwrite the
	 * previous bean and the last one would be returned.
	 */
	public StuInfoForm findMyQueById(int stu_id){
		StuInfoForm stuinfo = null;
		Cursor cs = null;
		String sql = "select * from stu_info_view where stu_id=?";
		try{
			// The id is bound as a selection argument rather than concatenated into the SQL; for
			// stu_id 7 the bound value is the string "7".
			cs = sqliteDB.rawQuery(sql,new String[]{String.valueOf(stu_id)});
			while(cs.moveToNext()){
				stuinfo = new StuInfoForm();
				stuinfo.setStu_id(cs.getInt(cs.getColumnIndex("stu_id")));
				stuinfo.setStu_name(cs.getString(cs.getColumnIndex("stu_name")));
				stuinfo.setStu_pwd(cs.getString(cs.getColumnIndex("stu_pwd")));
				stuinfo.setStu_mobile(cs.getString(cs.getColumnIndex("stu_mobile")));
				stuinfo.setStu_realname(cs.getString(cs.getColumnIndex("stu_realname")));
				stuinfo.setStu_nickname(cs.getString(cs.getColumnIndex("stu_nickname")));
				stuinfo.setStu_sex(cs.getInt(cs.getColumnIndex("stu_sex")));
				stuinfo.setStu_birthday(cs.getString(cs.getColumnIndex("stu_birthday")));
				stuinfo.setStu_web(cs.getString(cs.getColumnIndex("stu_web")));
				stuinfo.setStu_qq(cs.getString(cs.getColumnIndex("stu_qq")));
				stuinfo.setStu_email(cs.getString(cs.getColumnIndex("stu_email")));
				// "AREA" is looked up in upper case while every other column name here is lower
				// case; renaming view columns means keeping these strings in step with the view.
				stuinfo.setArea(cs.getString(cs.getColumnIndex("AREA")));
				stuinfo.setSch_name(cs.getString(cs.getColumnIndex("sch_name")));
				stuinfo.setGrade(cs.getString(cs.getColumnIndex("grade")));
				stuinfo.setFace_pic(cs.getString(cs.getColumnIndex("face_pic")));
				stuinfo.setIs_activate(cs.getInt(cs.getColumnIndex("is_activate")));
				stuinfo.setIs_examine(cs.getInt(cs.getColumnIndex("is_examine")));
				stuinfo.setPc_session(cs.getString(cs.getColumnIndex("pc_session")));
				stuinfo.setApp_session(cs.getString(cs.getColumnIndex("app_session")));
				stuinfo.setCount(cs.getInt(cs.getColumnIndex("count")));
				stuinfo.setCount_que(cs.getInt(cs.getColumnIndex("count_que")));
				stuinfo.setCount_eva(cs.getInt(cs.getColumnIndex("count_eva")));
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			// The cursor is closed before the database it reads from; the null check covers
			// rawQuery throwing before cs was assigned.
			if(cs!=null&&!cs.isClosed()){
				cs.close();
			}
			if(sqliteDB.isOpen()){
				sqliteDB.close();
			}
		}
		return stuinfo;
	}
	
	/**
	 * Collects every row of que_ans_view whose que_stu_id equals stu_id into a new list, in cursor
	 * order. The list is never null: it is empty when nothing matches, and if SQLiteException is
	 * thrown midway it holds the rows read before the failure.
	 */
	public List<QueAnsViewForm> historyQues(int stu_id){
		List<QueAnsViewForm>  queslist = new ArrayList<QueAnsViewForm>();
		String sql = "select * from que_ans_view where que_stu_id=?";
		Cursor cs = null;
		try{
			cs = sqliteDB.rawQuery(sql, new String[]{String.valueOf(stu_id)});
			while(cs.moveToNext()){
				// A fresh bean per row, so list entries never share state.
				QueAnsViewForm que = new QueAnsViewForm();
				que.setQue_id(cs.getInt(cs.getColumnIndex("que_id")));
				que.setAnswer_id(cs.getInt(cs.getColumnIndex("answer_id")));
				que.setQue_title(cs.getString(cs.getColumnIndex("que_title")));
				que.setQue_content(cs.getString(cs.getColumnIndex("que_content")));
				que.setQue_stu_id(cs.getInt(cs.getColumnIndex("que_stu_id")));
				que.setStu_name(cs.getString(cs.getColumnIndex("stu_name")));
				que.setQue_submittime(cs.getString(cs.getColumnIndex("que_submittime")));
				que.setGrade(cs.getString(cs.getColumnIndex("grade")));
				que.setDisc(cs.getString(cs.getColumnIndex("disc")));
				que.setQtype(cs.getString(cs.getColumnIndex("qtype")));
				que.setSpecify_tea_id(cs.getInt(cs.getColumnIndex("specify_tea_id")));
				que.setTea_name(cs.getString(cs.getColumnIndex("tea_name")));
				que.setQue_zt_id(cs.getInt(cs.getColumnIndex("que_zt_id")));
				que.setQue_ishome(cs.getInt(cs.getColumnIndex("que_ishome")));
				que.setQue_outtime(cs.getInt(cs.getColumnIndex("que_outtime")));
				que.setRemark(cs.getString(cs.getColumnIndex("remark")));
				que.setIs_checked(cs.getInt(cs.getColumnIndex("is_checked")));
				que.setIs_specify(cs.getInt(cs.getColumnIndex("is_specify")));
				que.setState(cs.getInt(cs.getColumnIndex("state")));
				que.setAns_id(cs.getInt(cs.getColumnIndex("ans_id")));
				que.setAns_thinking(cs.getString(cs.getColumnIndex("ans_thinking")));
				que.setAns_testing(cs.getString(cs.getColumnIndex("ans_testing")));
				que.setAns_content(cs.getString(cs.getColumnIndex("ans_content")));
				que.setCatalogue(cs.getInt(cs.getColumnIndex("catalogue")));
				que.setA_version(cs.getString(cs.getColumnIndex("a_version")));
				que.setA_grade(cs.getString(cs.getColumnIndex("a_grade")));
				que.setA_des(cs.getString(cs.getColumnIndex("a_des")));
				que.setA_semester(cs.getString(cs.getColumnIndex("a_semester")));
				que.setA_chapter(cs.getString(cs.getColumnIndex("a_chapter")));
				que.setContent(cs.getString(cs.getColumnIndex("content")));
				que.setDifficulty(cs.getInt(cs.getColumnIndex("difficulty")));
				que.setAns_islegal(cs.getInt(cs.getColumnIndex("ans_islegal")));
				que.setAns_tea_id(cs.getInt(cs.getColumnIndex("ans_tea_id")));
				que.setAns_tea_name(cs.getString(cs.getColumnIndex("ans_tea_name")));
				que.setAns_submittime(cs.getString(cs.getColumnIndex("ans_submittime")));
				que.setAns_state(cs.getInt(cs.getColumnIndex("ans_state")));
				que.setEva_qualitystars(cs.getInt(cs.getColumnIndex("eva_qualitystars")));
				que.setEva_timestars(cs.getInt(cs.getColumnIndex("eva_timestars")));
				que.setEva_remark(cs.getString(cs.getColumnIndex("eva_remark")));
				queslist.add(que);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}finally{
			if(cs!=null&&!cs.isClosed()){
				cs.close();
			}
			if(sqliteDB.isOpen()){
				sqliteDB.close();
			}
		}
		return queslist;
	}
	
}
