/*
 * Logs a student in by posting the user name, password and app session over HTTPS, then maps the
 * "modifyStudentLoginAction"/"modifyStudentLoginActions" reply into a YbkStudent profile. The
 * method returns either a populated student or null. It returns null for a failed request, an
 * empty body, or any missing or mistyped field.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyStudentLoginAction {
	
	public YbkStudent modifyStudentLoginAction(String userName,String passWord, String appSession) {
		// 创建请求参数Map
		Map<String, String> requestP = new HashMap<String, String>();
		// All three values go into the map unchecked, unlike DeleteCollectionTeachers, which drops
		// null or empty fields.
		requestP.put("userName", userName);
		requestP.put("passWord", passWord);
		requestP.put("appSession", appSession);
		// 返回的值
		String jsonString = null;
		try {
			jsonString = AccessActionBase.accessAction("https://www.edu-app.example/app/modifyStudentLoginAction.action", requestP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		YbkStudent ybkStudent = null;
		if(jsonString!=null && jsonString.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				JSONObject yjs = jsonObject.getJSONObject("modifyStudentLoginAction").getJSONObject("modifyStudentLoginActions");
				ybkStudent = new YbkStudent();
				ybkStudent.setBirthday(yjs.getString("birthday"));
				// Creation time is read only when this optString check passes; its nested "time"
				// value is then converted to text by JsonDateToBeanDate.toDate.
				if(yjs.optString("createTime") != "null"){
					String sTime = yjs.getJSONObject("createTime").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String nTime = jdtb.toDate(sTime);
					ybkStudent.setCreateTime(nTime);
				}
				ybkStudent.setSex(yjs.getString("sex"));
				ybkStudent.setConfirmBy(yjs.getLong("confirmBy"));
				ybkStudent.setPcSession(yjs.getString("pcSession"));
				ybkStudent.setGradeId(yjs.getLong("gradeId"));
				ybkStudent.setNickname(yjs.getString("nickname"));
				ybkStudent.setFacePic(yjs.getString("facePic"));
				ybkStudent.setWeb(yjs.getString("web"));
				ybkStudent.setCreateBy(yjs.getLong("createBy"));
				ybkStudent.setId(yjs.getLong("id"));
				ybkStudent.setIsActivate(yjs.getInt("isActivate"));
				ybkStudent.setPwd(yjs.getString("pwd"));
				ybkStudent.setAddress(yjs.getString("address"));
				ybkStudent.setEmail(yjs.getString("email"));
				ybkStudent.setIsExamine(yjs.getInt("isExamine"));
				ybkStudent.setName(yjs.getString("name"));
				ybkStudent.setSchoolId(yjs.getLong("schoolId"));
				ybkStudent.setRealname(yjs.getString("realname"));
				ybkStudent.setQq(yjs.getString("qq"));
				ybkStudent.setAppSession(yjs.getString("appSession"));
				ybkStudent.setMobile(yjs.getString("mobile"));
			} catch (Exception e) {
				e.printStackTrace();
				// Resetting to null here discards a partly filled profile, so a caller that gets a
				// non-null student can rely on every field other than createTime having been set.
				ybkStudent = null;
			}
		}
		
		return ybkStudent;
	
	}
}
