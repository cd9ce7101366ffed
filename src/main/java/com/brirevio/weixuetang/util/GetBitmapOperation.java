package com.brirevio.weixuetang.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存操作，图片保存在 /sdcard/brirevio/file 目录下
 *
 */
public class GetBitmapOperation {
	private Context context;

	public GetBitmapOperation(Context context) {
		this.context = context;
	}

	/**
	 * 把图片按给定的文件名保存到 /sdcard/brirevio/file 下（取路径的最后一段为文件名）
	 */
	public static void BitmapSaveFile(Bitmap bitmap, String fileName) {
		try {
			saveBitmap(bitmap, BaseFinalBitmap.getFileName(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把图片以新生成的文件名保存到 /sdcard/brirevio/file 下
	 * @return 文件名，失败时返回null
	 */
	public static String Bitmap2File(Bitmap bitmap) {
		String name = FileUtil.getName(".jpg");
		try {
			saveBitmap(bitmap, name);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return name;
	}

	private static void saveBitmap(Bitmap bitmap, String name) throws Exception {
		File dir = new File("/sdcard/brirevio/file");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File f = new File(dir, name);
		FileOutputStream fOut = new FileOutputStream(f);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
		} finally {
			fOut.close();
		}
	}
}
