/*
 * Requests further questions for a user, sending id as userId and maxQueId as appQueMaxId. It
 * builds one YbkQuestion per element of the reply's moreQue.moreQues array. No JSON fields are
 * copied onto the questions, so the result conveys only the number of elements returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMoreQues {
	
	public List<YbkQuestion> getMoreQues(int id,int maxQueId){
		Map<String,String> params=new HashMap<String,String>();
		params.put("userId", String.valueOf(id));
		params.put("appQueMaxId", String.valueOf(maxQueId));
		String response=null;
		try{
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/getMoreQues.action", params);
		}catch (Exception e) {
			e.printStackTrace();
		}
		List<YbkQuestion> ybkQuestionList=new ArrayList<YbkQuestion>();
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray=json.getJSONObject("moreQue").getJSONArray("moreQues");
				// JSON null elements are not skipped here. Each element is cast to JSONObject, and
				// a non-object element throws and ends the loop.
				for(int i = 0; i < jArray.length(); i++) {  
                    // 得到 json数组中的 json对象  
                    JSONObject jsonObj = (JSONObject)jArray.opt(i); 
                    YbkQuestion ybkQue = new YbkQuestion();
					ybkQuestionList.add(ybkQue);
				}
			} catch (Exception e) {
				// Failures are printed, and the questions added before the failure remain in the
				// list.
				e.printStackTrace();
			}
		}
		return ybkQuestionList;
	}

}
