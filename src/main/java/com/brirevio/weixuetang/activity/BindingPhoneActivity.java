/*
 * Runs the screen where a student confirms a phone number by SMS code, in one of two modes chosen
 * at startup: registration, when the application holds no logged-in student and the intent
 * supplies phone, user name, password and grade; or rebinding, when a logged-in student's id is
 * kept in stuId. Requesting a code makes one on a background thread, sends it by SMS through the
 * server and starts a 60-second countdown on the button. Submitting compares the typed code with
 * the stored one. In registration mode a match registers the student, logs in and opens the index
 * screen; in rebinding mode it updates the number on the server and in the application object.
 * Each network call pairs a BaseThread, whose sendM does the request, with a main-thread Handler
 * that reads the result list under the same key string.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.get.GetModifyPhone;
import com.brirevio.weixuetang.http.get.GetValidateRegister;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.BaseServiceNoteOutbox;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.AppSessionMake;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.GetRandom;
import com.brirevio.weixuetang.util.RegularValidation;

import java.util.ArrayList;
import java.util.List;

/** 绑定手机号码页面 */
public class BindingPhoneActivity extends Activity implements
		View.OnClickListener {

	private ImageButton bindingPhone_back_button;
	private Button bindingPhone_getCode_button;
	private LinearLayout bindingPhone_marks_linearLayout;
	private EditText bindingPhone_mobile_EditText;
	private EditText bindingPhone_setCode_editText;
	private Button bindingPhone_submitCode_button;

	/** 木有用的 */
	public int index = 60;
	/** 随机的验证码 */
	private String random;
	/** 发送给用户的验证短信内容 */
	private String vaildateContent;
	/** 弹出框 */
	private ProgressDialog progressDialog;

	// ●●●●●●●●●●●●●获取registerActivty页面传值的参数●●●●●●●●●●●●●//
	private String userName;
	/**
	 * Filled only from the registration extras. It is used for the register call, for the login
	 * that follows, and is copied into the logged-in student object.
	 */
	private String passWord;
	private int gradeId;
	// ●●●●●●●●●●●●●获取第一个页面传值的参数●●●●●●●●●●●●●//
	private String phone;
	/**
	 * Non-null only in rebinding mode; onClick checks it for null to choose between registering
	 * and updating the phone.
	 */
	private Long stuId;
	// ●●●●●●●●●●●●●用户输入的验证码●●●●●●●●●●●●●//
	private String randomEditText;
	// ●●●●●●●●●●●●●验证码60秒计时器●●●●●●●●●●●●●//
	public Handler handler;
	public Runnable r;
	/**
	 * Replaced in onCreate by the application's current student, and later by the register and
	 * login results, so after a registration it holds the server's response object.
	 */
	YbkStudent ybkStudent = new YbkStudent();
	// ●●●●●●●●●●●●●用户存储更改电话号码后返回的信息●●●●●●●●●●●●●//
	List<String> results = new ArrayList<String>();
	// ●●●●●●●●●●●●●应用程序全局类●●●●●●●●●●●●●//
	private StudentApplication studentApplication;
	// ====================实现倒计时========================
	private MyCount mc = null;

	// 显示正在处理的进度框
	public void showProgressDialog() {
		// A new dialog is made on each call and overwrites the field, so the result handlers
		// dismiss only the most recent one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);// 设置弹出框的图标
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();// 展示弹出框
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindingphone);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		// ==============获取全局变量区==============
		studentApplication = (StudentApplication) getApplicationContext();
		// Read before intentInit, because intentInit uses this student to decide between
		// registration and rebinding mode.
		ybkStudent = studentApplication.getYbkStudentApplaction();
		// ==============获取intent传值方法==============
		intentInit();
		
		// Runs after intentInit so the phone box can show the number from the extras; in rebinding
		// mode phone is still null here, so the box starts with no number.
		init();
	}

	// ==============获取intent传值方法==============
	public void intentInit() {
		// An id of 0 counts the same as no student, so that case also takes the registration path
		// and reads the intent extras.
		if (ybkStudent == null || ybkStudent.getId() == null || ybkStudent.getId() == 0) {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			phone = bundle.getString("REGISTERTOBINDINGPHONE_PHONE");
			userName = bundle.getString("REGISTERTOBINDINGPHONE_USERNAME");
			passWord = bundle.getString("REGISTERTOBINDINGPHONE_PASSWORD");
			// Bundle.getInt gives 0 when the key is absent, so a missing grade is sent to the
			// server as 0.
			gradeId = bundle.getInt("REGISTERTOBINDINGPHONE_GRADE");
		} else {
			stuId = studentApplication.getYbkStudentApplaction().getId();
		}
	}

	public void init() {
		findViews();
		bindingPhone_mobile_EditText.setText(phone);// 显示传入的手机号码
		listeners();
	}

	public void findViews() {
		bindingPhone_back_button = (ImageButton) findViewById(R.id.bindingPhone_back_button);
		bindingPhone_getCode_button = (Button) findViewById(R.id.bindingPhone_getCode_button);
		bindingPhone_marks_linearLayout = (LinearLayout) findViewById(R.id.bindingPhone_marks_linearLayout);
		bindingPhone_mobile_EditText = (EditText) findViewById(R.id.bindingPhone_mobile_EditText);
		bindingPhone_setCode_editText = (EditText) findViewById(R.id.bindingPhone_setCode_editText);
		bindingPhone_submitCode_button = (Button) findViewById(R.id.bindingPhone_submitCode_button);
	}

	/** 监听器 */
	public void listeners() {
		bindingPhone_back_button.setOnClickListener(this);
		bindingPhone_getCode_button.setOnClickListener(this);
		bindingPhone_submitCode_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ＝＝＝＝＝＝＝＝＝＝＝＝＝返回＝＝＝＝＝＝＝＝＝＝＝＝＝
		case R.id.bindingPhone_back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		// ＝＝＝＝＝＝＝＝＝＝＝＝＝获取验证码＝＝＝＝＝＝＝＝＝＝＝＝＝
		case R.id.bindingPhone_getCode_button:
			// 如果电话号码正确
			if (RegularValidation.mobiliePhoneValidation(bindingPhone_mobile_EditText.getText().toString())) {
				
				// The dialog stays up until a handler receives a non-empty result list and
				// dismisses it.
				showProgressDialog();
				// ●●●●●●●●●●●●● 获取用户输入的手机号码●●●●●●●●●●●●●//
				phone = bindingPhone_mobile_EditText.getText().toString();
	
					// ●●●●●●●●●●●●● 调用获得验证码方法●●●●●●●●●●●●●//
					getValidateData();
					// The code box and submit button are shown as soon as the request starts,
					// before the server answers.
					bindingPhone_setCode_editText.setVisibility(View.VISIBLE);
					bindingPhone_submitCode_button
							.setVisibility(View.VISIBLE);
					bindingPhone_marks_linearLayout.setVisibility(View.GONE);
					// ●●●●●●●●●●倒计时事件（未被启动）●●●●●●
					handler = new Handler();
					r = new Runnable() {
						public void run() {
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("消息")
									.setIcon(R.drawable.icon_64)
									.setMessage(
											"验证码已发送，请查收，如果一分钟之后还没收到，请点击重新获取密码。如果您安装了360等安全软件，请到短信拦截信箱中查找！")
									.setPositiveButton("确定", null).show();
							if (index > 60) {
								index--;
								handler.postDelayed(r, 1000);
								bindingPhone_getCode_button.setText(index
										+ "秒后重新获取验证码");
							} else {
								bindingPhone_getCode_button.setClickable(true);
								bindingPhone_getCode_button.setText("重新获取验证码");
							}
						}

					};

			} else {
				new AlertDialog.Builder(BindingPhoneActivity.this)
						.setTitle("手机号码有误").setIcon(R.drawable.icon_64)
						.setMessage("请输入正确的手机号码").setPositiveButton("确定", null)
						.show();

			}
			break;
		// ＝＝＝＝＝＝＝＝＝＝＝＝＝提交＝＝＝＝＝＝＝＝＝＝＝＝＝
		case R.id.bindingPhone_submitCode_button:
			// ●●●●●●●●●●●● 获取用户输入验证码●●●●●●●●●●●●●//
			randomEditText = bindingPhone_setCode_editText.getText()
					.toString();
			// ●●●●●●●●●●●● 判断用户是否是输入验证码●●●●●●●●●●●●●//
			if (randomEditText == null || randomEditText.equals("")) {
				new AlertDialog.Builder(BindingPhoneActivity.this)
						.setTitle("必须输入验证码！").setIcon(R.drawable.icon_64)
						.setMessage("请输入正确的验证码").setPositiveButton("确定", null)
						.show();
			} else {
				// ●●●●●●●●●●● 判断用户输入验证码是否正确●●●●●●●●●●●●●//
				if (randomEditText.equals(random)) {
					// Shown before either request. It is dismissed by that request's handler, or
					// just below when the phone number has changed.
					showProgressDialog();
					if (stuId == null) {
						// ●●●●●●●●●●● 调用注册方法●●●●●●●●●●●●●//
						getStudentRegisterData();
					} else {
						// ●●●●●●●●●●● 获取用户输入手机号码●●●●●●●●●●●●●//
						String inputPhone = bindingPhone_mobile_EditText.getText()
								.toString();
						// ●●●●●●●●●●● 获取手机号码后调用方法●●●●●●●●●●●●●//
						if (inputPhone.equals(phone)) {
							// The number must match the one the code was sent to. Example: a code
							// is requested for number A, then the box is edited to B; submit then
							// dismisses the progress dialog and asks for a new code.
							getModifyPhoneData();
						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("手机号码有误").setIcon(R.drawable.icon_64)
									.setMessage("请重新获取验证码").setPositiveButton("确定", null)
									.show();
						}
					}

				} else {

					// Also reached when no code was ever requested. random is still null then, and
					// equals returns false for any typed text.
					new AlertDialog.Builder(BindingPhoneActivity.this)
							.setTitle("验证码不正确！").setIcon(R.drawable.icon_64)
							.setMessage("请输入正确的验证码").setPositiveButton("确定", null)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

	/** 免费发送短信验证码，获取验证码 */
	public void getValidateData() {
		// Both values are 1; page is passed to the server both as a string and as a long.
		int page = 1;
		int size = 1;
		/** 记录信息的Handle */
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 获取主线程需要挂载的数据
				ArrayList<BaseServiceNoteOutbox> getVaildateThread_First_DATA_List = msg
						.getData().getParcelableArrayList(
								"getVaildateThread_First_DATA");
				// On a null or empty list nothing happens here, so the progress dialog stays
				// shown.
				if (getVaildateThread_First_DATA_List != null
						&& getVaildateThread_First_DATA_List.size() > 0) {
					BaseServiceNoteOutbox result = (BaseServiceNoteOutbox) msg
							.getData()
							.getParcelableArrayList(
									"getVaildateThread_First_DATA").get(0);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// Result ids: -2 means the number is already registered, -1 means the SMS was
					// not sent, and any other id means the code went out.
					if (result != null) {
						// －－－－－－－－－－号码已注册－－－－－－－－－－－//
						if (result.getId() == -2) {
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("号码已注册！")
									.setIcon(R.drawable.icon_64)
									.setMessage("请重新填写")
									.setPositiveButton("确定", null).show();

						}
						// －－－－－－－－－－信息发送失败－－－－－－－－－－－//
						else if (result.getId() == -1) {
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("信息发送失败！")
									.setIcon(R.drawable.icon_64)
									.setMessage("请重新发送")
									.setPositiveButton("确定", null).show();

						} else {
							// －－－－－－－－－－显示验证提示框－－－－－－－－－－－//
							// －－－－－－－－－－将获取验证码按钮设置不可点击－－－－－－－－－－－//
							bindingPhone_getCode_button.setEnabled(false);
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("注册验证码").setIcon(R.drawable.icon_64)
									.setMessage("系统正在免费给您下发短信验证码，请注意查收...")
									.setPositiveButton("确定", null).show();
							// The timer is made once and reused; each start restarts the full 1000
							// * 60 = 60000 ms countdown, ticking every 1000 ms.
							if (mc == null) {
								mc = new MyCount(1000 * 60, 1000);
							}
							mc.start();
						}
					} else if (!BindingPhoneActivity.this.isFinishing()) {
						// The dialog is skipped once the activity is finishing.
						new AlertDialog.Builder(BindingPhoneActivity.this)
								.setTitle("网络连接有误").setIcon(R.drawable.icon_64)
								.setMessage("请检查您的网络连接！")
								.setPositiveButton("确定", null).show();
					}

				}
			}

		};
		/** 线程 */
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getVaildateThread_First_DATA") {
			@Override
			public Object sendM() {
				GetRandom getRandom = new GetRandom();
				// random and vaildateContent are set here on the background side. Each request
				// makes a new code, so a code from an earlier request no longer matches at submit.
				random = getRandom.getName();

				vaildateContent = "尊敬的用户：您在微学堂注册的验证码为" + random
						+ "。(如非本人操作，可不予理会)";
				// -------调用获取验证码方法---------
				GetValidateRegister getValidateRegister = new GetValidateRegister();
				// phone is the value stored when the get-code button was clicked.
				BaseServiceNoteOutbox validateRun = getValidateRegister
						.getValidateRegister(phone, vaildateContent, String
								.valueOf(page), (long) page, size);
				return validateRun;
			}
		};
		baseThread.start();
	}

	/** 提交注册信息，注册成功后登录 */
	public void getStudentRegisterData() {
		/** 记录信息的Handle */
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 获取主线程需要挂载的数据
				ArrayList<YbkStudent> getStudentRegisterThread_First_data_list = msg
						.getData()
						.getParcelableArrayList(
								"getStudentRegisterThread_First_data");
				// As with the code request, a null or empty list leaves the progress dialog shown.
				if (getStudentRegisterThread_First_data_list != null
						&& getStudentRegisterThread_First_data_list.size() > 0) {
					ybkStudent = (YbkStudent) msg
							.getData()
							.getParcelableArrayList(
									"getStudentRegisterThread_First_data")
							.get(0);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					// An id of -1 means the user name is taken and -2 means the phone is already
					// registered; any other id is a successful registration.
					if (ybkStudent != null) {
						// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
						// －－－－－－－－－－－－－用户名存在－－－－－－－－－－－－－
						// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
						if (ybkStudent.getId() == -1) {
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("用户名已存在")
									.setIcon(R.drawable.icon_64)
									.setMessage("请重新输入用户名！")
									.setPositiveButton("确定", null).show();
						} else if (ybkStudent.getId() == -2) {
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
							// －－－－－－－－－－－－－－号码存在－－－－－－－－－－－－
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("手机号码已注册")
									.setIcon(R.drawable.icon_64)
									.setMessage("请重新输入手机号码！")
									.setPositiveButton("确定", null).show();
						} else {
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
							// －－－－－－－－－－－－－显示注册成功提示框－－－－－－－－－－－－－
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
							LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
							// Inflated with no parent and used as the body of a dialog that cannot
							// be cancelled.
							RelativeLayout linearLayout = (RelativeLayout) inflater
									.inflate(
											R.layout.ybkstudent,
											null);

							new AlertDialog.Builder(BindingPhoneActivity.this)
									.setTitle("注册成功！")
									.setIcon(R.drawable.icon_64).setView(
											linearLayout).setPositiveButton(
											"确定", null).setCancelable(false)
									.show();
							
							// Login starts right after the success dialog appears, with the same
							// userName and passWord; its handler moves on to the index screen.
							getStudentLonginData();
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//
							// －－－－－－－－－－－－－－首次登录注册成功之后，跳转到主页－－－－－－－－－－－－－
							// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－//

						}

					} else if (!BindingPhoneActivity.this.isFinishing()) {
						new AlertDialog.Builder(BindingPhoneActivity.this)
								.setTitle("网络连接有误").setIcon(R.drawable.icon_64)
								.setMessage("请检查您的网络连接！")
								.setPositiveButton("确定", null).show();

					}

				}
			}

		};
		/** 线程 */
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getStudentRegisterThread_First_data") {
			@Override
			public Object sendM() {
				// -------调用注册方法---------
				StudentRegist studentRegist = new StudentRegist();
				// gradeId is widened to long for the register call.
				YbkStudent ybkStudentRun = studentRegist.studentRegist(
						userName, passWord, phone, (long) gradeId);
				return ybkStudentRun;
			}
		};
		baseThread.start();
	}

	/** 提交修改后的手机号码 */
	public void getModifyPhoneData() {
		/** 记录信息的Handle */
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 获取主线程需要挂载的数据
				ArrayList<?> getModifyPhoneThread_First_DATA_List = msg
						.getData().getParcelableArrayList(
								"getModifyPhoneThread_First_DATA");
				if (getModifyPhoneThread_First_DATA_List != null
						&& getModifyPhoneThread_First_DATA_List.size() > 0) {
					// Element 0 of the bundle list is itself the list built in sendM, so
					// result.get(0) is the server's string.
					final List<String> result = (List<String>) msg.getData()
							.getParcelableArrayList(
									"getModifyPhoneThread_First_DATA").get(0);
					// 停止弹出框
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					// Only the exact string "true" counts as success; any other value, including
					// null, shows the network error dialog.
					if (result != null && "true".equals(result.get(0))) {
						// The shared application student gets the new number, so other screens see
						// it without loading again.
						studentApplication.getYbkStudentApplaction().setMobile(phone);
						Toast.makeText(BindingPhoneActivity.this, "绑定成功！", 1000)
								.show();
						Intent intent = new Intent(BindingPhoneActivity.this,
								IndexActivity.class);
						startActivity(intent);
						BindingPhoneActivity.this.finish();
					} else if (!BindingPhoneActivity.this.isFinishing()) {
						new AlertDialog.Builder(BindingPhoneActivity.this)
								.setTitle("访问网络有误").setIcon(R.drawable.icon_64)
								.setMessage("请检查网络！").setPositiveButton("确定", null)
								.show();

					}

				}
			}

		};

		/** 线程 */
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getModifyPhoneThread_First_DATA") {
			@Override
			public Object sendM() {
				GetModifyPhone regist = new GetModifyPhone();

				String validateRun = regist.getModifyPhone(stuId, phone);
				// A new one-element list is made on each call, holding the server's reply string.
				results = new ArrayList<String>();
				results.add(validateRun);
				return results;

			}

		};
		baseThread.start();
	}

	/** 将用户名和密码传入后台进行，验证，验证成功去主页 */
	public void getStudentLonginData() {
		/** 记录信息的Handle */
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 获取主线程需要挂载的数据
				ArrayList<YbkStudent> getStudentLoginThread_First_data_list = msg
						.getData().getParcelableArrayList(
								"getStudentLoginThread_First_data");
				if (getStudentLoginThread_First_data_list != null
						&& getStudentLoginThread_First_data_list.size() > 0) {
					ybkStudent = (YbkStudent) msg.getData()
							.getParcelableArrayList(
									"getStudentLoginThread_First_data").get(0);

					// A null student is treated as a network failure. Any id other than -1 counts
					// as logged in.
					if (ybkStudent == null) {
						if (!BindingPhoneActivity.this.isFinishing())
						new AlertDialog.Builder(BindingPhoneActivity.this)
								.setTitle("访问网络有误").setIcon(R.drawable.icon_64)
								.setMessage("请检查网络！").setPositiveButton("确定", null)
								.show();
					} else if (ybkStudent.getId() != -1) {
						// The registration password is set on the returned student before it is
						// stored in the application object and SharedPreferences.
						ybkStudent.setPwd(passWord);
						studentApplication.setYbkStudentApplaction(ybkStudent);
						ApplicationSharedPreferences.AppSaveSharedPrefeences(ybkStudent,
								studentApplication);
						Intent intent = new Intent(BindingPhoneActivity.this,
								IndexActivity.class);
						startActivity(intent);
						BindingPhoneActivity.this.finish();
					}

				}
			}

		};
		/** 线程 */
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getStudentLoginThread_First_data") {
			@Override
			public Object sendM() {

				// -------调用登陆验证方法---------
				ModifyStudentLoginAction modifyStudentLoginAction = new ModifyStudentLoginAction();
				YbkStudent ybkStudentRun = modifyStudentLoginAction
						.modifyStudentLoginAction(userName, passWord,
								AppSessionMake.makeAppSession());
				return ybkStudentRun;
			}
		};
		baseThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Removes the receiver that hitOperation registered in onStart.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();
	}

	// 侦听器
	private HitRecord hitRecord;

	/** 访问统计，记录每个页面的访问量等 */
	public void hitOperation() {
		/**
		 * 注册接收hit广播的接收器，并启动HitService
		 */
		if (hitRecord != null) {
			// onStart runs each time the screen comes back to the foreground, so the previous
			// receiver is removed before a new one is registered, leaving one registration at a
			// time.
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent = new Intent(
				"com.brirevio.weixuetang.activity.HitService");
		// The service is started by action string through the application context.
		getApplicationContext().startService(intent);

	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name matches the one in onPause, so each start and end are recorded as a pair.
		MobclickAgent.onPageStart("BindingPhoneActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BindingPhoneActivity");
		MobclickAgent.onPause(this);
	}

	/** 验证码倒计时 */
	class MyCount extends CountDownTimer {
		/**
		 * Constructed in this file only with 60000 ms in total and a 1000 ms tick.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			bindingPhone_getCode_button.setEnabled(false);
			// Integer division gives the whole seconds left; for example, 59999 ms shows as "59秒".
			// Each tick also keeps the button disabled and gray.
			bindingPhone_getCode_button.setText((millisUntilFinished / 1000)
					+ "秒");
			bindingPhone_getCode_button
					.setBackgroundResource(R.drawable.register_gray);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button is enabled and its normal background is
			// restored, so a new code can be requested.
			bindingPhone_getCode_button.setEnabled(true);
			bindingPhone_getCode_button.setText("重新获取验证码");
			bindingPhone_getCode_button
					.setBackgroundResource(R.drawable.register_bg_selector);
		}
	}
}
