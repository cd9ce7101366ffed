/*
 * Fetches one page of question records for a teacher id from the remote getViewQueTea action and
 * turns the JSON reply into a list of ViewQueTea beans. The request goes through
 * AccessActionBase.accessAction. The reply is unwrapped from its ViewQueTea object and ViewQueTeas
 * array, and each element is copied field by field into a new bean. Failures are printed and
 * swallowed, so callers always receive a list, which may be empty or cut short.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueTea;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetViewQueTea {

	public List<ViewQueTea> getViewTeacher(int teaId, int page) {
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("teaId", String.valueOf(teaId));
		rawParams.put("page", String.valueOf(page));
		String result = null;
		try {
			// A failing request is only logged; result stays null, parsing is skipped and the
			// method returns an empty list.
			result = AccessActionBase.accessAction(
					"http://www.study-portal.example/app/getViewQueTea.action", rawParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewQueTea> viewQueTeas = new ArrayList<ViewQueTea>();
		if (result !=null&& result != "") {
			try {
				JSONObject json = new JSONObject(result).getJSONObject("ViewQueTea");
				JSONArray jsonAnswers = json.getJSONArray("ViewQueTeas");
				// Any get call below throws on a missing or mistyped key, and the single catch
				// sits outside the loop, so beans already added are kept and the rest are dropped;
				// for example, if element 3 of 10 lacks queTitle, the list holds elements 0 to 2.
				for (int i = 0; i < jsonAnswers.length(); i++) {
					JSONObject jsonVQTea = (JSONObject) jsonAnswers.opt(i);
					ViewQueTea viewQueTea = new ViewQueTea();
					viewQueTea.setQueContent(jsonVQTea.getString("queContent"));
					viewQueTea.setAnsTeaId(jsonVQTea.getLong("ansTeaId"));
					viewQueTea.setQueDiscId(jsonVQTea.getLong("queDiscId"));
					viewQueTea.setClick(jsonVQTea.getString("click"));
					viewQueTea.setQueType(jsonVQTea.getString("queType"));
					viewQueTea.setQueTypeId(jsonVQTea.getLong("queTypeId"));
					// The question id and its type are read from a nested id object rather than
					// from the element itself.
					JSONObject json_id = jsonVQTea.getJSONObject("id");
					viewQueTea.setId(json_id.getInt("queId"));
					viewQueTea.setType(json_id.getInt("type"));
					if (jsonVQTea.optString("time") != "null") {
						// The creation time is nested as time.time, and that raw value is passed
						// through JsonDateToBeanDate.toDate to produce the string stored on the
						// bean.
						String jTime = jsonVQTea.getJSONObject("time").getString("time");
						JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
						String time = jdtb.toDate(jTime);
						viewQueTea.setTime(time);
					}					
					viewQueTea.setQueGradeId(jsonVQTea.getLong("queGradeId"));
					viewQueTea.setQueTitle(jsonVQTea.getString("queTitle"));
					viewQueTea.setAvgStart(jsonVQTea.getString("avgStart"));
					viewQueTea.setStuFacePic(jsonVQTea.getString("stuFacePic"));
					viewQueTea.setQueGrade(jsonVQTea.getString("queGrade"));
					viewQueTea.setQueZtId(jsonVQTea.getString("queZtId"));
					viewQueTea.setStuAddress(jsonVQTea.getString("stuAddress"));
					viewQueTea.setStuName(jsonVQTea.getString("stuName"));
					viewQueTea.setQueDisc(jsonVQTea.getString("queDisc"));
					viewQueTea.setQueZt(jsonVQTea.getString("queZt"));
					viewQueTea.setQueStuId(jsonVQTea.getString("queStuId"));
					viewQueTeas.add(viewQueTea);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return viewQueTeas;
	}
}
