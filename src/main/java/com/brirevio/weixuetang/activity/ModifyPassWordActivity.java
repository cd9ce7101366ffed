/*
 * Lets the logged-in student change their password. The submit click checks all three entries with
 * RegularValidation and requires the new entry and its repeat to match. getStudentRegisterData
 * then runs the server call on a BaseThread and handles the reply on a Handler. On success, the
 * returned YbkStudent gets the new password and is stored in StudentApplication and in both
 * preference stores. Each onStart swaps in a fresh HitRecord receiver and starts the hit service,
 * and onResume and onPause report this page to MobclickAgent.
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
import com.brirevio.weixuetang.http.post.StudentEditPwd;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.LoginSharedPreferences;
import com.brirevio.weixuetang.util.RegularValidation;

import java.util.ArrayList;

public class ModifyPassWordActivity extends Activity{

	private ImageButton modifyPassWord_back_button;
	private EditText modifyPassWord_nowPassWord_editText,modifyPassWord_passWord_editText,modifyPassWord_doublePassWord_editText;
	private Button modifyPassWord_submit_button;
	private StudentApplication studentApplication;
	private Long stuId;
	/**
	 * Set by the submit handler and read later by the worker thread and the reply handler, so both
	 * always use the values from the most recent submit.
	 */
	private String oldPassWord,newPassWord;
	private HitRecord hitRecord;//广播
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifypassword);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter); 
		studentApplication = (StudentApplication) this.getApplication();
		// Read once when the activity is created; the worker sends its intValue to the server as
		// the student id.
		stuId = studentApplication.getYbkStudentApplaction().getId();
		init();
	}
	public void init(){
		findViews();
		//返回键按钮
		modifyPassWord_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				//执行Activity消失时的动画：
				overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			}
		});
		//确定修改
		modifyPassWord_submit_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//对字符进行最基本的验证
				oldPassWord = modifyPassWord_nowPassWord_editText.getText().toString();
				newPassWord = modifyPassWord_passWord_editText.getText().toString();
				String doublePassWord = modifyPassWord_doublePassWord_editText.getText().toString();
				// Every entry must pass passWordValidation before matching is checked; one failing
				// entry is enough to show the generic error dialog.
				if (RegularValidation.passWordValidation(oldPassWord)&&RegularValidation.passWordValidation(newPassWord)&&RegularValidation.passWordValidation(doublePassWord)) {
					// The request is sent only when the new entry and its repeat are equal.
					if(newPassWord.equals(doublePassWord)){
						getStudentRegisterData();
					}else{
						new AlertDialog.Builder(ModifyPassWordActivity.this)
						.setTitle("密码有误")
						.setIcon(R.drawable.icon_64)
						.setMessage("新密码两次输入相同")
						.setPositiveButton("确定", null).show();
					}
					
				}else{
					new AlertDialog.Builder(ModifyPassWordActivity.this)
					.setTitle("错误密码")
					.setIcon(R.drawable.icon_64)
					.setMessage("请输入正确的密码")
					.setPositiveButton("确定", null).show();
				}
			}
		});
	}
	//寻找到视图
	public void findViews(){
		modifyPassWord_back_button = (ImageButton)findViewById(R.id.modifyPassWord_back_button);
		modifyPassWord_nowPassWord_editText = (EditText)findViewById(R.id.modifyPassWord_nowPassWord_editText);
		modifyPassWord_passWord_editText = (EditText)findViewById(R.id.modifyPassWord_passWord_editText);
		modifyPassWord_doublePassWord_editText = (EditText)findViewById(R.id.modifyPassWord_doublePassWord_editText);
		modifyPassWord_submit_button = (Button)findViewById(R.id.modifyPassWord_submit_button);
	}
	YbkStudent ybkStudent;
	public void getStudentRegisterData(){
		// The Handler is created here on the main thread, where this click arrives, so
		// handleMessage can show dialogs and call finish.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The reply is read from the message bundle under the same key given to
				// BaseThread. A null or empty list leaves the screen unchanged, with no message
				// shown.
				ArrayList<YbkStudent> mlist_RecommendaArrayList = msg.getData().getParcelableArrayList("getModifyPassWordThread_First_data");
				if(mlist_RecommendaArrayList!=null && mlist_RecommendaArrayList.size()>0){
					ybkStudent = (YbkStudent) msg.getData().getParcelableArrayList("getModifyPassWordThread_First_data").get(0);
						// An id of -2 on the returned student means the current password was
						// rejected; any other id is treated as success.
						if (ybkStudent.getId() == -2) {
							//密码错误
							new AlertDialog.Builder(ModifyPassWordActivity.this)
							.setTitle("密码错误")
							.setIcon(R.drawable.icon_64)
							.setMessage("请输入正确的密码！")
							.setPositiveButton("确定", null).show();
						}else{
							//密码修改成功
							Toast.makeText(ModifyPassWordActivity.this, "修改成功！", 1000).show();
							ModifyPassWordActivity.this.finish();
							//设置Activity消失时的动画
							ModifyPassWordActivity.this.overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
							//更改密码
							ybkStudent.setPwd(newPassWord);		
							// The stored student now carries the password just typed, so the
							// application copy and the saved copies match the new password.
							studentApplication.setYbkStudentApplaction(ybkStudent);//把修改后的数据设置进去
							ApplicationSharedPreferences.AppSaveSharedPrefeences(ybkStudent, studentApplication);
							// The login store keeps the remember-password flag it already had,
							// read back from the saved login info.
							LoginSharedPreferences.LoginSaveSharedPrefeences(ybkStudent, ModifyPassWordActivity.this, LoginSharedPreferences.getLoginInfo(ModifyPassWordActivity.this).getRem_pwd());
						}
				}
			}
		};
		//获得线程
		BaseThread baseThread = new BaseThread(handlerRecord,"getModifyPassWordThread_First_data") {
			
			@Override
			public Object sendM() {
				// sendM holds the network call. The key passed with it is the one handleMessage
				// reads the result from.
				StudentEditPwd studentEditPwd = new StudentEditPwd();
				//和服务器交互，提交学生id、旧密码和新密码
				YbkStudent ybkS = studentEditPwd.modifyStudentLoginAction(stuId.intValue(),oldPassWord,newPassWord);
				return ybkS;
			}
		};
		baseThread.start();
	}
	//销毁
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(hitRecord);//注销广播监听器
	}
	//开始
	@Override
	protected void onStart() {
		super.onStart();
		// The earlier receiver is unregistered first, so repeated onStart calls leave only one
		// receiver registered.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitOperation();//流量统计
	}
	//流量统计
	public void hitOperation(){
		hitRecord = new HitRecord(this);
		//通过意图过滤器注册广播
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");//和发送广播中的action对应
		// The receiver listens for the app-wide action that the broadcasts are sent with.
		registerReceiver(hitRecord, intentFilter);
		//启动记录广播的服务
		Intent intent1 = new Intent("com.brirevio.weixuetang.activity.HitService");
		// The service is started by its action name through the application context.
		getApplicationContext().startService(intent1);//隐式启动
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModifyPassWordActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModifyPassWordActivity"); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}
}
