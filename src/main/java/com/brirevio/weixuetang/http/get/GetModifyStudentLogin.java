/*
 * Sends a user name and password to the remote action and copies the record in the reply's
 * student.studentModify object onto a YbkStudent. The YbkStudent is created before parsing and
 * returned in every case, never null. When the call or parse fails, it carries only the fields set
 * before the failure, possibly none.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetModifyStudentLogin {
	
	public YbkStudent getStudent(String stuname, String stupwd){
		Map<String,String> params=new HashMap<>();
		params.put("userName", stuname);
		// The password travels as an ordinary request parameter named passWord next to userName.
		params.put("passWord", stupwd);
		String response=null;
		try {
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/modifyStudentLoginAction.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		YbkStudent ybkStudent = new YbkStudent();
		if(response!=null&&response!=""){
			try{
				JSONObject json=new JSONObject(response);
				JSONObject jsonstu=json.getJSONObject("student").getJSONObject("studentModify");
				// Fields are read with strict getters in this fixed order. A missing key or
				// non-numeric value throws, and every field after it stays unset.
				ybkStudent.setId(jsonstu.getLong("id"));
				ybkStudent.setName(jsonstu.getString("name"));
				ybkStudent.setPwd(jsonstu.getString("pwd"));
				ybkStudent.setAddress(jsonstu.getString("address"));
				ybkStudent.setFacePic(jsonstu.getString("facePic"));
				ybkStudent.setAppSession(jsonstu.getString("appSession"));
				ybkStudent.setGradeId(jsonstu.getLong("gradeId"));
				ybkStudent.setIsActivate(jsonstu.getInt("isActivate"));
				ybkStudent.setIsExamine(jsonstu.getInt("isExamine"));
				ybkStudent.setPcSession(jsonstu.getString("pcSession"));
				ybkStudent.setSchoolId(jsonstu.getLong("schoolId"));
				ybkStudent.setBirthday(jsonstu.getString("birthday"));
				ybkStudent.setEmail(jsonstu.getString("email"));
				ybkStudent.setMobile(jsonstu.getString("mobile"));
				ybkStudent.setNickname(jsonstu.getString("nickname"));
				ybkStudent.setQq(jsonstu.getString("qq"));
				ybkStudent.setRealname(jsonstu.getString("realname"));
				ybkStudent.setSex(jsonstu.getString("sex"));
				ybkStudent.setWeb(jsonstu.getString("web"));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ybkStudent;	
	}

}
