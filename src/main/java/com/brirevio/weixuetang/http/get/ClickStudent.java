/*
 * Posts a userName to the server and returns the raw response body unparsed, or null if the
 * request threw.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击学生
 */
public class ClickStudent {

	public String clickStudent(String userName) {

		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		// A null userName is sent as the text "null", because String.valueOf(Object) converts null
		// that way.
		params.put("userName", String.valueOf(userName));
		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/app/clickStudent.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;

	}
}
