/*
 * Downloads the price records for des types and turns each element of the reply's "ybkTypePrice"
 * then "ybkTypePrices" array into a YbkDesTypePrice. Every request sends the fixed parameter
 * id=10. Each element is also written as a pipe-separated line into a local StringBuffer. A
 * request or parse failure is printed, and an empty or partly filled list is returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkDesTypePrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetYbkTypePrice {

	public List<YbkDesTypePrice> getYbkTypePrice() {

		/* 接口地址 */
		String url = "http://app-server.example/app/getYbkTypePrice.action";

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
		List<YbkDesTypePrice> priceList = new ArrayList<YbkDesTypePrice>();
		if(jsonString != null && jsonString !="") {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject stJson = (JSONObject) jsonParse.nextValue();
				stJson = stJson.getJSONObject("ybkTypePrice");
				JSONArray jsonArray = stJson.getJSONArray("ybkTypePrices");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
					// A line holds id, price, remark and desTypeId in that order, separated by "|"
					// and ended by a newline.
					sb.append(jsonObject.getInt("id")).append(
							"|" + jsonObject.getString("price")).append(
							"|" + jsonObject.getString("remark")).append(
							"|" + jsonObject.getInt("desTypeId")).append("\n");

					YbkDesTypePrice price = new YbkDesTypePrice();
					// The price is stored as an int on the entity, and desTypeId links the price
					// to its des type.
					price.setId(jsonObject.getInt("id"));
					price.setPrice(jsonObject.getInt("price"));
					price.setRemark(jsonObject.getString("remark"));
					price.setDes_type_id(jsonObject.getInt("desTypeId"));
					priceList.add(price);
				}
				return priceList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
		return priceList;
	}
}
