/*
 * Posts grade, discipline, area, name, student and page filters and builds one ViewCollectionTea
 * per entry of ViewCollectionTea.ViewCollectionTeas. Each one is copied from the entry's nested
 * teacher object plus the entry's own logState. The list is never null: it is empty on a failed
 * request or empty body. A parse error stops the loop but keeps the entries already added.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewCollectionTea;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCollectionTeas {

	public List<ViewCollectionTea> getCollectionTeas(int gradeId, int disId, int areaId, String name, int stuId, int page) {
		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("gradeId", String.valueOf(gradeId));
		params.put("disId", String.valueOf(disId));
		params.put("areaId", String.valueOf(areaId));
		// name is stored without String.valueOf, so a null name goes into the map as a null value
		// rather than the text "null".
		params.put("name", name);
		params.put("stuId", String.valueOf(stuId));
		params.put("page", String.valueOf(page));
		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/app/getCollectionTeas.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewCollectionTea> list = new ArrayList<ViewCollectionTea>();
		if (json != null && json != "") {
			try {
				JSONArray data = new JSONObject(json).getJSONObject("ViewCollectionTea").getJSONArray("ViewCollectionTeas");
				for (int i = 0; i < data.length(); i++) {
					// In org.json, JSONObject.NULL.equals(null) is true, so JSON null entries in
					// the array are skipped instead of being cast.
					if (!data.opt(i).equals(null)) {
						JSONObject ViewCollectionTeas = (JSONObject) data.opt(i);
						// Every field is read with a get method, so a missing key throws and drops
						// this entry and every entry after it, not just the one field.
						JSONObject teacher = ViewCollectionTeas.getJSONObject("teacher");
						ViewCollectionTea vct = new ViewCollectionTea();
						vct.setBirthday(teacher.getString("birthday"));
						vct.setPhone(teacher.getString("phone"));
						vct.setSex(teacher.getString("sex"));
						vct.setAnsCount(teacher.getLong("ansCount"));
						vct.setEvaCount(teacher.getLong("evaCount"));
						vct.setGradeIdFrom(teacher.getLong("gradeIdFrom"));
						vct.setClick(teacher.getInt("click"));
						vct.setAreaId(teacher.getString("areaId"));

						// The id comes from the nested id object's collId member, not from a flat
						// id value on the teacher.
						vct.setId(teacher.getJSONObject("id").getInt("collId"));

						vct.setGradeFrom(teacher.getString("gradeFrom"));
						vct.setCollCount(teacher.getInt("collCount"));
						vct.setGradeIdTo(teacher.getLong("gradeIdTo"));
						// Read as a double here, while ViewQueTypical keeps its avgStart as text.
						vct.setAvgStart(teacher.getDouble("avgStart"));
						vct.setName(teacher.getString("name"));
						vct.setCollAccId(teacher.getLong("collAccId"));
						vct.setDisciplineId(teacher.getLong("disciplineId"));
						vct.setDiscipline(teacher.getString("discipline"));
						vct.setQq(teacher.getString("qq"));
						vct.setAccId(teacher.getLong("accId"));
						vct.setGradeTo(teacher.getString("gradeTo"));
						vct.setNickname(teacher.getString("nickname"));
						vct.setFacePic(teacher.getString("facePic"));
						vct.setWeb(teacher.getString("web"));
						vct.setProfessional(teacher.getString("professional"));
						vct.setPwd(teacher.getString("pwd"));
						vct.setResume(teacher.getString("resume"));
						vct.setSchool(teacher.getString("school"));
						vct.setAddress(teacher.getString("address"));
						vct.setEmail(teacher.getString("email"));
						vct.setRealname(teacher.getString("realname"));
						vct.setMobile(teacher.getString("mobile"));
						vct.setIsNickname(teacher.getInt("isNickname"));

						// Taken from the outer array entry, not from the teacher object like every
						// other field above.
						vct.setState(ViewCollectionTeas.getInt("logState"));
						list.add(vct);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

}
