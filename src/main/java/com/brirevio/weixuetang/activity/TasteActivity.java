/*
 * Screen where a student types a trial-card number and submits it for the logged-in student. A
 * submit click copies the text into cardId and starts a BaseThread, whose sendM calls GetTasteCard
 * off the main thread. The Handler built in tasteThread then reads the reply under the key shared
 * with that thread. It either closes the screen with result code 1 or shows the returned message.
 * onStart registers a broadcast receiver once and starts the hit service, onDestroy unregisters
 * that receiver, and onResume/onPause report page timing to the analytics agent.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.get.GetTasteCard;

import java.util.ArrayList;
import java.util.List;

public class TasteActivity extends Activity implements View.OnClickListener {
	// 返回按钮
	private ImageButton taste_back_button;
	// 体验卡号
	private EditText taste_card_id_editText;
	// 体验卡提交
	private Button taste_card_submit;
	/**
	 * Holds the application context cast to StudentApplication; onCreate uses it to read the
	 * current student record.
	 */
	private StudentApplication studentApplication;
	/**
	 * Filled from the application's student record in onCreate, or null when there is none; passed
	 * unchanged to GetTasteCard.
	 */
	private Long stuId;
	private String userMobile;
	// 将体验卡提交给后台
	private String cardId;
	// 广播
	private HitRecord hitRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taste);
		// The application context is cast directly, so the app must run with StudentApplication as
		// its Application class.
		studentApplication = (StudentApplication) getApplicationContext();
		if (studentApplication.getYbkStudentApplaction() != null) {
			stuId = studentApplication.getYbkStudentApplaction().getId();
			userMobile = studentApplication.getYbkStudentApplaction()
					.getMobile();
		} else {
			stuId = null;
			userMobile = null;
		}
		init();
	}

	public void init() {
		// 找控件
		findViews();
		// 注册监听器
		listeners();
	}

	/**
	 * 找控件
	 */
	public void findViews() {
		taste_back_button = (ImageButton) findViewById(R.id.taste_back_button);
		taste_card_id_editText = (EditText) findViewById(R.id.taste_card_id_editText);
		taste_card_submit = (Button) findViewById(R.id.taste_card_submit);
	}

	/**
	 * 注册监听器
	 */
	public void listeners() {
		taste_back_button.setOnClickListener(this);
		taste_card_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.taste_back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		case R.id.taste_card_submit:
			cardId = taste_card_id_editText.getText().toString();
			// getText().toString() gives a non-null string, so only empty input is rejected; text
			// made only of spaces is still submitted.
			if (cardId != null && cardId.length() > 0) {
				tasteThread();
			} else {
				Toast.makeText(TasteActivity.this, "体验卡号不能为空！", 1000).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交体验卡号
	 */
	public void tasteThread() {
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Acts only when the bundle holds a non-empty list under the same key given to
				// BaseThread; its first element is taken as the list sendM returned.
				if ((ArrayList) msg.getData()
						.getParcelableArrayList("GetTasteThread__First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"GetTasteThread__First_DATA").size() > 0) {
					List<String> result = (List<String>) msg
							.getData()
							.getParcelableArrayList(
									"GetTasteThread__First_DATA").get(0);
					if (result != null && result.size() > 0) {
						// The reply is read as a flag string at index 0 and a message at index 1:
						// ["true", msg] shows msg, sets result 1 for the caller and closes the
						// screen, while any other flag only shows msg.
						if (result.get(0).equals("true")) {
							Toast.makeText(TasteActivity.this, result.get(1),
									1000).show();
							TasteActivity.this.setResult(1);
							TasteActivity.this.finish();
							TasteActivity.this.overridePendingTransition(
									R.anim.translucent_enter_for_exit,
									R.anim.translucent_exit);
						} else {
							Toast.makeText(TasteActivity.this, result.get(1),
									1000).show();
						}
					} else if (!TasteActivity.this.isFinishing()) {
						// A null or empty reply list is treated as a network failure, and the
						// dialog is skipped when the activity is already finishing.
						new AlertDialog.Builder(TasteActivity.this)
								.setTitle("网络连接有误")
								.setIcon(R.drawable.icon_64)
								.setMessage("您的网络不稳定，请检查您的网络连接！")
								.setPositiveButton("确定", null).show();
					}
				}
			}
		};
		// sendM runs on the BaseThread and reads cardId, stuId and userMobile from the fields at
		// the moment it runs.
		BaseThread baseThread = new BaseThread(handlerRecord,
				"GetTasteThread__First_DATA") {
			@Override
			public Object sendM() {
				GetTasteCard getTasteCard = new GetTasteCard();
				List<String> tasteRun = getTasteCard.getTasteCard(cardId,
						stuId, userMobile);
				return tasteRun;
			}

		};
		baseThread.start();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in hitOperation; the null check there means repeated onStart
		// calls register only one receiver.
		this.unregisterReceiver(hitRecord);
	}

	protected void onStart() {
		super.onStart();
		hitOperation();
	}

	/**
	 * 点击流启动
	 */
	public void hitOperation() {

		// 注册广播
		if (hitRecord == null) {
			// Created and registered only on the first onStart; later onStart calls reuse it and
			// only start the service again.
			hitRecord = new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter(
					"com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord, intentFilter);
		}

		// 启动服务
		Intent intent1 = new Intent(
				"com.brirevio.weixuetang.activity.HitService");
		this.getApplicationContext().startService(intent1);

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity");
		MobclickAgent.onPause(this);
	}
}
