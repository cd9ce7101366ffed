/*
 * Checks connectivity and steers the user toward Wi-Fi. A connected or connecting mobile network
 * shows a dialog whose confirm button opens Wi-Fi settings, a connected Wi-Fi network does
 * nothing, and no connection opens Wi-Fi settings directly.
 */
package com.brirevio.weixuetang.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import com.brirevio.weixuetang.activity.R;

public class CheckNetWorkInfo {

	public Context context;

	public CheckNetWorkInfo(Context context){
		this.context = context;
	}
	
	public void checkNetworkInfo() {

		// ConnectivityManager 用来获取网络状态，类似的类还有：
		// 1.WifiManager：wifi连接状态
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Stays null on devices without a mobile network, which then fall through to the Wi-Fi
		// check.
		State mobile = null;
		if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null){
			mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState();
		}
		State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();


		// Mobile is tested first, so with both mobile and Wi-Fi connected the dialog still
		// appears.
		if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
			
			new AlertDialog.Builder(context).setTitle("")
			.setIcon(R.drawable.icon_64)
			.setMessage(R.string.checkNetWork)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(
							android.provider.Settings.ACTION_WIFI_SETTINGS));
					
				}
			})
			.setNegativeButton("取消",null)
			.show();
			
		}else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			// wifi 可用，不做处理
		}else{
			
			context.startActivity(new Intent(
					android.provider.Settings.ACTION_WIFI_SETTINGS));
		}
	}
}
