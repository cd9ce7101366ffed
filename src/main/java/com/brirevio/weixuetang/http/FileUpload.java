/*
 * Builds and sends a multipart/form-data POST by hand. It writes an optional state text part, then
 * one file part per added file in list order, then the closing boundary. Files collect in the list
 * through addFile, which must be called before upload, and the list is never cleared between
 * uploads. Any exception, or any reply other than 200, yields the string false instead of
 * throwing.
 */
package com.brirevio.weixuetang.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:问题或答疑文件上传（multipart/form-data）<p>
 * 文件放在表单域"file"中，文件名为本地文件名；另有文本域"state"。
 * 返回服务器的响应，每行后加"\n"；失败返回"false"。
 */
public class FileUpload {
	/**
	 * Each part starts with two dashes plus this value, and the body ends with the same plus two
	 * more dashes.
	 */
	private static final String BOUNDARY = "----BrirevioFormBoundary7MA4YWxkTrZu0gW";
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	private String url;
	private List<File> files = new ArrayList<File>();

	public FileUpload(String url) {
		this.url = url;
	}

	public void addFile(File file) {
		files.add(file);
	}

	/**
	 * 上传文件
	 * @param state 文件类型标识，随表单一起提交
	 * @return 服务器响应（每行后加"\n"），失败返回"false"
	 */
	public String upload(int state) {
		return post(String.valueOf(state));
	}

	/** 提交表单：state 为 null 时不带该文本域 */
	protected String post(String state) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(60 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			try {
				// 文本域 state
				if (state != null) {
					StringBuffer sb = new StringBuffer();
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"state\"").append(LINE_END);
					// This blank line ends the part headers, as the multipart format requires.
					sb.append(LINE_END);
					sb.append(state).append(LINE_END);
					dos.write(sb.toString().getBytes("UTF-8"));
				}
				// 文件域 file
				for (File file : files) {
					StringBuffer sb = new StringBuffer();
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"").append(LINE_END);
					sb.append("Content-Type: application/octet-stream").append(LINE_END);
					sb.append(LINE_END);
					dos.write(sb.toString().getBytes("UTF-8"));
					InputStream is = new FileInputStream(file);
					try {
						byte[] bytes = new byte[1024];
						int len = 0;
						while ((len = is.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
					} finally {
						is.close();
					}
					// Ends the file's bytes with a line break so the next boundary starts on its
					// own line.
					dos.write(LINE_END.getBytes());
				}
				// The trailing two dashes mark the end of all parts. With no files and a null
				// state, only this line is sent.
				dos.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
				dos.flush();
			} finally {
				dos.close();
			}

			// Any code other than 200 returns false, including other 2xx codes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "false";
			}
			// 读取响应
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			try {
				StringBuffer result = new StringBuffer();
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line endings, so each line is rejoined with \n, including
					// the last one; a one-line reply comes back with a newline after it.
					result.append(line).append("\n");
				}
				return result.toString();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "false";
		}
	}
}
