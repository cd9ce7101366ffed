/*
 * Fetches the price entries tied to one teaId and maps each object in the reply's
 * ViewDesTypePriceTea.ViewDesTypePriceTeas array onto a ViewDesTypePriceTea. A failed call or
 * parse is printed and swallowed. The method then returns whatever entries were built up to that
 * point, possibly none.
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

public class GetDesTypeTeaPrice {

	public List<ViewDesTypePriceTea> getDesTypeTeaPrice(int teaId){
		Map<String,String> params=new HashMap();
		params.put("teaId", String.valueOf(teaId));
		String response=null;
		try{
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/getDesTypeTeaPrice.action", params);
		}catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewDesTypePriceTea> opList=new ArrayList<>();
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray=json.getJSONObject("ViewDesTypePriceTea").getJSONArray("ViewDesTypePriceTeas");
				
				
				// JSON null elements are skipped, and every other element is cast to JSONObject. A
				// missing key in any strict getter below throws, which stops the loop at that
				// element.
				for(int i = 0; i < jArray.length(); i++) {  
                    // 遍历 json数组  
                    if(jArray.opt(i).equals(null))  
                        continue;  
                    // 得到 json数组中的 json对象  
                    JSONObject jsonObj = (JSONObject)jArray.opt(i);  
					ViewDesTypePriceTea viewDes =new ViewDesTypePriceTea();
					// The id is nested one level down inside its own object.
					viewDes.setId(jsonObj.getJSONObject("id").getInt("id"));
					viewDes.setDes(jsonObj.getString("des"));
					viewDes.setPrice(jsonObj.getInt("price"));
					viewDes.setGradeId(jsonObj.getLong("gradeId"));
					viewDes.setTeaId(jsonObj.getLong("teaId"));
					viewDes.setType(jsonObj.getString("type"));
					viewDes.setDesTypeId(jsonObj.getLong("desTypeId"));
					
					// An entry is added only after all its fields are read, so a partly read entry
					// never reaches the list.
					opList.add(viewDes);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return opList;
	}
	
	
	
}
