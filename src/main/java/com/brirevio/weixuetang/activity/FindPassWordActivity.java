/*
 * Handles the forgotten-password screen for a mobile number. Submit reads the number, checks it
 * with MobilePhone.isMobileNumber, shows a progress dialog, and starts a BaseThread. The thread's
 * sendM calls GetFindPwd and wraps the reply string in a list. The handler reads that list back
 * from a Bundle under the same key, closes the dialog, and shows a success dialog if the reply is
 * "true" or a wrong-number dialog otherwise. onStart and onDestroy register and unregister a
 * HitRecord, and onResume and onPause report the page to MobclickAgent.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.get.GetFindPwd;
import com.brirevio.weixuetang.util.MobilePhone;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码的类
 *
 */
public class FindPassWordActivity extends Activity implements View.OnClickListener {
	private Button findPassWord_submit_Button;
	private ImageButton findPassWord_back_ImageButton;
	private EditText findPassWord_mobile_EditText;
	private HitRecord hitRecord;// 注册broadcast
	/**
	 * Set in onClick before validation; sendM reads this field, not the method parameter, to build
	 * its request.
	 */
	private String findPW;
	/**
	 * A new dialog is stored on each valid submit; the handler dismisses whichever one the field
	 * holds at that moment.
	 */
	private ProgressDialog progressDialog;// 正在处理进度对话框

	/**
	 * 展示出来的正在处理对话框<br>
	 * 提交手机号码的时候调用
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}

	/**
	 * 这是当前界面创建的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		// Applies the enter animations on opening; the back button applies the opposite pair when
		// closing.
		overridePendingTransition(R.anim.translucent_enter_for_exit,
				R.anim.translucent_exit);
		init();
	}

	/**
	 * 执行当前页面初始化的方法</br> 这个方法在界面创建的时候执行
	 */
	public void init() {
		findViews();
		listener();
	}

	/**
	 * 该界面的监听方法<br>
	 * 当界面中有按键被按下时，执行对应的操作
	 */
	public void listener() {
		findPassWord_back_ImageButton.setOnClickListener(this);
		findPassWord_submit_Button.setOnClickListener(this);
	}

	/**
	 * 按键监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出这个界面
		case R.id.findPassWord_back_ImageButton:
			finish();
			overridePendingTransition(R.anim.translucent_enter,
					R.anim.translucent_exit_for_enter);
			break;
		// 点击了提交
		case R.id.findPassWord_submit_Button:
			findPW = findPassWord_mobile_EditText.getText().toString();// 获取手机号码
			// An invalid number only shows an alert, and no request or progress dialog is started.
			if (MobilePhone.isMobileNumber(findPW)) {// 手机号码是否正确
				showProgressDialog();
				// 获取忘记密码
				getFindPassWordAction(findPW);
			} else {// 手机号码格式不正确时提示如下消息。
				new AlertDialog.Builder(this).setTitle("非手机号码")
						.setMessage("请输入手机号码").setIcon(R.drawable.icon_64)
						.setPositiveButton("确定", null).show();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 将组件与布局中的控件进行关联的方法 </br> 这个方法执行之后所有的控件都已经与自己关联起来了
	 */
	public void findViews() {
		findPassWord_back_ImageButton = (ImageButton) this
				.findViewById(R.id.findPassWord_back_ImageButton);
		findPassWord_mobile_EditText = (EditText) this
				.findViewById(R.id.findPassWord_mobile_editText);
		findPassWord_submit_Button = (Button) this
				.findViewById(R.id.findPassWord_submit_Button);
	}

	/**
	 * 获取忘记密码方法，在后台线程中通过GetFindPwd请求发送密码重置链接
	 * @param mobilePhone 用户的手机号码
	 */
	public void getFindPassWordAction(String mobilePhone) {
		// 这个handler是用来将后台线程的结果传回主UI的
		Handler handlerRecord = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 获取当前Bundle中的结果列表
				if (msg.getData().getParcelableArrayList(
						"FINDPASSWORDACTIVITY_First_DATA") != null
						&& msg.getData().getParcelableArrayList(
								"FINDPASSWORDACTIVITY_First_DATA").size() > 0) {
					// The key must match the one passed to BaseThread below; element 0 is read as
					// a List whose first entry is the reply string from sendM.
					List result = (List) msg.getData()
							.getParcelableArrayList(
									"FINDPASSWORDACTIVITY_First_DATA").get(0);
					// The dialog is dismissed only when a non-empty list arrives under the key;
					// otherwise the handler returns and the dialog stays.
					if (progressDialog != null)
						progressDialog.dismiss();
					if (result != null && result.size() > 0) {
						// Only the exact string "true" counts as success; any other reply, for
						// example "false", shows the wrong-number dialog.
						if (((String) result.get(0)).equals("true")) {
							new AlertDialog.Builder(FindPassWordActivity.this)
									.setTitle("密码重置")
									.setMessage("一条含有重置密码URL的信息已经发送到您的手机，请尽快重置密码。")
									.setIcon(R.drawable.icon_64)
									.setPositiveButton("确定", null).show();
						} else {
							new AlertDialog.Builder(FindPassWordActivity.this)
									.setTitle("手机号码错误")
									.setMessage("请输入注册时绑定的手机号码！")
									.setIcon(R.drawable.icon_64)
									.setPositiveButton("确定", null).show();
						}
					}
				}
			}
		};

		// The handler and key given here are how the result returns to the UI thread, where the
		// handler was created.
		BaseThread baseThread = new BaseThread(handlerRecord,
				"FINDPASSWORDACTIVITY_First_DATA") {
			@Override
			public Object sendM() {
				GetFindPwd getFindPwd = new GetFindPwd();
				// Sends the stored number together with the fixed values "0" and two fixed text
				// labels.
				String addRun = getFindPwd.getFindPwd(findPW, "0", "忘记密码 学生",
						"密码重置链接");

				// The reply is wrapped in a one-element list, which the handler unpacks with
				// get(0).
				List<String> strs = new ArrayList<String>();
				strs.add(addRun);
				return strs;
			}

		};
		// start, not run, so the network call happens off the UI thread.
		baseThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that the last hitOperation call stored.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers a receiver and starts the heartbeat service again on every start.
		hitOperation();
	}

	/**
	 * 判断是否是在线状态的函数
	 */
	public void hitOperation() {
		// Each call replaces the receiver of the last one; onDestroy unregisters the one held in this field.
		if (hitRecord != null)
			unregisterReceiver(hitRecord);
		hitRecord = new HitRecord(this);
		// 注册广播
		// 获取IntentFilter
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		// 注册广播接收者
		this.registerReceiver(hitRecord, intentFilter);
		Intent serviceIntent = new Intent(// 启动发送心跳服务
				"com.brirevio.weixuetang.activity.HitService");
		// 启动服务
		getApplicationContext().startService(serviceIntent);
	}

	// 友盟统计，页面每次启动的时候
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here is paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("FindPassWordActivity");
		MobclickAgent.onResume(this);
	}

	// 友盟统计，页面暂停的时候
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPassWordActivity");
		MobclickAgent.onPause(this);
	}
}
