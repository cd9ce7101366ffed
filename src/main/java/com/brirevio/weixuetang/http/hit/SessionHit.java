/*
 * Asks the server whether the app's login session is still valid by posting whichever of the
 * credentials, session token, url and ip are present, plus the account state. It returns the
 * integer "returnStr" from the JSON reply. It returns 0 when the request throws, the body is
 * empty, or "returnStr" is missing or not numeric, so a failure looks the same as a server reply
 * of 0.
 */
package com.brirevio.weixuetang.http.hit;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断后台是否登陆成功，后台登陆是否过期或异地登录
 * 
 */
public class SessionHit {

    /**
     * 后台登陆是否过期或异地登录
     */
    public int sessionHit(String userName, String passWord, String appSession,
            int accState, String url, String ip) {

        JSONObject jsonObject = null;
        int result = 0;
        // 创建请求参数Map
        Map<String, String> requestP = new HashMap<String, String>();
        // Null or empty strings are left out of the form rather than sent as empty values.
        if (userName != null && userName.length() > 0) {
            requestP.put("userName", userName);
        }
        if (passWord != null && passWord.length() > 0) {
            requestP.put("passWord", passWord);
        }
        if (appSession != null && appSession.length() > 0) {
            requestP.put("appSession", appSession);
        }
        if (url != null && url.length() > 0) {
            requestP.put("url", url);
        }
        if (ip != null && ip.length() > 0) {
            requestP.put("ip", ip);
        }
        // accState is always sent; as a primitive int it has no absent case.
        requestP.put("accState", String.valueOf(accState));
        // 返回的值
        String jsonString = null;
        try {
            jsonString = AccessActionBase.accessAction("https://www.edu-app.example/ques/judgeSessionHeart.action",
                    requestP);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (jsonString != null && jsonString.length() > 0) {

            try {
                jsonObject = new JSONObject(jsonString);
                result = jsonObject.getInt("returnStr");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
