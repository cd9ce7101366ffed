/*
 * Sends a student's profile fields as a form map to the studentPerfectInformation action through
 * AccessActionBase.accessAction. It then turns the JSON reply, nested under
 * studentPerfectInformation and then studentPerfectInformations, into a YbkStudent by copying each
 * field by its JSON key. createTime is converted through JsonDateToBeanDate. Request and parse
 * exceptions are printed, not thrown, so a null result tells the caller that no body arrived or
 * the call failed.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StudentPerfectInformation {
	/**
	 * 完善学生信息
	 * @param stuId	 id
	 * @param userName	 姓名
	 * @param facePic	 头像连接
	 * @param nickName	 昵称
	 * @param userPhone	 手机
	 * @param address	 家庭住址
	 * @param gradeId	 年级id
	 * @param qq	 qq
	 * @param email	 邮箱
	 */
	public YbkStudent studentPerfectInformation(Long stuId, String userName, String facePic, String nickName, String userPhone, String address, Long gradeId, String qq, String email){
		// Most values go through String.valueOf, so a null Long or String becomes the text "null"
		// (a null stuId is sent as "null"). userName and facePic are put as given and can be null
		// map values.
		Map<String, String> map = new HashMap<String, String>();
		map.put("stuId", String.valueOf(stuId));
		map.put("userName", userName);
		map.put("facePic", facePic);
		map.put("nickName", String.valueOf(nickName));
		map.put("userPhone", String.valueOf(userPhone));
		map.put("address", String.valueOf(address));
		map.put("gradeId", String.valueOf(gradeId));
		map.put("qq", String.valueOf(qq));
		map.put("email", String.valueOf(email));
		String string = null;
		try {
			// If the request throws, string stays null, parsing is skipped and the method returns
			// null.
			string = AccessActionBase.accessAction("http://edu-api.example/app/studentPerfectInformation.action",map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		YbkStudent ybkStudent = null;
		if(string != null && string != ""){
			try{
				/**
    			 * 将Json转换称对象
    			 */
    			JSONObject jsonObject = new JSONObject(string);
    			JSONObject jsonObject2 = jsonObject.getJSONObject("studentPerfectInformation").getJSONObject("studentPerfectInformations");
    			// The object is created before any field is read. If a later getString or getLong
    			// throws for a missing key, the catch below still lets this partly filled instance
    			// be returned.
    			ybkStudent = new YbkStudent();
    			ybkStudent.setBirthday(jsonObject2.getString("birthday"));
    			if(jsonObject2.optString("createTime") != "null" ){
    				// createTime is read as a nested object. Only its time member is passed to
    				// toDate, and the formatted string that comes back is stored.
    				String jTime =jsonObject2.getJSONObject("createTime").getString("time");
    				JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
    				String time = jdtb.toDate(jTime);
    				ybkStudent.setCreateTime(time);
    			}
    			
    			ybkStudent.setSex(jsonObject2.getString("sex"));
    			ybkStudent.setConfirmBy(jsonObject2.getLong("confirmBy"));
    			ybkStudent.setPcSession(jsonObject2.getString("pcSession"));
    			ybkStudent.setGradeId(jsonObject2.getLong("gradeId"));
    			ybkStudent.setNickname(jsonObject2.getString("nickname"));
    			ybkStudent.setFacePic(jsonObject2.getString("facePic"));
    			ybkStudent.setWeb(jsonObject2.getString("web"));
    			ybkStudent.setCreateBy(jsonObject2.getLong("createBy"));
    			ybkStudent.setId(jsonObject2.getLong("id"));
    			ybkStudent.setIsActivate(jsonObject2.getInt("isActivate"));
    			ybkStudent.setPwd(jsonObject2.getString("pwd"));
    			ybkStudent.setAddress(jsonObject2.getString("address"));
    			ybkStudent.setEmail(jsonObject2.getString("email"));
    			ybkStudent.setIsExamine(jsonObject2.getInt("isExamine"));
    			ybkStudent.setName(jsonObject2.getString("name"));
    			ybkStudent.setSchoolId(jsonObject2.getLong("schoolId"));
    			ybkStudent.setRealname(jsonObject2.getString("realname"));
    			ybkStudent.setQq(jsonObject2.getString("qq"));
    			ybkStudent.setAppSession(jsonObject2.getString("appSession"));
    			ybkStudent.setMobile(jsonObject2.getString("mobile"));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
    	return ybkStudent;
	}
}
