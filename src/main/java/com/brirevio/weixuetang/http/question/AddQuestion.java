/*
 * Creates a question by posting its fields to the que/addQuestion action through PostActionBase.
 * It returns a two-item List: the server's success flag as a Boolean at index 0 and the new
 * question id as an Integer at index 1. Optional parameters are left out of the form when null or
 * empty. Request and parse failures are printed and produce the defaults false and 0.
 */
package com.brirevio.weixuetang.http.question;

import com.brirevio.weixuetang.http.PostActionBase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 添加问题接口
 */
public class AddQuestion {
	public List addQuestion(String queTitle,String queContent,Long queGradeId
			,Long queDiscId,Long queTypeId,Integer quePrice
			,String picfileId,String audfileId,Long queZt
			,Long specifyTeaId,Integer isSpecify,Long tradType 
			,Long tradPayType,Long stuId,int outtime) {
		// Raw List; callers must cast element 0 to Boolean and element 1 to Integer.
		List forresult = new ArrayList<>();
		Boolean flag = false;
		int queId = 0;
		Map<String,String> map = new HashMap<String,String>();
		if (queTitle != null && queTitle.length()>0) {
			map.put("queTitle", queTitle);
		}
		if (queContent !=null && queContent.length()>0) {
			map.put("queContent", queContent);
		}
		if (queGradeId !=null) {
			map.put("queGradeId", queGradeId.toString());
		}
		if (queDiscId!=null) {
			map.put("queDiscId", queDiscId.toString());
		}
		if (queTypeId!=null) {
			map.put("queTypeId", queTypeId.toString());
		}
		// quePrice, and isSpecify below, are not null-checked. A null value throws
		// NullPointerException here, before the request and outside any try.
		map.put("quePrice", quePrice.toString());
		if (picfileId != null && picfileId.length()>0) {
			map.put("picfileId", picfileId);
		}
		if (audfileId != null && audfileId.length()>0) {
			map.put("audfileId", audfileId);
		}
		if (queZt != null ) {
			map.put("queZt", queZt.toString());
		}
		if (specifyTeaId !=null) {
			map.put("specifyTeaId", specifyTeaId.toString());
		}
		map.put("isSpecify", isSpecify.toString());
		if (tradType !=null) {
			map.put("tradType", tradType.toString());
		}
		if (tradPayType!=null) {
			map.put("tradPayType", tradPayType.toString());
		}
		// stuId is null-checked, so a missing student is omitted rather than sent as "null".
		if (stuId != null) {
			map.put("stuId", String.valueOf(stuId));
		}
		map.put("outtime", String.valueOf(outtime));
	    String path="http://edu-api.example/que/addQuestion.action";//上传的url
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
	    if (resultString!=null && resultString.length()>0) {
	    	try {
	    		JSONObject resultjson =new JSONObject(resultString);
	    		//解析返回值
	    		flag = resultjson.getBoolean("success");
	    		// This is read after success. If success parses but getInt throws for queId, flag
	    		// stays true and queId stays 0.
	    		queId = resultjson.getInt("queId");
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    // Both entries are added on every path that returns, so the list always has size 2.
	    forresult.add(flag);
	    forresult.add(queId);
	    return forresult;
	}
}
