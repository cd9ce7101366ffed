/*
 * Fetches one news record by recId and maps the reply's getNewsByRecId.getNewsByRecIds object onto
 * a YbkNews. The createTime, endTime and modifyTime fields arrive as nested objects whose time
 * value JsonDateToBeanDate.toDate turns into a string. The result is null when the call fails or
 * the nested news object cannot be reached. Once that object is found, a later failure still
 * returns the partly filled YbkNews.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkNews;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetNewInfo {
	
	public YbkNews getNewInfo(Long recId){
		Map<String,String> params=new HashMap<String,String>();
		// String.valueOf turns a null recId into the text null, which is what gets sent.
		params.put("recId", String.valueOf(recId));
		String response=null;
		try{
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/getNewsByRecId.action", params);
		}catch (Exception e) {
			e.printStackTrace();
		}
		YbkNews newInfo=null;
		if(response!=null&&response!=""){
			try {
				JSONObject json=new JSONObject(response);
				JSONObject jsonNews=json.getJSONObject("getNewsByRecId").getJSONObject("getNewsByRecIds");
				
				// The bean is created only after the nested news object has been found. That is
				// what separates a null result from a partial one.
				newInfo= new YbkNews();
				
				if(jsonNews.optString("createTime")!="null"){
					 // The date is a nested object with a time field, which toDate converts to the
					 // stored string.
					 String jTime = jsonNews.getJSONObject("createTime").getString("time");
					 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
					 String time = jdtb.toDate(jTime);
					 newInfo.setCreateTime(time);
				}
				
				// Strict getters follow: a missing key throws here and leaves every later field
				// unset, including endTime and modifyTime.
				newInfo.setPicUrl(jsonNews.getString("picUrl"));
				newInfo.setModifyBy(jsonNews.getLong("modifyBy"));
				
				newInfo.setOrderBy(jsonNews.getInt("orderBy"));
				newInfo.setNewsDigest(jsonNews.getString("newsDigest"));
				newInfo.setState(jsonNews.getLong("state"));
				newInfo.setRecId(jsonNews.getLong("recId"));
				
				if(jsonNews.optString("endTime")!="null"){
					 String jTime = jsonNews.getJSONObject("endTime").getString("time");
					 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
					 String time = jdtb.toDate(jTime);
					 newInfo.setEndTime(time);
				}
				
				newInfo.setCreateBy(jsonNews.getLong("createBy"));
				newInfo.setFromSite(jsonNews.getString("fromSite"));
				newInfo.setAreaId(jsonNews.getLong("areaId"));
				newInfo.setNewsTitle(jsonNews.getString("newsTitle"));
				newInfo.setFromUrl(jsonNews.getString("fromUrl"));
				newInfo.setNewsContent(jsonNews.getString("newsContent"));
				newInfo.setIsTop(jsonNews.getInt("isTop"));
				if(jsonNews.optString("modifyTime")!="null"){
					 String jTime = jsonNews.getJSONObject("modifyTime").getString("time");
					 JsonDateToBeanDate jdtb = new JsonDateToBeanDate(); 
					 String time = jdtb.toDate(jTime);
					 newInfo.setModifyTime(time);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		return newInfo;
	}

}
