/*
 * Submits a rating (quality and time stars, an optional remark, the target id, the student and a
 * type) by POSTing form fields. It reads the raw response bytes and returns the JSON "success"
 * flag. Any network failure, empty body or parse failure yields false.
 */
package com.brirevio.weixuetang.http.get;

import android.util.Log;

import com.brirevio.weixuetang.http.PostActionBase;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价提交 
 */
public class UpdateEvaluation {
	public boolean updateEvaluation(Long evaQualitystars, Long evaTimestars,String evaRemark, Long id, long stuId,Integer type) {
		JSONObject jsonObject=null;
		boolean result = false;
		Map<String, String> requestP = new HashMap<String, String>();
		// String.valueOf on a null Long sends the literal text "null", so a null star count, id or
		// type is sent as that text rather than being omitted.
		requestP.put("evaQualitystars", String.valueOf(evaQualitystars));
		requestP.put("evaTimestars", String.valueOf(evaTimestars));
		// The remark is the only optional field; a null or empty remark leaves the key out of the
		// form.
		if(evaRemark != null && evaRemark.length() > 0){
			requestP.put("evaRemark", String.valueOf(evaRemark));
		}
		requestP.put("stuId", String.valueOf(stuId));
		requestP.put("id", String.valueOf(id));
		requestP.put("type", String.valueOf(type));
		
		String urlStr = "http://www.edu-app.example/que/updateEvaluation.action";
		InputStream is = null;
		byte[] jsonByte = null;
		try {
			is = PostActionBase.getInputStreamByPost(urlStr, requestP, "UTF-8");
			jsonByte = PostActionBase.readStream(is);
		}catch (Exception e) 
	    {
	      e.printStackTrace();
	    }
		
		String jsonString = null;
	    if(jsonByte != null)
	    {
	      // The bytes are decoded with the platform default charset, which is UTF-8 on Android and
	      // so matches the encoding given for the request.
	      jsonString = new String(jsonByte);
	    }

		Log.i("test", "eva:"+jsonString);
		if(jsonString != null && jsonString.length() > 0)
		{
			try {
				jsonObject = new JSONObject(jsonString);
				result = jsonObject.getBoolean("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
