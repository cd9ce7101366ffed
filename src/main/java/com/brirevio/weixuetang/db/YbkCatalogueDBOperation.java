/*
 * Writes ybk_catalogue rows through one handle that SqliteFile opens when the object is built.
 * Each public method closes that handle in its finally block, so every instance is good for
 * exactly one call. A later call finds the database closed, and its exception is caught and
 * printed.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.YbkCatalogue;

import java.util.List;

/**
 * 
 * <p>类名：YbkCatalogueDBOperation.java<br>
 * <p>目标： 目录的数据库操作
 */
public class YbkCatalogueDBOperation {
	private Context context;
	private SqliteFile sqliteFile;
	private SQLiteDatabase sqliteDB;

	public YbkCatalogueDBOperation(Context context){
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}


	/**
	 * 向数据库中插入目录列表
	 * @param ybkCatalogues 目录列表
	 */
	public void insertCatalogues(List<YbkCatalogue> ybkCatalogues){
		try {
			// Inserts go one by one with no transaction; an exception partway keeps the earlier
			// rows, and insert itself returns -1 rather than throwing when an id already exists.
			for(YbkCatalogue ybkCatalogue: ybkCatalogues){
				ContentValues values = new ContentValues();
				values.put("id", ybkCatalogue.getId());
				values.put("grade_des_id", ybkCatalogue.getGrade_des_id());
				values.put("semester_id", ybkCatalogue.getSemester_id());
				values.put("version_id", ybkCatalogue.getVersion_id());
				values.put("chapter_id", ybkCatalogue.getChapter_id());
				values.put("content", ybkCatalogue.getContent());


				sqliteDB.insert("ybk_catalogue", null, values);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{

			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}

	/**
	 * 更新目录存储对象
	 * @param ybkCatalogue 目录存储对象 
	 */
	public void updateCatalogue(YbkCatalogue ybkCatalogue){
		try { 
			ContentValues values = new ContentValues();
			values.put("grade_des_id", ybkCatalogue.getGrade_des_id());
			values.put("semester_id", ybkCatalogue.getSemester_id());
			values.put("version_id", ybkCatalogue.getVersion_id());
			values.put("chapter_id", ybkCatalogue.getChapter_id());
			values.put("content", ybkCatalogue.getContent());
			// The primary key is kept out of values and used only in the where clause, so the
			// row's id never changes; an unknown id updates zero rows without error.
			sqliteDB.update("ybk_catalogue", values,"id=?", 
					new String[]{String.valueOf(ybkCatalogue.getId())});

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
			// The id is bound as its decimal text, for example 7 becomes "7"; no matching row
			// means nothing is deleted.
			sqliteDB.delete("ybk_catalogue", "id=?", new String[]{String.valueOf(id)});
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if(sqliteDB.isOpen())
				sqliteDB.close();
		}
	}
}
