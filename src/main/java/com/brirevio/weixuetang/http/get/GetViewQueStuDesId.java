/*
 * Loads one page of questions filtered by a direction id and maps each array entry onto a
 * ViewQueStu. The direction id and page number go out as string parameters through
 * AccessActionBase.accessAction. The reply's getViewQueStuDesId object holds the
 * getViewQueStuDesIds array read in the loop, and time values are nested objects converted through
 * JsonDateToBeanDate.toDate. Errors are printed and yield an empty or shortened list.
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

//根据方向查找所有的问题
public class GetViewQueStuDesId {
	/**
	 * Returns an empty list rather than null when nothing could be fetched or parsed.
	 */
	public List<ViewQueStu> getViewQueStuId(int desId, int page) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("desId", String.valueOf(desId));
		map.put("page", String.valueOf(page));

		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQueStuDesId.action",
							map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ViewQueStu> viewQueStus = new ArrayList<ViewQueStu>();
		if (json != null && json != "") {
			try {

				JSONObject obj = new JSONObject(json);
				JSONObject jsonObject = obj.getJSONObject("getViewQueStuDesId");
				JSONArray jsonArray = jsonObject
						.getJSONArray("getViewQueStuDesIds");
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
					ViewQueStu viewQueStu = new ViewQueStu();
					viewQueStu.setQueContent(jsonObject2
							.getString("queContent"));
					viewQueStu.setAnsTeaId(jsonObject2.getLong("ansTeaId"));
					// count, click, isChecked and queZtId are read as strings here, while the
					// other ids use getLong, so the matching ViewQueStu setters take text for
					// these fields.
					viewQueStu.setCount(jsonObject2.getString("count"));
					viewQueStu.setFacePic(jsonObject2.getString("facePic"));
					viewQueStu.setQueDiscId(jsonObject2.getLong("queDiscId"));
					viewQueStu.setClick(jsonObject2.getString("click"));
					viewQueStu.setQueType(jsonObject2.getString("queType"));
					// The nested id object carries both the question id and its type; for example,
					// "id":{"queId":5,"type":2} sets id to 5 and type to 2.
					JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
					viewQueStu.setId(jsonObject3.getInt("queId"));
					viewQueStu.setType(jsonObject3.getInt("type"));
					// 时间
					if (jsonObject2.optString("time") != "null") {
						// When present, time is a nested object whose inner time field is what
						// toDate converts.
						String jTime = jsonObject2.getJSONObject("time")
								.getString("time");
						JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
						String time = jdtb.toDate(jTime);

						viewQueStu.setTime(time);
					}
					viewQueStu.setQueTitle(jsonObject2.getString("queTitle"));
					viewQueStu.setAvgStart(jsonObject2.getString("avgStart"));
					viewQueStu.setIsChecked(jsonObject2.getString("isChecked"));
					viewQueStu.setQueGrade(jsonObject2.getString("queGrade"));
					viewQueStu.setStuId(jsonObject2.getLong("stuId"));
					viewQueStu.setQueDisc(jsonObject2.getString("queDisc"));
					viewQueStu.setQueZt(jsonObject2.getString("queZt"));
					viewQueStu.setAnsTea(jsonObject2.getString("ansTea"));
					viewQueStu.setQueZtId(jsonObject2.getString("queZtId"));
					// An exception on any entry leaves earlier entries in the list and skips the
					// rest.
					viewQueStus.add(viewQueStu);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return viewQueStus;

	}
}
