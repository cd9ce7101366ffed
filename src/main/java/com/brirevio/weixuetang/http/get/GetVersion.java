/*
 * Asks the service for the newest app version for the given appType and maps the YbkApp object's
 * YbkApps member onto a YbkApp. It returns null if no reply arrives or parsing fails before the
 * object is built.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机客户端升级后台json化方法
 */
public class GetVersion {

	public YbkApp getVersion(int appType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appType", String.valueOf(appType));
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.learning-service.example/app/getYbkAppNewVersion.action", map);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		YbkApp ybkApp = null;

		if ((result != null) && (result != "")) {
			try {
				JSONObject jsonObject1 = new JSONObject(result).getJSONObject("YbkApp");
				JSONObject jsonObject2 = jsonObject1.getJSONObject("YbkApps");
				// The object is built before any field is read, so a missing key afterwards
				// returns it with only the earlier fields set.
				ybkApp = new YbkApp();
				// appTime, when the guard admits it, is the nested object's time member converted
				// by JsonDateToBeanDate.toDate.
				if (jsonObject2.optString("appTime") != "null") {
					String jTime = jsonObject2.getJSONObject("appTime").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					ybkApp.setAppTime(time);
				}
				ybkApp.setAppUrl(jsonObject2.getString("appUrl"));
				ybkApp.setAppId(jsonObject2.getLong("appId"));
				ybkApp.setAppVersion(jsonObject2.getString("appVersion"));
				ybkApp.setAppType(jsonObject2.getInt("appType"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ybkApp;

	}

}
