/*
 * Shows a prefilled recommendation message that the user can edit, then hands it to the device's
 * SMS composer. The back button finishes with the exit animation. The submit button reads the
 * current text and passes it to sendSMS, which opens a compose screen with no recipient. Lifecycle
 * handling matches the other screens: a fresh HitRecord receiver on each start, and MobclickAgent
 * page tracking in onResume and onPause.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;

public class MoreFriendsActivity extends Activity{

	private ImageButton moreFriends_back_button;
	private EditText moreFriends_mobile_editText;
	private Button moreFridends_submit_Button;
	private ProgressDialog progressDialog;
	private String contect;
	private HitRecord hitRecord;//广播
	public void showProgressDialog(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morefriends);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter); 
		init();
	}
	
	public void init(){
		findViews();
		//初始化数据
		moreFriends_mobile_editText.setText("向您推荐【微学堂】手机软件，孩子学习“哪里不会问哪里”，一线老师很快解答！免费下载http://download.example/app");
		listeners();
	}
	public void findViews(){
		moreFriends_back_button = (ImageButton)findViewById(R.id.moreFriends_back_button);
		moreFriends_mobile_editText = (EditText)findViewById(R.id.moreFriends_mobile_editText);
		moreFridends_submit_Button = (Button)findViewById(R.id.moreFridends_submit_Button);
	}
	public void listeners(){
		moreFriends_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				//执行Activity消失时的动画：
				overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			}
		});
		moreFridends_submit_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is read at click time, so any edits the user made to the default
				// message are what gets sent.
				contect = moreFriends_mobile_editText.getText().toString();
				//打开短信编辑页面
				sendSMS(contect);
			}
		});
	}
	/**
	 * 功能性简述：发送短信
	 * 参数说明：smsBody：短信信息
	 */

	private void sendSMS(String smsBody) { 
		  // "smsto:" with no number leaves the recipient empty, so the user chooses it in the
		  // messaging app.
		  Uri smsToUri = Uri.parse("smsto:");
		  Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri); 
		  // "sms_body" is the extra that messaging apps read as the prefilled text.
		  intent.putExtra("sms_body", smsBody); 
		  startActivity(intent);
		}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(hitRecord);//注销广播监听器
	}
	//开始
	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();//流量统计
	}
	//流量统计
	public void hitOperation(){
		// The previous receiver is dropped before a new one is made, so a second onStart does not
		// register two.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		//通过意图过滤器注册广播
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");//和发送广播中的action对应
		registerReceiver(hitRecord, intentFilter);
		//启动记录广播的服务
		Intent intent1 = new Intent("com.brirevio.weixuetang.activity.HitService");
		// The service is started by its action name through the application context, so the start
		// is not tied to this activity.
		getApplicationContext().startService(intent1);//隐式启动
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreFriendsActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreFriendsActivity"); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}
	
}
