/*
 * Loads the child areas of a parent area. The parent id is sent as "id" to the remote getSysArea
 * action, and each element of sysArea.sysAreas becomes a SysArea in the returned list. On a
 * request or parse failure, the list holds the areas added before the error, possibly none.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.SysArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 获取区域表相关信息
public class GetSysArea {

	public List<SysArea> getSysArea(int fatherId) {
		String actionName = "http://service.example/app/getSysArea.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("id", String.valueOf(fatherId));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Gets one line per area in the form id|area|fatherId|areaId|showLevel followed by a
		// newline.
		StringBuffer info = new StringBuffer();
		List<SysArea> areas = new ArrayList<SysArea>();
		if (actionJson!=null && actionJson!="") {
			try {
				JSONArray jsonAreas = new JSONObject(actionJson)
						.getJSONObject("sysArea").getJSONArray("sysAreas");
				for (int i = 0; i < jsonAreas.length(); i++) {
					JSONObject area = (JSONObject) jsonAreas.opt(i);
					info.append(area.getInt("id"))
							.append("|" + area.getString("area"))
							.append("|" + area.getString("fatherId"))
							.append("|" + area.getString("areaId"))
							.append("|" + area.getInt("showLevel"))
							.append("\n");
					SysArea sysArea = new SysArea();
					sysArea.setId(area.getInt("id"));
					sysArea.setArea(area.getString("area"));
					// fatherId and areaId are read as strings, while id and showLevel are read as
					// ints, to match the SysArea setters.
					sysArea.setFather_id(area.getString("fatherId"));
					sysArea.setArea_id(area.getString("areaId"));
					sysArea.setShow_levet(area.getInt("showLevel"));
					areas.add(sysArea);
				}
				return areas;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return areas;
	}
}
