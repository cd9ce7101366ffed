/*
 * Adds a teacher to a student's favourites via accessAction and maps the raw reply to one of three
 * strings.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 将 老师添加到学生的收藏老师中
 * 
 */
public class AddCollTea {

	public String addCollectionQuestion(Long teaId, Long stuId) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		requestP.put("teaId", String.valueOf(teaId));
		requestP.put("stuId", String.valueOf(stuId));
		// 结果
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.edu-app.example/app/addCollTea.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "true" and "isAlerdy" pass through unchanged; null, a thrown exception or any other text
		// all become "false".
		return "true".equals(result)?"true":"isAlerdy".equals(result)?"isAlerdy":"false";
	}
	
}
