/*
 * Fetches question records for a student id and a ztId and maps them into ViewQueAnsEval beans.
 * The reply must hold "GetStudentQuestion" wrapping "GetStudentQuestions". Each array entry is
 * cast to a JSONObject and copied key by key, and the three optional date objects are converted
 * through JsonDateToBeanDate. Request and parse errors are printed and swallowed, so the caller
 * always receives a list, which may be empty or only partly filled.
 */
package com.brirevio.weixuetang.http.get;

import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询提醒列表
 */
public class GetRemindViewQue {
    /**
     * Both ids are sent as decimal text, so stuId 15 becomes "15". No range check is made.
     */
    public List<ViewQueAnsEval> getViewQueAnsEvals(int stuId, int ztId) {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("stuId", String.valueOf(stuId));
        pairs.put("ztId", String.valueOf(ztId));
        String jsonStr = null;
        try {
            jsonStr = AccessActionBase.accessAction("http://www.host.example/app/GetStudentQuestion.action", pairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ViewQueAnsEval> viewQueAnsEvals = new ArrayList<ViewQueAnsEval>();
        JSONObject jsonObject;
        // A null or empty reply, including the null left by a failed request, skips parsing and
        // returns the empty list.
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                // A reply missing either wrapper key throws here, and the catch leaves the list
                // empty.
                jsonObject = new JSONObject(jsonStr).getJSONObject("GetStudentQuestion");
                JSONArray jsonArray = jsonObject.getJSONArray("GetStudentQuestions");
                // No entry is checked for JSON null here. A null or non-object entry fails the
                // cast and ends the loop through the catch, keeping the beans already added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonValue = (JSONObject) jsonArray.opt(i);
                    ViewQueAnsEval field = new ViewQueAnsEval();
                    // This converter instance serves only the "time" field. The two later dates
                    // each create their own.
                    JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
                    // Each get call below throws JSONException on a missing or mistyped key, which
                    // ends the loop. For example, if the second entry lacks "quePrice", only the
                    // first bean is returned.
                    field.setTimestarts(jsonValue.getLong("timestarts"));
                    field.setQueContent(jsonValue.getString("queContent"));
                    field.setAnsTeaId(jsonValue.getLong("ansTeaId"));
                    field.setQualitystars(jsonValue.getLong("qualitystars"));
                    field.setEvaId(jsonValue.getLong("evaId"));
                    field.setDifficulty(jsonValue.getString("difficulty"));
                    field.setEvaRemark(jsonValue.getString("evaRemark"));
                    // The question id is nested as {"id": {"queId": n}} and is stored as an int.
                    JSONObject jo = jsonValue.getJSONObject("id");
                    field.setId(jo.getInt("queId"));
                    // optString gives "" for an absent key and "null" for a JSON null, so the
                    // nested date is read only when the key holds a real value. For example,
                    // "time": null leaves the bean's time unset.
                    if (jsonValue.optString("time") != null && jsonValue.optString("time").length() > 0 && !"null".equals(jsonValue.optString("time"))) {
                        JSONObject jsonObjectTime = jsonValue.getJSONObject("time");
                        // The date object's own "time" member holds the raw value passed to
                        // toDate.
                        String jTime = jsonObjectTime.getString("time");
                        String time = jdtb.toDate(jTime);
                        field.setTime(time);
                    }
                    // The same three-part test guards the answer submit time, so an absent key or
                    // a JSON null is simply skipped.
                    if (jsonValue.optString("ansSubmittime") != null && jsonValue.optString("ansSubmittime").length() > 0 && !"null".equals(jsonValue.optString("ansSubmittime"))) {
                        JSONObject jsonObjectTime = jsonValue.getJSONObject("ansSubmittime");
                        String jTime = jsonObjectTime.getString("time");
                        String time = new JsonDateToBeanDate().toDate(jTime);
                        field.setAnsSubmittime(time);
                    }

                    field.setTimes(jsonValue.getLong("times"));
                    field.setIsChecked(jsonValue.getInt("isChecked"));
                    field.setStuAddress(jsonValue.getString("stuAddress"));
                    field.setQueZtId(jsonValue.getLong("queZtId"));
                    field.setAnsThinking(jsonValue.getString("ansThinking"));
                    field.setQueDisc(jsonValue.getString("queDisc"));
                    field.setQueZt(jsonValue.getString("queZt"));
                    field.setAnsTea(jsonValue.getString("ansTea"));
                    field.setCataChapter(jsonValue.getString("cataChapter"));
                    field.setAnsTesting(jsonValue.getString("ansTesting"));
                    field.setFacePic(jsonValue.getString("facePic"));
                    field.setQueDiscId(jsonValue.getLong("queDiscId"));
                    field.setCataGrade(jsonValue.getString("cataGrade"));
                    field.setQueType(jsonValue.getString("queType"));
                    field.setQueTypeId(jsonValue.getLong("queTypeId"));
                    field.setCataTitle(jsonValue.getString("cataTitle"));
                    field.setQuePrice(jsonValue.getInt("quePrice"));
                    field.setAnsContent(jsonValue.getString("ansContent"));
                    field.setSchool(jsonValue.getString("school"));
                    // The question submit time gets the same guard and conversion as the other two
                    // dates.
                    if (jsonValue.optString("queSubmittime") != null && jsonValue.optString("queSubmittime").length() > 0 && !"null".equals(jsonValue.optString("queSubmittime"))) {
                        JSONObject jsonObjectTime3 = jsonValue.getJSONObject("queSubmittime");
                        String jTime3 = jsonObjectTime3.getString("time");
                        String time3 = new JsonDateToBeanDate().toDate(jTime3);
                        field.setQueSubmittime(time3);
                    }
                    field.setQueGradeId(jsonValue.getLong("queGradeId"));
                    field.setQueTitle(jsonValue.getString("queTitle"));
                    field.setAnsId(jsonValue.getLong("ansId"));
                    field.setStuFacePic(jsonValue.getString("stuFacePic"));
                    field.setQueGrade(jsonValue.getString("queGrade"));
                    field.setCataContent(jsonValue.getString("cataContent"));
                    field.setStuName(jsonValue.getString("stuName"));
                    field.setCataSem(jsonValue.getString("cataSem"));
                    field.setQueStuId(jsonValue.getLong("queStuId"));

                    viewQueAnsEvals.add(field);
                }
                // Normal exit with every entry mapped in reply order.
                return viewQueAnsEvals;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return viewQueAnsEvals;
    }
}
