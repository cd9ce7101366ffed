/*
 * Redeems a recharge card. The user enters a card number and password, both of which must be
 * non-empty. A worker thread then sends them with the student id and mobile number and posts a
 * list of strings back to a main-thread handler. A first entry of "true" shows the server message,
 * sets result code 1 so a PayActivity that started this screen also closes, and finishes. Any
 * other flag only shows the message, and an empty list shows a network-error dialog. The student
 * id and mobile stay null when the application holds no student object.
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
import com.brirevio.weixuetang.http.get.GetRechargeCard;

import java.util.List;

public class RechargeActivity extends Activity implements View.OnClickListener{
	/**
	 * Captured on submit and read later by the worker thread, so a second submit before the first
	 * finishes overwrites what a pending thread may send.
	 */
	private String cardId;
	private String cardPwd;
	private ImageButton regcharge_back_button;
	private EditText recharge_card_id_editText,recharge_card_pwd;
	private Button recharge_card_submit;
	private StudentApplication studentApplication;
	private Long stuId;
	private String userMobile;
	
	private HitRecord hitRecord;
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.recharge);
			overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
			
			
			studentApplication = (StudentApplication) getApplicationContext();
			
			// Without a student object, both values are sent as null rather than stopping the
			// screen.
			if(studentApplication.getYbkStudentApplaction()!=null)
			{
				stuId = studentApplication.getYbkStudentApplaction().getId();
				userMobile = studentApplication.getYbkStudentApplaction().getMobile();
			}
			else
			{
				stuId = null;
				userMobile = null;
			}
			
			init();
		}
		public void init()
		{
			findViews();
			
			listeners();
		}
		public void findViews()
		{
			regcharge_back_button = (ImageButton) findViewById(R.id.regcharge_back_button);
			recharge_card_id_editText = (EditText) findViewById(R.id.recharge_card_id_editText);
			recharge_card_pwd = (EditText) findViewById(R.id.recharge_card_pwd);
			recharge_card_submit = (Button) findViewById(R.id.recharge_card_submit);
		}
		public void listeners()
		{
			regcharge_back_button.setOnClickListener(this);
			recharge_card_submit.setOnClickListener(this);;
		}
		@Override
		public void onClick(View v) {
			
			switch(v.getId())
			{
			case R.id.regcharge_back_button:
				
				finish();
				
				overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
				break;
				
			case R.id.recharge_card_submit:
				cardId = recharge_card_id_editText.getText().toString();
				cardPwd = recharge_card_pwd.getText().toString();
				
				// The card id is checked first, so if both fields are empty only the account
				// message appears.
				if(cardId!=null&&cardId.length()>0)
				{
					if(cardPwd!=null&&cardPwd.length()>0)
					{
						rechargeThread();
					}
					else
					{
						Toast.makeText(this, "充值密码不能为空！", 1000).show();
					}
				}
				else
				{
					Toast.makeText(this, "充值账号不能为空！", 1000).show();
				}
				break;
				default:
					break;
			}
		}
		/**
		 * One handler and one thread per submit. The key given to BaseThread must match the key
		 * the handler reads, or every result is ignored.
		 */
		public void rechargeThread()
		{
			//每一个点击实例一个接受数据的handler和一个收发的线程，这样才不会造成数据混乱
			Handler handlerRecord = new Handler()
			{

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					if(msg.getData().getParcelableArrayList("GetRechargeThread__First_DATA")!=null&&
							msg.getData().getParcelableArrayList("GetRechargeThread__First_DATA").size()>0)
					{
						// The first element of the bundle list is the List<String> returned by
						// sendM. Index 0 is the success flag compared with "true", and index 1 is
						// the message shown in either case.
						List<String> result = (List<String>) msg.getData().getParcelableArrayList("GetRechargeThread__First_DATA").get(0);
						
						if(result!=null&&result.size()>0)
						{
							if(result.get(0).equals("true"))
							{
								Toast.makeText(RechargeActivity.this, result.get(1), 1000).show();
								//通知上一页面充值成功
								setResult(1);
								finish();
								overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
							}
							else
							{
								Toast.makeText(RechargeActivity.this, result.get(1), 1000).show();
							}
						}
						else if(!RechargeActivity.this.isFinishing())
						{
							new AlertDialog.Builder(RechargeActivity.this)
							.setTitle("网络连接有误")
							.setIcon(R.drawable.icon_64)
							.setMessage("您的网络不稳定，请检查您的网络连接！")
							.setPositiveButton("确定", null).show();
						}
					}
				}

			};
			BaseThread baseThread = new BaseThread(handlerRecord, "GetRechargeThread__First_DATA") {

				@Override
				public Object sendM() 
				{

					GetRechargeCard	getRechargeCard = new GetRechargeCard();

					// Runs on the worker thread; the UI is never touched here, and the returned
					// list is delivered to the handler.
					List<String> rechargeRun = getRechargeCard.getRechargeCard(cardId, cardPwd, stuId,userMobile);

					return rechargeRun;
				}

			};

			baseThread.start();
		}
		
		@Override
		protected void onDestroy() 
		{
			super.onDestroy();
			
			// Releases the receiver that the latest onStart registered.
			unregisterReceiver(hitRecord);
		}
		@Override
		protected void onStart()
		{
			super.onStart();
			hitOperation();
		}
		public void hitOperation()
		{
			// Unregisters the receiver from an earlier onStart so that only one stays registered
			// for the broadcast action.
			if (hitRecord != null)
			{
				unregisterReceiver(hitRecord);
			}
			hitRecord = new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord, intentFilter);
			Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
			getApplicationContext().startService(intent);
		}
		//使用用户时长测试
		@Override
		public void onResume()
		{
			super.onResume();
			// Starts Umeng page timing for this screen; onPause ends it with the same name.
			MobclickAgent.onPageStart("RechargeActivity");
			MobclickAgent.onResume(this);
		}
		public void onPause()
		{
			super.onPause();
			MobclickAgent.onPageEnd("RechargeActivity");
			MobclickAgent.onPause(this);
		}
}
