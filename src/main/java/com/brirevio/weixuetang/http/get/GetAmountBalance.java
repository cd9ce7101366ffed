/*
 * Fetches the balance of account accId, always querying with accType 0, and maps the nested
 * getAmountBalance.getAmountBalances object onto a YbkAmount. It returns null when the request
 * fails or the body is empty. If parsing throws after the YbkAmount is created, the partly filled
 * object is still returned.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkAmount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询余额
 */
public class GetAmountBalance {
	public YbkAmount getAmountBalance(int accId) {
		YbkAmount ybkAmount = null;
		String json = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", String.valueOf(accId));
		// Hard-coded to 0, so this method cannot query any other account type.
		params.put("accType", String.valueOf(0));
		try {
			json = AccessActionBase.accessAction("http://www.learning-app.example/app/getAmountBalance.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json != null && json.length() > 0) {
			try {
				JSONObject data = new JSONObject(json).getJSONObject("getAmountBalance").getJSONObject("getAmountBalances");
				ybkAmount = new YbkAmount();
				ybkAmount.setAccType(data.getInt("accType"));
				ybkAmount.setId(data.getLong("id"));
				ybkAmount.setAccAmount(data.getInt("accAmount"));
				if (data.optString("updatetime") != "null") {
					// Each date arrives as an object whose time member is converted by
					// JsonDateToBeanDate.toDate before it is stored; if the member is not an
					// object, getJSONObject throws.
					JSONObject updatetime = data.getJSONObject("updatetime");
					String jTime = updatetime.getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					ybkAmount.setUpdatetime(time);
				}

				if (data.optString("lasttime") != "null") {
					JSONObject lasttime = data.getJSONObject("lasttime");
					String jTime = lasttime.getString("time");
					JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
					String time = jdtb.toDate(jTime);
					ybkAmount.setLasttime(time);
				}
				// Set last, so if either date conversion throws, the returned object keeps accId
				// unset even though accType, id and accAmount are already filled.
				ybkAmount.setAccId(data.getLong("accId"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ybkAmount;
	}

}
