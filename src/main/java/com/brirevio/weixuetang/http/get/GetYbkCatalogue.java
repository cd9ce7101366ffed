/*
 * Downloads the catalogue entries and turns each element of the reply's "ybkCatalogue" then
 * "ybkCatalogues" array into a YbkCatalogue. Every request carries the fixed parameter id=10. Each
 * element is first written as a pipe-separated line into a local StringBuffer and then mapped to
 * an entity. A request or parse failure is printed, and an empty or partly filled list comes back,
 * never null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkCatalogue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetYbkCatalogue {

	public List<YbkCatalogue> getYbkCatalogue() {

		/* 接口地址 */
		String url = "http://app-server.example/app/getYbkCatalogue.action";

		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		// The id is a constant because this method takes no arguments.
		map.put("id", "10");

		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer sb = new StringBuffer();
		List<YbkCatalogue> catalogueList = new ArrayList<YbkCatalogue>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("ybkCatalogue");
				JSONArray jsonArray = stJson.getJSONArray("ybkCatalogues");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
					// The line is built from the same getInt and getString calls as the entity
					// below. A missing key therefore throws here, before a YbkCatalogue is created
					// for that element. A line looks like "5|2|1|3|4|text" followed by a newline.
					sb.append(jsonObject.getInt("id")).append(
							"|" + jsonObject.getInt("chapterId")).append(
							"|" + jsonObject.getInt("semesterId")).append(
							"|" + jsonObject.getInt("versionId")).append(
							"|" + jsonObject.getInt("gradeDesId")).append(
							"|" + jsonObject.getString("content")).append("\n");

					YbkCatalogue catalogue = new YbkCatalogue();
					// The keys are read a second time to fill the entity; every value except
					// content must be an int.
					catalogue.setId(jsonObject.getInt("id"));
					catalogue.setChapter_id(jsonObject.getInt("chapterId"));
					catalogue.setSemester_id(jsonObject.getInt("semesterId"));
					catalogue.setVersion_id(jsonObject.getInt("versionId"));
					catalogue.setGrade_des_id(jsonObject.getInt("gradeDesId"));
					catalogue.setContent(jsonObject.getString("content"));
					catalogueList.add(catalogue);
				}
				return catalogueList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return catalogueList;
	}
}
