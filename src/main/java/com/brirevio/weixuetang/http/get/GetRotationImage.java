/*
 * Requests the home page rotation images and returns their "url" strings in reply order, reading
 * them from "getRotationImage" wrapping "getRotationImages". No parameters are sent. Request or
 * parse errors are printed and leave the list empty or partly filled.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 得到首页轮播图
 */
public class GetRotationImage {

    public List<String> getRotationImage() {

        String jsonStr = null;
        try {
            jsonStr = AccessActionBase.accessAction("http://www.host.example/app/getRotationImage.action", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> urls = new ArrayList<String>();
        // A null reply from a failed request, or an empty reply, skips parsing and returns an
        // empty list.
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                JSONObject jsonObjectAppTea = new JSONObject(jsonStr)
                        .getJSONObject("getRotationImage");
                JSONArray jsonArray = jsonObjectAppTea.getJSONArray("getRotationImages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry without "url", or one that is not an object, throws and ends the
                    // loop. Only the earlier URLs are kept.
                    JSONObject jsonValue = (JSONObject) jsonArray.opt(i);
                    String imageUrl = jsonValue.getString("url");
                    urls.add(imageUrl);
                }
                return urls;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
