/*
 * Bookmarks a question for a student by posting its id, type and collection type. It returns
 * "true", "isAlerdy" or "false" from the server's plain-text reply.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加收藏问题
 * 
 */
public class AddCollectionQuestion {
	
	public String addCollectionQuestion(Long queId,Long stuId,Long queType,int collType) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		// Each Long is sent through String.valueOf, so a null id becomes the text "null" instead
		// of being omitted.
		requestP.put("queId", String.valueOf(queId));
		requestP.put("stuId", String.valueOf(stuId));
		requestP.put("queType", String.valueOf(queType));
		requestP.put("collType", String.valueOf(collType));
		// 结果
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.edu-app.example/ques/collectionQuestion.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "true".equals(result)?"true":"isAlerdy".equals(result)?"isAlerdy":"false";
	}
	
}
