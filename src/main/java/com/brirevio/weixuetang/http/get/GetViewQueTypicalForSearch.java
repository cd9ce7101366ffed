/*
 * Searches typical questions by grade, discipline, type and title text, one page at a time,
 * through the getViewQueTypicalsForSearch action. The five arguments become string request
 * parameters. The reply's ViewQueTypical object holds the ViewQueTypicals array, and each element
 * that is not null is mapped onto a new ViewQueTypical bean, with its createTime converted by
 * JsonDateToBeanDate. A failed request gives an empty list, and a parse failure keeps only the
 * beans built before it.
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

public class GetViewQueTypicalForSearch {
	public List<ViewQueTypical> getViewQueTypicalForSearch(int gradeId,
			int descId, int typeId, String title, int page) {
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("gradeId", String.valueOf(gradeId));
		rawParams.put("descId", String.valueOf(descId));
		rawParams.put("typeId", String.valueOf(typeId));
		// title is the only argument stored exactly as given rather than through String.valueOf.
		rawParams.put("title", title);
		rawParams.put("page", String.valueOf(page));
		String result = null;
		try {
			result = AccessActionBase
					.accessAction(
							"http://www.study-portal.example/app/getViewQueTypicalsForSearch.action",
							rawParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is created before parsing, so the method returns an empty list, never null,
		// when the request or the parsing fails.
		List<ViewQueTypical> viewQueTypicals = new ArrayList<ViewQueTypical>();
		if (result != null && result != "") {
			try {
				JSONObject json = new JSONObject(result)
						.getJSONObject("ViewQueTypical");
				JSONArray jsonViewQueTypicals = json
						.getJSONArray("ViewQueTypicals");
				for (int i = 0; i < jsonViewQueTypicals.length(); i++) {
					// For a JSON null entry, opt returns JSONObject.NULL, and that sentinel equals
					// null. Such gaps are therefore skipped instead of failing the cast below and
					// aborting the rest of the page.
					if (jsonViewQueTypicals.opt(i).equals(null)) {
						continue;
					}
					JSONObject jsonVQTypical;
					jsonVQTypical = (JSONObject) jsonViewQueTypicals.opt(i);

					ViewQueTypical vqType = new ViewQueTypical();
					// createTime is converted only when this check passes; its nested time member
					// is the value given to toDate.
					if (jsonVQTypical.optString("createTime") != "null") {
						String jTime = jsonVQTypical.getJSONObject("createTime")
								.getString("time");
						JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
						String time = jdtb.toDate(jTime);
						vqType.setCreateTime(time);

					}
					vqType.setQueContent(jsonVQTypical.getString("queContent"));
					vqType.setAnsTeaId(jsonVQTypical.getLong("ansTeaId"));
					vqType.setCount(jsonVQTypical.getLong("count"));
					vqType.setAnsIslegal(jsonVQTypical.getInt("ansIslegal"));
					vqType.setClick(jsonVQTypical.getLong("click"));
					vqType.setDifficulty(jsonVQTypical.getString("difficulty"));
					// The identifier comes from typicalId inside the nested id object.
					JSONObject json_id = jsonVQTypical.getJSONObject("id");
					vqType.setId(json_id.getInt("typicalId"));
					vqType.setQueLowestPrice(jsonVQTypical
							.getInt("queLowestPrice"));
					vqType.setAvgStart(jsonVQTypical.getString("avgStar"));
					vqType.setAnsThinking(jsonVQTypical.getString("ansThinking"));
					vqType.setQueDisc(jsonVQTypical.getString("queDisc"));
					vqType.setAnsTea(jsonVQTypical.getString("ansTea"));
					vqType.setCataChapter(jsonVQTypical.getString("cataChapter"));
					vqType.setAnsTesting(jsonVQTypical.getString("ansTesting"));
					vqType.setQueDiscId(jsonVQTypical.getLong("queDiscId"));
					vqType.setCataGrade(jsonVQTypical.getString("cataGrade"));
					vqType.setQueType(jsonVQTypical.getString("queType"));
					vqType.setQueTypeId(jsonVQTypical.getLong("queTypeId"));
					vqType.setCataTitle(jsonVQTypical.getString("cataTitle"));
					vqType.setQuePrice(jsonVQTypical.getInt("quePrice"));
					vqType.setAnsContent(jsonVQTypical.getString("ansContent"));
					vqType.setQueGradeId(jsonVQTypical.getLong("queGradeId"));
					vqType.setQueTitle(jsonVQTypical.getString("queTitle"));
					vqType.setQueGrade(jsonVQTypical.getString("queGrade"));
					vqType.setCataContent(jsonVQTypical.getString("cataContent"));
					vqType.setCataSem(jsonVQTypical.getString("cataSem"));
					// A bean is added only after every field has been read, so an element that
					// throws midway never enters the list. Because the catch is outside the loop,
					// every element after it is lost as well.
					viewQueTypicals.add(vqType);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return viewQueTypicals;

	}
}
