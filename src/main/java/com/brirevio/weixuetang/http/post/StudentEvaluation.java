/*
 * Submits a student's evaluation (time and quality stars, remark, target id, author and type) and
 * maps the echoed "studentEvaluation"/"studentEvaluations" object into a YbkEvaluation. Null is
 * returned when the request fails, the body is empty, or the outer objects are missing. A failure
 * after the object is created returns it partly filled.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkEvaluation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StudentEvaluation {
	
	public YbkEvaluation studentEvaluation(long evaTimestars, long evaQualitystars,String evaRemark, long evaId, long createBy, int type) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		requestP.put("evaTimestars", String.valueOf(evaTimestars));
		requestP.put("evaQualitystars", String.valueOf(evaQualitystars));
		// The remark is sent even when null or empty, unlike UpdateEvaluation, which omits it.
		requestP.put("evaRemark", evaRemark);
		requestP.put("createBy", String.valueOf(createBy));
		requestP.put("type", String.valueOf(type));
		requestP.put("evaId", String.valueOf(evaId));
		// 返回的值
		String jsonString = null;
		try {
			jsonString = AccessActionBase.accessAction("http://www.edu-app.example/app/studentEvaluation.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		YbkEvaluation ybkEvaluation = null;
		if(jsonString!=null && jsonString !=""){
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				JSONObject yjs = jsonObject.getJSONObject("studentEvaluation").getJSONObject("studentEvaluations");
				ybkEvaluation = new YbkEvaluation();
				// Fields are read in order, so a missing key stops population at that field. For
				// instance, a reply lacking "state" keeps id, evaTime and evaId but leaves the
				// stars, type, remark and creator unset.
				ybkEvaluation.setId(yjs.getLong("id"));
				if(yjs.optString("evaTime") != "null"){
					String sTime = yjs.getJSONObject("evaTime").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String nTime = jdtb.toDate(sTime);
					ybkEvaluation.setEvaTime(nTime);
				}
				ybkEvaluation.setEvaId(yjs.getLong("evaId"));
				ybkEvaluation.setState(yjs.getInt("state"));
				ybkEvaluation.setEvaQualitystars(yjs.getLong("evaQualitystars"));
				ybkEvaluation.setEvaTimestars(yjs.getLong("evaTimestars"));
				ybkEvaluation.setType(yjs.getInt("type"));
				ybkEvaluation.setEvaRemark(yjs.getString("evaRemark"));
				ybkEvaluation.setCreateBy(yjs.getLong("createBy"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return ybkEvaluation;
	
	}
}
