package com.brirevio.weixuetang.util;

import android.app.ProgressDialog;

import com.brirevio.weixuetang.http.util.HttpUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 *
 */
public class DownLoadVersion {

	/**
	 * 从服务器下载安装包到 /sdcard/brirevio/update.apk，下载过程显示在进度条对话框中
	 * @param path 安装包的地址
	 * @param pd 水平进度条对话框
	 * @return 下载好的文件
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10 * 1000);
		// 获取到文件的大小
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		File dir = new File(HttpUtil.SDCARD_PACKAGE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "update.apk");
		FileOutputStream fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);
		try {
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
			}
		} finally {
			fos.close();
			bis.close();
			is.close();
		}
		return file;
	}
}
