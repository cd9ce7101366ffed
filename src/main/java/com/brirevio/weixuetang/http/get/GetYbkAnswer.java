/*
 * Fetches the answers for the given question ids and turns each element of the reply's "anser"
 * then "ansers" array into a YbkAnswer. The caller's string is sent unchanged as the single
 * "queId" parameter. A request or parse failure is printed, and an empty or partly filled list is
 * returned, never null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 查询知识问答
 *
 */
public class GetYbkAnswer {

	public List<YbkAnswer>  getAnswerByQuesId(String queIds) {

		/* 接口地址 */
		String url = "http://app-server.example/app/getAnswerByQuesId.action";
		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		// queIds is placed as one value without splitting or checking, so its format is whatever
		// the caller passes in.
		map.put("queId", queIds);

		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		List<YbkAnswer> answerList = new ArrayList<YbkAnswer>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("anser");
				JSONArray jsonArray = stJson.getJSONArray("ansers");

				// Each element must be a JSON object with all eleven keys read below. A getInt or
				// getString on a missing key throws and ends the loop, and the answers added so
				// far are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
					YbkAnswer answer = new YbkAnswer();
					// The camelCase JSON keys map onto the underscore-named setters of YbkAnswer.
					answer.setAns_content(jsonObject.getString("ansContent"));
					answer.setAns_submittime(jsonObject.getString("ansSubmittime"));
					answer.setAns_testing(jsonObject.getString("ansTesting"));
					answer.setAns_id(jsonObject.getInt("ansId"));
					answer.setAns_tea_id(jsonObject.getInt("ansTeaId"));
					answer.setCatalogue(jsonObject.getInt("catalogue"));
					answer.setAns_islegal(jsonObject.getInt("ansIslegal"));
					answer.setAns_state(jsonObject.getInt("ansState"));
					answer.setDifficulty(jsonObject.getInt("difficulty")); 
					answer.setAns_thinking(jsonObject.getString("ansThinking"));
					answer.setAns_que_id(jsonObject.getInt("ansQueId"));
					answerList.add(answer);
				}
				return answerList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return answerList;

	}

}
