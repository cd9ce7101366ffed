/*
 * Builds a form map for a question to be submitted or saved and posts it to the
 * ques/submitOrRememberQues action via AccessActionBase.accessAction. It returns the server's
 * reply as an unparsed string, or null if the call threw.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

public class SubmitQuestion {
	//点击编辑、提交问题提交或保存问题  
    public String submitQuestions(String queTitle,String queContent,
    		String fileIdStr,int quePrice,int isSpecify,
    		int queOutTime,long stuId,
    		long gradeId,//gradeId 年级
    		int queState,//queZt状态
    		long disId,//disId科目
    		long typeId,
    		long teaId
    		){
    	// The three String parameters are stored directly and may be null entries. Every other
    	// field is a primitive converted with String.valueOf; for example, quePrice 5 becomes "5".
    	Map<String,String> map = new HashMap<String,String>();
    	map.put("queTitle", queTitle);
    	map.put("queContent", queContent);
    	map.put("fileIdStr", fileIdStr);
    	map.put("quePrice", String.valueOf(quePrice));
    	map.put("isSpecify", String.valueOf(isSpecify));
    	map.put("queOutTime", String.valueOf(queOutTime));
    	map.put("stuId", String.valueOf(stuId));
    	map.put("gradeId", String.valueOf(gradeId));
    	map.put("queState", String.valueOf(queState));
    	map.put("disId", String.valueOf(disId));
    	map.put("typeId", String.valueOf(typeId));
    	map.put("teaId", String.valueOf(teaId));
    	String string = null;
		try {
			string = AccessActionBase.accessAction("http://edu-api.example/ques/submitOrRememberQues.action",map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
    }
}
