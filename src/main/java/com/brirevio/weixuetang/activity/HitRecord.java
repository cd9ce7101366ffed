/*
 * Responds to online-state broadcasts for the context that registered it. It reads "hit" from the
 * result extras: 1 does nothing, 0 shows an "account logged in on another phone" dialog, and -1
 * finishes the registering Activity. When that dialog is confirmed and the intent's own "hit" is
 * 1, it writes -1 into that bundle, sets it as the result extras, and opens LoginActivity.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 这是一个继承于BroadcastReceiver类的子类,该类在程序运行的过程中用来接收在线的广播信息<br>
 * 这些广播信息是根据程序是否是在线状态来接收广播并且做出一些对应的操作。 <br> 
 */
public class HitRecord extends BroadcastReceiver {

	/**
	 * Needed because the dialog and finish require the registering screen; case -1 casts it to
	 * Activity.
	 */
	private Context contextRegist; // 记录当前的上下文环境

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            注册该广播接收者的上下文信息
	 */
	public HitRecord(Context context) {
		contextRegist = context;
	}

	/**
	 * 接收到在线状态广播时执行的操作
	 * 
	 * @param context
	 *            接收广播的上下文信息
	 * @param intent
	 *            接收到的广播信息
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras(); // 在该intent中获取到bundle值
		// 设置一个结果Bundle(ResultBundle)
		int resultState = getResultExtras(true).getInt("hit");// 从ResultBudle中获取值
		switch (resultState) {
		case 1: // 1在线
			break;
		case 0: // 0不在线
			new AlertDialog.Builder(contextRegist).setTitle("系统消息")
					.setMessage("您的账号在其他手机上登录，请重新登录！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int state = bundle.getInt("hit");// 从Bundle中找到hit这个值
							switch (state) {
							case 1: // 在线
								// -1 is written back into the intent's bundle, which then becomes
								// the result extras.
								bundle.putInt("hit", -1); // -1是下线状态
								setResultExtras(bundle);
								Intent intent = new Intent(contextRegist,
										LoginActivity.class);
								contextRegist.startActivity(intent);
								break;
							case 0: // 下线
								break;
							}
						}
					}).show();
			break;
		case -1: // 非正常退出
			((Activity) contextRegist).finish();
			break;
		}
	}
}
