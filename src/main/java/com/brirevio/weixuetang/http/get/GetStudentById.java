package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetStudentById {
	public YbkStudent getStudent(int id) {
		String actionName = "http://service.example/app/getStudentById.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("id", String.valueOf(id));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer info = new StringBuffer();
		YbkStudent stu = new YbkStudent();
		if (actionJson!=null && actionJson!="") {
			try {
				JSONObject jsonObject = new JSONObject(actionJson)
						.getJSONObject("studentById")
						.getJSONObject("studentByIds");
				info.append(jsonObject.getString("id"))
						.append("|" + jsonObject.getString("name"))
						.append("|" + jsonObject.getString("pwd"))
						.append("|" + jsonObject.getString("address"))
						.append("|" + jsonObject.getString("facePic"))
						.append("|" + jsonObject.getString("appSession"))
						.append("|" + jsonObject.getString("gradeId"))
						.append("|" + jsonObject.getString("isActivate"))
						.append("|" + jsonObject.getString("isExamine"))
						.append("|" + jsonObject.getString("appSession"))
						.append("|" + jsonObject.getString("schoolId"))
						.append("|" + jsonObject.getString("birthday"))
						.append("|" + jsonObject.getString("email"))
						.append("|" + jsonObject.getString("mobile"))
						.append("|" + jsonObject.getString("nickname"))
						.append("|" + jsonObject.getString("qq"))
						.append("|" + jsonObject.getString("realname"))
						.append("|" + jsonObject.getInt("sex"))
						.append("|" + jsonObject.getString("web"))
						.append("\n");
				} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return stu;
	}
}
