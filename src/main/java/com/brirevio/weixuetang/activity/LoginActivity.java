/*
 * Signs a student in by one of three routes: a background password check against the server, QQ
 * authorization followed by a profile fetch, or Sina Weibo single sign-on. Each route shows a
 * progress dialog and runs the network call in a BaseThread. A main-thread Handler then reads the
 * resulting YbkStudent as the first parcelable under a key specific to that route. On success the
 * student is stored in StudentApplication and shared preferences, and the activity moves on and
 * finishes. The logintype field links a button click to the later onActivityResult forwarding, and
 * the QQ route needs onActivityResult to have assigned handlerRecord before its worker thread is
 * built.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.sso.SsoHandler;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.appconstant.AppQQConstant;
import com.brirevio.weixuetang.db.YbkStudentDBOperation;
import com.brirevio.weixuetang.form.ViewStudent;
import com.brirevio.weixuetang.http.get.OtherLogin;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.AppSessionMake;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.LoginForm;
import com.brirevio.weixuetang.util.LoginSharedPreferences;
import com.brirevio.weixuetang.util.RegularValidation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener
{
	private StudentApplication studentApplication;
	private ImageButton login_back_button;
	private TextView login_findPassWord_TextView;
	private EditText login_userName_EditText;
	private EditText login_passWord_EditText;
	private Button login_login_Image;
	private LinearLayout login_qqLogin_linear;
	private Button login_regist_Button;
	private CheckBox login_remember_CheckBox;
	private LinearLayout login_sinaLogin_linear;

	/**
	 * Set to 1 when the remember box is checked at the moment of the password login click, else 0;
	 * it is passed to LoginSaveSharedPrefeences so views() can refill the fields next time.
	 */
	private int index;
	private String userName;
	private String passWord;
	/**
	 * Code of the screen to open after a password login, read from the launching intent. It is 0
	 * when the extra is absent, which matches no case in loginToActivity, so the activity just
	 * finishes.
	 */
	private int loginToActivity;
	private ProgressDialog progressDialog;
	private YbkStudentDBOperation studentDBOperation;
	YbkStudent ybkStudent;
	/**
	 * Assigned only inside onActivityResult on the QQ route. The QQ worker thread captures
	 * whatever this field holds at the moment the thread is constructed.
	 */
	private Handler handlerRecord;// 主线程获取子线程的返回参数
	// QQ的参数
	private String qqNickName = null;
	private String qqSex = null;
	private String qqFacePic = null;
	/**
	 * Static, so the instance built in initqq is shared through LoginActivity.mTencent and is
	 * replaced on each onCreate.
	 */
	public static Tencent mTencent;// qq微博
	/**
	 * Reset to 0 at the start of every click and set to 1 or 2 only by the QQ or Weibo buttons, so
	 * onActivityResult forwards a result only to the SDK whose button was pressed last.
	 */
	int logintype = 0;// 0初始值/1为QQ登陆/2为微博
	// 微博的参数
	private String weiboNickName = null;
	private String uid = null;

	private SsoHandler mSsoHandler;
	private Weibo mWeibo;
	/**
	 * Static and loaded in initweibo. If it already reports a valid session, the Weibo click sets
	 * its token to an empty string instead of authorizing.
	 */
	public static Oauth2AccessToken accessToken;
	private IWeiboAPI weiboAPI;

	/**
	 * 显示处理中的进度对话框。
	 */
	public void showProgressDialog()
	{
		// 创建ProgressDialog对象
		progressDialog = new ProgressDialog(this);
		// 设置ProgressDialog 图标和标题
		progressDialog.setIcon(R.drawable.icon_64);
		// Each call builds a new dialog and overwrites the field. The handlers and cancel
		// callbacks dismiss whichever dialog the field holds at that time.
		progressDialog.setTitle("正在处理");
		// 设置ProgressDialog 提示信息
		progressDialog.setMessage("请稍候.....");
		// 显示进度条
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);
		// init must run first because findViews fills the view fields that views() and listeners()
		// then use.
		init();
		// Both SDK objects are created here, before any click can reach onClickLogin. That method
		// dereferences mTencent, weiboAPI and accessToken without null checks.
		initqq();
		initweibo();
	}

	public void initqq()
	{
		Context ctxContext = getApplicationContext();
		mTencent = Tencent.createInstance(AppQQConstant.APP_ID, ctxContext);
	}

	public void initweibo()
	{
		mWeibo = Weibo
				.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		// Restores the token saved by AccessTokenKeeper, so a Weibo session that is still valid
		// can be detected on the next click.
		accessToken = AccessTokenKeeper.readAccessToken(this);
		weiboAPI = WeiboSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
	}

	public void init()
	{
		// The cast requires StudentApplication to be the application class; otherwise it throws
		// ClassCastException.
		studentApplication = (StudentApplication) getApplicationContext();
		studentDBOperation = new YbkStudentDBOperation(this);
		getInit();
		findViews();
		views();
		listeners();
	}

	/**
	 * Activity_A跳到登录跳到Activity_B
	 */
	public void getInit()
	{
		loginToActivity = getIntent().getIntExtra(
				"ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE", 0);
	}

	/**
	 * 获取布局的各控件。
	 */
	public void findViews()
	{
		login_back_button = (ImageButton) findViewById(R.id.login_back_button);
		login_findPassWord_TextView = (TextView) findViewById(R.id.login_findPassWord_TextView);
		login_userName_EditText = (EditText) findViewById(R.id.login_userName_EditText);
		login_passWord_EditText = (EditText) findViewById(R.id.login_passWord_EditText);
		login_login_Image = (Button) findViewById(R.id.login_login_Button);
		login_qqLogin_linear = (LinearLayout) findViewById(R.id.login_qqLogin_linear);
		login_regist_Button = (Button) findViewById(R.id.login_regist_Button);
		login_remember_CheckBox = (CheckBox) findViewById(R.id.login_remember_CheckBox);
		login_sinaLogin_linear = (LinearLayout) findViewById(R.id.login_sinaLogin_linear);
	}

	/**
	 * 页面的初始化。
	 */
	public void views()
	{
		// 设置下划线
		login_findPassWord_TextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 得到用户的登录信息，保存在SharedPreferences
		LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();
		LoginForm loginForm = loginSharedPreferences.getLoginInfo(this);
		// Fields are refilled only when a saved login exists and its remember flag is 1, the value
		// index carries when the box was checked.
		if (loginForm != null && loginForm.getRem_pwd() == 1)
		{
			login_userName_EditText.setText(loginForm.getUserName());
			login_passWord_EditText.setText(loginForm.getPassWord());
			login_remember_CheckBox.setChecked(true);
		}
	}

	/**
	 * 布局的各响应。
	 */
	public void listeners()
	{
		login_back_button.setOnClickListener(this);
		login_findPassWord_TextView.setOnClickListener(this);
		login_login_Image.setOnClickListener(this);
		login_qqLogin_linear.setOnClickListener(this);
		login_regist_Button.setOnClickListener(this);
		login_sinaLogin_linear.setOnClickListener(this);
	}

	/**
	 * 各个登录的回调函数。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// qq回调
		if (mTencent != null && logintype == 1)
		{
			// The Tencent SDK sees the result only when the last click was QQ. Its return value
			// and a non-null data decide whether the result handler is installed.
			if (mTencent.onActivityResult(requestCode, resultCode, data) == true && data != null)
			{
				// Receives the YbkStudent produced by the QQ worker thread started from the
				// profile callback in onClickLogin. Because it is created here in an activity
				// callback, it delivers messages on the main thread.
				handlerRecord = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						// An absent or empty list does nothing at all, so the progress dialog
						// stays open.
						if (msg.getData().getParcelableArrayList("QQlogin_detail_First_DATA") != null)
						{
							if (msg.getData()
									.getParcelableArrayList("QQlogin_detail_First_DATA").size() > 0)
							{
								ybkStudent = (YbkStudent) msg.getData()
										.getParcelableArrayList("QQlogin_detail_First_DATA")
										.get(0);
								if (progressDialog != null)
									progressDialog.dismiss();
								if (ybkStudent != null)
								{
									studentApplication.setYbkStudentApplaction(ybkStudent);
									// A non-empty mobile number sends the user to the home screen;
									// otherwise the user must bind a phone first. For example, a
									// mobile of "" has length 0 and routes to
									// BindingPhoneActivity.
									if (ybkStudent.getMobile() != null
											&& ybkStudent.getMobile().length() > 0)
									{
										Intent intent = new Intent(LoginActivity.this,
												IndexActivity.class);
										startActivity(intent);
										Toast.makeText(LoginActivity.this, "登录成功！", 1000).show();
									} else
									{
										Intent intent = new Intent(LoginActivity.this,
												BindingPhoneActivity.class);
										startActivity(intent);
										Toast.makeText(LoginActivity.this, "绑定手机！", 1000).show();
									}
									// A missing grade becomes 0, so the preferences save receives
									// 0 rather than null.
									if (ybkStudent.getGradeId() == null || ybkStudent.getGradeId() == 0)
									{
										ybkStudent.setGradeId((long) 0);
									}
									ApplicationSharedPreferences.AppSaveSharedPrefeences(
											ybkStudent, studentApplication);
									finish();
									overridePendingTransition(R.anim.translucent_enter,
											R.anim.translucent_exit_for_enter);
								}
							}
						}
					}
				};
			}
		} else if (mSsoHandler != null && logintype == 2)
		{
			// Weibo SSO completes through this forwarded result, which ends in the
			// AuthDialogListener built in onClickLogin.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v)
	{
		logintype = 0;
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.login_back_button:
			// 点击返回按钮跳到IndexActivity
			Intent backintent = new Intent(this, IndexActivity.class);
			// CLEAR_TOP returns to an existing IndexActivity and removes the activities above it,
			// instead of stacking a new copy.
			backintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backintent);
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		case R.id.login_findPassWord_TextView:
			intent = new Intent(this, FindPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_login_Button:
			// 校验用户名密码
			userName = login_userName_EditText.getText().toString();
			passWord = login_passWord_EditText.getText().toString();
			index = 0;
			if (login_remember_CheckBox.isChecked())
			{
				index = 1;
			}
			// The account name may match either the user-name pattern or the mobile pattern, and
			// the password must match its own pattern. For example, a valid phone number with a
			// valid password passes even if it fails the user-name rule.
			if ((RegularValidation.userNameValidation(userName) || RegularValidation
					.mobiliePhoneValidation(userName))
					&& RegularValidation.passWordValidation(passWord))
			{
				showProgressDialog();
				getStudentLonginData();
			} else
			{
				new AlertDialog.Builder(this).setTitle("用户名密码有误")
						.setIcon(R.drawable.icon_64).setMessage("请输入正确的用户名和密码！")
						.setPositiveButton("确定", null).show();
			}
			break;
		case R.id.login_regist_Button:
			Intent intentLogin = new Intent(this, RegisterActivity.class);
			startActivity(intentLogin);
			// Registration replaces this screen rather than stacking on top of it.
			finish();
			break;
		case R.id.login_sinaLogin_linear:
			// logintype is set before onClickLogin because that method branches on it, and
			// onActivityResult checks it later.
			logintype = 2;
			showProgressDialog();
			onClickLogin();
			break;
		case R.id.login_qqLogin_linear:
			logintype = 1;
			showProgressDialog();
			onClickLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * QQ,新浪统一的登录方法。
	 */
	private void onClickLogin()
	{
		if (logintype == 1)
		{
			// With a live QQ session the click only logs out and starts no login; a further click
			// then goes through login.
			if (!mTencent.isSessionValid())
			{
				IUiListener listener = new BaseUiListener()
				{
					@Override
					protected void doComplete(JSONObject values)
					{
						// The profile is fetched only once the session is valid and an open id
						// exists, because the server login below sends that open id.
						if (mTencent.isSessionValid() && mTencent.getOpenId() != null)
						{
							// This listener overrides BaseApiListener.doComplete, so the ret check
							// and re-authorization there do not apply to this request.
							mTencent.requestAsync("user/get_simple_userinfo", null, "GET",
									new BaseApiListener("get_simple_userinfo", false)
									{
										@Override
										protected void doComplete(JSONObject response, Object state)
										{
											// A missing JSON key is printed and skipped. Fields
											// not yet read keep null or the values from an earlier
											// login, and they are still sent.
											try
											{
												qqNickName = response.getString("nickname");
												qqSex = response.getString("gender");
												qqFacePic = response.getString("figureurl_qq_1");
											} catch (Exception e)
											{
												e.printStackTrace();
											}
											try
											{
												// Because it is constructed here, the thread takes
												// the handlerRecord field as it stands now, which
												// onActivityResult set when the QQ result arrived.
												BaseThread baseThread = new BaseThread(handlerRecord,
														"QQlogin_detail_First_DATA")
												{
													@Override
													public Object sendM()
													{
														OtherLogin qqLogin = new OtherLogin();
														// The server login runs off the main thread, and it
														// reads the open id again from the static Tencent
														// instance.
														YbkStudent ybkStudentRun = qqLogin
																.otherLogin(qqNickName, qqSex,
																		qqFacePic,
																		mTencent.getOpenId(), 2);
														return ybkStudentRun;
													}
												};
												baseThread.start();
											} catch (Exception e)
											{
											}
										}
									}, null);

						}
					}
				};
				// Login returns through an activity result, so onActivityResult must forward to
				// mTencent for this listener to fire.
				mTencent.login(this, "all", listener);
			} else
			{
				mTencent.logout(this);
			}
		} else if (logintype == 2)
		{
			// Proceeds only when the installed Weibo client supports the API. Otherwise the dialog
			// is closed and the user is told to install the client.
			if (weiboAPI.isWeiboAppSupportAPI())
			{
				if (!accessToken.isSessionValid())
				{
					WeiboAuthListener listener = new AuthDialogListener()
					{
						@Override
						protected void doComplete(Bundle values)
						{
							try
							{
								// The server login below uses these two values from the
								// authorization bundle, with empty strings for gender and picture.
								uid = values.getString("uid");
								weiboNickName = values.getString("userName");
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							// Results go to WbhandlerRecord, which exists from construction,
							// unlike the QQ handler.
							BaseThread baseThread = new BaseThread(WbhandlerRecord,
									"weiboLogin_detail_First_DATA")
							{
								@Override
								public Object sendM()
								{
									OtherLogin weiboLogin = new OtherLogin();
									YbkStudent ybkStudentRun = weiboLogin.otherLogin(
											weiboNickName, "", "", uid, 12);
									return ybkStudentRun;
								}
							};
							baseThread.start();
						}
					};
					// The SsoHandler is kept in a field because onActivityResult must pass the SSO
					// result back to it.
					mSsoHandler = new SsoHandler(LoginActivity.this, mWeibo);
					mSsoHandler.authorize(listener, null);
				} else
				{
					accessToken.setToken("");
				}
			} else
			{
				if (progressDialog != null)
					progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "您还未安装新浪微博客户端，请先安装新浪微博客户端", 0)
						.show();

			}
		}
	}

	/**
	 * Created with the activity instance and bound to the looper of the constructing thread, which
	 * is the main thread for an activity. It mirrors the QQ handler except for its key and exit
	 * animation.
	 */
	private Handler WbhandlerRecord = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// A missing or empty list skips everything, including dismissing the progress dialog.
			if (msg.getData().getParcelableArrayList("weiboLogin_detail_First_DATA") != null)
			{
				if (msg.getData().getParcelableArrayList("weiboLogin_detail_First_DATA").size() > 0)
				{
					ybkStudent = (YbkStudent) msg.getData()
							.getParcelableArrayList("weiboLogin_detail_First_DATA").get(0);
					if (progressDialog != null)
						progressDialog.dismiss();
					if (ybkStudent != null)
					{
						studentApplication.setYbkStudentApplaction(ybkStudent);
						if (ybkStudent.getMobile() != null && ybkStudent.getMobile().length() > 0)
						{
							Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
							startActivity(intent);
							Toast.makeText(LoginActivity.this, "登录成功！", 1000).show();
						} else
						{
							Intent intent = new Intent(LoginActivity.this,
									BindingPhoneActivity.class);
							startActivity(intent);
							Toast.makeText(LoginActivity.this, "绑定手机！", 1000).show();
						}
						if (ybkStudent.getGradeId() == null || ybkStudent.getGradeId() == 0)
						{
							ybkStudent.setGradeId((long) 0);
						}
						ApplicationSharedPreferences.AppSaveSharedPrefeences(ybkStudent,
								studentApplication);
						finish();
						overridePendingTransition(R.anim.translucent_enter_for_exit,
								R.anim.translucent_exit);
					}
				}
			}
		}
	};

	/**
	 * Base Tencent request callback: onComplete delegates to doComplete, and every exception
	 * callback has an empty body, so a failed request changes nothing on screen.
	 */
	private class BaseApiListener implements IRequestListener
	{

		/**
		 * Scope passed to reAuth; the constructor overwrites this default.
		 */
		private String mScope = "all";
		private Boolean mNeedReAuth = false;

		public BaseApiListener(String scope, boolean needReAuth)
		{
			super();
			mScope = scope;
			mNeedReAuth = needReAuth;
		}

		@Override
		public void onComplete(final JSONObject response, Object state)
		{
			doComplete(response, state);
		}

		protected void doComplete(JSONObject response, Object state)
		{
			try
			{
				int ret = response.getInt("ret");
				// 100030 需要重新授权
				if (ret == 100030)
				{
					// Re-authorization runs only for listeners built with needReAuth true, and the
					// one created in onClickLogin passes false.
					if (mNeedReAuth)
					{
						Runnable r = new Runnable()
						{
							public void run()
							{
								mTencent.reAuth(LoginActivity.this, mScope, new BaseUiListener());
							}
						};
						// Posted with runOnUiThread so reAuth runs on the main thread, whatever
						// thread delivers this callback.
						LoginActivity.this.runOnUiThread(r);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				Log.e("apitest", response.toString());
			}
		}

		@Override
		public void onIOException(IOException e, Object state)
		{
		}

		@Override
		public void onHttpStatusException(HttpStatusException e, Object state)
		{
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state)
		{
		}

		@Override
		public void onJSONException(JSONException e, Object state)
		{
		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e, Object state)
		{
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e, Object state)
		{
		}

		@Override
		public void onUnknowException(Exception e, Object state)
		{
		}

		@Override
		public void onNetworkUnavailableException(NetworkUnavailableException e, Object state)
		{
		}

	}

	/**
	 * Base QQ UI callback whose doComplete is empty until overridden. Cancel dismisses and clears
	 * the progress dialog so later null checks skip it, while errors do nothing.
	 */
	private class BaseUiListener implements IUiListener
	{
		@Override
		public void onComplete(JSONObject response)
		{
			doComplete(response);
		}

		protected void doComplete(JSONObject values)
		{
		}

		@Override
		public void onError(UiError e)
		{
		}

		@Override
		public void onCancel()
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	ViewStudent viewStudent;

	// 获取网络的LonginData
	public void getStudentLonginData()
	{
		// A local variable that shadows the handlerRecord field, so the password route never
		// replaces the QQ receiver.
		Handler handlerRecord = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getStudentLoginThread_First_data") != null)
				{
					if (msg.getData().getParcelableArrayList("getStudentLoginThread_First_data")
							.size() > 0)
					{
						if (progressDialog != null)
							progressDialog.dismiss();
						ybkStudent = (YbkStudent) msg.getData()
								.getParcelableArrayList("getStudentLoginThread_First_data").get(0);
						// There are three outcomes. Null means the request produced no student and
						// is shown as a network error, id -1 means rejected credentials, and any
						// other id is a signed-in student. The network dialog is skipped once the
						// activity is finishing.
						if (ybkStudent == null)
						{
							if (!LoginActivity.this.isFinishing())
							new AlertDialog.Builder(LoginActivity.this).setTitle("网络连接有误")
							.setIcon(R.drawable.icon_64).setMessage("您的网络不稳定，请检查您的网络连接！")
							.setPositiveButton("确定", null).show();
						}
						else if (ybkStudent.getId() != -1)
						{
							studentApplication.setYbkStudentApplaction(ybkStudent);
							LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();
							// index decides whether the credentials are saved for later refill.
							loginSharedPreferences.LoginSaveSharedPrefeences(ybkStudent,
									LoginActivity.this, index);
							ApplicationSharedPreferences.AppSaveSharedPrefeences(ybkStudent,
									studentApplication);
							Toast.makeText(LoginActivity.this, "登录成功", 1000).show();
							// Routes by the code read in getInit.
							loginToActivity(loginToActivity);
						} else
						{
							new AlertDialog.Builder(LoginActivity.this).setTitle("用户名密码有误")
									.setIcon(R.drawable.icon_64).setMessage("请输入正确的用户名和密码！")
									.setPositiveButton("确定", null).show();
						}
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getStudentLoginThread_First_data")
		{
			@Override
			public Object sendM()
			{
				ModifyStudentLoginAction modifyStudentLoginAction = new ModifyStudentLoginAction();
				// Runs on the worker thread with the name and password captured at click time,
				// plus a newly made app session.
				YbkStudent ybkStudentRun = modifyStudentLoginAction.modifyStudentLoginAction(
						userName, passWord, AppSessionMake.makeAppSession());
				return ybkStudentRun;
			}
		};
		baseThread.start();
	}

	/**
	 * 登陆成功跳到登陆前的Activity
	 * 
	 * @param loginToActivity
	 */
	public void loginToActivity(int loginToActivity)
	{
		Intent i = new Intent();
		// Copies all extras of the launching intent, so the destination receives the same
		// parameters it would have been given directly.
		i.putExtras(getIntent());
		switch (loginToActivity)
		{

		case IActivityIntent.ACTIVITYTOLOGINTOMYQUESTIONSACTIVITY_INTENT:// 我的问题
			i.setClass(this, MyquestionsActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOQuestionCollectionActivity_INTENT:// 问题收藏
			i.setClass(this, QuestionCollectionActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOMyTeachersActivity_INTENT:// 我的老师
			i.setClass(this, MyTeachersActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT:// 提交问题
			i.setClass(this, SubmitQuestionsActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail_INTENT:// 问题详情
			i.setClass(this, MyQuestionDetail.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOModifyPassWordActivity_INTENT:// 修改密码
			i.setClass(this, ModifyPassWordActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOIdeasActivity_INTENT:// 意见
			i.setClass(this, IdeasActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOPersonInfoActivity_INTENT:// 个人信息
			i.setClass(this, PersonInfoActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOPayActivity:// 支付
			i.setClass(this, PayActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOSearchDesActivity:// 搜索
			i.setClass(this, SearchActivity.class);
			startActivity(i);
			break;
		// Two separate codes lead to SubmitQuestionsActivity and two to MyQuestionDetail, and each
		// pair behaves the same here.
		case IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity:// 提交问题
			i.setClass(this, SubmitQuestionsActivity.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail:// 问题详情
			i.setClass(this, MyQuestionDetail.class);
			startActivity(i);
			break;
		case IActivityIntent.ACTIVITYTOLOGINTOTardeStreamActivity:// 流量
			i.setClass(this, TardeStreamActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
		// Runs for every code, including unmatched ones, so this screen never stays on the stack
		// after a successful password login.
		finish();
		overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// r stays false, so the back key case returns false after it has already started
		// IndexActivity and finished. Other keys go to the default handling.
		boolean r = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// 点击返回按钮跳到IndexActivity
			Intent backintent = new Intent(this, IndexActivity.class);
			backintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backintent);
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
	        break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Page tracking and session timing started here are ended by onPageEnd and onPause below.
	    MobclickAgent.onPageStart("LoginActivity"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("LoginActivity");
	    MobclickAgent.onPause(this);
	}
	

	/**
	 * Weibo auth callback base: onComplete delegates to doComplete, cancel dismisses and clears
	 * the progress dialog, and the error and exception callbacks do nothing.
	 */
	class AuthDialogListener implements WeiboAuthListener
	{
		@Override
		public void onComplete(Bundle values)
		{
			doComplete(values);
		}

		protected void doComplete(Bundle values)
		{
		}

		@Override
		public void onError(WeiboDialogError e)
		{
		}

		@Override
		public void onCancel()
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		@Override
		public void onWeiboException(WeiboException e)
		{
		}
	}
}
