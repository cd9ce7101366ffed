/*
 * Sends one URL-encoded form POST with a ten-second connect limit and a thirty-second read limit.
 * It reads the whole response into memory and returns it as UTF-8 text. Keys and values are both
 * encoded, and entries with null values are dropped. Failures reach the caller as IOException.
 */
package com.brirevio.weixuetang.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 访问后台action的基础类
 *
 */
public class AccessActionBase {

	/**
	 * 以POST表单（UTF-8编码）的方式访问后台action，返回服务器的响应内容
	 * @param url action的完整路径
	 * @param params 请求参数，可以为null；值为null的参数不发送
	 * @return 响应内容（UTF-8），原样返回
	 */
	public static String accessAction(String url, Map<String, String> params) throws IOException {
		// 拼接请求参数 key1=value1&key2=value2
		StringBuffer sb = new StringBuffer();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				// The separator goes before every pair except the first, so a=1, b=null, c=2
				// becomes a=1&c=2 in map iteration order, with no stray ampersand.
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		// With null or empty params the body is zero bytes, but the POST is still sent.
		byte[] data = sb.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.flush();
		out.close();

		// 响应码不是2xx时getInputStream抛出IOException
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = in.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			return new String(outStream.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
