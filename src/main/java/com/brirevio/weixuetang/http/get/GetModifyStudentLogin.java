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
		params.put("passWord", stupwd);
		String response=null;
		try {
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/modifyStudentLoginAction.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer sb=new StringBuffer();
		YbkStudent ybkStudent = new YbkStudent();
		if(response!=null&&response!=""){
			try{
				JSONObject json=new JSONObject(response);
				JSONObject jsonstu=json.getJSONObject("student").getJSONObject("studentModify");
				 sb.append(jsonstu.getString("id")).append("|"+jsonstu.getString("name"))
				.append("|"+jsonstu.getString("pwd")).append("|"+ jsonstu.getString("address"))
				.append("|"+jsonstu.getString("facePic")).append("|"+ jsonstu.getString("appSession"))
				.append("|"+jsonstu.getString("gradeId")).append("|"+jsonstu.getString("isActivate"))
				.append("|"+jsonstu.getString("isExamine")).append("|"+jsonstu.getString("pcSession"))
				.append("|"+jsonstu.getString("schoolId")).append("|"+jsonstu.getString("birthday"))
				.append("|"+jsonstu.getString("email")).append("|"+jsonstu.getString("mobile"))
				.append("|"+jsonstu.getString("nickname")).append("|"+jsonstu.getString("qq"))
				.append("|"+jsonstu.getString("realname")).append("|"+jsonstu.getString("sex"))
				.append("|"+jsonstu.getString("web")).append("\n");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ybkStudent;	
	}

}
