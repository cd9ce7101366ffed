/*
 * Screen where a student types feedback and sends it on a worker thread, closing the screen on
 * success. The student id is read from StudentApplication at creation and sent with the typed text
 * when submit is pressed. The result comes back through a Handler as a one-element Boolean list.
 * On every start it also makes sure a HitRecord receiver is listening for the HitService broadcast
 * and starts the service again. onResume and onPause report page views to Umeng analytics.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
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
import com.brirevio.weixuetang.http.get.SubmitIdeas;

import java.util.ArrayList;
import java.util.List;

public class IdeasActivity extends Activity{
	//返回按钮
	private ImageButton ideas_back_button;
	//意见内容输入框
	private EditText ideas_content_editText;
	//提交按钮
	private Button ideas_submit_button;
	//意见
	private String ideas;
	//学生id
	private Long stuId;
	//广播
	private HitRecord hitRecord;
	private StudentApplication studentApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ideas);
		// Plays the enter animation. The back button and a successful submit play the matching
		// exit pair.
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		studentApplication = (StudentApplication)getApplicationContext();
		// The id is read once here and reused by every submit from this screen instance.
		stuId=studentApplication.getYbkStudentApplaction().getId();
		init();
	}

	/**
	 * 初始化
	 * */
	public void init(){
		findViews();
		listeners();
	}
	/**
	 * findViews
	 * */
	public void findViews(){
		ideas_back_button=(ImageButton) findViewById(R.id.ideas_back_button);
		ideas_content_editText=(EditText) findViewById(R.id.ideas_content_editText);
		ideas_submit_button=(Button) findViewById(R.id.ideas_submit_button);
	}
	/**
	 * listener
	 * */
	public void listeners(){
		/**
		 * 返回按钮
		 * */
		ideas_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish() so the exit animation replaces the default
				// transition.
				overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			}
		});
		/**
		 * 提交按钮
		 * */
		ideas_submit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is taken as typed, with no trim or length check. An empty box submits
				// an empty string.
				ideas=ideas_content_editText.getText().toString();
				getSubmitIdea();
			}
		});
	}
	/**
	 * 提交意见
	 * */
	@SuppressWarnings("unchecked")
	public void getSubmitIdea(){
		// Created inside the click handler on the main thread, so handleMessage runs there and may
		// show Toasts and call finish().
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// If the list under the key is missing or empty, nothing is shown and the screen
				// stays open with no feedback.
				if(msg.getData().getParcelableArrayList("submitIdeas_First_DATA")!=null &&
						msg.getData().getParcelableArrayList("submitIdeas_First_DATA").size()>0){
					// Element 0 of the parcelable list is the List<Boolean> that sendM returned,
					// and its own element 0 is the submit result.
					List<Boolean> bRSList=(List<Boolean>) msg.getData().getParcelableArrayList("submitIdeas_First_DATA").get(0);
					if(bRSList.get(0).booleanValue()){
						Toast.makeText(IdeasActivity.this, "提交成功！", 2000).show();
						finish();
						overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
					}else {
						Toast.makeText(IdeasActivity.this, "提交失败！", 2000).show();
					}
				}
			}};
			// The key passed here must match the one the handler reads above.
			BaseThread baseThread = new BaseThread(handlerRecord,"submitIdeas_First_DATA") {
				@Override
				public Object sendM() {
					SubmitIdeas submitIdeas=new SubmitIdeas();
					boolean b=submitIdeas.submitIdeas(stuId, 0, ideas);
					List<Boolean> bRSList=new ArrayList<Boolean>();
					bRSList.add(b);
					return bRSList;
				}
			};
			baseThread.start();
	}
	//--------------------------------------------------------关于保活------------------------------------------------------------------------------//
	/**
	 * 释放资源，广播
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that hitOperation registered on the first onStart.
		unregisterReceiver(hitRecord);
	}

	/**
	 * 启动HitService,开启广播
	 * */
	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();
	}
	
	/**
	 * 开启广播和Service
	 */
	public void hitOperation() {
		// The null check keeps the receiver registered once per activity instance, even though
		// onStart runs on every return to the screen.
		if (hitRecord == null) {
			hitRecord = new HitRecord(IdeasActivity.this);
			IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord, intentFilter);
		}
		// This runs on every onStart. Each call delivers another onStartCommand to HitService,
		// which starts a polling thread in place of the last one. The receiver gets the hit=1 broadcast sent on
		// result 10089.
		Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
		//启动Service
		getApplicationContext().startService(intent);
	}
	//--------------------------------------------------------end关于保活------------------------------------------------------------------------------//
	/**
	 * 友盟数据统计
	 * */
	@Override
	public void onResume() {
		super.onResume();
		// Each page start here is paired with a page end in onPause, so the analytics time spans
		// cover only the visible period.
		MobclickAgent.onPageStart("IdeasActivity"); // 手动统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("IdeasActivity"); 
		MobclickAgent.onPause(this);
	}
}
