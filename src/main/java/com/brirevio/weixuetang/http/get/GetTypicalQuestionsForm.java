/*
 * Fetches one page of teacher-reviewed typical questions, filtered by grade, type and desc ids,
 * from the remote service and maps each JSON entry to a ViewQueTypical. The four ints go out as
 * string form parameters through AccessActionBase.accessAction. Each entry is read from the
 * viewQueTypical object's viewQueTypicals array. Request and parse errors are printed and
 * swallowed, so the caller always gets a list, possibly empty, never null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页通过条件获取老师审题集合ViewQueTypical
 */
public class GetTypicalQuestionsForm {

	/**
	 * A failed request leaves result null and skips parsing. A parse failure partway through
	 * returns the entries already added before the failing one.
	 */
	public List<ViewQueTypical> getTypicalQuestionsForm(int gradeId, int typeId, int descId, int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("gradeId", String.valueOf(gradeId));
		map.put("typeId", String.valueOf(typeId));
		map.put("descId", String.valueOf(descId));
		map.put("page", String.valueOf(page));
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.learning-service.example/app/getTypicalQuestions.action", map);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		List<ViewQueTypical> viewQueTypicals = new ArrayList<ViewQueTypical>();
		if ((result != null) && (result != "")) {
			try {
				JSONObject jsonObject1 = new JSONObject(result).getJSONObject("viewQueTypical");
				JSONArray jsonArray = jsonObject1.getJSONArray("viewQueTypicals");

				// This return and the one at the end hand back the same list, so an empty array
				// gives an empty list either way.
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// org.json's NULL sentinel equals null, so JSON null slots are skipped
						// instead of failing the cast below.
						if (!(jsonArray.opt(i).equals(null))) {

							JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
							ViewQueTypical viewQueTypical = new ViewQueTypical();

							// createTime arrives as a nested object whose time member
							// JsonDateToBeanDate.toDate turns into the stored string. When the
							// guard rejects it, createTime stays unset.
							if (jsonObject2.optString("createTime") != "null") {
								JSONObject jsonObjectTime = jsonObject2.getJSONObject("createTime");
								String jTime = jsonObjectTime.getString("time");
								JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
								String time = jdtb.toDate(jTime);
								viewQueTypical.setCreateTime(time);
							}

							// The remaining fields use get accessors, so a missing or mistyped key
							// throws, ends the loop and keeps only earlier entries.
							viewQueTypical.setAnsTesting(jsonObject2.getString("ansTesting"));
							viewQueTypical.setQueContent(jsonObject2.getString("queContent"));
							viewQueTypical.setAnsTeaId(jsonObject2.getLong("ansTeaId"));
							viewQueTypical.setCount(jsonObject2.getLong("count"));
							viewQueTypical.setQueDiscId(jsonObject2.getLong("queDiscId"));
							viewQueTypical.setAnsIslegal(jsonObject2.getInt("ansIslegal"));
							viewQueTypical.setClick(jsonObject2.getLong("click"));
							viewQueTypical.setQueType(jsonObject2.getString("queType"));
							viewQueTypical.setDifficulty(jsonObject2.getString("difficulty"));
							viewQueTypical.setQueTypeId(jsonObject2.getLong("queTypeId"));
							viewQueTypical.setQuePrice(jsonObject2.getInt("quePrice"));
							// The id is nested: the typical id is the id object's typicalId
							// member.
							JSONObject jsonObject3 = jsonObject2.getJSONObject("id");
							viewQueTypical.setId(jsonObject3.getInt("typicalId"));
							viewQueTypical.setAnsContent(jsonObject2.getString("ansContent"));
							viewQueTypical.setQueGradeId(jsonObject2.getLong("queGradeId"));
							viewQueTypical.setQueTitle(jsonObject2.getString("queTitle"));
							viewQueTypical.setQueLowestPrice(jsonObject2.getInt("queLowestPrice"));
							// The JSON key avgStar feeds setAvgStart.
							viewQueTypical.setAvgStart(jsonObject2.getString("avgStar"));
							viewQueTypical.setQueGrade(jsonObject2.getString("queGrade"));
							viewQueTypical.setAnsThinking(jsonObject2.getString("ansThinking"));
							viewQueTypical.setQueDisc(jsonObject2.getString("queDisc"));
							viewQueTypicals.add(viewQueTypical);
						}
					}

					return viewQueTypicals;
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return viewQueTypicals;

	}

}
