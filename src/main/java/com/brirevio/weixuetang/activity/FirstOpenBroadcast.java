/*
 * Reopens the main screen when the system reports that this same package was added or replaced.
 * registerReceiver attaches a new instance at runtime, and onReceive checks the package name
 * before launching IndexActivity.
 */
package com.brirevio.weixuetang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听安装广播：新版本安装完成后，重新打开应用。
 */
public class FirstOpenBroadcast extends BroadcastReceiver {

	public static void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry a package: data URI, so a filter without this scheme would
		// match none of them.
		filter.addDataScheme("package");
		context.registerReceiver(new FirstOpenBroadcast(), filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() != null
				&& context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
			Intent start = new Intent(context, IndexActivity.class);
			// A receiver context has no task of its own, so starting an activity from it needs
			// NEW_TASK.
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(start);
		}
	}
}
