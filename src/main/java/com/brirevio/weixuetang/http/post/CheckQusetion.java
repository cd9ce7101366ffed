/*
 * Posts a student's paging-prompt choice to the server and reports whether the plain-text reply
 * was exactly "true".
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 提问和回答翻页提示进行选择
 * 
 */
public class CheckQusetion {
	
	public String checkQusetion(Long stuId,int isCheck) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		requestP.put("stuId", String.valueOf(stuId));
		requestP.put("isCheck", String.valueOf(isCheck));
		// 结果
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.edu-app.example/ques/checkQuestion.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null result from a failed request and any reply other than "true" both collapse to
		// "false".
		return result!=null && result.equals("true")?"true":"false";
	}
	
}
