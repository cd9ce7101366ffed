/*
 * Fetches one question by the id string through AccessActionBase.accessAction and maps the nested
 * "ybkQuestion"/"ybkQuestions" object into a YbkQuestion, which it returns inside a list. The list
 * is never null. It is empty when the request fails, the body is empty, or any required key is
 * missing or of the wrong type, because the add happens only after every field has been read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过id查询问题的所有信息
 */
public class YbkGetQuestionsByIds {
	
	public List<YbkQuestion> getQuestionsByIds(String ids) {
		JSONObject jsonObject=null;
		//创建请求参数Map
		Map<String, String> map = new HashMap<String, String>();
		// The whole ids string is sent unchanged under the single key "id".
		map.put("id", ids);
		//返回的值
		String jsonString = null;
		try {
			jsonString = AccessActionBase.accessAction("http://www.edu-app.example/app/getYbkQuestionById.action", map);
		} catch (Exception e1) {
			e1.printStackTrace();
		} 
		List<YbkQuestion> viewFiles = new ArrayList<YbkQuestion>();
		if(jsonString != null && jsonString.length() > 0){
			
			try {
				jsonObject = new JSONObject(jsonString);
				// A single object, not an array, is read here, so the returned list holds at most
				// one question.
				JSONObject questionsJson = jsonObject.getJSONObject("ybkQuestion").getJSONObject("ybkQuestions");
					YbkQuestion que = new YbkQuestion();
					que.setQueContent(questionsJson.getString("queContent"));
					que.setAnswerId(questionsJson.getLong("answerId"));
					que.setIsChecked(questionsJson.getInt("isChecked"));
					que.setIsSpecify(questionsJson.getInt("isSpecify"));
					que.setQueDisc(questionsJson.getLong("queDisc"));
					que.setQueGrade(questionsJson.getLong("queGrade"));
					que.setQueId(questionsJson.getLong("queId"));
					que.setQueIshome(questionsJson.getInt("queIshome"));
					que.setQueOuttime(questionsJson.getInt("queOuttime"));
					que.setQuePrice(questionsJson.getInt("quePrice"));
					que.setQueStuId(questionsJson.getLong("queStuId"));
					
					// optJSONObject returns null when the key is absent or not an object, so a
					// missing or JSON-null submit time leaves that field unset instead of aborting
					// the parse.
					if(questionsJson.optJSONObject("queSubmittime") != null){
						String stime = questionsJson.getJSONObject("queSubmittime").getString("time");
						JsonDateToBeanDate jtb = new JsonDateToBeanDate();
						String ntime = jtb.toDate(stime);
						que.setQueSubmittime(ntime);
					}
					que.setQueTitle(questionsJson.getString("queTitle"));
					que.setQueType(questionsJson.getLong("queType"));
					que.setQueZtId(questionsJson.getLong("queZtId"));
					que.setRemark(questionsJson.getString("remark"));
					que.setSpecifyTeaId(questionsJson.getLong("specifyTeaId"));
					que.setState(questionsJson.getInt("state"));
					viewFiles.add(que);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return viewFiles;
	}

}
