/*
 * Fetches one question-and-answer evaluation record by id from the server and copies it field by
 * field onto a ViewQueAnsEval. The id is sent as the only request parameter through
 * AccessActionBase.accessAction. The reply text is parsed with org.json, and the record is read
 * from the object under ViewQueAnsEval, then ViewQueAnsEvals. The three timestamps arrive as
 * nested objects whose inner time value is turned into a string by JsonDateToBeanDate.toDate.
 * Failures are printed and swallowed, so callers get null or a partly filled object instead of an
 * exception.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//问答-答案信息
public class GetViewQueAnsEval {
	/**
	 * The id is sent as its decimal string, so an id of 42 goes out as "42". The method returns
	 * null when the request throws or the reply is empty; otherwise it returns the object created
	 * below, with whatever fields were set before any parse error.
	 */
	public ViewQueAnsEval getViewQueAnsEvals(int id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(id));
		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQueAnsEval.action",
							map);
		} catch (Exception e) {
			// A failed request leaves json null, so the parsing block is skipped and the method
			// returns null.
			e.printStackTrace();
		}

		ViewQueAnsEval viewQueAnsEval = null;
		// The length check keeps an empty reply from reaching the JSONObject constructor, which
		// would throw on it.
		if (json != null && json.length() > 0) {
			try {
				JSONObject obj = new JSONObject(json);

				// Despite its name, jsonArray below holds a single JSON object, which is the
				// record itself.
				JSONObject jsonObject = obj.getJSONObject("ViewQueAnsEval");
				JSONObject jsonArray = jsonObject
						.getJSONObject("ViewQueAnsEvals");

				// The object is created before any field is read. If a later get call throws
				// because a key is missing or has the wrong type, the caller still receives this
				// object with only the earlier fields set.
				viewQueAnsEval = new ViewQueAnsEval();
				JsonDateToBeanDate jdtb = new JsonDateToBeanDate();

				viewQueAnsEval.setTimestarts(jsonArray.getLong("timestarts"));
				viewQueAnsEval.setQueContent(jsonArray.getString("queContent"));
				viewQueAnsEval.setAnsTeaId(jsonArray.getLong("ansTeaId"));
				viewQueAnsEval.setQualitystars(jsonArray.getLong("qualitystars"));
				viewQueAnsEval.setReason(jsonArray.getString("reason"));
				viewQueAnsEval.setEvaId(jsonArray.getLong("evaId"));
				viewQueAnsEval.setDifficulty(jsonArray.getString("difficulty"));
				viewQueAnsEval.setEvaRemark(jsonArray.getString("evaRemark"));
				// The question id comes from a nested object; for example, "id":{"queId":57} sets
				// id to 57, and other keys in that object are ignored here.
				JSONObject jsonObject3 = jsonArray.getJSONObject("id");
				viewQueAnsEval.setId(jsonObject3.getInt("queId"));
				// 回答时间
				if (jsonArray.optString("time") != null
						&& jsonArray.optString("time").length() > 0
						&& !"null".equals(jsonArray.optString("time"))) {

					// Each time field is optional. The block runs only when optString gives
					// non-empty text other than the word null. It then expects a nested object
					// whose own time field is passed to toDate, as in "time":{"time":...}.
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("time");
					String jTime = jsonObjectTime.getString("time");
					String time = jdtb.toDate(jTime);

					viewQueAnsEval.setTime(time);
				}
				// 答案提交时间
				if (jsonArray.optString("ansSubmittime") != null
						&& jsonArray.optString("ansSubmittime").length() > 0
						&& !"null".equals(jsonArray.optString("ansSubmittime"))) {
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("ansSubmittime");
					String jTime = jsonObjectTime.getString("time");
					JsonDateToBeanDate dtb = new JsonDateToBeanDate();
					String time = dtb.toDate(jTime);
					viewQueAnsEval.setAnsSubmittime(time);
				}
				// Fields after the optional time blocks are read with getLong, getInt or
				// getString, which throw when the key is missing, so parsing stops at the first
				// absent field.
				viewQueAnsEval.setTimes(jsonArray.getLong("times"));
				viewQueAnsEval.setIsChecked(jsonArray.getInt("isChecked"));
				viewQueAnsEval.setStuAddress(jsonArray.getString("stuAddress"));
				viewQueAnsEval.setQueZtId(jsonArray.getLong("queZtId"));
				viewQueAnsEval.setAnsThinking(jsonArray.getString("ansThinking"));
				viewQueAnsEval.setQueDisc(jsonArray.getString("queDisc"));
				viewQueAnsEval.setQueZt(jsonArray.getString("queZt"));
				viewQueAnsEval.setAnsTea(jsonArray.getString("ansTea"));
				viewQueAnsEval.setCataChapter(jsonArray.getString("cataChapter"));
				viewQueAnsEval.setAnsTesting(jsonArray.getString("ansTesting"));
				viewQueAnsEval.setFacePic(jsonArray.getString("facePic"));
				viewQueAnsEval.setQueDiscId(jsonArray.getLong("queDiscId"));
				viewQueAnsEval.setCataGrade(jsonArray.getString("cataGrade"));
				viewQueAnsEval.setQueType(jsonArray.getString("queType"));
				viewQueAnsEval.setQueTypeId(jsonArray.getLong("queTypeId"));
				viewQueAnsEval.setCataTitle(jsonArray.getString("cataTitle"));
				viewQueAnsEval.setQuePrice(jsonArray.getInt("quePrice"));
				viewQueAnsEval.setAnsContent(jsonArray.getString("ansContent"));
				viewQueAnsEval.setSchool(jsonArray.getString("school"));
				// 提问提交时间
				if (jsonArray.optString("queSubmittime") != null
						&& jsonArray.optString("queSubmittime").length() > 0
						&& !"null".equals(jsonArray.optString("queSubmittime"))) {
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("queSubmittime");
					String jTime = jsonObjectTime.getString("time");
					String time = new JsonDateToBeanDate().toDate(jTime);
					viewQueAnsEval.setQueSubmittime(time);
				}
				viewQueAnsEval.setQueGradeId(jsonArray.getLong("queGradeId"));
				viewQueAnsEval.setQueTitle(jsonArray.getString("queTitle"));
				viewQueAnsEval.setAnsId(jsonArray.getLong("ansId"));
				viewQueAnsEval.setStuFacePic(jsonArray.getString("stuFacePic"));
				viewQueAnsEval.setQueGrade(jsonArray.getString("queGrade"));
				viewQueAnsEval.setCataContent(jsonArray.getString("cataContent"));
				viewQueAnsEval.setStuName(jsonArray.getString("stuName"));
				viewQueAnsEval.setCataSem(jsonArray.getString("cataSem"));
				viewQueAnsEval.setQueStuId(jsonArray.getLong("queStuId"));
				viewQueAnsEval.setTradAmount(jsonArray.getInt("tradAmount"));
				// The reply uses the lowercase keys isNickname and realname while the setters are
				// camel case, so these key strings must stay as written to match the server.
				viewQueAnsEval.setIsNickName(jsonArray.getInt("isNickname"));
				viewQueAnsEval.setRealName(jsonArray.getString("realname"));
				viewQueAnsEval.setRealName(jsonArray.getString("realname"));
				viewQueAnsEval.setName(jsonArray.getString("name"));

			} catch (Exception e) {
				// Parse errors are only printed, and the return below still hands back the partly
				// built object.
				e.printStackTrace();
			}
		}
		return viewQueAnsEval;

	}
}
