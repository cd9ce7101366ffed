/*
 * Posts the added files through the FileUpload multipart path, passing null so that no state part
 * is written.
 */
package com.brirevio.weixuetang.http;

/**
 * <p>Title:头像文件上传（multipart/form-data）<p>
 * 与FileUpload相同，只是不带文本域"state"。
 * 返回服务器的响应，每行后加"\n"；失败返回"false"。
 */
public class FaceFileUpload extends FileUpload {

	public FaceFileUpload(String url) {
		super(url);
	}

	/**
	 * 上传头像
	 * @return 服务器响应（每行后加"\n"），失败返回"false"
	 */
	public String upload() {
		return post(null);
	}
}
