/*
 * Writes rows of ybk_grade_des, which pair a grade_id with a des_id, from YbkGradeDes objects. The
 * class offers a bulk insert, an update by id and a delete by id. Each method closes the database
 * handle that the constructor opened, so callers create a new instance for every operation.
 * Exceptions are printed, not rethrown.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.YbkGradeDes;

import java.util.List;

public class YbkGradeDesDBOperation {
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public YbkGradeDesDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/***
	 * 插入多个
	 * @param gradedess
	 */
	public void insertYbkGradeDess(List<YbkGradeDes> gradedess){
		try{
			for (YbkGradeDes gradedes : gradedess) {
				ContentValues cv = new ContentValues();
				cv.put("id", gradedes.getId());
				cv.put("grade_id", gradedes.getGrade_id());
				cv.put("des_id", gradedes.getDes_id());
				cv.put("create_by", gradedes.getCreate_by());
				cv.put("create_time", gradedes.getCreate_time());
				cv.put("remark", gradedes.getRemark());
				// The id is copied from the object instead of generated, so inserting a list twice
				// makes each second insert fail with -1 while the loop carries on.
				sqliteDB.insert("ybk_grade_des", null, cv);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	public void updateYbkGradeDes(YbkGradeDes gradedes){
		try{
			ContentValues cv = new ContentValues();
			cv.put("grade_id", gradedes.getGrade_id());
			cv.put("des_id", gradedes.getDes_id());
			cv.put("create_by", gradedes.getCreate_by());
			cv.put("create_time", gradedes.getCreate_time());
			cv.put("remark", gradedes.getRemark());
			// All columns except id are overwritten from the object, so fields left null clear the
			// stored values.
			sqliteDB.update("ybk_grade_des", cv, "id=?", new String[] { String.valueOf(gradedes.getId()) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	/***
	 * 删除
	 * @param id
	 */
	public void delete(int id){
		try{
			// When no row has this id, zero rows are removed and the method returns normally.
			sqliteDB.delete("ybk_grade_des", "id=?", new String[] { String.valueOf(id) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
}
