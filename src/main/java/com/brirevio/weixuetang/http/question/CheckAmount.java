/*
 * Asks the web/checkAmount action for the amount of the account identified by accId and accType,
 * and returns the integer tradlast field of the JSON reply.
 */
package com.brirevio.weixuetang.http.question;

import android.util.Log;

import com.brirevio.weixuetang.http.PostActionBase;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAmount {
	public int checkAmount(Long accId,int accType){
		int resultInt = 0;
		Map<String,String> map = new HashMap<String,String>();
    	// A null accId is sent as the text "null".
    	map.put("accId", String.valueOf(accId));
    	map.put("accType", String.valueOf(accType));
    	String path="http://edu-api.example/web/checkAmount.action";//上传的url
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
	    // Logs the text "null" when nothing was read.
	    Log.i("test",String.valueOf(resultString));
	    if (resultString!=null && resultString.length()>0) {
	    	try {
	    		JSONObject resultjson =new JSONObject(resultString);
	    		//解析返回值
	    		resultInt = resultjson.getInt("tradlast");
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    return resultInt;
	}
}
