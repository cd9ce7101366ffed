/*
 * Loads one page of a student's questions and answers, mapping each entry of the getViewQueStuIds
 * array onto a ViewQueStu. The student id and page are sent as string parameters through
 * AccessActionBase.accessAction. Parsing matches the direction-based lookup, except that the
 * nested id object also supplies stuId and each entry carries a times count read as an int.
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

//按学生查询所有的问答
public class GetViewQueStuId {
	/**
	 * Returns an empty list, never null, when the request fails or the reply cannot be read. The
	 * long stuId is formatted with String.valueOf, so 40 is sent as "40".
	 */
	public List<ViewQueStu> getViewQueStuId(long stuId, int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("stuId", String.valueOf(stuId));
		map.put("page", String.valueOf(page));

		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQueStuId.action",
							map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new StringBuffer();

		List<ViewQueStu> viewQueStus = new ArrayList<ViewQueStu>();
		if (json != null && json != "") {
			try {
				JSONObject obj = new JSONObject(json);
				JSONObject jsonObject = obj.getJSONObject("getViewQueStuId");
				JSONArray jsonArray = jsonObject.getJSONArray("getViewQueStuIds");
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
					ViewQueStu viewQueStu = new ViewQueStu();
					viewQueStu.setQueContent(jsonObject2
							.getString("queContent"));
					viewQueStu.setAnsTeaId(jsonObject2.getLong("ansTeaId"));
					viewQueStu.setCount(jsonObject2.getString("count"));
					viewQueStu.setFacePic(jsonObject2.getString("facePic"));
					viewQueStu.setQueDiscId(jsonObject2.getLong("queDiscId"));
					viewQueStu.setClick(jsonObject2.getString("click"));
					viewQueStu.setQueType(jsonObject2.getString("queType"));
					// For example, "id":{"queId":9,"type":1,"stuId":40} sets id to 9, type to 1
					// and stuId to 40. All three keys must be present or the entry fails.
					JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
					viewQueStu.setId(jsonObject3.getInt("queId"));
					viewQueStu.setType(jsonObject3.getInt("type"));
					viewQueStu.setStuId(jsonObject3.getLong("stuId"));
					// 时间
					if (jsonObject2.optString("time") != "null") {
						// time is a nested object, and only its inner time field reaches toDate.
						JSONObject jsonObjectTime = jsonObject2
								.getJSONObject("time");
						String jTime = jsonObjectTime.getString("time");
						JsonDateToBeanDate dtb = new JsonDateToBeanDate();
						String time = dtb.toDate(jTime);
						viewQueStu.setTime(time);
					}
					viewQueStu.setQueTitle(jsonObject2.getString("queTitle"));
					viewQueStu.setAvgStart(jsonObject2.getString("avgStart"));
					viewQueStu.setIsChecked(jsonObject2.getString("isChecked"));
					viewQueStu.setQueGrade(jsonObject2.getString("queGrade"));
					viewQueStu.setQueDisc(jsonObject2.getString("queDisc"));
					viewQueStu.setQueZt(jsonObject2.getString("queZt"));
					viewQueStu.setAnsTea(jsonObject2.getString("ansTea"));
					viewQueStu.setQueZtId(jsonObject2.getString("queZtId"));
					// times is read with getInt, so a missing or non-numeric value ends parsing at
					// this entry.
					viewQueStu.setTimes(jsonObject2.getInt("times"));
					viewQueStus.add(viewQueStu);
				}
			} catch (Exception e) {
				// Entries parsed before the failure stay in the returned list.
				e.printStackTrace();
			}

		}
		return viewQueStus;

	}
}
