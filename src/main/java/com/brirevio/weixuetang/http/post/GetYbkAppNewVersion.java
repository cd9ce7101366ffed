/*
 * Queries the newest app release for an app type and maps the "YbkApp"/"YbkApps" object into a
 * YbkApp carrying its download url, id, version, time and type. Null is returned when no usable
 * body arrives or when the parse fails before the object is created.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取应用的最新版本信息
 * 
 */
public class GetYbkAppNewVersion {

	public YbkApp studentRegist(int appType) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();

		requestP.put("appType", String.valueOf(appType));
		// 返回的值
		String jsonString = null;
		try {
			jsonString = AccessActionBase.accessAction(
					"http://www.edu-app.example/app/getYbkAppNewVersion.action",
					requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		YbkApp ybkApp = null;
		if (jsonString != null && jsonString != "") {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				JSONObject yjs = jsonObject.getJSONObject("YbkApp")
						.getJSONObject("YbkApps");
				// The object is created before its fields are read, so a key missing after this
				// point returns a partly filled YbkApp rather than null. For example, a reply
				// without "appUrl" still yields an empty instance.
				ybkApp = new YbkApp();
				ybkApp.setAppUrl(yjs.getString("appUrl"));
				ybkApp.setAppId(yjs.getLong("appId"));
				ybkApp.setAppVersion(yjs.getString("appVersion"));
				if (yjs.optString("appTime") != "null") {
					String sTime = yjs.getJSONObject("appTime").getString(
							"time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String nTime = jdtb.toDate(sTime);
					ybkApp.setAppTime(nTime);

				}
				ybkApp.setAppType(yjs.getInt("appType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ybkApp;

	}
}
