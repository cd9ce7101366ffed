package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 获取学生注册Action
public class GetStudentRegist {

	public YbkStudent studentRegist(String userName, String passWord,
			String phone, int gradeId) {
		String actionName = "http://service.example/app/studentRegist.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("userName", userName);
		urlParams.put("passWord", passWord);
		urlParams.put("phone", phone);
		urlParams.put("gradeId", String.valueOf(gradeId));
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
						.getJSONObject("studentRegist")
						.getJSONObject("studentRegists");
				info.append(jsonObject.getInt("id"))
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
						.append("|" + jsonObject.getString("sex"))
						.append("|" + jsonObject.getString("web"))
						.append("\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return stu;
	}
}
