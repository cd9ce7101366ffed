package com.brirevio.weixuetang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：缩小并以JPEG保存到 /sdcard/brirevio/file 下
 *
 */
public class ZIPImage {

	/**
	 * @param path 原图片的路径
	 * @return 压缩后图片的文件名（在 /sdcard/brirevio/file 下）；失败时返回原图片的文件名
	 */
	public String zipImage(String path) {
		String name = FileUtil.getName(".jpg");
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 先只读取图片的宽高
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int height = options.outHeight;
			int width = options.outWidth;
			int reqHeight = 800;
			int reqWidth = 480;
			int inSampleSize = 1;
			if (height > reqHeight || width > reqWidth) {
				int heightRatio = Math.round((float) height / (float) reqHeight);
				int widthRatio = Math.round((float) width / (float) reqWidth);
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);

			File dir = new File("/sdcard/brirevio/file");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream fOut = new FileOutputStream(new File(dir, name));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return BaseFinalBitmap.getFileName(path);
		}
		return name;
	}
}
