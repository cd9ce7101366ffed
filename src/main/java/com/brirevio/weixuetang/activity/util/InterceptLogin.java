package com.brirevio.weixuetang.activity.util;

import android.content.Context;
import android.content.Intent;

import com.brirevio.weixuetang.activity.LoginActivity;
import com.brirevio.weixuetang.activity.StudentApplication;
import com.brirevio.weixuetang.pojo.YbkStudent;

/**
 * <p>
 * 类名：InterceptLogin.java<br>
 * <p>
 * 目标：验证登陆拦截
 */
public class InterceptLogin {
    private StudentApplication studentApplication;

    private YbkStudent ybkStudent;

    /**
     * 本方法主要获取登陆的学生对象，如果没登陆获取会为null，则跳转到登陆界面，否则跳转到目标界面
     *
     * @param context
     * @param intent  要跳转的intent
     */
    public void intercept(Context context, Intent intent, int loginToActivity) {
        // The application object must be a StudentApplication, otherwise this cast throws
        // ClassCastException.
        studentApplication = (StudentApplication) context.getApplicationContext();
        ybkStudent = studentApplication.getYbkStudentApplaction();

        // A missing student, a null id or an id of 0 all count as logged out. In that case
        // LoginActivity gets the loginToActivity code and the target's extras, to hand on after login.
        if (ybkStudent == null || ybkStudent.getId() == null || ybkStudent.getId() == 0) {
        	Intent intToLogin = new Intent(context, LoginActivity.class);
        	intToLogin.putExtras(intent);
        	intToLogin.putExtra(IActivityIntent.ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE, loginToActivity);
        	context.startActivity(intToLogin);
        } else {
            context.startActivity(intent);
        }

    }

}
