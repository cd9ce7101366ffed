/*
 * Posts a rating for a question to the que/addEvaluation action using PostActionBase, reads the
 * whole response stream into bytes and returns the JSON success flag as a boolean. Any failure
 * along the way, whether network, empty body or parse, yields false.
 */
package com.brirevio.weixuetang.http.question;

import android.util.Log;

import com.brirevio.weixuetang.http.PostActionBase;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 添加评价接口
 */
public class AddEvaluation {
	public boolean addEvaluation(Long evaQualitystars,Long evaTimestars,String evaRemark,Long id
			,long stuId,Integer type) {
		boolean resluboo =false;
		Map<String,String> map = new HashMap<String,String>();
		// The star counts go through String.valueOf, so a null value is sent as the text "null".
		map.put("evaQualitystars",String.valueOf(evaQualitystars));
		map.put("evaTimestars", String.valueOf(evaTimestars));
		// evaRemark is sent only when it is non-empty; a null or empty remark leaves the key out
		// instead of sending "null".
		if (evaRemark != null && evaRemark.length()>0) {
			map.put("evaRemark", String.valueOf(evaRemark));
		}
		map.put("stuId", String.valueOf(stuId));
		map.put("id", String.valueOf(id));//题目Id
		map.put("type", String.valueOf(type));//评价类型
	    String path="http://edu-api.example/que/addEvaluation.action";//上传的url
	    String resultString=null;
	    byte[] rec=null;
	    try {
	    	InputStream inputStream=PostActionBase.getInputStreamByPost(path, map, "UTF-8");
	    	rec=PostActionBase.readStream(inputStream);
	    	} catch (Exception e) { 
	    	e.printStackTrace();
	    	}
	    	if (rec!=null) {
	    	resultString = new String(rec);
	    	}
	    // Logs the raw reply under tag test, or "eva:null" when nothing was read.
	    Log.i("test", "eva:"+resultString);
	    if (resultString!=null && resultString.length()>0) {
	    	try {
	    		JSONObject resultjson =new JSONObject(resultString);
	    		//解析返回值
	    		resluboo = resultjson.getBoolean("success");
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    return resluboo;
	}
}
