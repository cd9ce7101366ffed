/*
 * Makes sure a named file exists in the brirevio/file folder on external storage, creating the
 * folder first if needed. When the file is absent, it is filled with a copy of the raw resource
 * favorites_nopicture_icon. Names whose canonical path falls outside that folder are ignored, and
 * so is any failure to resolve the path.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.os.Environment;

import com.brirevio.weixuetang.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 确保给定文件名的缩略图标文件存在，不存在就从资源中复制默认图标。
 */
public class CheckThumbnail {
	/**
	 * Resolved once per instance at construction, from the root of external storage.
	 */
	private final String FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/brirevio/file";
	public void checkThumbnail(Context context,String fileName){
		String filePath = FILEPATH+"/"+fileName;
		File dirFileDatabase = new File(FILEPATH);
		if (!dirFileDatabase.exists()) {
			dirFileDatabase.mkdirs();//如果不存在，创建多级目录
		}
		File file = new File(filePath);
		try {
			// The trailing separator keeps "/brirevio/file2" from passing the prefix check, so names
			// resolving outside the folder, e.g. "../x", are skipped.
			String basePath = dirFileDatabase.getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(basePath)) {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// An existing file is left untouched, so a thumbnail already saved under this name is
		// never overwritten.
		if(!file.exists()){
			InputStream in = null;
			FileOutputStream fout = null;
			try {
				in = context.getResources().openRawResource(
						R.raw.favorites_nopicture_icon);
				fout = new FileOutputStream(file);

				// Copies in 1 KB chunks until read returns a count that is not positive. count
				// holds the bytes actually read, so the last partial chunk is written exactly.
				byte[] buffer = new byte[1024];
				int count = 0;

				while ((count = in.read(buffer)) > 0) {
					fout.write(buffer, 0, count);
				}
			} catch (Exception e) {
				System.out.println("erro");
			}finally{
				try {
					if (fout != null) {
						fout.close();
					}
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
