/*
 * Downloads the des-type records and turns each element of the reply's "ybkdestype" then
 * "ybkdestypes" array into a YbkDesType. The request always sends the fixed parameter id=10. Each
 * element is written as a pipe-separated line into a local StringBuffer before it is mapped. A
 * failure is printed and yields an empty or partly filled list.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkDesType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetYbkDesType {

	public List<YbkDesType> getYbkDesType() {

		/* 接口地址 */
		String url = "http://app-server.example/app/getYbkDesType.action";

		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		// The id is a constant because the method takes no arguments.
		map.put("id", "10");

		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer sb = new StringBuffer();
		List<YbkDesType> desList = new ArrayList<YbkDesType>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("ybkdestype");
				JSONArray jsonArray = stJson.getJSONArray("ybkdestypes");
				 
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
					// createTime and remark are read as strings, and id, desId and typeId as ints.
					// A missing key throws here and ends the loop, keeping the earlier records.
					sb.append(jsonObject.getInt("id")).append(
							"|" + jsonObject.getString("createTime")).append(
							"|" + jsonObject.getInt("desId")).append(
							"|" + jsonObject.getString("remark")).append(
							"|" + jsonObject.getInt("typeId")).append("\n");

					YbkDesType des = new YbkDesType();
					// The camelCase JSON keys map onto the underscore-named setters of YbkDesType,
					// with createTime kept as text.
					des.setId(jsonObject.getInt("id"));
					des.setCreate_time(jsonObject.getString("createTime"));
					des.setDes_id(jsonObject.getInt("desId"));
					des.setRemark(jsonObject.getString("remark"));
					des.setType_id(jsonObject.getInt("typeId"));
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
