/*
 * Fetches one student by numeric id from the remote getStudentById action and copies the nested
 * studentById.studentByIds object field by field onto a YbkStudent. The request goes through
 * AccessActionBase.accessAction. Any exception from the call or from parsing is printed and
 * swallowed, and the student as built so far is returned.
 */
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
		YbkStudent stu = new YbkStudent();
		if (actionJson!=null && actionJson!="") {
			try {
				JSONObject jsonObject = new JSONObject(actionJson)
						.getJSONObject("studentById")
						.getJSONObject("studentByIds");
				// Setters run in this fixed order, so the first missing or mistyped key throws:
				// fields set before it keep their values and every later one stays unset.
				stu.setId(jsonObject.getLong("id"));
				stu.setName(jsonObject.getString("name"));
				stu.setPwd(jsonObject.getString("pwd"));
				stu.setAddress(jsonObject.getString("address"));
				stu.setFacePic(jsonObject.getString("facePic"));
				stu.setAppSession(jsonObject.getString("appSession"));
				stu.setGradeId(jsonObject.getLong("gradeId"));
				stu.setIsActivate(jsonObject.getInt("isActivate"));
				stu.setIsExamine(jsonObject.getInt("isExamine"));
				stu.setPcSession(jsonObject.getString("pcSession"));
				stu.setSchoolId(jsonObject.getLong("schoolId"));
				stu.setBirthday(jsonObject.getString("birthday"));
				stu.setEmail(jsonObject.getString("email"));
				stu.setMobile(jsonObject.getString("mobile"));
				stu.setNickname(jsonObject.getString("nickname"));
				stu.setQq(jsonObject.getString("qq"));
				stu.setRealname(jsonObject.getString("realname"));
				// sex is read as a JSON number and turned into its decimal text, so 1 becomes "1".
				// A non-numeric value makes getInt throw and ends the mapping here.
				stu.setSex(String.valueOf(jsonObject.getInt("sex")));
				stu.setWeb(jsonObject.getString("web"));
				} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return stu;
	}
}
