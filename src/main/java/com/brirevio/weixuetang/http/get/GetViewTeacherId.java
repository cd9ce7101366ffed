/*
 * Fetches a single teacher by id and builds one ViewTeacher from the reply, star rating counts
 * included. The reply must hold "getViewTeacherId" then "getViewTeacherIds". Inside that, the
 * "teacher" object holds the profile, and the state and the five star counts sit beside it. The
 * method returns null when the request fails or yields nothing. A parse failure is printed and
 * swallowed.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GetViewTeacherId {
	public ViewTeacher getViewTeacher(int teaId) {
		/* 接口地址 */
		String url = "http://app-server.example/app/getViewTeacherId.action";
		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		map.put("teaId", String.valueOf(teaId));

		String jsonString = null; // 用来装json数据
		try {
			// If the request throws, jsonString stays null, tea is never created and null is
			// returned.
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewTeacher tea = null;
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("getViewTeacherId");
				JSONObject jsonObject = stJson.getJSONObject("getViewTeacherIds");
				JSONObject teacher = jsonObject.getJSONObject("teacher");
				// tea is created before any field is read and is not reset in the catch. A key
				// missing partway through therefore returns an object with only the earlier fields
				// set; e.g. if "qq" is absent, birthday through discipline are filled and the rest
				// are left unset.
				tea = new ViewTeacher();
				tea.setBirthday(teacher.getString("birthday"));
				tea.setSex(teacher.getString("sex"));
				tea.setPhone(teacher.getString("phone"));
				tea.setAnsCount(teacher.getLong("ansCount"));
				tea.setEvaCount(teacher.getLong("evaCount"));
				// optLong gives 0 when "gradeIdFrom" is absent or not numeric, so this field
				// cannot stop the parse, while every getLong call here throws in that case.
				tea.setGradeIdFrom(teacher.optLong("gradeIdFrom"));
				tea.setClick(teacher.getInt("click"));
				tea.setAreaId(teacher.getString("areaId"));
				tea.setGradeFrom(teacher.getString("gradeFrom"));
				// As in the list query, the id is an object that carries its own "id" field.
				tea.setId(teacher.getJSONObject("id").getInt("id"));
				tea.setGradeIdTo(teacher.getLong("gradeIdTo"));
				tea.setAvgStart(teacher.getDouble("avgStart"));
				tea.setName(teacher.getString("name"));
				tea.setDisciplineId(teacher.getLong("disciplineId"));
				tea.setDiscipline(teacher.getString("discipline"));
				tea.setQq(teacher.getString("qq"));
				tea.setGradeTo(teacher.getString("gradeTo"));
				tea.setNickname(teacher.getString("nickname"));
				tea.setFacePic(teacher.getString("facePic"));
				tea.setWeb(teacher.getString("web"));
				tea.setProfessional(teacher.getString("professional"));
				tea.setResume(teacher.getString("resume"));
				tea.setPwd(teacher.getString("pwd"));
				tea.setSchool(teacher.getString("school"));
				tea.setEmail(teacher.getString("email"));
				tea.setAddress(teacher.getString("address"));
				tea.setRealname(teacher.getString("realname"));
				tea.setMobile(teacher.getString("mobile"));
				tea.setIs_nickname(teacher.getInt("isNickname"));
				// From here on the values come from the wrapper object and not from "teacher". The
				// five star counts are all required ints.
				tea.setState(jsonObject.getInt("logState"));
				tea.setOneStar(jsonObject.getInt("oneStar"));
				tea.setTwoStar(jsonObject.getInt("twoStar"));
				tea.setThreeStar(jsonObject.getInt("threeStar"));
				tea.setFourStar(jsonObject.getInt("fourStar"));
				tea.setFiveStar(jsonObject.getInt("fiveStar"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tea;
	}
}
