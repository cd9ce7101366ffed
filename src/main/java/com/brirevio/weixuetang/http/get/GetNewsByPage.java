/*
 * Fetches one page of news and maps each element of the reply's getNewsByPage.getNewsByPages array
 * onto a YbkNews, reading the same fields as the single-record lookup by recId. Dates come as
 * nested objects whose time value JsonDateToBeanDate.toDate turns into a string. Errors are
 * printed and swallowed, so the returned list may be empty or cut short.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsByPage {
	
	public List<YbkNews> getNewsByPage(int page){
		Map<String,String> params=new HashMap<String,String>();
		params.put("page", String.valueOf(page));
		String response=null;
		try{
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/getNewsByPage.action", params);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		List<YbkNews> newlist=new ArrayList<YbkNews>();
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONArray jArray=json.getJSONObject("getNewsByPage").getJSONArray("getNewsByPages");
				
				// JSON null elements are not skipped. Casting one to JSONObject throws and ends
				// the page at that element.
				for(int i = 0; i < jArray.length(); i++) {  
                    // 得到 json数组中的 json对象  
                    JSONObject jsonObj = (JSONObject)jArray.opt(i); 
					// Each news object is added only after all its fields are read. A failure
					// inside one element drops that element and every one after it.
					YbkNews news = new YbkNews();
					
					if(jsonObj.optString("createTime")!="null"){
						 // The nested createTime object holds the time value that toDate converts.
						 String jTime = jsonObj.getJSONObject("createTime").getString("time");
						 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
						 String time = jdtb.toDate(jTime);
						 news.setCreateTime(time);
					}
					
					// A missing key or non-numeric value in any strict getter below throws and
					// stops the whole page.
					news.setPicUrl(jsonObj.getString("picUrl"));
					news.setModifyBy(jsonObj.getLong("modifyBy"));
					
					news.setOrderBy(jsonObj.getInt("orderBy"));
					news.setNewsDigest(jsonObj.getString("newsDigest"));
					news.setState(jsonObj.getLong("state"));
					news.setRecId(jsonObj.getLong("recId"));
					
					if(jsonObj.optString("endTime")!="null"){
						 String jTime = jsonObj.getJSONObject("endTime").getString("time");
						 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
						 String time = jdtb.toDate(jTime);
						 news.setEndTime(time);
					}
					
					news.setCreateBy(jsonObj.getLong("createBy"));
					news.setFromSite(jsonObj.getString("fromSite"));
					news.setAreaId(jsonObj.getLong("areaId"));
					news.setNewsTitle(jsonObj.getString("newsTitle"));
					news.setFromUrl(jsonObj.getString("fromUrl"));
					news.setNewsContent(jsonObj.getString("newsContent"));
					news.setIsTop(jsonObj.getInt("isTop"));
					if(jsonObj.optString("modifyTime")!="null"){
						 String jTime = jsonObj.getJSONObject("modifyTime").getString("time");
						 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
						 String time = jdtb.toDate(jTime);
						 news.setModifyTime(time);
					}
					newlist.add(news);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newlist;
	}

}
