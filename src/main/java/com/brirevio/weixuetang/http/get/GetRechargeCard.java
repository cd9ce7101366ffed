/*
 * Submits a recharge card's expno and visualCode, together with the user's id and mobile, to the
 * recharge check endpoint. It returns the reply's "success", "msg" and "result" strings, in that
 * order, as a list.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值卡消费
 */
public class GetRechargeCard {

    /**
     * String.valueOf turns a null userId or any other null argument into the text "null", so that
     * text is what the server receives.
     */
    public List<String> getRechargeCard(String expno, String visualCode, Long userId, String userMobile) {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("expno", String.valueOf(expno));
        pairs.put("visualCode", String.valueOf(visualCode));
        pairs.put("userId", String.valueOf(userId));
        pairs.put("userMobile", String.valueOf(userMobile));
        String jsonStr = null;
        try {
            // A failed request is printed and leaves jsonStr null, which yields an empty list.
            jsonStr = AccessActionBase.accessAction("http://www.host.example/web/student/checkRecharge.action", pairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> list = new ArrayList<String>();
        if (jsonStr != null && jsonStr != "") {
            try {
                // All three reads happen before any add, so a reply missing one key leaves the
                // list empty rather than partly filled. Callers can therefore check for size 3
                // against an empty list.
                String success = new JSONObject(jsonStr).getString("success");
                String msg = new JSONObject(jsonStr).getString("msg");
                String result = new JSONObject(jsonStr).getString("result");
                list.add(success);
                list.add(msg);
                list.add(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
