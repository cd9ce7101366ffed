/*
 * Writes sys_area rows through one handle that SqliteFile opens when the object is built. Each
 * public method closes that handle in its finally block, so an instance serves a single call. A
 * later call hits the closed database, and the exception is caught, printed and nothing is
 * written.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brirevio.weixuetang.pojo.SysArea;

import java.util.List;

/**
 * 
 * <p>类名：SysAreaDBOperation.java<br>
 * <p>目标： 行政区的数据库操作
 */
public class SysAreaDBOperation {
	private Context context;
	private SqliteFile sqliteFile;
	private SQLiteDatabase sqliteDB;

	public SysAreaDBOperation(Context context){
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}

	/**
	 * 向数据库中插入行政区列表
	 * @param sysAreas 行政区列表
	 */
	public void insertAreas(List<SysArea> sysAreas){
		try {
			// Rows are inserted one at a time without a transaction, so a failure partway keeps
			// the rows already written. SQLiteDatabase.insert returns -1 rather than throwing on a
			// constraint clash, so a duplicate id is skipped silently.
			for(SysArea sysarea: sysAreas){
				ContentValues values = new ContentValues();
				values.put("id", sysarea.getId());
				values.put("AREA_ID", sysarea.getArea_id());
				values.put("AREA", sysarea.getArea());
				values.put("FATHER_ID", sysarea.getFather_id());
				values.put("SHOW_LEVEL", sysarea.getShow_levet());
				sqliteDB.insert("sys_area", null, values);
				// Logs one line per row under the tag brirevio.
				Log.i("brirevio","sys_area");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{

			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}

	/**
	 * 向数据库中插入行政区对象
	 * @param sysArea 行政区对象
	 */
	public void insertArea(SysArea sysArea){
		try {
			ContentValues values = new ContentValues();
			values.put("id", sysArea.getId());
			values.put("AREA_ID", sysArea.getArea_id());
			values.put("AREA", sysArea.getArea());
			values.put("FATHER_ID", sysArea.getFather_id());
			values.put("SHOW_LEVEL", sysArea.getShow_levet());
			sqliteDB.insert("sys_area", null, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{

			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}

	/**
	 * 更新行政区存储对象
	 * @param sysArea 行政区的存储对象
	 */
	public void updateArea(SysArea sysArea){
		try { 
			ContentValues values = new ContentValues();
			values.put("AREA_ID", sysArea.getArea_id());
			values.put("AREA", sysArea.getArea());
			values.put("FATHER_ID", sysArea.getFather_id());
			values.put("SHOW_LEVEL", sysArea.getShow_levet());
			// id is left out of values, so only the other columns change on the row whose id
			// matches; if no row matches, nothing is updated and no error is raised.
			sqliteDB.update("sys_area", values,"id=?", 
					new String[]{String.valueOf(sysArea.getId())});

		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}
	/**
	 * 根据id删除对应的存储对象
	 * @param id 对应数据库中主键
	 */
	public void delete(int id){
		try {
			// The int is bound as text, for example 42 becomes "42". Deleting an id that does not
			// exist removes nothing and does not throw.
			sqliteDB.delete("sys_area", "id=?", new String[]{String.valueOf(id)});
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}
}
