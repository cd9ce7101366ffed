/*
 * Sends the answerIds string as a single parameter and turns each object in the reply's
 * evaluation.evaluations array into a YbkEvaluation. No field of the JSON entry is copied onto the
 * evaluation, so the list conveys only how many non-null entries came back.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkEvaluation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEvaluationsByAnswerIds {
	
	public List<YbkEvaluation> getAnswerByQuesId(String answerIds){
		Map<String,String> params = new HashMap<String, String>();
		params.put("answerIds", answerIds);
		String response = null;
		try {
			response = AccessActionBase.accessAction("http://api.sample-host.example/app/getEvaluationsByAnswerIds.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<YbkEvaluation> ybkEvaluationlist=new ArrayList<YbkEvaluation>();
		if(response!=null&&response!=""){
			
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray=json.getJSONObject("evaluation").getJSONArray("evaluations");
				
				for(int i = 0; i < jArray.length(); i++) {  
                     
                    // JSON null elements add nothing, so the list size counts only the non-null
                    // entries.
                    if(jArray.opt(i).equals(null))  
                        continue;  
                    JSONObject ybkEvaJson = (JSONObject)jArray.opt(i);  
                    
                    YbkEvaluation ybkEvaluation = new YbkEvaluation();
                    ybkEvaluationlist.add(ybkEvaluation);
                }	
			} catch (Exception e) {
				// A parse failure is only printed, and the list keeps the evaluations added before
				// it.
				e.printStackTrace();
			}
		}
		return ybkEvaluationlist;
	}

}
