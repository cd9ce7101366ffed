/*
 * Collects a user name, password, repeated password, phone number and grade for a new account,
 * checks them on the device, then asks a server on a background thread whether the name can be
 * used before passing the values on to BindingPhoneActivity. onCreate builds the views and fills
 * the grade spinner from FormUtil's grade list, and listeners sends clicks to onClick. A valid
 * form shows a progress dialog and calls getClickStudent, whose Handler gets the thread's result
 * on the main thread, closes the dialog and either opens the next screen or shows an error dialog.
 * Each onStart registers the broadcast receiver again and starts the hit service; onDestroy
 * unregisters it.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.http.get.ClickStudent;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.RegularValidation;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends Activity implements View.OnClickListener {

	private ProgressDialog progressDialog;
	private TextView register_agreement_TextView;
	private ImageButton register_back_button;
	private CheckBox register_agreement_checkBox;
	private Button register_login_button, register_register_button;
	private Spinner register_grade_Spinner;
	private EditText register_passWord_editText, register_passWordAgain_editText,
			register_phone_editText, register_userName_editText;

	/**
	 * Shows gradeNames in the spinner; gradeNames and gradeIds are parallel lists, so a spinner
	 * position indexes both.
	 */
	private ArrayAdapter<String> register_grade_adpater;



	/**
	 * 年級名稱集合
	 */
	private List<String> gradeNames;
	/**
	 * 年級id集合
	 */
	private List<Integer> gradeIds;
	/**
	 * Holds the grade id, not the spinner position, of the selected row; it stays 0 until a row is
	 * chosen and is 0 again for the first row.
	 */
	private int gradeIndex;
	/**
	 * Copied from the text fields when register is clicked, and read later by the background
	 * thread and the Handler.
	 */
	private String phone, userName, passWord, passWordAgain;

	/**
	 * Runs during construction, before onCreate, with this activity as the context.
	 */
	FormUtil formUtil = FormUtil.getInstance(this);
	private HitRecord hitRecord;
	
	YbkStudent ybkStudent = new YbkStudent();
	
	/**
	 * Each call creates a new dialog and replaces the field, so the Handler closes only the most
	 * recent one.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		// 开启渐变动画
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		init();
	}
	/**
	 * 初始化
	 */
	public void init() {
		// findViews must run first, because views and listeners use the view fields it sets.
		findViews();
		views();
		listeners();
	}
	/**
	 * 视图初始化；包括各种适配器；
	 */
	public void views() {
		// gradeNames must be filled before the adapter is built over that list.
		setSpinner();
		// 年级
		register_grade_adpater = new ArrayAdapter<String>(this,
				R.layout.spinner_style_15, gradeNames);
		register_grade_adpater
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		register_grade_Spinner.setAdapter(register_grade_adpater);

	}
	/**
	 * 设置年级选择
	 */
	public void setSpinner(){

		// Position 0 is the prompt row with id 0, so spinner positions match gradeIds one to one.
		// Example: if FormUtil returns type ids "7" and "8", gradeIds becomes [0, 7, 8], and
		// choosing position 2 sets gradeIndex to 8.
		gradeNames = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();

		gradeNames.add("请选择");  
		gradeIds.add(0);
		List<String> gradeClazz = new ArrayList<String>();
		String id;
		String name;
		int gradeInt;
		// If grades is null the spinner holds only the prompt row; a type id that is not a decimal
		// integer makes parseInt throw.
		List<SysDict> grades = formUtil.grade();
		if (grades != null) {
			for (SysDict sysDict : grades) {
				id = sysDict.getType_id();
				name = sysDict.getType_name();
				gradeNames.add(name);
				gradeInt = Integer.parseInt(id);
				gradeIds.add(gradeInt);
			}
		} 

	}
	public void findViews() {
		register_agreement_checkBox= (CheckBox) findViewById(R.id.register_agreement_checkBox);
		register_agreement_TextView = (TextView) findViewById(R.id.register_agreement_TextView);
		register_back_button = (ImageButton) findViewById(R.id.register_back_button);
		register_grade_Spinner = (Spinner) findViewById(R.id.register_grade_spinner);
		register_login_button = (Button) findViewById(R.id.register_login_button);
		register_passWord_editText = (EditText) findViewById(R.id.register_passWord_editText);
		register_passWordAgain_editText = (EditText) findViewById(R.id.register_passWordAgain_editText);
		register_phone_editText = (EditText) findViewById(R.id.register_phone_editText);
		register_register_button=(Button) findViewById(R.id.register_register_button);
		register_userName_editText=(EditText) findViewById(R.id.register_userName_editText);
	}

	public void listeners() {
		register_back_button.setOnClickListener(this);
		register_login_button.setOnClickListener(this);
		register_register_button.setOnClickListener(this);
		register_agreement_TextView.setOnClickListener(this);
		register_grade_Spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// position为所选择的项的索引
						gradeIndex = gradeIds.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}
	@Override
	public void onClick(View v) {
		// Chooses the action by the id of the clicked view.
		switch (v.getId()) {
		case R.id.register_back_button:
			// Calling overridePendingTransition right after finish sets the closing animation.
			finish();
			// 关闭渐变动画
			overridePendingTransition(R.anim.translucent_enter,
					R.anim.translucent_exit_for_enter);
			break;

		case R.id.register_agreement_TextView:
			Intent intentAgreement =new Intent(RegisterActivity.this, BrirevioAgreementActivity.class);
			startActivity(intentAgreement);
			break;
		case R.id.register_register_button:
			// The checks run in a fixed order: name pattern, password length 6 to 16 inclusive,
			// password pattern, both passwords equal, phone pattern, agreement box. The first one
			// that fails shows its dialog and stops the rest; a 5-character password, for example,
			// stops at the length check.
			userName=register_userName_editText.getText().toString();
			passWord=register_passWord_editText.getText().toString();
			passWordAgain=register_passWordAgain_editText.getText().toString();
			phone=register_phone_editText.getText().toString();
			if(RegularValidation.userNameValidation(userName)){
				if(passWord.length()>=6&&passWord.length()<=16){
					if(RegularValidation.passWordValidation(passWord)){
						if (passWord.equals(passWordAgain)) {
							if(RegularValidation.mobiliePhoneValidation(phone)){
								if(register_agreement_checkBox.isChecked()){
									// Reached only when every check passes; the dialog stays open
									// until the Handler gets a reply.
									showProgressDialog();
									getClickStudent();
								}else{
									new AlertDialog.Builder(this)
									.setTitle("协议不同意")
									.setIcon(R.drawable.icon_64)
									.setMessage("请同意协议，谢谢！")
									.setPositiveButton("确定", null).show();
								}

							}else{
								new AlertDialog.Builder(this)
								.setTitle("手机号码有误")
								.setIcon(R.drawable.icon_64)
								.setMessage("请输入正确的手机号码！")
								.setPositiveButton("确定", null).show();
							}
						}else{
							new AlertDialog.Builder(this)
							.setTitle("密码有误")
							.setIcon(R.drawable.icon_64)
							.setMessage("两次密码输入不同！")
							.setPositiveButton("确定", null).show();
						}
					}else{
						new AlertDialog.Builder(this)
						.setTitle("密码有误")
						.setIcon(R.drawable.icon_64)
						.setMessage("请输入符合条件的密码！")
						.setPositiveButton("确定", null).show();
					}
				}else{
					new AlertDialog.Builder(this)
					.setTitle("密码有误")
					.setIcon(R.drawable.icon_64)
					.setMessage("密码为6到16位！")
					.setPositiveButton("确定", null).show();
				}
			}else{
				new AlertDialog.Builder(this)
				.setTitle("用户名有误")
				.setIcon(R.drawable.icon_64)
				.setMessage("请输入符合条件的用户名！")
				.setPositiveButton("确定", null).show();
			}
			break;
		case R.id.register_login_button:
			Intent intent = new Intent(RegisterActivity.this,
					LoginActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}


	public void getClickStudent() {
		// Created here on the UI thread, so handleMessage runs there and can touch views and
		// dialogs.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// When the key is missing or its list is empty, nothing runs and the progress
				// dialog stays open.
				if (msg.getData().getParcelableArrayList(
						"getStudentLoginThread_First_data") == null) {

				} else if (msg.getData().getParcelableArrayList(
						"getStudentLoginThread_First_data").size() <= 0) {

				} else {
					// Element 0 is the list built in sendM, which holds the server reply string (none
					// when the request failed).
					List<String> list = (List<String>) msg.getData()
							.getParcelableArrayList(
									"getStudentLoginThread_First_data").get(0);
					// The dialog is closed before any result dialog or screen change.
					if(progressDialog!= null){
              			progressDialog.dismiss();
              		}
					if (list == null || list.size()<=0) {
						// Showing a dialog on a finishing activity would fail, so the
						// network-error dialog is skipped in that case.
						if (!RegisterActivity.this.isFinishing())
						new AlertDialog.Builder(RegisterActivity.this)
						.setTitle("访问网络有误")
						.setIcon(R.drawable.icon_64)
						.setMessage("请检查网络！")
						.setPositiveButton("确定", null).show();
					} else {
						// Only the exact string "true" counts as the name being free. Any other
						// reply shows the name-taken dialog.
						if ("true".equals(list.get(0))) {
							Intent intent2 = new Intent(RegisterActivity.this, BindingPhoneActivity.class);
							intent2.putExtra("REGISTERTOBINDINGPHONE_PHONE",phone);
							intent2.putExtra("REGISTERTOBINDINGPHONE_USERNAME",userName);
							intent2.putExtra("REGISTERTOBINDINGPHONE_PASSWORD",passWord);
							intent2.putExtra("REGISTERTOBINDINGPHONE_GRADE",gradeIndex);
							// With CLEAR_TOP, any activities above an existing
							// BindingPhoneActivity in the task are removed.
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent2);
						}else{
							new AlertDialog.Builder(RegisterActivity.this)
							.setTitle("用户名已存在")
							.setIcon(R.drawable.icon_64)
							.setMessage("请重新输入用户名！")
							.setPositiveButton("确定", null).show();
						}
					}

				}

			}

		};

		// The key passed here is the same key handleMessage reads back.
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getStudentLoginThread_First_data") {
			@Override
			public Object sendM() {
				// Runs off the main thread and reads the userName field. A null reply leaves the
				// list empty, which the Handler shows as a network error.
				List<String> list = new ArrayList<String>();
				ClickStudent clickStudent=new ClickStudent();
				String ybkStudentRun=clickStudent.clickStudent(userName);
				if (ybkStudentRun != null) {
					list.add(ybkStudentRun);
				}
				return list;
			}
		};
		baseThread.start();
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Removes the receiver that hitOperation registered.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();

	}

	/*
	 * 监听其它广播接收器
	 */
	public void hitOperation() {
		// Unregistering the earlier receiver first keeps only one instance registered when onStart
		// runs again after returning to this screen.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent1 = new Intent(
				"com.brirevio.weixuetang.activity.HitService");
		// Uses an implicit action intent and the application context, so the service is not tied
		// to this activity.
		getApplicationContext().startService(intent1);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd and onPause in onPause so the analytics SDK can time this page.
		MobclickAgent.onPageStart("RegisterActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterActivity");
		MobclickAgent.onPause(this);
	}
}
