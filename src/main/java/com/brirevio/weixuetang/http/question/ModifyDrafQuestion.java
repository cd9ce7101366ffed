/*
 * Updates an existing question by posting its id and edited fields to the que/updateQuestion
 * action through PostActionBase, even though the method is named addQuestion. It returns a
 * one-item List holding the server's Boolean success flag, which is false when the request, the
 * read or the parse fails.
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

public class ModifyDrafQuestion {
	public List addQuestion(long queId,String queTitle,String queContent, 
			long queGradeId,long queDiscId,long queTypeId,long specifyTeaId,
			int quePrice,int isSpecify,int queZt,String picfileId,
			String remfileid ,
			Long tradType
			,Long tradPayType,Long stuId,int outtime) {
		// Raw List with a single Boolean at index 0; unlike AddQuestion, no question id is read
		// back.
		List forresult = new ArrayList<>();
		Boolean flag = false;
		Map<String,String> map = new HashMap<String,String>();
		map.put("queId",String.valueOf(queId));
		if (queTitle != null && queTitle.length()>0) {
			map.put("queTitle", queTitle);
		}
		if (queContent !=null && queContent.length()>0) {
			map.put("queContent", queContent);
		}
		// Grade, subject, type, price, state and isSpecify are primitives and are always sent; for
		// example, queGradeId 3 is sent as "3".
		map.put("queGradeId", String.valueOf(queGradeId));
		map.put("queDiscId", String.valueOf(queDiscId));
		map.put("queTypeId", String.valueOf(queTypeId));
		map.put("quePrice", String.valueOf(quePrice));
		if (picfileId != null && picfileId.length()>0) {
			map.put("picfileId", picfileId);
		}
		// remfileid is sent only when non-empty, under that exact lowercase key.
		if (remfileid != null && remfileid.length()>0) {
			map.put("remfileid", remfileid);
		}
		map.put("queZt", String.valueOf(queZt));
		// A specifyTeaId of 0 is treated as no teacher, and the key is left out.
		if (specifyTeaId !=0) {
			map.put("specifyTeaId", String.valueOf(specifyTeaId));
		}
		map.put("isSpecify", String.valueOf(isSpecify));
		// tradType, tradPayType and stuId are Longs passed through String.valueOf without a null
		// check, so null becomes the text "null".
		map.put("tradType", String.valueOf(tradType));
		map.put("tradPayType", String.valueOf(tradPayType));
		map.put("stuId", String.valueOf(stuId));
		map.put("outtime", String.valueOf(outtime));
	    String path="http://edu-api.example/que/updateQuestion.action";//上传的url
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
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    // The success flag is added whether or not parsing worked, so the list always has exactly
	    // one element when the method returns.
	    forresult.add(flag);
	    return forresult;
	}
}
