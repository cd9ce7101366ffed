/*
 * Posts a typical question's queId and a student's stuId and returns a one-element list holding
 * the server's success flag. The flag is false when the request fails, the body is empty, or the
 * JSON has no boolean success member.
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
 * 检查典型问答是否已经付款 
 * 返回一个boolean的状态
 */
public class CheckQueTypicalPay {
	/**
	 * 根据典型问答的id和学生的id查询学生是否在该问答中已经消费
	 * @param queId 典型问答的id
	 * @param stuId 典型问答的学习者的id
	 * @return 只含是否已经对典型问题支付的列表
	 */
	public List checkQueTypId(int queId, Long stuId) {
		boolean isState = false;
		List list = new ArrayList();
		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("queId", String.valueOf(queId));
		// A null stuId becomes the text "null" through String.valueOf(Object), and that text is
		// sent unchanged.
		params.put("stuId", String.valueOf(stuId));

		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/que/checkQueTypId.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json != null && json.length() > 0) {
			try {
				isState = new JSONObject(json).getBoolean("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The list always has exactly one element, so callers read index 0.
		list.add(0, isState);
		return list;
	}
}
