/*
 * Shows a static agreement screen with a back button, slide animations on entry and exit, and
 * analytics page tracking. Each start registers a fresh HitRecord receiver for the shared
 * broadcast action and starts a service addressed by an action string. Destroy unregisters the
 * last receiver registered.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;

public class BrirevioAgreementActivity extends Activity {
	private HitRecord hitRecord;
	private ImageButton brirevio_back_button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brirevio_agreement);
		// The enter animation pair set here is mirrored by the reversed exit pair used when the
		// back button finishes the activity.
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		brirevio_back_button = (ImageButton) findViewById(R.id.brirevio_back_button);
		brirevio_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrirevioAgreementActivity.this.finish();
				BrirevioAgreementActivity.this.overridePendingTransition(
						R.anim.translucent_enter_for_exit,
						R.anim.translucent_exit);
			}
		});
	}
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from the most recent onStart, so hitOperation must have run at
		// least once before this point.
		unregisterReceiver(hitRecord);
	}
	protected void onStart() {
		super.onStart();
		hitOperation();
	}
	public void hitOperation() {
		// onStart runs again after every restart, so the earlier receiver is dropped first and
		// only one stays registered per instance.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent hitServiceIntent = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(hitServiceIntent);
	} 
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause under the same page name, so each
		// visible period is counted once.
		MobclickAgent.onPageStart("BrirevioAgreementActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BrirevioAgreementActivity");
		MobclickAgent.onPause(this);
	}
}
