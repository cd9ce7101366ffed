/*
 * Looks up one school by id. It sends schId to the remote action through
 * AccessActionBase.accessAction, then copies the first element of
 * getSchoolNameBySchId.getSchoolNameBySchIds into a YbkSchool. Request and parse errors are only
 * printed, so the caller still gets a YbkSchool whose fields stay unset when nothing could be
 * read.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkSchool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取学校信息Action
public class GetSchoolNameBySchId {

	public YbkSchool getSchoolNameByBySchId(long schoolId) {
		String actionName = "http://service.example/app/getSchoolNameBySchId.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("schId", String.valueOf(schoolId));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		YbkSchool sh = new YbkSchool();
		if (actionJson!=null && actionJson!="") {
			try {
				JSONArray list = new JSONObject(actionJson).getJSONObject("getSchoolNameBySchId").getJSONArray("getSchoolNameBySchIds");
				// An empty array leaves the school blank rather than failing, and only index 0 is
				// read, so any further elements are ignored.
				if(list.length()>0){
					JSONObject object = (JSONObject) list.opt(0);
					sh.setSchId(object.getLong("schId"));
					sh.setSchName(object.getString("schName"));
					sh.setSchAddr(object.getString("schAddr"));
					sh.setSchAreaId(object.getString("schAreaId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sh;
	}
}
