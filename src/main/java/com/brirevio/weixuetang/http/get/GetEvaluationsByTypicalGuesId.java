/*
 * Queries evaluations for one typicalQuesId and returns a single YbkEvaluation. The result is null
 * when the call fails, when the reply cannot be parsed, or when the evaluations array is empty.
 * Otherwise it is a fresh YbkEvaluation with no fields copied from the JSON.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkEvaluation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEvaluationsByTypicalGuesId {
	
	
	
	public YbkEvaluation getEvaluationsByTypicalGuesId(int typicalQuesId){
		YbkEvaluation ybkEvaluation = null;
		Map<String,String> params = new HashMap<String, String>();
		params.put("typicalQuesId", String.valueOf(typicalQuesId));
		String response=null;
		try {
			response = AccessActionBase.accessAction("http://api.sample-host.example/app/getEvaluationsByTypicalQuesId.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray = json.getJSONObject("evaluation").getJSONArray("evaluations");
				// Each pass replaces the previous object, so only the last iteration decides what
				// is returned.
				for(int i = 0; i < jArray.length(); i++) {  
					JSONObject jsonObj = (JSONObject)jArray.opt(i); 
					
                    ybkEvaluation = new YbkEvaluation();
					
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		return ybkEvaluation;
	}
	

}
