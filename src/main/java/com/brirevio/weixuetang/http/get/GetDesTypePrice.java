/*
 * Fetches price entries for a desId and typeId, optionally narrowed to one teaId, through
 * AccessActionBase.accessAction, and maps each object in the reply's
 * getDesTypePrice.getDesTypePrices array onto a ViewDesTypePrice. A failure in the call or in
 * parsing is printed and swallowed. The caller then gets a list that is empty or holds only the
 * entries built before the failure.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewDesTypePrice;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDesTypePrice {

	
	
	public List<ViewDesTypePrice> getDesTypePrice(int desId,int typeId,Long teaId){
		Map<String,String> params=new HashMap();
		params.put("desId", String.valueOf(desId));
		params.put("typeId", String.valueOf(typeId));
		// teaId is boxed so that null can mean no teacher filter. The parameter is then left out
		// of the request instead of being sent.
		if(teaId!=null){
			params.put("teaId", String.valueOf(teaId));
		}
		String response=null;
		try{
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/getDesTypePrice.action", params);
		}catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewDesTypePrice> opList=new ArrayList<>();
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray=json.getJSONObject("getDesTypePrice").getJSONArray("getDesTypePrices");
				
				// JSON null elements are skipped. Any other element is cast to JSONObject, and a
				// non-object element throws and ends the whole loop.
				for(int i = 0; i < jArray.length(); i++) {  
                    // 遍历 json数组  
                    if(jArray.opt(i).equals(null))  
                        continue;  
                    // 得到 json数组中的 json对象  
                    JSONObject jsonObj = (JSONObject)jArray.opt(i);  
					ViewDesTypePrice desTp= new ViewDesTypePrice();
					
					// The id arrives as a nested object, so the number is read from inside it, not
					// from the entry itself.
					desTp.setId(jsonObj.getJSONObject("id").getInt("id"));
					
					if(jsonObj.optString("createTime")!="null"){
						 // createTime is a nested object whose time field
						 // JsonDateToBeanDate.toDate turns into the string stored on the bean.
						 String jTime = jsonObj.getJSONObject("createTime").getString("time");
						 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
						 String time = jdtb.toDate(jTime);
						 desTp.setCreateTime(time);
					}
					
					// The remaining fields use strict getters, so a missing or non-numeric value
					// throws. That drops this entry and every entry after it.
					desTp.setPrice(jsonObj.getInt("price"));
					desTp.setDesId(jsonObj.getLong("desId"));
					desTp.setRemark(jsonObj.getString("remark"));
					desTp.setCreateBy(jsonObj.getLong("createBy"));
					desTp.setTypeId(jsonObj.getLong("typeId"));
					desTp.setDesTypeId(jsonObj.getLong("desTypeId"));
					desTp.setIsRecommend(jsonObj.getInt("isRecommend"));
					desTp.setSelection(jsonObj.getInt("selection"));
					desTp.setAnsSpeed(jsonObj.getInt("ansSpeed"));
					opList.add(desTp);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return opList;
	}
	
}
