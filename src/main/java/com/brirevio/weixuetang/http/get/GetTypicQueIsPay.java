/*
 * Queries whether a student has paid for a typical question. stuId and typicalId go to the remote
 * getTypicQueIsPay action, and the integer isPay is read from the top level of the reply. 0 is
 * returned when the request fails, the reply is null or isPay cannot be read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTypicQueIsPay {

	public int getTypicQueIsPay(int stuId, int typicalId) {
		String getIsPay = "http://service.example/app/getTypicQueIsPay.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("stuId", String.valueOf(stuId));
		params.put("typicalId", String.valueOf(typicalId));
		String json = null;
		try {
			json = AccessActionBase.accessAction(getIsPay, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int isPay = 0;
		try {
			if (json != null) {
				JSONObject object = new JSONObject(json);
				isPay = object.getInt("isPay");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isPay;
	}
}
