/*
 * Opens the app's prepared SQLite file and seeds it on first use. Each openDatabase call first
 * deletes the external files brirevio0 to brirevio10. If the internal brirevio11 is missing, it
 * copies it from the external brirevio11 when that exists, or otherwise from the raw resource. A
 * failed copy or a failed open returns null. The method is synchronized on the instance, so
 * separate SqliteFile objects do not block one another.
 */
package com.brirevio.weixuetang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.brirevio.weixuetang.activity.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * <p>类名：SqliteFile.java<br>
 * <p>目标： 外部文件读取数据库
 */
public class SqliteFile {
	private final String DBPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brirevio";
	private final String DBNAME;

	public SqliteFile() {
		// "brirevio" + 11 gives "brirevio11", the same name as the raw resource it may be copied from.
		DBNAME = "brirevio" + 11;
	}

	/**
	 * 同步锁：打开数据库，不存在时从资源文件复制
	 */
	public synchronized SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase sqlDb = null;
		File databaseFile = context.getDatabasePath(DBNAME);
		String databaseFilename = databaseFile.getAbsolutePath();
		File dir = databaseFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// 11之前的直接删除
		for (int i = 0; i < 11; i++) {
			// i runs from 0 to 10, so the current brirevio11 is never removed here; this cleanup
			// runs on every call.
			File f = new File(DBPATH + "/brirevio" + i);
			if (f.exists()) {
				f.delete();
			}
		}

		// Copies only when the internal file is missing. The source is the external brirevio11 if
		// present, else R.raw.brirevio11.
		if (!databaseFile.exists()) {
			File legacyFile = new File(DBPATH + "/" + DBNAME);
			boolean fromLegacy = legacyFile.exists();
			boolean copied = false;
			InputStream inputStream = null;
			FileOutputStream outStream = null;

			try {
				if (fromLegacy) {
					inputStream = new FileInputStream(legacyFile);
				} else {
					inputStream = context.getResources().openRawResource(R.raw.brirevio11);
				}
				outStream = new FileOutputStream(databaseFilename);
				byte[] buf = new byte[1024];
				int len;

				// read fills at most 1024 bytes and returns at least 1, or -1 at end of stream, so
				// > 0 ends the loop exactly at the end.
				while ((len = inputStream.read(buf)) > 0) {
					outStream.write(buf, 0, len);
				}
				copied = true;
			} catch (Exception e) {
				System.out.println("erro");
			} finally {
				try {
					if (outStream != null) {
						outStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The external source is deleted only after a complete copy, so an interrupted copy
			// leaves it in place for the next call.
			if (copied && fromLegacy) {
				legacyFile.delete();
			}
			if (!copied) {
				// Deleting the partial file stops the next call from seeing it as existing and
				// opening a truncated database.
				databaseFile.delete();
				return sqlDb;
			}

		}
		try {
			sqlDb = SQLiteDatabase.openOrCreateDatabase(
					databaseFile, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sqlDb;
	}
}
