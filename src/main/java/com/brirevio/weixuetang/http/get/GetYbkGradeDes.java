/*
 * Downloads the grade-des records and turns each element of the reply's "ybkGradeDes" then
 * "ybkGradeDess" array into a YbkGradeDes. Each request carries the fixed parameter id=10. Each
 * element is also written as a pipe-separated line into a local StringBuffer before it is mapped.
 * A failure is printed, and the list built so far is returned, never null.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkGradeDes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetYbkGradeDes {

	public List<YbkGradeDes> getYbkGradeDes() {

		/* 接口地址*/
		String url = "http://app-server.example/app/getYbkGradeDes.action";

		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		// The id is fixed because the method takes no arguments.
		map.put("id", "10");

		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer sb = new StringBuffer();
		List<YbkGradeDes> desList = new ArrayList<YbkGradeDes>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("ybkGradeDes");
				JSONArray jsonArray = stJson.getJSONArray("ybkGradeDess");
				 
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
					// Four ints (id, gradeId, desId, createBy) and two strings (createTime,
					// remark) are required. For example, a line reads "1|time|2|3|4|note" followed
					// by a newline.
					sb.append(jsonObject.getInt("id")).append(
							"|" + jsonObject.getString("createTime")).append(
							"|" + jsonObject.getInt("gradeId")).append(
							"|" + jsonObject.getInt("desId")).append(
							"|" + jsonObject.getInt("createBy")).append(
							"|" + jsonObject.getString("remark")).append("\n");

					YbkGradeDes des = new YbkGradeDes();
					// The same keys are read again to fill the entity, with createTime kept as
					// text.
					des.setId(jsonObject.getInt("id"));
					des.setCreate_time(jsonObject.getString("createTime"));
					des.setGrade_id(jsonObject.getInt("gradeId"));
					des.setDes_id(jsonObject.getInt("desId"));
					des.setCreate_by(jsonObject.getInt("createBy"));
					des.setRemark(jsonObject.getString("remark"));
					desList.add(des);
				}
				return desList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return desList;
	}
}
