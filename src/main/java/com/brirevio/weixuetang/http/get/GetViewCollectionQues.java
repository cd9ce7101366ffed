/*
 * Loads one page of questions a student has collected, filtered by grade, disc and type. Each
 * entry of the ViewCollectionQue object's ViewCollectionQues array is mapped to a
 * ViewCollectionQue. Parameters go out as strings through AccessActionBase.accessAction. Request
 * and parse errors are printed and swallowed, so the caller always receives a list, empty when
 * nothing could be read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewCollectionQue;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学友收藏题目数据JSON化方法getViewCollectionQues
 */
public class GetViewCollectionQues {

	public List<ViewCollectionQue> getViewCollectionQues(int grade, int disc, int type, int stuId, int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("stuId", String.valueOf(stuId));
		map.put("page", String.valueOf(page));
		map.put("grade", String.valueOf(grade));
		map.put("disc", String.valueOf(disc));
		map.put("type", String.valueOf(type));
		String result = null;
		try {

			result = AccessActionBase.accessAction("http://www.learning-service.example/app/getViewCollectionQues.action", map);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer sb = new StringBuffer();
		List<ViewCollectionQue> viewCollectionQues = new ArrayList<ViewCollectionQue>();

		if ((result != null) && (result != "") && (result.length() > 0)) {
			try {
				JSONObject jsonObject1 = new JSONObject(result).getJSONObject("ViewCollectionQue");
				JSONArray jsonArray = jsonObject1.getJSONArray("ViewCollectionQues");

				// Entries are cast with no null check, so a JSON null element makes the cast throw
				// and ends parsing with the entries read so far.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
					ViewCollectionQue viewCollectionQue = new ViewCollectionQue();

					viewCollectionQue.setQueContent(jsonObject2.getString("queContent"));
					// count and click are read as strings, while queDiscId, type and the other ids
					// are read as longs.
					viewCollectionQue.setCount(jsonObject2.getString("count"));
					viewCollectionQue.setQueDiscId(jsonObject2.getLong("queDiscId"));
					viewCollectionQue.setClick(jsonObject2.getString("click"));
					viewCollectionQue.setQueType(jsonObject2.getString("queType"));
					// collTime is stored as the plain string sent. time below is a nested date
					// object whose time member is converted by JsonDateToBeanDate.toDate when the
					// guard admits it.
					viewCollectionQue.setCollTime(jsonObject2.getString("collTime"));
					viewCollectionQue.setType(jsonObject2.getLong("type"));
					viewCollectionQue.setQueTypeId(jsonObject2.getLong("queTypeId"));
					// The record id is the nested id object's own id member.
					JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
					viewCollectionQue.setId(jsonObject3.getInt("id"));

					if (jsonObject2.optString("time") != "null") {
						JSONObject jsonObjectTime = jsonObject2.getJSONObject("time");
						String jTime = jsonObjectTime.getString("time");
						JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
						String time = jdtb.toDate(jTime);
						viewCollectionQue.setTime(time);
					}

					viewCollectionQue.setQueGradeId(jsonObject2.getLong("queGradeId"));
					viewCollectionQue.setQueId(jsonObject2.getLong("queId"));
					viewCollectionQue.setQueTitle(jsonObject2.getString("queTitle"));
					// The JSON key avgStart feeds setAvgStart.
					viewCollectionQue.setAvgStart(jsonObject2.getString("avgStart"));
					viewCollectionQue.setQueGrade(jsonObject2.getString("queGrade"));
					viewCollectionQue.setQueZtId(jsonObject2.getString("queZtId"));
					viewCollectionQue.setStuId(jsonObject2.getLong("stuId"));
					viewCollectionQue.setQueDisc(jsonObject2.getString("queDisc"));
					viewCollectionQue.setQueZt(jsonObject2.getString("queZt"));
					viewCollectionQues.add(viewCollectionQue);
				}

				// Returning here or at the end hands back the same list object.
				return viewCollectionQues;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return viewCollectionQues;

	}

}
