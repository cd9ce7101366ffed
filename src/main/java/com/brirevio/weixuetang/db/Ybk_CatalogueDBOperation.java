/*
 * Writes rows of ybk_catalogue, which tie a grade_des_id, semester_id, version_id and chapter_id
 * to a content text. The class offers a single-row insert, an update by id and a delete by id. The
 * handle opened in the constructor is shared by these methods, and each of them closes it in
 * finally, so an instance supports one call. Failures are printed and swallowed.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.YbkCatalogue;

public class Ybk_CatalogueDBOperation 
{
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public Ybk_CatalogueDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		// The handle is opened once here and never reopened.
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/***
	 * 根据version id,gradedes id 和 semester id获取目录数据.
	 * @param version_id 版本Id
	 * @param grade_des_id 年级id
	 * @param semester_id 学期id
	 * @return 目录 (尚未实现, 总是返回 null)
	 */
	public YbkCatalogue getCatalogues(int semester_id,int version_id,int grade_des_id){
		
		return null;
	}
	
	/***
	 * 向目录表中插入数据
	 * @param catalogue
	 */
	public void insertCatalogue(YbkCatalogue catalogue){
		try{
			ContentValues cv = new ContentValues();
			
			// The id comes from the object, so a row that already exists with that id makes insert
			// return -1 instead of adding a copy.
			cv.put("id", catalogue.getId());
			cv.put("grade_des_id", catalogue.getGrade_des_id());
			cv.put("semester_id", catalogue.getSemester_id());
			cv.put("version_id", catalogue.getVersion_id());
			cv.put("chapter_id", catalogue.getChapter_id());
			cv.put("content", catalogue.getContent());
			
			sqliteDB.insert("ybk_catalogue", null, cv);
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	/***
	 * 根据id修改目录
	 * @param catalogue
	 */
	public void updateCatalogue(YbkCatalogue catalogue){
		try{
			ContentValues cv = new ContentValues();
			
			cv.put("grade_des_id", catalogue.getGrade_des_id());
			cv.put("semester_id", catalogue.getSemester_id());
			cv.put("version_id", catalogue.getVersion_id());
			cv.put("chapter_id", catalogue.getChapter_id());
			cv.put("content", catalogue.getContent());
			
			// The id only selects the row, and the other five columns are replaced. For example, a
			// catalogue with id 12 updates the row where id is "12".
			sqliteDB.update("ybk_catalogue", cv, "id=?", new String[] { String.valueOf(catalogue.getId()) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	/***
	 * 根据id删除目录数据
	 * @param id
	 */
	public void delete(int id){
		try{
			// An id with no row removes nothing and raises no error; the database is closed either
			// way.
			sqliteDB.delete("ybk_catalogue", "id=?", new String[] { String.valueOf(id) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
}
