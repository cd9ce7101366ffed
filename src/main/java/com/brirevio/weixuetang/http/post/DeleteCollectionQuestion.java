/*
 * Deletes a student's collected draft questions by posting the id list and the student id. It
 * returns "true" only when the server replies exactly "true".
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除草稿箱中收藏的问题
 * 
 */
public class DeleteCollectionQuestion {

	public String deleteCollectionQuestion(String deleteDraftCollQueIds,Long stuId) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		// The id list is forwarded unparsed and unchecked, so a null value goes into the map as a
		// null entry.
		requestP.put("deleteDraftCollQueIds", deleteDraftCollQueIds);
		requestP.put("stuId", String.valueOf(stuId));
		// 结果
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.edu-app.example/ques/deleteDraftColloutionQuestions.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result!=null && result.equals("true")?"true":"false";
	}
	
}
