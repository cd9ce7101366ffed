/*
 * Stores, reads and clears one int under "isShortCut" in the private preferences file
 * "isShortCutUtil". getAppInfo returns 0 both before any save and after removeAppInfo, so a stored
 * 0 cannot be told apart from never set.
 */
package com.brirevio.weixuetang.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class IsShortCutUtilSharedPreferences {
	
	// 保存配置
	public static void AppSaveSharedPrefeences(int isShortCut, Context context) {
		
		SharedPreferences systemPreferences = context.getSharedPreferences("isShortCutUtil",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = systemPreferences.edit();
		
		editor.putInt("isShortCut", isShortCut);
		
		// commit writes synchronously, so a getAppInfo right after sees the new value.
		editor.commit();  
	}
	
	// 获取配置
	public static int getAppInfo(Context context) {
		
		SharedPreferences systemPreferences = context.getSharedPreferences("isShortCutUtil",
				Activity.MODE_PRIVATE);

		int isShortCut = systemPreferences.getInt("isShortCut", 0);
		
		return isShortCut;
	}
		
	// 清除存储信息
	public static void removeAppInfo(Context context) {
		
		SharedPreferences systemPreferences = context.getSharedPreferences("isShortCutUtil",
				Activity.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = systemPreferences.edit();
		
		editor.clear();
		
		editor.commit();
	}
}
