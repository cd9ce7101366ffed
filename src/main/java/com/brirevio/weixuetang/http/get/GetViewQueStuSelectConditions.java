/*
 * Searches questions by optional filters and a title, one page at a time, and returns a list of
 * ViewQueStu. Each of des, grade and type is sent as given unless it is null or equals a fixed
 * literal; in that case the key is still sent, with a null value. title and page are always sent.
 * The reply's getViewQueStuSelectConditions object holds an array whose entries are parsed like
 * the other question lists, with time converted by JsonDateToBeanDate.toDate.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//根据条件筛选、按题目查询所有的问答
public class GetViewQueStuSelectConditions {
	/**
	 * Returns an empty list on any request or parse failure. If one entry fails, earlier results
	 * are kept and the rest are dropped.
	 */
	public List<ViewQueStu> getViewQueStuSelectConditions(String des,
			String grade, String type, String title, int page) {

		Map<String, String> map = new HashMap<String, String>();
		// A null des and a des equal to this literal are treated alike: the key is put in the map
		// but mapped to null, so how it is sent is up to AccessActionBase.
		if (des != null && !des.equals("\u701b\ufe3e\ue756")) {
			map.put("des", des);
		} else {
			map.put("des", null);
		}
		// grade follows the same rule, with its own literal.
		if (grade != null && !grade.equals("\u9a9e\u5bf8\u9a87")) {
			map.put("grade", grade);
		} else {
			map.put("grade", null);
		}
		// type follows the same rule, with its own literal.
		if (type != null && !type.equals("\u68f0\u6a3a\u7037")) {
			map.put("type", type);
		} else {
			map.put("type", null);
		}
		// title is passed as given, including null, with no literal check.
		map.put("title", title);
		map.put("page", String.valueOf(page));

		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQueStuSelectConditions.action",
							map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ViewQueStu> viewQueStus = new ArrayList<ViewQueStu>();
		if (json != null && json != "") {
			try {

				JSONObject obj = new JSONObject(json);
				JSONObject jsonObject = obj
						.getJSONObject("getViewQueStuSelectConditions");
				JSONArray jsonArray = jsonObject
						.getJSONArray("getViewQueStuSelectConditionss");
				for (int i = 0; i < jsonArray.length(); i++) {
					// JSONObject.NULL reports itself equal to null, so JSON null entries in the
					// array are skipped instead of being cast.
					if (!jsonArray.opt(i).equals(null)) {
						JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
						ViewQueStu viewQueStu = new ViewQueStu();
						viewQueStu.setQueContent(jsonObject2
								.getString("queContent"));
						viewQueStu.setAnsTeaId(jsonObject2.getLong("ansTeaId"));
						viewQueStu.setCount(jsonObject2.getString("count"));
						viewQueStu.setFacePic(jsonObject2.getString("facePic"));
						viewQueStu.setQueDiscId(jsonObject2.getLong("queDiscId"));
						viewQueStu.setClick(jsonObject2.getString("click"));
						// The nested id object supplies queId, type and stuId; for example,
						// "id":{"queId":3,"type":0,"stuId":12} sets id to 3, type to 0 and stuId
						// to 12.
						JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
						viewQueStu.setId(jsonObject3.getInt("queId"));
						viewQueStu.setType(jsonObject3.getInt("type"));
						viewQueStu.setStuId(jsonObject3.getLong("stuId"));
						viewQueStu.setQueType(jsonObject2.getString("queType"));
						// 时间
						if (jsonObject2.optString("time") != "null") {
							// When present, time is a nested object whose inner time field is
							// converted by toDate.
							String jTime = jsonObject2.getJSONObject("time")
									.getString("time");
							JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
							String time = jdtb.toDate(jTime);
							viewQueStu.setTime(time);
						}
						viewQueStu
								.setQueTitle(jsonObject2.getString("queTitle"));
						viewQueStu
								.setAvgStart(jsonObject2.getString("avgStart"));
						viewQueStu
								.setIsChecked(jsonObject2.getString("isChecked"));
						viewQueStu
								.setQueGrade(jsonObject2.getString("queGrade"));
						viewQueStu.setQueDisc(jsonObject2.getString("queDisc"));
						viewQueStu.setQueZt(jsonObject2.getString("queZt"));
						viewQueStu.setAnsTea(jsonObject2.getString("ansTea"));
						viewQueStu
								.setQueZtId(jsonObject2.getString("queZtId"));
						viewQueStus.add(viewQueStu);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return viewQueStus;

	}
}
