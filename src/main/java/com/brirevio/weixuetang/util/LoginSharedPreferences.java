/*
 * Saves and restores a student's login fields in the private "login" SharedPreferences file. The
 * save method writes name, password, session and the remember-password flag under fixed keys. The
 * read method fills a LoginForm from those same keys, and the remove method wipes the file. All
 * three must agree on the file name and on the keys "addSession" and "rem_pws", or saved values
 * will not be found.
 */
package com.brirevio.weixuetang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirevio.weixuetang.pojo.YbkStudent;

/**
 * 使用SharedPreference
 * 记录学生登录的信息，包括用户名，密码，appsession，是否记住密码。
 */

public class LoginSharedPreferences {
	/**
	 * 记录登录信息到本地
	 * @param ybk_student 学生对象,记录学生的基本信息,用户名，密码
	 * @param rem_pwd_index 标记是否记住密码
	 * 
	 */
	public static void LoginSaveSharedPrefeences(YbkStudent ybk_student,Context context,int rem_pwd_index){
		SharedPreferences sharedPref = context.getSharedPreferences("login", Context.MODE_PRIVATE );
		SharedPreferences.Editor editor =sharedPref.edit();
		// Other keys already in the file are kept; only these four are overwritten.
		editor.putString("userName", ybk_student.getName());
		editor.putString("passWord", ybk_student.getPwd());
		editor.putString("addSession", ybk_student.getAppSession());
		editor.putInt("rem_pws", rem_pwd_index);
		editor.commit();
	}
	
	/**
	 * 读取保存的所有登录字段
	 */
	public static LoginForm getLoginInfo(Context context){
		LoginForm loginForm = new LoginForm();
		SharedPreferences sharedPref = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		// Missing keys come back as null strings and a flag of 0, so a read before any save gives
		// an all-null form with rem_pwd 0.
		loginForm.setUserName(sharedPref.getString("userName",null));
		loginForm.setPassWord(sharedPref.getString("passWord", null));
		loginForm.setAppSession(sharedPref.getString("addSession", null));
		loginForm.setRem_pwd(sharedPref.getInt("rem_pws", 0));
		return loginForm;
	}
	
	/**
	 * 删除所有的登录信息,包括用户名，密码，appsession
	 */
	public static void removeLoginInfo(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// clear() drops every key in the "login" file, not only the four written above.
		editor.clear();
		editor.commit();
	}
}
