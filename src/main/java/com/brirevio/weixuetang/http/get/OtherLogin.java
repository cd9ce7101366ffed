/*
 * Sends the details of a third-party login (nickname, sex, face picture, uid and login type) and
 * builds a YbkStudent from the "AfterLogin" then "AfterLogins" object of the reply. createTime,
 * when read, is a nested object whose "time" field is converted to text by JsonDateToBeanDate.
 * Every other field is required. Any parse failure makes the method return null rather than a
 * partly built student.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class OtherLogin {

	public YbkStudent otherLogin(String userName, String sex, String facePic, String uid, Integer logintype) {
		/* 接口地址 */
		String url = "http://app-server.example/app/AfterLogin.action";
		/* 将参数全部放入到集合中 */
		Map<String, String> map = new HashMap<String, String>();
		map.put("nickName", userName);
		map.put("sex", sex);
		map.put("facePic", facePic);
		map.put("uid", uid);
		// String concatenation turns a null logintype into the text "null" instead of throwing.
		map.put("logintype", ""+logintype);
		String jsonString = null; // 用来装json数据
		try {
			jsonString = AccessActionBase.accessAction(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		YbkStudent student = null;
		// Nothing is parsed when the request threw or returned an empty string, so student stays
		// null.
		if(jsonString != null && jsonString.length()>0) {
			try {
				JSONTokener jsonParse; // json解析器
				jsonParse = new JSONTokener(jsonString);
				// json对象
				JSONObject jsonObject = (JSONObject) jsonParse.nextValue();
				jsonObject = jsonObject.getJSONObject("AfterLogin");
				jsonObject = jsonObject.getJSONObject("AfterLogins");
				student = new YbkStudent();

				String time = "";
				// When this branch runs, createTime must be an object with a "time" field;
				// otherwise getJSONObject throws and the whole result becomes null.
				if(jsonObject.optString("createTime") != "null") {
					String jTime = jsonObject.getJSONObject("createTime").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					// The converted text, not the raw "time" value, is what gets stored on the
					// student.
					time = jdtb.toDate(jTime);
					student.setCreateTime(time);
				}
				student.setBirthday(jsonObject.getString("birthday"));
				student.setSex(jsonObject.getString("sex"));
				// confirmBy, createBy, id and schoolId are read with getLong, so a JSON null or
				// missing value in any of them throws.
				student.setConfirmBy(jsonObject.getLong("confirmBy"));
				student.setCreateBy(jsonObject.getLong("createBy"));
				student.setId(jsonObject.getLong("id"));
				student.setIsExamine(jsonObject.getInt("isExamine"));
				student.setName(jsonObject.getString("name"));
				student.setQq(jsonObject.getString("qq"));
				student.setPcSession(jsonObject.getString("pcSession"));
				student.setNickname(jsonObject.getString("nickname"));
				student.setFacePic(jsonObject.getString("facePic"));
				student.setWeb(jsonObject.getString("web"));
				student.setIsActivate(jsonObject.getInt("isActivate"));
				student.setPwd(jsonObject.getString("pwd"));
				student.setEmail(jsonObject.getString("email"));
				student.setAddress(jsonObject.getString("address"));
				student.setSchoolId(jsonObject.getLong("schoolId"));
				student.setRealname(jsonObject.getString("realname"));
				student.setAppSession(jsonObject.getString("appSession"));
				student.setMobile(jsonObject.getString("mobile"));
				student.setWeibologin(jsonObject.getString("weibologin"));
				student.setQqlogin(jsonObject.getString("qqlogin"));
			} catch (Exception e) {
				e.printStackTrace();
				// Resetting here keeps callers from receiving a half-filled student; e.g. a reply
				// that only lacks "qqlogin" still yields null.
				student = null;
			}
		} 
		return student;
	}

}
