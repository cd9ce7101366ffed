/*
 * Posts a set of question ids as the ids parameter and returns one YbkQuestion for each element of
 * anseredQueId.anseredQueIds, in array order. Each YbkQuestion carries only its state.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询问答被学生购买的状态
 *
 */
public class GetAnsweredQues {
	public List<YbkQuestion> getAnsweredQues(String  queids){
		List<YbkQuestion> list = null;
		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", queids);
		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/app/getAnsweredQues.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is created after the request, so it is never null: it is empty when the request
		// fails or the body is empty.
		list = new ArrayList<YbkQuestion>();
		if (json != null && json != "") {
			try {
				JSONObject data = new JSONObject(json).getJSONObject("anseredQueId");
				JSONArray anseredQueIds = data.getJSONArray("anseredQueIds");
				for (int i = 0; i < anseredQueIds.length(); i++) {
					YbkQuestion q = new YbkQuestion();
					// An entry with no state member makes getInt throw, which ends the loop.
					// Entries already added are kept, so three entries with a bad second one yield
					// a list of one.
					JSONObject anseredQueId = (JSONObject) anseredQueIds.opt(i);
					q.setState(anseredQueId.getInt("state"));
					list.add(q);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
