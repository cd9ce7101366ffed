/*
 * Writes rows of ybk_des_type_price, which hold a des_type_id, a price and a remark. The rows come
 * from YbkDesTypePrice objects, and the class offers a bulk insert, an update by id and a delete
 * by id. The database opened in the constructor is closed at the end of whichever method runs
 * first, so each instance is good for a single call.
 */
package com.brirevio.weixuetang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevio.weixuetang.pojo.YbkDesTypePrice;

import java.util.List;

public class YbkDesTypePriceDBOperation 
{
	private SQLiteDatabase sqliteDB;
	private SqliteFile sqliteFile;
	private Context context;
	
	public YbkDesTypePriceDBOperation(Context context) {
		this.context = context;
		sqliteFile = new SqliteFile();
		sqliteDB = sqliteFile.openDatabase(context);
	}
	
	/***
	 * 插入多个
	 * @param prices
	 */
	public void insertprices(List<YbkDesTypePrice> prices){
		try{
			for (YbkDesTypePrice price : prices) {
				ContentValues cv = new ContentValues();
				cv.put("id", price.getId());
				cv.put("des_type_id", price.getDes_type_id());
				cv.put("price", price.getPrice());
				cv.put("remark", price.getRemark());
				// A failed insert, such as one with a duplicate id, returns -1 and does not stop
				// the loop; only a thrown exception ends it early, and earlier rows stay.
				sqliteDB.insert("ybk_des_type_price", null, cv);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
	
	/***
	 * 修改
	 * @param price
	 */
	public void updateprice(YbkDesTypePrice price){
		try{
			ContentValues cv = new ContentValues();
			cv.put("des_type_id", price.getDes_type_id());
			cv.put("price", price.getPrice());
			cv.put("remark", price.getRemark());
			// For example, a price with id 7 gives the argument "7" for id=?; if no row matches,
			// nothing changes and no error is raised.
			sqliteDB.update("ybk_des_type_price", cv, "id=?", new String[] { String.valueOf(price.getId()) });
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
			sqliteDB.delete("ybk_des_type_price", "id=?", new String[] { String.valueOf(id) });
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
	}
}
