/*
 * Declares a service that allows no binding, because onBind returns null.
 */
package com.brirevio.weixuetang.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GetDataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
