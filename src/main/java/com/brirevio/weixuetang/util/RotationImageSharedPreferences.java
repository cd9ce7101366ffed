/*
 * Caches carousel image addresses in the private "rotationImageUtil" SharedPreferences file so
 * they can be reloaded later. Saving writes one key per list element, named by its index. Reading
 * always returns a three-element list for image0 to image2, and removing clears the file.
 */
package com.brirevio.weixuetang.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用SharedPreference
 * 该部分主要是将应用的上次的轮播图片的地址信息记忆存储，以备网络未连接时使用。
 * 这里将会存储三张图片路径，针对固定个数的数据采用循环处理。
 */

public class RotationImageSharedPreferences {
	/**
	 * 记录轮播图片地址到本地
	 * @param images 轮播图片
	 */
	public static void AppSaveSharedPrefeences(List<String> images,Context context){
		SharedPreferences sharedPref = context.getSharedPreferences("rotationImageUtil", Context.MODE_PRIVATE );
		SharedPreferences.Editor editor =sharedPref.edit();
		// Keys follow list position, so five images write image0 to image4, yet only three are
		// read back. A shorter list leaves keys with higher indexes from earlier saves in place.
		for (int i = 0; i < images.size(); i++) {
			editor.putString("image"+i, images.get(i));
		}
		editor.commit();
	}
	
	/**
	 * 读取保存的三张轮播图片地址
	 */
	public static List<String> getAppInfo(Context context){
		List<String> iamges = new ArrayList<String>();
		SharedPreferences sharedPref = context.getSharedPreferences("rotationImageUtil", Context.MODE_PRIVATE);
		// A missing key yields a null entry, so the list has size three even when fewer images
		// were saved.
		iamges.add(sharedPref.getString("image0",null));
		iamges.add(sharedPref.getString("image1", null));
		iamges.add(sharedPref.getString("image2", null));
		return iamges;
	}
	
	/**
	 * 删除所有的轮播图片信息
	 */
	public static void removeAppInfo(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences("rotationImageUtil", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.clear();
		editor.commit();
	}
	
}
