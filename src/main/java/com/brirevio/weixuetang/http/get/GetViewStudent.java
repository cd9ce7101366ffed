/*
 * Loads one student's profile by student id from the getViewStudent action and maps it onto a
 * ViewStudent bean. The reply is unwrapped through getViewStudent and then getViewStudents, and
 * every field is read with a typed getter, with the id taken from a nested id object. Any request
 * or parse failure yields null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewStudent;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetViewStudent {
	public ViewStudent getViewStudent(int stuId) {
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("stuId", String.valueOf(stuId));
		String result = null;
		try {
			result = AccessActionBase.accessAction(
					"http://www.study-portal.example/app/getViewStudent.action",
					rawParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewStudent viewStudent = null;
		if (result != null && result != "") {
			try {
				JSONObject json_answers = new JSONObject(result)
						.getJSONObject("getViewStudent");
				JSONObject jsonVStudent = json_answers
						.getJSONObject("getViewStudents");
				// The bean is created only after both wrapper objects have been found.
				viewStudent = new ViewStudent();

				viewStudent.setBirthday(jsonVStudent.getString("birthday"));
				viewStudent.setSex(jsonVStudent.getString("sex"));
				viewStudent.setPcSession(jsonVStudent.getString("pcSession"));
				viewStudent.setGradeId(jsonVStudent.getLong("gradeId"));
				viewStudent.setNickname(jsonVStudent.getString("nickname"));
				viewStudent.setEvaCount(jsonVStudent.getLong("evaCount"));
				viewStudent.setFacePic(jsonVStudent.getString("facePic"));
				viewStudent.setAskCount(jsonVStudent.getLong("askCount"));
				viewStudent.setWeb(jsonVStudent.getString("web"));
				// The student's id is read from the nested id object, not from the top level.
				JSONObject json_id = jsonVStudent.getJSONObject("id");
				viewStudent.setId(json_id.getInt("id"));
				viewStudent.setPwd(jsonVStudent.getString("pwd"));
				viewStudent.setAddress(jsonVStudent.getString("address"));
				viewStudent.setEmail(jsonVStudent.getString("email"));
				viewStudent.setName(jsonVStudent.getString("name"));
				viewStudent.setGrade(jsonVStudent.getString("grade"));
				viewStudent.setRealname(jsonVStudent.getString("realname"));
				viewStudent.setQq(jsonVStudent.getString("qq"));
				viewStudent.setAppSession(jsonVStudent.getString("appSession"));
				viewStudent.setMobile(jsonVStudent.getString("mobile"));

			} catch (Exception e) {
				e.printStackTrace();
				// viewStudent is reset here, so a record missing any field is returned as null
				// rather than half filled; the ViewQueTypical fetchers behave differently and
				// return the partial bean.
				viewStudent = null;
			}

		}
		return viewStudent;
	}

}
