/*
 * Persists a logged-in YbkStudent into the private preferences file "application", reads it back
 * into a fresh YbkStudent, and wipes that file. Save and load use the same key per field,
 * including the spellings "appSesstion" and "isActivite", so renaming a key on one side only would
 * make loading return its default. Absent keys read as 0 for numbers and null for strings, so
 * before any save or after removeAppInfo, getAppInfo returns a student with id 0.
 */
package com.brirevio.weixuetang.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brirevio.weixuetang.pojo.YbkStudent;

public class ApplicationSharedPreferences {

	// 保存配置
	public static void AppSaveSharedPrefeences(YbkStudent ybkStudent, Context context) {
		
		SharedPreferences systemPreferences = context.getSharedPreferences("application",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = systemPreferences.edit();
		//将登录用户信息传过来，
		//id 用户编号
		editor.putLong("id", ybkStudent.getId());
	    //账号名
		editor.putString("name", ybkStudent.getName());
		//密码
		editor.putString("pwd", ybkStudent.getPwd());
		//手机号码
		editor.putString("mobile", ybkStudent.getMobile());
		// 真实姓名
		editor.putString("realName", ybkStudent.getRealname());
		//昵称
		editor.putString("nickName", ybkStudent.getNickname());
		//性别
		editor.putString("sex", ybkStudent.getSex());
		//生日
		editor.putString("birthday", ybkStudent.getBirthday());
		//个人主页
		editor.putString("web", ybkStudent.getWeb());
		//QQ号码
		editor.putString("qq", ybkStudent.getQq());
		//email地址
		editor.putString("email", ybkStudent.getEmail());
		//地址
		editor.putString("address", ybkStudent.getAddress());
		//所在学校
		editor.putLong("schoolId", ybkStudent.getSchoolId());
		//当前年级
		editor.putLong("gradeId", ybkStudent.getGradeId());
		//头像图片
		editor.putString("facePic", ybkStudent.getFacePic());
		//账号是否激活
		editor.putInt("isActivite", ybkStudent.getIsActivate());
		//账户是否审核
		editor.putInt("isExamine", ybkStudent.getIsExamine());
		//创建时间
		editor.putString("createTime", ybkStudent.getCreateTime());
		//谁创建的
		editor.putLong("createBy", ybkStudent.getCreateBy());
		//谁审查的此用户
		editor.putLong("confirmBy", ybkStudent.getConfirmBy());
		//pc端登陆Session 
		editor.putString("pcSession", ybkStudent.getPcSession());
		//App端登陆Session
		editor.putString("appSesstion", ybkStudent.getAppSession());
		//微博登录帐号
		editor.putString("weibologin", ybkStudent.getWeibologin());
		//QQ登录帐号
		editor.putString("qqlogin", ybkStudent.getQqlogin());
		// commit writes to storage before returning, unlike apply.
		editor.commit();  
	}

	// 获取配置
	public static YbkStudent getAppInfo(Context context) {
		
		YbkStudent ybkStudent = new YbkStudent();

		SharedPreferences systemPreferences = context.getSharedPreferences("application",
				Activity.MODE_PRIVATE);

		//id 用户编号
		ybkStudent.setId(systemPreferences.getLong("id", 0L));
		//账号名
		ybkStudent.setName(systemPreferences.getString("name", null));
		//密码
		ybkStudent.setPwd(systemPreferences.getString("pwd", null));
		//手机号码
		ybkStudent.setMobile(systemPreferences.getString("mobile", null));
		// 真实姓名
		ybkStudent.setRealname(systemPreferences.getString("realName", null));
		//昵称
		ybkStudent.setNickname(systemPreferences.getString("nickName", null));
		//性别
		ybkStudent.setSex(systemPreferences.getString("sex", null));
		//生日
		ybkStudent.setBirthday(systemPreferences.getString("birthday", null));
		//个人主页
		ybkStudent.setWeb(systemPreferences.getString("web", null));
		//QQ号码
		ybkStudent.setQq(systemPreferences.getString("qq", null));
		//email地址
		ybkStudent.setEmail(systemPreferences.getString("email", null));
		//地址
		ybkStudent.setAddress(systemPreferences.getString("address", null));
		//所在学校
		ybkStudent.setSchoolId(systemPreferences.getLong("schoolId", 0L));
		//当前年级
		ybkStudent.setGradeId(systemPreferences.getLong("gradeId", 0L));
		//头像图片
		ybkStudent.setFacePic(systemPreferences.getString("facePic", null));
		//账号是否激活
		ybkStudent.setIsActivate(systemPreferences.getInt("isActivite", 0));
		//账户是否审核
		ybkStudent.setIsExamine(systemPreferences.getInt("isExamine", 0));
		//创建时间
		ybkStudent.setCreateTime(systemPreferences.getString("createTime", null));
		//谁创建的
		ybkStudent.setCreateBy(systemPreferences.getLong("createBy", 0L));
		//谁审查的此用户
		ybkStudent.setConfirmBy(systemPreferences.getLong("confirmBy", 0L));
		//pc端登陆Session 
		ybkStudent.setPcSession(systemPreferences.getString("pcSession", null));
		//App端登陆Session
		ybkStudent.setAppSession(systemPreferences.getString("appSesstion", null));
		//微博登录帐号
		ybkStudent.setWeibologin(systemPreferences.getString("weibologin", null));
		//QQ登录帐号
		ybkStudent.setQqlogin(systemPreferences.getString("qqlogin", null));
        
		return ybkStudent;
	}
	
	// 清除存储信息
	public static void removeAppInfo(Context context) {
		
		SharedPreferences systemPreferences = context.getSharedPreferences("application",
				Activity.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = systemPreferences.edit();
		
		editor.clear();
		
		editor.commit();

	}
}
