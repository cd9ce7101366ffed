/*
 * Loads a single typical question record for a given id and student id from the getViewQueTypical
 * action and maps it onto a ViewQueTypical bean. The reply is unwrapped through getViewQueTypical
 * and then getViewQueTypicals. An optional createTime is converted with JsonDateToBeanDate, and
 * every other field is copied with a typed getter. A failed request yields null, while a parse
 * error is printed and whatever was already set is returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetViewQueTypical {
	public ViewQueTypical getViewQueTypical(int id, int stuId) {
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("id", String.valueOf(id));
		rawParams.put("stuId", String.valueOf(stuId));
		String result = null;
		try {
			result = AccessActionBase.accessAction(
					"http://www.study-portal.example/app/getViewQueTypical.action",
					rawParams);
		} catch (Exception e) {
			e.printStackTrace();// 日志记录
		}
		// This stays null unless the reply passes the check below, so a failed request returns
		// null to the caller.
		ViewQueTypical viewQueTypical = null;
		if (result != null && result != "") {
			try {
				JSONObject json = new JSONObject(result)
						.getJSONObject("getViewQueTypical");
				JSONObject jsonVQTypical = json
						.getJSONObject("getViewQueTypicals");
				// The bean is created before any field is read, so a JSONException on a later key
				// returns a partly filled object rather than null; a null check alone cannot tell
				// a complete record from a broken one.
				viewQueTypical = new ViewQueTypical();
				if (jsonVQTypical.optString("createTime") != "null") {
					// createTime is an object whose time member is the raw value handed to toDate.
					String jTime = jsonVQTypical.getJSONObject("createTime")
							.getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					viewQueTypical.setCreateTime(time);
				}

				viewQueTypical.setQueContent(jsonVQTypical
						.getString("queContent"));
				viewQueTypical
						.setAnsTeaId(jsonVQTypical.getLong("ansTeaId"));
				// getLong and getInt accept a JSON number or a numeric string; any other value
				// throws and stops the copying at that field.
				viewQueTypical.setCount(jsonVQTypical.getLong("count"));
				viewQueTypical.setAnsIslegal(jsonVQTypical
						.getInt("ansIslegal"));
				viewQueTypical.setClick(jsonVQTypical.getLong("click"));
				viewQueTypical
						.setDifficulty(jsonVQTypical.getString("difficulty"));
				// The record's identifier sits under typicalId inside the nested id object, not at
				// the top level.
				JSONObject json_id = jsonVQTypical.getJSONObject("id");
				viewQueTypical.setId(json_id.getInt("typicalId"));
				viewQueTypical.setQueLowestPrice(jsonVQTypical
						.getInt("queLowestPrice"));
				viewQueTypical
						.setAvgStart(jsonVQTypical.getString("avgStart"));
				viewQueTypical.setAnsThinking(jsonVQTypical
						.getString("ansThinking"));
				viewQueTypical.setQueDisc(jsonVQTypical.getString("queDisc"));
				viewQueTypical.setAnsTea(jsonVQTypical.getString("ansTea"));
				viewQueTypical.setCataChapter(jsonVQTypical
						.getString("cataChapter"));
				viewQueTypical
						.setAnsTesting(jsonVQTypical.getString("ansTesting"));
				viewQueTypical.setQueDiscId(jsonVQTypical
						.getLong("queDiscId"));
				viewQueTypical.setCataGrade(jsonVQTypical
						.getString("cataGrade"));
				viewQueTypical.setQueType(jsonVQTypical.getString("queType"));
				viewQueTypical
						.setQueTypeId(jsonVQTypical.getLong("queTypeId"));
				viewQueTypical
						.setCataTitle(jsonVQTypical.getString("cataTitle"));
				viewQueTypical.setQuePrice(jsonVQTypical.getInt("quePrice"));
				viewQueTypical.setAnsContent(jsonVQTypical
						.getString("ansContent"));
				viewQueTypical.setQueGradeId(jsonVQTypical
						.getLong("queGradeId"));
				viewQueTypical.setQueTitle(jsonVQTypical.getString("queTitle"));
				viewQueTypical.setQueGrade(jsonVQTypical.getString("queGrade"));
				viewQueTypical.setCataContent(jsonVQTypical
						.getString("cataContent"));
				viewQueTypical.setCataSem(jsonVQTypical.getString("cataSem"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return viewQueTypical;
	}
}
