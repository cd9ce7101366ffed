/*
 * Records a payment for a question by posting student, question, teacher, price, trade type and
 * payment type ids to the que/addTypicalQuePay action. It returns the success boolean from the
 * JSON reply. A failed request, an empty body or an unparsable reply all return false.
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
 * 添加支付接口
 */
public class AddTypicalQuePay {
	public boolean addTypicalQuePay(Long stuId,Long queId,Long teaId,Integer quePrice
			,Long tradType,Long tradPayType){
		boolean resultBoo = false;
		Map<String,String> map = new HashMap<String,String>();
		// Every value goes through String.valueOf without a null check, so any null argument is
		// sent as the text "null" instead of being omitted.
		map.put("stuId", String.valueOf(stuId));
		map.put("queId", String.valueOf(queId));
		map.put("teaId", String.valueOf(teaId));
		map.put("quePrice", String.valueOf(quePrice));
		map.put("tradType", String.valueOf(tradType));
		map.put("tradPayType", String.valueOf(tradPayType));
		String path="http://edu-api.example/que/addTypicalQuePay.action";//上传的url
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
	    // Logs the raw reply under tag test with the prefix pay:, or "pay:null" when nothing was
	    // read.
	    Log.i("test", "pay:"+resultString);
	    if (resultString!=null && resultString.length()>0) {
	    	try {
	    		JSONObject resultjson =new JSONObject(resultString);
	    		//解析返回值
	    		resultBoo = resultjson.getBoolean("success");
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    return resultBoo;
	}
}
