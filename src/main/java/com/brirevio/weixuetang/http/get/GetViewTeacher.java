/*
 * Asks the server for one page of teachers filtered by grade, discipline, area and name, and turns
 * each entry of the reply into a ViewTeacher. The parameters go out as strings through
 * AccessActionBase.accessAction. The reply must be a JSON object whose "ViewTeacher" object holds
 * a "ViewTeachers" array. A failure anywhere, from the request to a missing or mistyped field, is
 * printed and swallowed, so the caller gets a list and never null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetViewTeacher {
	public List<ViewTeacher> getViewTeacher(int gradeId, int disId,
			int areaId, String name, int page) {
		/* 接口地址 */
		String url = "http://app-server.example/app/getViewTeacher.action";
		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		// The int filters are turned into text by String.valueOf, so a filter of 0 is sent as "0"
		// and is not left out of the request.
		map.put("gradeId", String.valueOf(gradeId));
		map.put("disId", String.valueOf(disId));
		map.put("areaId", String.valueOf(areaId));
		map.put("name", name);
		map.put("page", String.valueOf(page));

		String jsonString = null; // 用来装json数据
		try {
			// If the request throws, jsonString stays null, parsing is skipped and the empty list
			// is returned.
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewTeacher> teaList = new ArrayList<ViewTeacher>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject jsonObject = (JSONObject) jsonParse.nextValue();
				// getJSONObject and getJSONArray throw JSONException when the key is missing or
				// holds another type, which sends control to the catch below.
				jsonObject = jsonObject.getJSONObject("ViewTeacher");
				JSONArray jsonArray = jsonObject.getJSONArray("ViewTeachers");

				for (int i = 0; i < jsonArray.length(); i++) {
					// jsonObject now points at the current array element; the wrapper is not read
					// again, and the logState read further down depends on this reassignment.
					jsonObject = ((JSONObject) jsonArray.opt(i));
					JSONObject teacher = jsonObject.getJSONObject("teacher");
					ViewTeacher tea = new ViewTeacher();
					tea.setBirthday(teacher.getString("birthday"));
					tea.setPhone(teacher.getString("phone"));
					tea.setSex(teacher.getString("sex"));
					tea.setAnsCount(teacher.getLong("ansCount"));
					tea.setEvaCount(teacher.getLong("evaCount"));
					tea.setGradeIdFrom(teacher.getLong("gradeIdFrom"));
					tea.setClick(teacher.getInt("click")); 
					tea.setAreaId(teacher.getString("areaId"));
					// The id is nested one level deeper, as an object that carries its own "id"
					// field.
					tea.setId(teacher.getJSONObject("id").getInt("id"));
					tea.setGradeFrom(teacher.getString("gradeFrom"));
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
					tea.setAddress(teacher.getString("address"));
					tea.setEmail(teacher.getString("email"));
					tea.setRealname(teacher.getString("realname"));
					tea.setMobile(teacher.getString("mobile"));
					tea.setIs_nickname(teacher.getInt("isNickname"));
					// The state is the one value taken from the array element itself rather than
					// from its "teacher" object.
					tea.setState(jsonObject.getInt("logState"));
					teaList.add(tea);
				}
				return teaList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return teaList;
	}
}
