/*
 * Asks the remote getYbkCollTeaIsCol action whether a student has collected a teacher. It returns
 * 1 when getYbkCollTeaIsCol.getYbkCollTeaIsCols is present as an object, and 0 when the request
 * fails or the object cannot be read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 获取判断某个老师是否被某人收藏了的 Action;
public class GetTeaIsColl {

	public int getTeaIsColl(int teaId, int stuId) {
		String actionName = "http://service.example/app/getYbkCollTeaIsCol.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("teaId", String.valueOf(teaId));
		urlParams.put("stuId", String.valueOf(stuId));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//默认没收藏
		int isCollTea = 0;
		if (actionJson!=null && actionJson!="") {
			try {
				// getJSONObject throws when the inner value is missing or is not an object, and
				// the catch then leaves isCollTea at its default of 0.
				JSONObject jsonObject = new JSONObject(actionJson)
						.getJSONObject("getYbkCollTeaIsCol")
						.getJSONObject("getYbkCollTeaIsCols");
				if(jsonObject==null && jsonObject.equals("null")){
					isCollTea = 0;
				}else{
					isCollTea = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isCollTea;
	}
}
