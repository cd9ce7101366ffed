/*
 * Removes teachers from the current student's favourites by posting the teacher id string and the
 * student id. The result is "true" only for an exact "true" reply and "false" for everything else,
 * including exceptions.
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 解除当前登陆学生与某位老师的收藏关系---删除收藏老师
 * 
 */
public class DeleteCollectionTeachers {

    public String deleteCollectionTeachers(String teacherIds, long stuId) {
        // 创建请求参数Map
        Map<String, String> requestP = new HashMap<String, String>();
        // A null or empty id list is omitted, so in that case the server receives only stuId.
        if (teacherIds != null && teacherIds.length() > 0) {
            requestP.put("teacherIds", teacherIds);
        }
        requestP.put("stuId", String.valueOf(stuId));
        // 结果
        String result = null;
        try {
            result = AccessActionBase.accessAction("http://www.edu-app.example/ques/deleteCollectionTeachers.action",
                    requestP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != null && result.equals("true") ? "true" : "false";
    }

}
