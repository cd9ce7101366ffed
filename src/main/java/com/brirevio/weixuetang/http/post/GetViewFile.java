/*
 * Lists the files attached to a question or answer by posting its id and type, then turns each
 * element of the "getViewFlie"/"getViewFlies" JSON array into a ViewFile. The result is never
 * null; a failed request or an empty body gives an empty list.
 */
package com.brirevio.weixuetang.http.post;

import android.util.Log;

import com.brirevio.weixuetang.form.ViewFile;
import com.brirevio.weixuetang.http.AccessActionBase;
import com.brirevio.weixuetang.http.util.JsonDateToBeanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二级页面默认的状态继续查询出后台已经操作的文件信息 getViewFile
 * 
 */
public class GetViewFile {

    public List<ViewFile> getViewFile(int filequeansId, int filequeansType) {
        Map<String, String> requestP = new HashMap<String, String>();
        requestP.put("filequeansId", String.valueOf(filequeansId));
        requestP.put("filequeansType", String.valueOf(filequeansType));
        // 返回结果
        String jsonString = null;
        try {
            jsonString = AccessActionBase.accessAction("http://www.edu-app.example/app/getViewFile.action", requestP);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<ViewFile> viewFiles = new ArrayList<ViewFile>();
        if (jsonString != null && jsonString.length() > 0) {
            Log.i("submit", jsonString);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                JSONArray questionsJson = jsonObject.getJSONObject("getViewFlie").getJSONArray("getViewFlies");

                // One catch wraps the whole loop, so a bad element stops parsing there, but the
                // files already added are still returned. For example, if element 2 of 5 lacks
                // "fileName", only elements 0 and 1 come back.
                for (int i = 0; i < questionsJson.length(); i++) {
                    ViewFile vf = new ViewFile();
                    // A non-object element makes this cast throw, and a missing one makes the next
                    // getLong throw; the broad catch absorbs both.
                    JSONObject js = (JSONObject) questionsJson.opt(i);

                    vf.setFileId(js.getLong("fileId"));
                    // The id arrives as a nested object whose own "id" field holds the integer.
                    vf.setId(js.getJSONObject("id").getInt("id"));
                    vf.setFileType(js.getInt("fileType"));
                    vf.setFileNote(js.getString("fileNote"));
                    vf.setFilequeansType(js.getInt("filequeansType"));
                    if (js.optString("fileUploadtime") != "null") {
                        String sTime = js.getJSONObject("fileUploadtime").getString("time");
                        JsonDateToBeanDate jdtb = new JsonDateToBeanDate();
                        String nTime = jdtb.toDate(sTime);
                        vf.setFileUploadtime(nTime);
                    }
                    vf.setFilePath(js.getString("filePath"));
                    vf.setFilequeansId(js.getLong("filequeansId"));
                    vf.setFileFrom(js.getString("fileFrom"));
                    vf.setFileName(js.getString("fileName"));
                    viewFiles.add(vf);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return viewFiles;
    }
}
