/*
 * Loads a typical question's detail for a student from the remote getTypicalDetail action and
 * returns three values in an untyped list. Index 0 holds the payEval int, index 1 a ViewQueTypical
 * built from queTypical, and index 2 the hasEval boolean. Callers must read by those positions and
 * cast. The reply string is parsed again for each top-level key it reads.
 */
package com.brirevio.weixuetang.http.get;

import android.util.Log;

import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

// 获取典型问题回答详情
public class GetTypicalDetail {

	public ArrayList getTypicalDetail(int stuId, int typicalId) {
		String actionName = "http://service.example/app/getTypicalDetail.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		// Both ids are sent as decimal strings built by concatenation, and typicalId goes under
		// the key id.
		urlParams.put("stuId", stuId + "");
		urlParams.put("id", typicalId + "");
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These defaults are returned when the request fails or the reply is empty: type -1, b
		// false and a blank ViewQueTypical.
		int type = -1;
		boolean b = false;
		ViewQueTypical vt = new ViewQueTypical();
		if (actionJson != null) {
			if (actionJson.length() > 0) {
				try {
					JsonDateToBeanDate toBeanDate = new JsonDateToBeanDate();
					// payEval is read first, so a reply without it throws before hasEval or the
					// question are read, and all three defaults are returned.
					type = new JSONObject(actionJson).getInt("payEval");
					b = new JSONObject(actionJson).getBoolean("hasEval");
					JSONObject obj = new JSONObject(actionJson)
							.getJSONObject("queTypical");
					// Logs the raw queTypical object through Android's Log under the tag "test".
					Log.i("test", obj.toString());
					// createTime is read as an object with a time field, converted by
					// JsonDateToBeanDate.toDate and stored as the returned string.
					if(obj.optString("createTime") != "null"){
						String jTime = obj.getJSONObject("createTime").getString("time");
						String time = toBeanDate.toDate(jTime);
						vt.setCreateTime(time);
					}
					// Fields are copied in this order, and the first missing key stops the
					// mapping, leaving the later fields of vt unset while type and b keep the
					// values already read.
					vt.setAnsTesting(obj.getString("ansTesting"));
					vt.setQueContent(obj.getString("queContent"));
					vt.setAnsTeaId(obj.getLong("ansTeaId"));
					vt.setCount(obj.getLong("count"));
					vt.setQueDiscId(obj.getLong("queDiscId"));
					vt.setAnsIslegal(obj.getInt("ansIslegal"));
					vt.setClick(obj.getLong("click"));
					vt.setQueType(obj.getString("queType"));
					vt.setDifficulty(obj.getString("difficulty"));
					vt.setQueTypeId(obj.getLong("queTypeId"));
					vt.setQuePrice(obj.getInt("quePrice"));
					vt.setId(obj.getJSONObject("id").getInt("typicalId"));
					vt.setAnsContent(obj.getString("ansContent"));
					vt.setQueGradeId(obj.getLong("queGradeId"));
					vt.setQueTitle(obj.getString("queTitle"));
					vt.setQueLowestPrice(obj.getInt("queLowestPrice"));
					vt.setQueGrade(obj.getString("queGrade"));
					vt.setAnsThinking(obj.getString("ansThinking"));
					vt.setQueDisc(obj.getString("queDisc"));
					// avgStar is read with getInt, so a fractional value is truncated, for example
					// 4.6 is stored as "4".
					vt.setAvgStart(String.valueOf(obj.getInt("avgStar")));
					// The oneStar to fiveStar counts are stored through the setters named OneStart
					// to FiveStart.
					vt.setOneStart(obj.getLong("oneStar"));
					vt.setTwoStart(obj.getLong("twoStar"));
					vt.setThreeStart(obj.getLong("threeStar"));
					vt.setFourStart(obj.getLong("fourStar"));
					vt.setFiveStart(obj.getLong("fiveStar"));
					vt.setCataChapter(obj.getString("cataChapter"));
					vt.setCataGrade(obj.getString("cataGrade"));
					vt.setCataSem(obj.getString("cataSem"));
					vt.setCataTitle(obj.getString("cataTitle"));
					vt.setCataContent(obj.getString("cataContent"));
					vt.setAnsTea(obj.getString("ansTea"));
					vt.setRealName(obj.getString("realname"));
					vt.setIsNickName(obj.getInt("isNickname"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		ArrayList list = new ArrayList();
		// type and b are autoboxed to Integer and Boolean as they go into the raw list.
		list.add(type);
		list.add(vt);
		list.add(b);
		return list;
	}
}
