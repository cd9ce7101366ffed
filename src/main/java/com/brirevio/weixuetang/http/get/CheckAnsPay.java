/*
 * Asks the server whether a question has been paid by posting its queId. It returns a two-element
 * list holding the Boolean success flag and the Integer ztId. If the request fails or the body is
 * empty, the result is false and 0.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查提问是否支付
 */
public class CheckAnsPay {

	/**
	 * 检查提问是否支付
	 * 
	 * @param queId 提问的id
	 * @return 第一项为是否成功，第二项为ztId
	 */
	public List checkQueStateByQueId(Long queId) {
		boolean isState = false;
		int ztId = 0;
		List list = new ArrayList();
		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("queId", String.valueOf(queId));

		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/que/checkQueStateByQueId.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json != null && json.length() > 0) {
			try {
				isState = new JSONObject(json).getBoolean("success");
				// The body is parsed a second time here. If ztId is missing, getInt throws after
				// isState has already been set, so the result can be [true, 0].
				ztId=new JSONObject(json).getInt("ztId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Callers read the results by position, so index 0 must stay the flag and index 1 must
		// stay ztId.
		list.add(0, isState);
		list.add(1, ztId);
		return list;
	}
}
