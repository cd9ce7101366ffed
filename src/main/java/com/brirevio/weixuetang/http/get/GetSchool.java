/*
 * Looks up schools for a province, city and area id and maps each reply entry into a YbkSchool.
 * The reply must wrap the entries as "getSchoolName" holding "getSchoolNames". The optional
 * "createTime" object is turned into a string with JsonDateToBeanDate, and the remaining keys are
 * copied directly. Errors are printed, so the caller always gets a list, possibly empty or
 * partial.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;
import com.brirevio.weixuetang.pojo.YbkSchool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获得学校
 */
public class GetSchool {

    /**
     * The ids are passed on as strings. A null id is sent as the text "null" because of
     * String.valueOf.
     */
    public List<YbkSchool> getSchool(String ProvinceAreaId, String CityAreaId, String AreaId) {

        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("ProvinceAreaId", String.valueOf(ProvinceAreaId));
        pairs.put("CityAreaId", String.valueOf(CityAreaId));
        pairs.put("AreaId", String.valueOf(AreaId));
        String jsonStr = null;
        try {
            // A failed request is only printed and leaves jsonStr null, so an empty list is
            // returned.
            jsonStr = AccessActionBase.accessAction("http://www.host.example/app/getSchoolName.action", pairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject;
        List<YbkSchool> ybkSchools = new ArrayList<>();
        if (jsonStr != null && jsonStr != "") {
            try {
                // A reply missing either wrapper key throws here, and the catch leaves the list
                // empty.
                jsonObject = new JSONObject(jsonStr).getJSONObject("getSchoolName");
                JSONArray jsonArray = jsonObject.getJSONArray("getSchoolNames");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonValue = (JSONObject) jsonArray.opt(i);
                    YbkSchool ybkSchool = new YbkSchool();
                    if (jsonValue.optString("createTime") != "null") {
                        // createTime arrives as an object whose "time" member is read as a string
                        // and converted by JsonDateToBeanDate.toDate.
                        String jTime = jsonValue.getJSONObject("createTime").getString("time");
                        JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
                        String time = jdtb.toDate(jTime);
                        ybkSchool.setCreateTime(time);
                    }
                    // Each remaining get throws on a missing or mistyped key, which ends the loop
                    // through the catch. Schools already added are still returned.
                    ybkSchool.setConfirmBy(jsonValue.getLong("confirmBy"));
                    ybkSchool.setSchId(jsonValue.getLong("schId"));
                    ybkSchool.setSchAreaId(jsonValue.getString("schAreaId"));
                    ybkSchool.setSchAddr(jsonValue.getString("schAddr"));
                    ybkSchool.setSchTel(jsonValue.getString("schTel"));
                    ybkSchool.setSchType(jsonValue.getLong("schType"));
                    ybkSchool.setSchRemark(jsonValue.getString("schRemark"));
                    ybkSchool.setCreateBy(jsonValue.getLong("createBy"));
                    ybkSchool.setSchEffe(jsonValue.getInt("schEffe"));
                    ybkSchool.setSchName(jsonValue.getString("schName"));
                    ybkSchools.add(ybkSchool);
                }
                return ybkSchools;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ybkSchools;
    }
}
