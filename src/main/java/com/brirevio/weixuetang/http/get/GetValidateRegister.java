/*
 * Requests a registration verification code for a phone number and turns the service's reply into
 * a BaseServiceNoteOutbox. The phone, content, type, count and sendTimes arguments are posted as
 * string parameters through AccessActionBase.accessAction. The record is read from the
 * getStudentRandom object's getStudentRandoms member. Null is returned when no reply arrives or
 * when parsing fails before the object is created.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.BaseServiceNoteOutbox;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机注册发送验证码型化方法getValidateRegister
 */
public class GetValidateRegister {

	public BaseServiceNoteOutbox getValidateRegister(String notePhone, String content, String type, Long count,
			int sendTimes) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("notePhone", notePhone);
		map.put("content", content);
		map.put("type", type);
		// A null count is sent as the text null, because String.valueOf on a null Long returns
		// that string.
		map.put("count", String.valueOf(count));
		map.put("sendTimes", String.valueOf(sendTimes));
		String result = null;
		try {
			result = AccessActionBase.accessAction("http://www.learning-service.example/app/getStudentRandom.action", map);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		BaseServiceNoteOutbox baseServiceNoteOutbox = null;

		if ((result != null) && (result != "")) {
			try {
				JSONObject jsonObject1 = new JSONObject(result).getJSONObject("getStudentRandom");
				JSONObject jsonObject2 = jsonObject1.getJSONObject("getStudentRandoms");
				// The object is created before its fields are read. A missing or mistyped key
				// below therefore leaves the caller with a partly filled object rather than null.
				baseServiceNoteOutbox = new BaseServiceNoteOutbox();
				baseServiceNoteOutbox.setResult(jsonObject2.getString("result"));
				baseServiceNoteOutbox.setPhone(jsonObject2.getString("phone"));
				baseServiceNoteOutbox.setCount(jsonObject2.getLong("count"));

				// sendTime and time each arrive as nested objects whose time member goes through
				// JsonDateToBeanDate.toDate. When its guard rejects a value, that field is left
				// unset.
				if (jsonObject2.optString("sendTime") != "null") {
					String jTime = jsonObject2.getJSONObject("sendTime").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					baseServiceNoteOutbox.setSendTime(time);
				}

				if (jsonObject2.optString("time") != "null") {
					String jTime = jsonObject2.getJSONObject("time").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					baseServiceNoteOutbox.setTime(time);
				}
				baseServiceNoteOutbox.setSerialNumber(jsonObject2.getString("serialNumber"));
				baseServiceNoteOutbox.setType(jsonObject2.getString("type"));
				// userType and confirm are read as ints, id and count as longs; a value of another
				// type throws and stops filling the object here.
				baseServiceNoteOutbox.setUserType(jsonObject2.getInt("userType"));
				baseServiceNoteOutbox.setContent(jsonObject2.getString("content"));
				baseServiceNoteOutbox.setId(jsonObject2.getLong("id"));
				baseServiceNoteOutbox.setTypeName(jsonObject2.getString("typeName"));

				if (jsonObject2.optString("time") != "null") {
					String jTime = jsonObject2.getJSONObject("time").getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					baseServiceNoteOutbox.setTime(time);
				}

				baseServiceNoteOutbox.setSendTimes(jsonObject2.getInt("sendTimes"));
				baseServiceNoteOutbox.setUserName(jsonObject2.getString("userName"));
				baseServiceNoteOutbox.setConfirm(jsonObject2.getInt("confirm"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return baseServiceNoteOutbox;

	}

}
