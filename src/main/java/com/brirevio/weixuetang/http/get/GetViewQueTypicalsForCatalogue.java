/*
 * Lists one page of typical questions attached to a catalogue id by calling the
 * getViewQueTypicalsForCatalogue action. The reply's viewQueTypical object holds the
 * viewQueTypicals array. Each element becomes a ViewQueTypical bean: createTime is converted
 * through JsonDateToBeanDate and the rest is copied with typed getters. Request failures give an
 * empty list, and parse failures give the beans built so far.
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

public class GetViewQueTypicalsForCatalogue {
	public List<ViewQueTypical> getViewQueTypicalsForCatalogue(int gradeId,
			int desId, int catalogueId, int page) {
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("gradeId", String.valueOf(0));
		rawParams.put("desId", String.valueOf(0));
		rawParams.put("catalogueId", String.valueOf(catalogueId));
		rawParams.put("page", String.valueOf(page));
		String result = null;
		try {
			result = AccessActionBase
					.accessAction(
							"http://www.study-portal.example/app/getViewQueTypicalsForCatalogue.action",
							rawParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is returned as is, so a failed request yields an empty list rather than null.
		List<ViewQueTypical> viewQueTypicals = new ArrayList<ViewQueTypical>();
		if (result != null && result != "") {
			try {
				JSONObject json = new JSONObject(result)
						.getJSONObject("viewQueTypical");
				JSONArray jsonVQTypicals = json.getJSONArray("viewQueTypicals");
				for (int i = 0; i < jsonVQTypicals.length(); i++) {
					// Each element gets a fresh bean, which is appended only after its last field
					// has been read.
					ViewQueTypical viewQueTypical = new ViewQueTypical();
					// A JSON null element comes back as JSONObject.NULL and the cast throws. The
					// catch below then ends the loop and keeps only the earlier beans; for
					// example, a null at index 4 of 20 returns four beans.
					JSONObject jsonVQTypical = (JSONObject) jsonVQTypicals
							.opt(i);
					// createTime is converted only when this check passes, using its nested time
					// member.
					if (jsonVQTypical.optString("createTime") != "null") {
						String jTime = jsonVQTypical.getJSONObject("createTime")
								.getString("time");
						JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
						String time = jdtb.toDate(jTime);
						viewQueTypical.setCreateTime(time);
					}
					viewQueTypical.setQueContent(jsonVQTypical
							.getString("queContent"));
					viewQueTypical.setCount(jsonVQTypical.getLong("count"));
					viewQueTypical.setAnsTeaId(jsonVQTypical.getLong("ansTeaId"));
					viewQueTypical.setAnsIslegal(jsonVQTypical
							.getInt("ansIslegal"));
					viewQueTypical.setClick(jsonVQTypical.getLong("click"));
					viewQueTypical.setDifficulty(jsonVQTypical
							.getString("difficulty"));
					// The identifier is read from typicalId inside the nested id object.
					JSONObject json_id = jsonVQTypical.getJSONObject("id");
					viewQueTypical.setId(json_id.getInt("typicalId"));
					viewQueTypical.setQueLowestPrice(jsonVQTypical
							.getInt("queLowestPrice"));
					viewQueTypical.setAvgStart(jsonVQTypical
							.getString("avgStar"));
					viewQueTypical.setQueDisc(jsonVQTypical.getString("queDisc"));
					viewQueTypical.setAnsThinking(jsonVQTypical
							.getString("ansThinking"));
					viewQueTypical.setAnsTea(jsonVQTypical.getString("ansTea"));
					viewQueTypical.setCataChapter(jsonVQTypical
							.getString("cataChapter"));
					viewQueTypical.setAnsTesting(jsonVQTypical
							.getString("ansTesting"));
					viewQueTypical.setQueDiscId(jsonVQTypical
							.getLong("queDiscId"));
					viewQueTypical.setCataGrade(jsonVQTypical
							.getString("cataGrade"));
					viewQueTypical.setQueType(jsonVQTypical.getString("queType"));
					viewQueTypical.setQueTypeId(jsonVQTypical
							.getLong("queTypeId"));
					viewQueTypical
							.setCataTitle(jsonVQTypical.getString("cataTitle"));
					viewQueTypical.setQuePrice(jsonVQTypical.getInt("quePrice"));
					viewQueTypical.setAnsContent(jsonVQTypical
							.getString("ansContent"));
					viewQueTypical.setQueGradeId(jsonVQTypical
							.getLong("queGradeId"));
					viewQueTypical
							.setQueTitle(jsonVQTypical.getString("queTitle"));
					viewQueTypical
							.setQueGrade(jsonVQTypical.getString("queGrade"));
					viewQueTypical.setCataContent(jsonVQTypical
							.getString("cataContent"));
					viewQueTypical.setCataSem(jsonVQTypical.getString("cataSem"));
					viewQueTypicals.add(viewQueTypical);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return viewQueTypicals;
	}
}
