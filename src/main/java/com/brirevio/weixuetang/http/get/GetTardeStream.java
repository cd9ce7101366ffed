/*
 * Retrieves the trading records of an account. accId, accType and an optional month go to the
 * remote getTradingByAccIdapp action, and each element of Trading.Tradings is mapped to a
 * ViewTrading. Each record's timestamp is converted through JsonDateToBeanDate before it is
 * stored. Errors are printed, and the records collected before the failure are returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewTrading;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 获取交易的流水识别
public class GetTardeStream {
	public List<ViewTrading> getTardeStream(long stuId, int accType, String month) {
		String actionName = "http://service.example/web/getTradingByAccIdapp.action";
		Map<String, String> urlParams = new HashMap<String, String>();
		// The stuId argument is sent under the key accId.
		urlParams.put("accId", String.valueOf(stuId));
		urlParams.put("accType", String.valueOf(accType));
		// month is only added when non-null, so a null month leaves that parameter out of the
		// request entirely.
		if(month != null){
			urlParams.put("month", String.valueOf(month));
		}
		String actionJson = null;
		try {
			actionJson = AccessActionBase.accessAction(actionName, urlParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ViewTrading> lv = new ArrayList<ViewTrading>();
		if (actionJson!=null && actionJson.length()>0) {
			try {
				JSONObject json = new JSONObject(actionJson)
						.getJSONObject("Trading");
				JSONArray tradingJson = json.getJSONArray("Tradings");
				
				for (int i = 0; i < tradingJson.length(); i++) {
					JSONObject trad = (JSONObject) tradingJson.opt(i);
					ViewTrading v = new ViewTrading();
					// The record id is nested one level down, at id.tradId, rather than being a
					// plain field.
					JSONObject id = (JSONObject) trad.getJSONObject("id");
					v.setId(id.getLong("tradId"));
					v.setTradAccId(trad.getLong("tradAccId"));
					v.setTradAmount(trad.getInt("tradAmount"));
					v.setTradPaytype(trad.getLong("tradPaytype"));
					v.setTradType(trad.getLong("tradType"));
					v.setQueTitle(trad.getString("queTitle"));
					v.setTradOrderId(trad.getLong("tradOrderId"));
					v.setTradAccType(trad.getInt("tradAccType"));
					v.setRand(trad.getInt("rand"));
					v.setTradLast(trad.getInt("tradLast"));
					// The time block reads tradTime as an object holding a time field, passes that
					// value to toDate and stores the returned string.
					if(trad.optString("tradTime") != "null"){
						JSONObject jsonObject = (JSONObject) trad.getJSONObject("tradTime");
						String jTime = jsonObject.getString("time");
						JsonDateToBeanDate toBeanDate = new JsonDateToBeanDate();
						String ttime = toBeanDate.toDate(jTime);
						v.setTradTime(ttime);

					}
					lv.add(v);
				}
				return lv;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lv;
	}
}
