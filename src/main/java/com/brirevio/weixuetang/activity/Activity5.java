/*
 * Runs the account and settings screen. On create and on every start it reads the logged-in
 * student from StudentApplication, fetches the balance on a BaseThread and shows name and balance.
 * It restores four push switches from the setting record through FormUtil and writes each toggle
 * back. Row clicks either go through InterceptLogin, start a screen directly, or open logout and
 * exit dialogs. The version check compares the server version with the installed one, posts to the
 * shared handler to offer an update, then downloads on a worker thread and checks package name and
 * signature before the installer opens.
 */
package com.brirevio.weixuetang.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.activity.util.InterceptLogin;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.http.get.GetAmountBalance;
import com.brirevio.weixuetang.http.get.GetVersion;
import com.brirevio.weixuetang.pojo.YbkAmount;
import com.brirevio.weixuetang.pojo.YbkApp;
import com.brirevio.weixuetang.pojo.YbkSetting;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.DownLoadVersion;
import com.brirevio.weixuetang.util.LoginSharedPreferences;
import com.brirevio.weixuetang.util.view.MySlipSwitch;

import java.io.File;
import java.util.Arrays;

public class Activity5 extends ExitActivity implements View.OnClickListener{
	/**LinearLayout数据项**/
	private LinearLayout activity5_layout_persionInfo_linearLayout,// 个人信息模块
						 activity5_layout_moreFriends_linearLayout, // 更多好友模块
						 activity5_layout_newVersionGet_linearLayout,// 版本检测模块
					     activity5_layout_ideas_linearLayout,// 意见反馈模块
					     activity5_layout_about_linearLayout,// 关于我们模块
					     activity5_layout_modifyPassword_linearLayout,// 密码修改模块
					     activity5_layout_exit_linearLayout,// 退出模块
					     activity5_layout_tardeStream_linearLayout;// 交易流水
	/**Button**/
	private Button activity5_layout_prepaid_button,// 预付款按钮
				   activity5_layout_logOut_button;// 注销按钮
	/**MySlipSwitch**/
	private MySlipSwitch activity5_layout_answerPush_slipSwitch,// 解答推送
						 activity5_layout_newsPush_slipSwitch,// 微思讯推送
						 activity5_layout_typicalQue_slipSwitch,// 典型问题推送
						 activity5_layout_newVersionPush_slipSwitch;// 最新版本推送
	/**TextView**/
	private TextView activity5_layout_accountTitle_textView,// 账户标题
				     activity5_layout_accountName_textView,// 账户名字
				     activity5_layout_balance_textView;// 账户余额
	/**StuId**/
	private Long stuId;
	/**
	 * Like stuId, this is re-read from StudentApplication in onCreate and again in onStart, and
	 * both are null when no student is stored there.
	 */
	private String stuName;
	/**Amount实体类**/
	YbkAmount ybkAmount = new YbkAmount();
	/**提示更新实体类**/
	YbkApp ybkApp = new YbkApp();
	/**
	 * Holds the installed versionName, filled only when a version reply arrives, so it stays null
	 * until the first check.
	 */
	String softwareVersion = null;
	/**setting表实体类**/
	YbkSetting ybkSetting = new YbkSetting();
	/** dialogup更新对话框相关**/
	private ProgressDialog pd;
	/**
	 * Main-thread handler shared by the version check and the download thread; the worker cannot
	 * touch the UI, so it reports UPDATA_CLIENT or DOWN_ERROR here instead.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case IActivityIntent.UPDATA_CLIENT:// 接收到最新版本号时，提示用户是否需要进行更新
					showUpdataDialog();
					break;
				case IActivityIntent.GET_UNDATAINFO_ERROR:
					// A duration of 1 equals Toast.LENGTH_LONG.
					Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", 1).show();
					break;
				case IActivityIntent.DOWN_ERROR:
					Toast.makeText(getApplicationContext(), "下载新版本失败", 1).show();
					// Dismissing and clearing pd here means the back-key listener later finds null
					// and does nothing.
					if(pd!=null)
					{
						pd.dismiss();
						pd = null;
					}
					break;
				default:
					break;
			}
		}
	};	
	/**NotificationManager，用于清空通知栏**/
	private NotificationManager notificationManager;
	/**StudentApplication**/
	private StudentApplication studentApplication;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The student must be read before init, because views() decides from stuId whether to
		// start a balance request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity5_layout);
		studentApplication = (StudentApplication) getApplicationContext();
		if(studentApplication.getYbkStudentApplaction()!=null){
			stuId = studentApplication.getYbkStudentApplaction().getId();
			stuName = studentApplication.getYbkStudentApplaction().getName();
		}else{
			stuId = null;
			stuName = null;
		}
		// init calls find first since every later step dereferences the view fields it fills.
		init();
	}
	public void init() {
		/**寻找控件**/
		find();
		/**显示数据项**/
		views();
		/**silderOption**/
		silpSwitchOption();
		/**监听事件**/
		listenter();
	}
	/**
	 * 
	 * 事件监听
	 */
	public void listenter() {
		// 修改密码模块
		activity5_layout_modifyPassword_linearLayout.setOnClickListener(this);
		// 关于模块
		activity5_layout_about_linearLayout.setOnClickListener(this);
		// 意见反馈模块
		activity5_layout_ideas_linearLayout.setOnClickListener(this);
		// 版本检测模块
		activity5_layout_newVersionGet_linearLayout.setOnClickListener(this);
		// 更多好友模块
		activity5_layout_moreFriends_linearLayout.setOnClickListener(this);
		// 个人信息模块
		activity5_layout_persionInfo_linearLayout.setOnClickListener(this);		
		// 注销按钮
		activity5_layout_logOut_button.setOnClickListener(this);
		// 预付金按钮
		activity5_layout_prepaid_button.setOnClickListener(this);
		// 帐户名字
		activity5_layout_accountName_textView.setOnClickListener(this);
		// 新版获取
		activity5_layout_newVersionGet_linearLayout.setOnClickListener(this);
		// 应用退出模块
		activity5_layout_exit_linearLayout.setOnClickListener(this);
		// 交易流水模块
		activity5_layout_tardeStream_linearLayout.setOnClickListener(this);
	}
	/**
	 * 显示相关的操作
	 */
	@Override
	public void onClick(View v) {
		// Targets that need a login hand the intent and their own request code to InterceptLogin
		// instead of starting it here; more friends and about start directly.
		switch (v.getId()) {
			case R.id.activity5_layout_persionInfo_linearLayout:	
				Intent intentStuInfo = new Intent(this,PersonInfoActivity.class);			
				new InterceptLogin().intercept(this, intentStuInfo,IActivityIntent.ACTIVITYTOLOGINTOPersonInfoActivity_INTENT);
				break;
			case R.id.activity5_layout_prepaid_button:	
				Intent intentPay = new Intent(this,PayActivity.class);
				new InterceptLogin().intercept(this, intentPay,IActivityIntent.ACTIVITYTOLOGINTOPayActivity);
				break;
			case R.id.activity5_layout_tardeStream_linearLayout:	
				Intent intentTardeStream = new Intent(this,TardeStreamActivity.class);
				new InterceptLogin().intercept(this, intentTardeStream,IActivityIntent.ACTIVITYTOLOGINTOTardeStreamActivity);
				break;
			case R.id.activity5_layout_moreFriends_linearLayout:	
				Intent intentMoreFirends = new Intent(this,MoreFriendsActivity.class);
				startActivity(intentMoreFirends);
				// The transition applies only because it is called right after startActivity.
				overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
				break;
			case R.id.activity5_layout_newVersionGet_linearLayout:	
				getVersionThreadDate();
				break;
			case R.id.activity5_layout_ideas_linearLayout:	
				Intent intentIdeas = new Intent(this,IdeasActivity.class);
				new InterceptLogin().intercept(this, intentIdeas,IActivityIntent.ACTIVITYTOLOGINTOIdeasActivity_INTENT);
				break;
			case R.id.activity5_layout_about_linearLayout:		
				Intent intentAbout = new Intent(this,AboutActivity.class);
				startActivity(intentAbout);
				break;
			case R.id.activity5_layout_modifyPassword_linearLayout:		
				Intent intent = new Intent(this,ModifyPassWordActivity.class);
				new InterceptLogin().intercept(this, intent,IActivityIntent.ACTIVITYTOLOGINTOModifyPassWordActivity_INTENT);
				break;
			case R.id.activity5_layout_logOut_button:
				// A null id or an id of 0 counts as logged out, as in onStart.
				if(stuId==null||stuId==0){
					// Same logged-out rule as onStart: a null id or an id of 0 gets a toast and no
					// dialog.
					Toast.makeText(this, "您还没有登录！", 1000).show();
				}else{
					// Confirming opens LoginActivity, then drops the student from the application,
					// clears stored login and app info, and removes two notifications.
					new AlertDialog.Builder(this)
					.setTitle("注销")
					.setIcon(R.drawable.icon_64)
					.setMessage("确定注销登录吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {																
										Intent intentIndex = new Intent(Activity5.this,LoginActivity.class);
										startActivity(intentIndex);
										// With the student cleared, the next onStart finds null
										// and shows balance "0" and an empty name.
										studentApplication.setYbkStudentApplaction(null);
										LoginSharedPreferences.removeLoginInfo(getApplicationContext());
										/**清除本地app信息**/
										ApplicationSharedPreferences.removeAppInfo(getApplicationContext());
										/**清空通知栏**/
										notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);// 清空取消通知栏
										// cancel removes only notifications this app posted under
										// these same ids.
										notificationManager.cancel(9996);// 取消通知栏信息									
										notificationManager.cancel(9997);// 取消通知栏信息
									}
								}).setNegativeButton("取消", null).show();
				}
				break;
			case R.id.activity5_layout_exit_linearLayout:
				// Exit stops the service matched by this action string, clears app info and ends
				// the process, so no later lifecycle callbacks of this screen run.
				new AlertDialog.Builder(Activity5.this)
				.setTitle("退出")
				.setIcon(R.drawable.icon_64)
				.setMessage("退出后无法收到新解答的提醒，确定退出程序吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent hsintent = new Intent("com.brirevio.weixuetang.activity.HitService");
								getApplicationContext().stopService(hsintent);																
								//清除本地app信息
								ApplicationSharedPreferences.removeAppInfo(studentApplication); 
								System.exit(0);
							}
						}).setNegativeButton("取消", null).show();
				break;
		}
	}
	/**
	 * 滑动切换同意之后的操作
	 * 1、借用formUtil操作setting表记录，然后更新表信息，形成两个标识位变化
	 */
	public void silpSwitchOption(){
		// 开关一：解答推送
		activity5_layout_answerPush_slipSwitch.setImageResource(R.drawable.bkg_switch, R.drawable.bkg_switch, R.drawable.btn_slip);
		// 开关二：微思讯推送
		activity5_layout_newsPush_slipSwitch.setImageResource(R.drawable.bkg_switch, R.drawable.bkg_switch, R.drawable.btn_slip);
		// 开关三：典型问题推送
		activity5_layout_typicalQue_slipSwitch.setImageResource(R.drawable.bkg_switch, R.drawable.bkg_switch, R.drawable.btn_slip);
		// 开关四：最新版本推送
		activity5_layout_newVersionPush_slipSwitch.setImageResource(R.drawable.bkg_switch, R.drawable.bkg_switch, R.drawable.btn_slip);
		// 对于按钮一：答疑解答按钮的默认值的设置
		// 借用formUtil操作setting表记录，然后更新表信息，形成两个标识位变化
		FormUtil formUtil = new FormUtil(this);
		// The loaded object is kept in ybkSetting and later mutated by every switch listener, so
		// each save writes the current values of all four flags at once.
		ybkSetting = formUtil.getSetting();// 获取初始值
		// A flag of 0 shows the switch off; any other value, such as 1, shows it on. The other
		// three switches follow the same rule.
		if(ybkSetting!=null&&ybkSetting.getSetting_answer_push()==0){
			activity5_layout_answerPush_slipSwitch.updateSwitchState(false);			
		}else{
			activity5_layout_answerPush_slipSwitch.updateSwitchState(true);
		}
		// 对于按钮二：微思讯按钮的默认值的设置
		if(ybkSetting.getSetting_news_push()==0){
			activity5_layout_newsPush_slipSwitch.updateSwitchState(false);			
		}else{
			activity5_layout_newsPush_slipSwitch.updateSwitchState(true);
		}		
		// 对于按钮三：典型问题的默认值的设置
		if(ybkSetting.getSetting_que_by_push()==0){
			activity5_layout_typicalQue_slipSwitch.updateSwitchState(false);			
		}else{
			activity5_layout_typicalQue_slipSwitch.updateSwitchState(true);
		}		
		// 对于按钮四：最新版本的默认值的设置
		if(ybkSetting.getSetting_now_soft_push()==0){
			activity5_layout_newVersionPush_slipSwitch.updateSwitchState(false);			
		}else{
			activity5_layout_newVersionPush_slipSwitch.updateSwitchState(true);
		}
				
		// 更新后的响应监听事件
		activity5_layout_answerPush_slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {

				if (isSwitchOn) {
					// Example: turning answer push on stores 1 for answer push while the other
					// three fields keep whatever they held, and all four are written.
					ybkSetting.setSetting_answer_push(1);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				} else { 
					ybkSetting.setSetting_answer_push(0);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				}
			}
		});
		// Same pattern for the news flag.
		activity5_layout_newsPush_slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {

				if (isSwitchOn) {
					ybkSetting.setSetting_news_push(1);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				} else {
					ybkSetting.setSetting_news_push(0);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				}
			}
		});
		// Same pattern for the typical-question flag.
		activity5_layout_typicalQue_slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {

				if (isSwitchOn) {
					ybkSetting.setSetting_que_by_push(1);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
	
				} else {					 
					ybkSetting.setSetting_que_by_push(0);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				}
			}
		});
		// Same pattern for the new-version flag.
		activity5_layout_newVersionPush_slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {

				if (isSwitchOn) {
					ybkSetting.setSetting_now_soft_push(1);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
	
				} else {					 
					ybkSetting.setSetting_now_soft_push(0);
					FormUtil formUtil = new FormUtil(Activity5.this);
					formUtil.updateYbkSetting(ybkSetting);
				}
			}
		});
	}
	
	/**
	 * 寻找必要的Id控件的操作
	 */	
	public void find() {
		// 滑动按钮寻找
		activity5_layout_answerPush_slipSwitch = (MySlipSwitch)findViewById(R.id.activity5_layout_answerPush_slipSwitch);// 解答推送
		activity5_layout_newsPush_slipSwitch = (MySlipSwitch)findViewById(R.id.activity5_layout_newsPush_slipSwitch);// 微思讯推送
		activity5_layout_typicalQue_slipSwitch = (MySlipSwitch)findViewById(R.id.activity5_layout_typicalQue_slipSwitch);// 典型问题推送
		activity5_layout_newVersionPush_slipSwitch = (MySlipSwitch)findViewById(R.id.activity5_layout_newVersionPush_slipSwitch);// 最新版本推送
		// textView寻找
		activity5_layout_accountTitle_textView = (TextView)findViewById(R.id.activity5_layout_accountTitle_textView);// 账户标题
		activity5_layout_accountName_textView = (TextView)findViewById(R.id.activity5_layout_accountName_textView);// 用户昵称
		activity5_layout_balance_textView = (TextView)findViewById(R.id.activity5_layout_balance_textView);//用户余额
		// button寻找
		activity5_layout_prepaid_button = (Button)findViewById(R.id.activity5_layout_prepaid_button);// 预付款
		activity5_layout_logOut_button = (Button)findViewById(R.id.activity5_layout_logOut_button);// 注销
		// linearLayout寻找
		activity5_layout_persionInfo_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_persionInfo_linearLayout);//个人信息
		activity5_layout_moreFriends_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_moreFriends_linearLayout);//更多好友
		activity5_layout_newVersionGet_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_newVersionGet_linearLayout);//获取最新版本
		activity5_layout_ideas_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_ideas_linearLayout);//意见反馈
		activity5_layout_about_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_about_linearLayout);//关于我们
		activity5_layout_modifyPassword_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_modifyPassword_linearLayout);//修改密码
		activity5_layout_exit_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_exit_linearLayout);// 应用退出
		activity5_layout_tardeStream_linearLayout = (LinearLayout)findViewById(R.id.activity5_layout_tardeStream_linearLayout);// 交易流水
	}
	/**
	 * 
	 * 对于数据项的展示
	 */
	public void views(){
		// 对于用户余额的显示
		if(stuId!=null){
			// 获取用户余额
			getUserBalanceThreadDate();
			// The name is set now, but the balance text changes only when the worker's reply
			// reaches handlerRecord.
			activity5_layout_accountName_textView.setText(stuName);
		}
	}
	/**
	 * 
	 * 获取用户余额
	 */
	public void getUserBalanceThreadDate() {
		// Created on the UI thread, so handleMessage runs there; it reads the list under the same
		// key that is passed to BaseThread below and uses only the first element.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date") != null
						&& msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date").size() > 0) {
					ybkAmount = (YbkAmount) msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date").get(0);
					if(ybkAmount!=null){
						// The amount becomes text by string concatenation, so an amount of 12.5
						// shows as "12.5".
						activity5_layout_balance_textView.setText(ybkAmount.getAccAmount()+"");
					}else{
						// A null first element shows "0"; a missing or empty list leaves the text
						// unchanged.
						activity5_layout_balance_textView.setText("0");
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"getSubmitQuestions_UserBalance_Date") {
			@Override
			public Object sendM() {
				/** 获取余额服务实例 **/
				GetAmountBalance getAmountBalance = new GetAmountBalance();
				// Runs on the worker thread; both callers start it only with a non-null stuId, and
				// intValue narrows the Long id to int.
				YbkAmount ybkAmountRun = getAmountBalance.getAmountBalance(stuId.intValue());
				return ybkAmountRun;
			}
		};
		baseThread.start();
	}
	/**
	 * 版本检测
	 */
	public void getVersionThreadDate() {
		// Same reply pattern as the balance request, keyed by the version data key passed to
		// BaseThread below.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getVersionThread_First_DATA") != null
						&& msg.getData().getParcelableArrayList("getVersionThread_First_DATA").size() > 0) {
					ybkApp = (YbkApp) msg.getData().getParcelableArrayList("getVersionThread_First_DATA").get(0);   // 获得最新版本更新地址和版本号
					if(ybkApp!=null){
						try {
							// 获得当前版本号
							softwareVersion =getVersionName();// 软件当前版本信息
						} catch (Exception e) {
							e.printStackTrace();
						} 
						// Versions are compared as exact strings, so "1.2" against "1.2.0" counts
						// as different and an update is offered.
						if(softwareVersion.equals(ybkApp.getAppVersion())){// 版本无更新
							new AlertDialog.Builder(Activity5.this)
							.setIcon(R.drawable.icon_64)
							.setMessage("当前已是最新版本！")
							.setPositiveButton("确定",null)
							.show();
						}else{// 版本有更新
							// Rather than showing the dialog from here, UPDATA_CLIENT is posted to
							// the shared handler, which calls showUpdataDialog.
							Message msgup = new Message();
							msgup.what = IActivityIntent.UPDATA_CLIENT;
							handler.sendMessage(msgup);// 发送消息给handler,进入handlerMessage中执行
						}
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"getVersionThread_First_DATA") {
			@Override
			public Object sendM() {
				/** 获取版本服务实例 **/
				GetVersion getVersion = new GetVersion();
				// Runs on the worker thread; the returned YbkApp becomes the reply read by
				// handlerRecord.
				YbkApp ybkAppRun = getVersion.getVersion(0);
				return ybkAppRun;
			}
		};
		baseThread.start();
	}
	@Override
	protected void onStart() {
		// Runs on every return to the screen, so a login or logout done elsewhere is reflected
		// here.
		super.onStart();
		studentApplication = (StudentApplication) getApplicationContext();
		if(studentApplication.getYbkStudentApplaction()!=null){
			stuId = studentApplication.getYbkStudentApplaction().getId();
			stuName = studentApplication.getYbkStudentApplaction().getName();
		}else{
			stuId = null;
			stuName = null;
		}
		/** 余额显示相关 **/
		if(stuId!=null&&stuId!=0){
			// 获取用户余额
			getUserBalanceThreadDate();
			activity5_layout_accountName_textView.setText(stuName);
		}else{
			activity5_layout_balance_textView.setText("0");
			activity5_layout_accountName_textView.setText("");
		}
	}
	/**
	 * 
	 * 获取软件版本号
	 * @return
	 * @throws Exception
	 */
	public String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表的是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// Reads versionName of the installed package; flag 0 asks for no extra package details.
		String version = packInfo.versionName;
		return version;
	}
	/**
	 * 
	 * 更新dialog操作
	 */
	public void showUpdataDialog() {			
		// Confirm starts downLoadApk; cancel only closes the dialog.
		new AlertDialog.Builder(Activity5.this)
		.setIcon(R.drawable.icon_64)
		.setMessage("检测到新版本，是否立即更新？")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						downLoadApk();
					}
				}).setNegativeButton("取消", null).show();
	}
	/**
	 * 
	 * 从服务器中下载APK
	 */
	public void downLoadApk() {
		// The progress dialog is created and shown on the main thread before the worker starts,
		// and the worker hands it to DownLoadVersion along with the URL.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCancelable(false);// 设置是否可以通过点击Back键取消
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					// The URL is the fixed host prefix plus the path taken from the version reply
					// in ybkApp.
					File file = DownLoadVersion.getFileFromServer("http://www.download-host.example"+ybkApp.getAppUrl(), pd);// 此处进行下载
					// A file whose package name or signatures differ from this app is rejected by
					// throwing, which routes it into the same DOWN_ERROR path as a failed
					// download.
					if (!isSignedAsThisApp(file)) {
						throw new Exception("update package signature mismatch");
					}
					sleep(3000);
					installApk(file);//安装更新应用
					// pd is copied to a local first because the back key or DOWN_ERROR can set the
					// field to null on the main thread between the check and the dismiss.
					ProgressDialog dialog = pd;
					if (dialog != null) {
						dialog.dismiss(); // 结束掉进度条对话框
					}
				} catch (Exception e) {
					// Any exception, whether download, signature mismatch or an interrupted sleep,
					// becomes DOWN_ERROR, so the user gets a toast and the dialog is closed.
					Message msg = new Message();
					msg.what = IActivityIntent.DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
		// Since pd is not cancelable, this listener is what lets the back key close it; the
		// download thread keeps running regardless.
		pd.setOnKeyListener(onKeyListener); // 按下Back键时关闭进度条对话框
	}
	/**
	 * 
	 * 校验下载的安装包与当前应用的包名和签名一致
	 */
	private boolean isSignedAsThisApp(File file) throws Exception {
		// A null file fails the check and so counts as a mismatch.
		if (file == null) {
			return false;
		}
		PackageManager packageManager = getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// archiveInfo is null when the file cannot be parsed as a package, and a package with no
		// signatures is also refused.
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		PackageInfo ownInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		// Both must hold: same package name, and signature arrays equal element by element in
		// order. A file with the right name but a different signing key returns false.
		return getPackageName().equals(archiveInfo.packageName)
				&& Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
	}
	/**
	 * 
	 * onKeyListener是当点击返回时的操作，即取消pd的提示，并且按key = 4 即退回键才符合相应的按键操作
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on the back key's down event, so the matching up event does not repeat the
			// dismiss.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (pd != null) {
					pd.dismiss();
					pd = null;
				}
			}
			// Returning false leaves the key for the dialog's own handling as well.
			return false;
		}
	};
	/**
	 * 
	 * 自动弹出窗口安装
	 * @param file
	 */
	public void installApk(File file) {
		// 监听安装动态广播
		FirstOpenBroadcast.registerReceiver(getApplicationContext());
		// The receiver is registered before the installer opens; installApk runs on the download
		// thread, and ACTION_VIEW on a file Uri with the package MIME type opens the system
		// installer in a new task.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);// 安装程序
	}


}
