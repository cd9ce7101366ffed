/*
 * Sends a feedback text for a user and reports whether the "addFeedBack" then "addFeedBacks"
 * object of the reply carried success=true. It returns false when the request fails, the reply is
 * empty or the reply cannot be read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 加入意见反馈
 * 
 */
public class SubmitIdeas {
	public boolean submitIdeas(Long userId, int userType, String content) {
		/* 接口地址 */
		String url = "http://app-server.example/app/addFeedBack.action";
		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(userId));
		map.put("userType", String.valueOf(userType));
		// String.valueOf turns a null userId or content into the text "null" instead of throwing.
		map.put("content", String.valueOf(content));

		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Boolean isSuccess = false;
		if (jsonString != null && jsonString != "") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject jsonObject = (JSONObject) jsonParse.nextValue();
				jsonObject = jsonObject.getJSONObject("addFeedBack");
				jsonObject = jsonObject.getJSONObject("addFeedBacks");
				// The cast throws ClassCastException unless "success" is a JSON boolean, e.g. when
				// it is the string "true". The catch then leaves the result false.
				isSuccess = (Boolean) jsonObject.get("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}
}
