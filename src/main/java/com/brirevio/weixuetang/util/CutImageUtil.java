package com.brirevio.weixuetang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照裁剪、相册选图的工具类，图片都放在 /sdcard/brirevio/file 下
 *
 */
public class CutImageUtil {
	private final String savePhotoBase = "/sdcard/brirevio/file";

	/**
	 * 裁剪图片
	 * @param uri 要裁剪的图片
	 * @param returnData true时裁剪结果以Bitmap返回（data中的"data"）；false时裁剪结果写回uri
	 */
	public Intent startPhotoZoom(Uri uri, boolean returnData) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("return-data", returnData);
		if (!returnData) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		}
		return intent;
	}

	/**
	 * 从相册选择图片
	 * @param uri 裁剪时输出的位置
	 * @param isCrop 是否裁剪
	 */
	public Intent choosePhoto(Uri uri, boolean isCrop) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		if (isCrop) {
			intent.putExtra("crop", "true");
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		}
		return intent;
	}

	/**
	 * 取得uri对应图片在 /sdcard/brirevio/file 下的文件名。
	 * 图片已在该目录下时返回其文件名；否则把图片复制到该目录下的新文件，返回新文件名。
	 * @return 文件名，失败时返回null
	 */
	public String decodeUriAsPath(Uri uri, Context context) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
			File file = new File(uri.getPath());
			if (file.exists() && new File(savePhotoBase).getAbsolutePath().equals(file.getParentFile().getAbsolutePath())) {
				return file.getName();
			}
		}
		String name = FileUtil.getName(".jpg");
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			File dir = new File(savePhotoBase);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			is = context.getContentResolver().openInputStream(uri);
			fos = new FileOutputStream(new File(dir, name));
			byte[] buffer = new byte[8192];
			int count = 0;
			while ((count = is.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			name = null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return name;
	}
}
