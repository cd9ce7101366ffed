/*
 * Sends queId, stuId and queType to the server and turns the raw response text into one of three
 * strings: "noAlerdy", "isAlerdy" or "false".
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查学生对任务是否评价
 */
public class CheckIsAlerdy {
	public String checkIsAlerdy(int queId, Long stuId, int queType) {
		String json = null;
		String msg = "false";
		Map<String, String> p = new HashMap<String, String>();
		p.put("queId", String.valueOf(queId));
		// A null stuId is sent as the text "null", because String.valueOf(Object) converts null
		// that way.
		p.put("stuId", String.valueOf(stuId));
		p.put("queType", String.valueOf(queType));
		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/ques/checkIsAlerdy.action", p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only an exact match counts. Any other text, or a null body after a failed request,
		// leaves the default "false".
		if ("noAlerdy".equals(json)) {
			msg = "noAlerdy";
		} else if ("isAlerdy".equals(json)) {
			msg = "isAlerdy";
		}
		return msg;

	}
}
