/*
 * Posts the four password-recovery fields through AccessActionBase and reduces the reply to the
 * string true or false.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：向注册时绑定的手机发送密码重置链接
 */
public class GetFindPwd {
	
	/**
	 * @param mobile 手机号码
	 * @param userType 用户类型，0为学生
	 * @param typeName 短信类型名称
	 * @param content 短信内容
	 * @return 发送成功返回"true"，否则返回"false"
	 */
	public String getFindPwd(String mobile,String userType,String typeName,String content){
		Map<String,String> params=new HashMap<String,String>();
		params.put("mobile", mobile);
		params.put("userType", userType);
		params.put("typeName", typeName);
		params.put("content", content);
		String response=null;
		try {
			response=AccessActionBase.accessAction("http://www.learning-service.example/app/getFindPwd.action", params);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reString="false";
		// Only a reply exactly equal to true counts as success. A failed request leaves response
		// null, and any other text, including added whitespace, gives false.
		if("true".equals(response)){
			reString="true";
		}
		return reString;
	}

}
