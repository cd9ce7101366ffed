/*
 * Writes rows of the ybk_des_type table from YbkDesType objects: a bulk insert, an update by id
 * and a delete by id. The constructor opens the database through SqliteFile and keeps the handle
 * in a field. Every method closes that handle in its finally block, so one instance serves one
 * call and the next operation needs a new instance. Errors are printed and swallowed, so callers
 * get no sign of failure.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.YbkDesType;

import java.util.List;

public class YbkDesTypeDBOperation {
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public YbkDesTypeDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/***
	 * 插入多个
	 * @param destypes
	 */
	public void insertYbkDesTypes(List<YbkDesType> destypes){
		// No transaction wraps the loop: an exception leaves earlier rows in place and skips the
		// rest, while a duplicate id makes insert return -1 without throwing and the loop goes on.
		try{
			for (YbkDesType destype : destypes) {
				ContentValues cv = new ContentValues();
				cv.put("id", destype.getId());
				cv.put("des_id", destype.getDes_id());
				cv.put("type_id", destype.getType_id());
				cv.put("create_by", destype.getCreate_by());
				cv.put("create_time", destype.getCreate_time());
				cv.put("remark", destype.getRemark());
				sqliteDB.insert("ybk_des_type", null, cv);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	public void updateYbkDesType(YbkDesType destype){
		try{
			ContentValues cv = new ContentValues();
			cv.put("des_id", destype.getDes_id());
			cv.put("type_id", destype.getType_id());
			cv.put("create_by", destype.getCreate_by());
			cv.put("create_time", destype.getCreate_time());
			cv.put("remark", destype.getRemark());
			// The id is not among the values and only selects the row; every other column is
			// overwritten, and a null getter value is stored as NULL.
			sqliteDB.update("ybk_des_type", cv, "id=?", new String[] { String.valueOf(destype.getId()) });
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
			sqliteDB.delete("ybk_des_type", "id=?", new String[] { String.valueOf(id) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
}
