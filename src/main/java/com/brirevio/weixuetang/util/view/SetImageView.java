/*
 * Puts an image into an ImageView: when BaseFinalBitmap.fileIsExit reports a cached copy for the
 * url it decodes that file directly, otherwise it hands the view to the BaseFinalBitmap loader
 * with a request built from a fixed host, the url and a "?banner" suffix.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.brirevio.weixuetang.util.BaseFinalBitmap;

public class SetImageView {// 取手机本地缓存的图片，若是没有再取网络上的图片
	/**
	 * 实现思路： 1.判断本地是否存在缓存的图片。 2.如果有，则从本地文件解码并设置。
	 * 3.如果没有，则用finalBitmap从网络加载图片。
	 * */
	public void setImageView(String url, ImageView imageView, Context context) {
		if (BaseFinalBitmap.fileIsExit(url)) {
			// 从本地缓存读取图片
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			// 32kB 的解码临时缓冲区
			options.inTempStorage = new byte[16 * 1024 * 2];
			options.inSampleSize = 2;// 缩小为原图的1/2
			// ARGB_4444 uses two bytes per pixel; with the half-size sampling a 1000×800 image
			// decodes to 500×400, about 400 kB instead of 3.2 MB at ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			// The cached file is read from a fixed external-storage directory under the name
			// getFileName returns; decodeFile returns null when it cannot decode, which leaves the
			// view without an image.
			Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/brirevio/file/" + BaseFinalBitmap.getFileName(url), options);
			imageView.setImageBitmap(bitmap);
		} else {
			// 用finalBitmap从网络加载图片
			BaseFinalBitmap.finalBitmapInit(context).display(imageView, "http://www.learnsite.example" + url + "?banner");
		}
	}
}
