/*
 * Base for data-access classes that keep one SQLiteDatabase handle opened through SqliteFile.
 * initDB creates the SqliteFile and then opens it, so it must run before any direct openDB call,
 * because openDB uses sqliteFile without creating it. openDB waits in delayed() while another
 * thread locks an existing handle before opening again, and closeDB closes the handle and sets it
 * to null.
 */
package com.brirevio.weixuetang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {

	protected SQLiteDatabase sqliteDB;

	protected SqliteFile sqliteFile;

	private Context myContext;

	/**
	 * 等待其他线程释放数据库锁
	 */
	public void delayed() {
		// Polls every 10 ms with no time limit and stops once the handle is null or no other
		// thread holds its lock.
		while (true) {
			if (sqliteDB != null) {
				if (sqliteDB.isDbLockedByOtherThreads()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
			} else {
				break;
			}
		}
	}

	/**
	 * 初始化数据库
	 */
	public void initDB(Context context) {
		if (sqliteFile == null) {
			sqliteFile = new SqliteFile();
		}
		openDB(context);
	}

	/**
	 * 打开数据库
	 */
	public void openDB(Context context) {
		if (myContext != context) {
			myContext = context;
		}
		if (sqliteDB != null)
		{
			delayed();
			sqliteDB = sqliteFile.openDatabase(myContext);
		}
		else
		{
			sqliteDB = sqliteFile.openDatabase(myContext);
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (sqliteDB != null)
		{
			if (sqliteDB.isOpen())
			{
				sqliteDB.close();
			}
		}
		sqliteDB = null;
	}

}
