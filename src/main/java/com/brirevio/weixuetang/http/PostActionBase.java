/*
 * Offers two steps that callers chain. getInputStreamByPost sends a form POST and hands back the
 * open response stream on HTTP 200. readStream drains such a stream into a byte array and closes
 * it. A null from a non-200 reply passes through readStream as null, so callers check the result.
 */
package com.brirevio.weixuetang.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以POST方式提交表单的基础类
 *
 */
public class PostActionBase {

	/**
	 * 以POST表单的方式提交参数，返回服务器的输入流
	 * @param url 请求路径
	 * @param params 请求参数，值为null的参数不发送
	 * @param encode 参数的编码，如"UTF-8"
	 * @return 响应码为200时返回输入流，否则返回null
	 */
	public static InputStream getInputStreamByPost(String url, Map<String, String> params, String encode) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				sb.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), encode))
						.append('&');
			}
			// Each pair is written with a trailing ampersand, so the last character is removed:
			// a=1, b=2 gives a=1&b=2. If every value was null, nothing was written and nothing is
			// removed.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		byte[] data = sb.toString().getBytes(encode);

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream outStream = conn.getOutputStream();
		outStream.write(data);
		outStream.flush();
		outStream.close();
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// The stream is returned open, and the caller owns it; readStream closes it.
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * 读取输入流为字节数组
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		if (inStream == null) {
			return null;
		}
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			return outStream.toByteArray();
		} finally {
			inStream.close();
		}
	}
}
