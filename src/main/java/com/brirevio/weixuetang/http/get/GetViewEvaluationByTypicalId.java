/*
 * Fetches one page of course evaluations tied to a teacher's typical question and maps the
 * ViewEvaluation object's ViewEvaluations array to ViewEvaluation objects, nickname included.
 * typicalId and page are sent as string parameters through AccessActionBase.accessAction. Request
 * and parse errors are printed and swallowed, so callers always get a list, empty when nothing
 * could be read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewEvaluation;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据老师的典型例题Id分页获取课程评价 getViewEvaluationByTypicalId
 */
public class GetViewEvaluationByTypicalId {

	public List<ViewEvaluation> getViewEvaluationByTypicalId(int typicalId, int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("typicalId", String.valueOf(typicalId));
		map.put("page", String.valueOf(page));
		String result = null;
		try {

			// A thrown request error leaves result null, and the empty list below is returned.
			result = AccessActionBase.accessAction("http://www.learning-service.example/app/getViewEvaluationByTypicalId.action", map);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		List<ViewEvaluation> viewEvaluations = new ArrayList<ViewEvaluation>();

		if ((result != null) && (result != "")) {
			try {
				JSONObject jsonObject1 = new JSONObject(result).getJSONObject("ViewEvaluation");
				JSONArray jsonArray = jsonObject1.getJSONArray("ViewEvaluations");

				for (int i = 0; i < jsonArray.length(); i++) {
					// org.json's NULL sentinel equals null, so JSON null slots are skipped instead
					// of failing the cast.
					if (!(jsonArray.opt(i).equals(null))) {

						JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
						ViewEvaluation viewEvaluation = new ViewEvaluation();

						// The evaluation id is the id member of the nested id object.
						JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
						viewEvaluation.setId(jsonObject3.getInt("id"));

						// evaTime is a nested object whose time member JsonDateToBeanDate.toDate
						// converts; it stays unset when the guard rejects it.
						if (jsonObject2.optString("evaTime") != "null") {
							String jTime = jsonObject2.getJSONObject("evaTime").getString("time");
							JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
							String time = jdtb.toDate(jTime);
							viewEvaluation.setEvaTime(time);
						}

						viewEvaluation.setAnsTeaId(jsonObject2.getLong("ansTeaId"));
						viewEvaluation.setEvaId(jsonObject2.getLong("evaId"));
						viewEvaluation.setEvaQualitystars(jsonObject2.getLong("evaQualitystars"));
						viewEvaluation.setStuId(jsonObject2.getLong("stuId"));
						viewEvaluation.setEvaTimestars(jsonObject2.getLong("evaTimestars"));
						viewEvaluation.setType(jsonObject2.getInt("type"));
						viewEvaluation.setEvaRemark(jsonObject2.getString("evaRemark"));
						// A missing key among these fields throws, ends the loop and leaves only
						// earlier entries in the list.
						viewEvaluation.setNickname(jsonObject2.getString("nickname"));
						viewEvaluations.add(viewEvaluation);
					}
				}

				return viewEvaluations;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return viewEvaluations;

	}

}
