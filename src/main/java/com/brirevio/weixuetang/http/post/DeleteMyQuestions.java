/*
 * Deletes the student's question drafts named in the id string and returns "true" only when the
 * plain-text reply is exactly "true".
 */
package com.brirevio.weixuetang.http.post;

import com.brirevio.weixuetang.http.AccessActionBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除草稿箱中我的提问草稿
 * 
 */
public class DeleteMyQuestions {

    public String deleteMyQuestions(String deleteDraftQueIds) {
        // 创建请求参数Map
        Map<String, String> requestP = new HashMap<String, String>();
        // With a null or empty id string the request goes out with no parameters at all, since
        // this is the only field.
        if (deleteDraftQueIds != null && deleteDraftQueIds.length() > 0) {
            requestP.put("deleteDraftQueIds", deleteDraftQueIds);
        }
        // 结果
        String result = null;
        try {
            result = AccessActionBase.accessAction("http://www.edu-app.example/ques/deleteDraftQuestions.action",
                    requestP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != null && result.equals("true") ? "true" : "false";
    }

}
