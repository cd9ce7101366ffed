/*
 * Fetches the recommended questions for a given question and type, building one ViewQueRecommend
 * per array entry. Both ints are sent as string parameters, and the entries are read from the
 * ViewQueRecommends array inside the ViewQueRecommend object of the reply. Unlike the
 * single-record loaders, it always returns a list, possibly empty.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueRecommend;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//推荐问题
public class GetViewQueRecommend {
	/**
	 * Never returns null: a failed request or an empty reply gives an empty list.
	 */
	public List<ViewQueRecommend> getViewQueRecommend(int queId, int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("queId", String.valueOf(queId));
		map.put("type", String.valueOf(type));
		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQueRecommend.action",
							map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ViewQueRecommend> viewQueRecommends = new ArrayList<ViewQueRecommend>();
		if (json != null && json != "") {
			try {
				JSONObject obj = new JSONObject(json);
				JSONObject jsonObject = obj.getJSONObject("ViewQueRecommend");
				JSONArray jsonArray = jsonObject
						.getJSONArray("ViewQueRecommends");
				// Each element is cast straight to JSONObject, so entries must be objects. A key
				// missing in one entry throws, which drops that entry and every later one but
				// keeps those already added.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
					ViewQueRecommend viewQueRecommend = new ViewQueRecommend();
					viewQueRecommend.setQueContent(jsonObject2
							.getString("queContent"));

					viewQueRecommend.setAnsTeaId(jsonObject2
							.getLong("ansTeaId"));
					viewQueRecommend.setQuestionId(jsonObject2
							.getLong("questionId"));
					viewQueRecommend.setFacePic(jsonObject2
							.getString("facePic"));
					viewQueRecommend.setTypicalId(jsonObject2
							.getLong("typicalId"));
					viewQueRecommend.setClick(jsonObject2.getLong("click"));
					viewQueRecommend.setQueType(jsonObject2
							.getString("queType"));
					// The record id sits inside a nested object under its own "id" key; for
					// example, "id":{"id":31} sets id to 31.
					JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
					viewQueRecommend.setId(jsonObject3.getInt("id"));
					viewQueRecommend.setSchool(jsonObject2.getString("school"));
					viewQueRecommend.setQueTitle(jsonObject2
							.getString("queTitle"));
					viewQueRecommend
							.setAddress(jsonObject2.getString("address"));
					viewQueRecommend
							.setAvgStart(jsonObject2.getString("avgStart"));
					viewQueRecommend
							.setQueGrade(jsonObject2.getString("queGrade"));
					viewQueRecommend.setName(jsonObject2.getString("name"));
					viewQueRecommend.setQueDisc(jsonObject2.getString("queDisc"));

					// Only fully parsed entries are added, so the list follows the server's array
					// order.
					viewQueRecommends.add(viewQueRecommend);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return viewQueRecommends;

	}
}
