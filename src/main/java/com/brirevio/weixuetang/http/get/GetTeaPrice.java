/*
 * Fetches the price entries for a teacher, grade and type from the remote getTeaPrice action and
 * maps each non-null element of ViewDesTypePriceTea.ViewDesTypePriceTeas to a ViewDesTypePriceTea.
 * A malformed element throws and stops the loop. The exception is printed, and the entries mapped
 * before it are returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewDesTypePriceTea;
import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 获取老师的相关信息
public class GetTeaPrice {

	public List<ViewDesTypePriceTea> getTeaPrice(int gradeId, int disTypeId, int teaId) {
		String actionName = "http://service.example/app/getTeaPrice.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("gradeId", String.valueOf(gradeId));
		urlParams.put("disTypeId", String.valueOf(disTypeId));
		urlParams.put("teaId", String.valueOf(teaId));
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewDesTypePriceTea> lv = new ArrayList<ViewDesTypePriceTea>();
		if (actionJson!=null && actionJson!="") {
			JSONArray json;
			try {
				json = new JSONObject(actionJson)
						.getJSONObject("ViewDesTypePriceTea").getJSONArray(
								"ViewDesTypePriceTeas");
				for (int i = 0; i < json.length(); i++) {
					// opt returns JSONObject.NULL for a JSON null element, and in org.json its
					// equals(null) is true, so such elements are skipped.
					if (!json.opt(i).equals(null)) {
						JSONObject object = (JSONObject) json.opt(i);
						ViewDesTypePriceTea t = new ViewDesTypePriceTea();
						// The entry id is nested one level deeper, at id.id.
						t.setId(object.getJSONObject("id").getInt("id"));
						t.setDes(object.getString("des"));
						t.setPrice(object.getInt("price"));
						t.setGradeId(object.getLong("gradeId"));
						t.setTeaId(object.getLong("teaId"));
						t.setType(object.getString("type"));
						t.setDesTypeId(object.getLong("desTypeId"));
						lv.add(t);
					}
				}
				return lv;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lv;
	}
}
