/*
 * Checks an experience card number for a student by calling the remote checkCardExp action with
 * expno, userId and userMobile. The reply's success, msg and result strings are returned in that
 * order. The list holds either all three or none, because the adds only run after all three reads
 * succeed.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetTasteCard {
	public List<String> getTasteCard(String cardNo, Long stuId, String stuMobile) {
		String actionName = "http://service.example/web/student/checkCardExp.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		// String.valueOf turns a null cardNo, stuId or stuMobile into the text "null" instead of
		// leaving the parameter out.
		urlParams.put("expno", String.valueOf(cardNo));
		urlParams.put("userId", String.valueOf(stuId));
		urlParams.put("userMobile", String.valueOf(stuMobile));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<String> exps = new ArrayList<String>();
		if (actionJson!=null && actionJson!="") {
			try {				
				String success = new JSONObject(actionJson).getString("success");
				String msg = new JSONObject(actionJson).getString("msg");
				String result = new JSONObject(actionJson).getString("result");
				exps.add(success);
				exps.add(msg);
				exps.add(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return exps;
	}
}
