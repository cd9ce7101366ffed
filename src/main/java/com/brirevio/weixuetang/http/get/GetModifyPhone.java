/*
 * Asks the server to change a student's mobile number and reports the outcome as the string true
 * or false.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

public class GetModifyPhone {
	
	public String getModifyPhone(Long stuId,String mobile){
		Map<String,String> param=new HashMap<>();
		// String.valueOf turns a null stuId or mobile into the text null, which is what gets sent.
		param.put("stuId", String.valueOf(stuId));
		param.put("mobile", String.valueOf(mobile));
		String response=null;
		try {
			response=AccessActionBase.accessAction("http://api.sample-host.example/app/updatePhone.action", param);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reString="false";
		// Only an exact true reply counts as success. A null response from a failed call, or any
		// other text, yields false.
		if("true".equals(response)){
			reString="true";
		}
		return reString;
	}

}
