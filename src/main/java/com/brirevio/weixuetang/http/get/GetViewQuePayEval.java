/*
 * Loads the detail of one paid question, keyed by viewQuePayEvalId, and copies the reply into a
 * ViewQuePayEval. The request goes through AccessActionBase.accessAction, and the record is read
 * from the ViewQuePayEvals member of the ViewQuePayEval object. The creation, payment and general
 * time fields are nested objects converted with JsonDateToBeanDate.toDate. Errors are printed, not
 * thrown.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQuePayEval;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//问答-问题详情
public class GetViewQuePayEval {
	/**
	 * Returns null if the request fails. A parse error after construction leaves a partly filled
	 * object, which is still returned.
	 */
	public ViewQuePayEval getViewQuePayEval(int viewQuePayEvalId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("viewQuePayEvalId", String.valueOf(viewQuePayEvalId));

		String json = null;
		try {
			json = AccessActionBase
					.accessAction(
							"http://www.learnhub.example/app/getViewQuePayEval.action",
							map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewQuePayEval viewQuePayEval = null;
		if (json != null && json != "") {
			try {
				JSONObject obj = new JSONObject(json);

				JSONObject jsonObject = obj.getJSONObject("ViewQuePayEval");
				JSONObject jsonArray = jsonObject
						.getJSONObject("ViewQuePayEvals");
				// From here on, a missing or mistyped key stops parsing and the object is returned
				// as filled so far, so the order of these reads decides which fields survive.
				viewQuePayEval = new ViewQuePayEval();
				// 创建时间
				if (jsonArray.optString("createTime") != "null") {
					// Each time field is a nested object, and its inner time value, not the outer
					// object, is what toDate converts.
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("createTime");
					String jTime = jsonObjectTime.getString("time");

					String time = new JsonDateToBeanDate().toDate(jTime);

					viewQuePayEval.setCreateTime(time);
				}
				viewQuePayEval.setTimestarts(jsonArray.getLong("timestarts"));
				viewQuePayEval.setPayPrice(jsonArray.getInt("payPrice"));
				viewQuePayEval.setQueContent(jsonArray.getString("queContent"));
				viewQuePayEval.setCount(jsonArray.getLong("count"));
				viewQuePayEval.setQualitystars(jsonArray.getLong("qualitystars"));
				viewQuePayEval.setQueDiscId(jsonArray.getLong("queDiscId"));
				viewQuePayEval.setEvaId(jsonArray.getLong("evaId"));
				viewQuePayEval.setTypicalId(jsonArray.getLong("typicalId"));
				viewQuePayEval.setClick(jsonArray.getLong("click"));
				viewQuePayEval.setQueType(jsonArray.getString("queType"));
				viewQuePayEval.setQueTypeId(jsonArray.getLong("queTypeId"));
				viewQuePayEval.setEvaRemark(jsonArray.getString("evaRemark"));
				// 支付时间
				if (jsonArray.optString("payTime") != "null") {
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("payTime");
					String jTime = jsonObjectTime.getString("time");

					String time = new JsonDateToBeanDate().toDate(jTime);

					viewQuePayEval.setPayTime(time);
				}
				// The id is nested under "id" with its own "id" key; for example, "id":{"id":8}
				// sets id to 8.
				JSONObject jsonObject3 = jsonArray.getJSONObject("id");
				viewQuePayEval.setId(jsonObject3.getInt("id"));
				if (jsonArray.optString("time") != "null") {
					JSONObject jsonObjectTime = jsonArray
							.getJSONObject("time");
					String jTime = jsonObjectTime.getString("time");

					String time = new JsonDateToBeanDate().toDate(jTime);

					viewQuePayEval.setTime(time);
				}
				viewQuePayEval.setQueGradeId(jsonArray.getLong("queGradeId"));
				viewQuePayEval.setQueTitle(jsonArray.getString("queTitle"));
				viewQuePayEval.setAvgStart(jsonArray.getString("avgStart"));
				viewQuePayEval.setStuFacePic(jsonArray.getString("stuFacePic"));
				viewQuePayEval.setQueGrade(jsonArray.getString("queGrade"));
				viewQuePayEval.setStuId(jsonArray.getLong("stuId"));
				viewQuePayEval.setStuName(jsonArray.getString("stuName"));
				viewQuePayEval.setQueDisc(jsonArray.getString("queDisc"));

			} catch (Exception e) {
				// Failures are only logged, and the method still returns whatever was built.
				e.printStackTrace();
			}

		}
		return viewQuePayEval;

	}
}
