/*
 * Lets the logged-in student pick a top-up amount from a fixed list and pay in an external
 * browser, or open the card-recharge and trial screens. setType fills two parallel lists before
 * the spinner adapter is built, and the spinner listener copies the chosen amount into money. Each
 * of the three payment rows requires money of at least 1 before checkDialog opens the browser and
 * shows a confirmation dialog. Child screens started with request code 1 report back through
 * onActivityResult, where result code 1 closes this screen as well. Receiver registration and
 * analytics follow the same onStart/onResume/onPause pattern as the other screens.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends Activity implements View.OnClickListener{

	private AlertDialog alertDialog;
	/**
	 * Parallel lists: spinner position i shows moneyNameList[i] and selects moneyNumList[i]. For
	 * example, position 2 shows "30" and sets money to 30.
	 */
	private List<String> moneyNameList = new ArrayList<String>();
	private List<Integer> moneyNumList = new ArrayList<Integer>();
	/**
	 * Stays 0 until the spinner reports a selection; the payment rows treat 0 as no amount.
	 */
	private int money;
	/**
	 * Compared with the child's result code. 0 is the value of Activity.RESULT_CANCELED, so a
	 * child closed with back returns here with no action.
	 */
	public static final int NONE = 0;
	private ArrayAdapter<String> moneyAdapter;
	private StudentApplication studentApplication;
	private Long stuId;
	
	private ImageButton pay_back_button;
	private LinearLayout pay_alipay_linearLayout,pay_creditCard_linearLayout,
	pay_cashCard_linearLayout,pay_recharge_linearLayout,pay_taste_linearLayout;
	private Spinner pay_money_spinner;
	
	private HitRecord hitRecord;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		
		studentApplication = (StudentApplication) getApplicationContext();
		// Requires the application to already hold a student object; the id is sent with the
		// amount in the payment URL.
		stuId = studentApplication.getYbkStudentApplaction().getId();
		init();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so result code 1 from either RechargeActivity or
		// TasteActivity finishes this screen too.
		if (resultCode == NONE) 
		{
			return;
		}
		else if(resultCode==1)
		{
			finish();
			
			overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
		}
	}
	public void init()
	{
		findViews();
		// Must run before the adapter is created, because the adapter wraps moneyNameList.
		setType();
		
		moneyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_13, moneyNameList);
		moneyAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		pay_money_spinner.setAdapter(moneyAdapter);
		pay_money_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				// arg2 is the selected position, which indexes moneyNumList in step with the
				// labels.
				money = moneyNumList.get(arg2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});
		listeners();
	}
	public void findViews()
	{
		pay_back_button = (ImageButton) findViewById(R.id.pay_back_button);
		pay_money_spinner = (Spinner) findViewById(R.id.pay_money_spinner);
		pay_alipay_linearLayout = (LinearLayout) findViewById(R.id.pay_alipay_linearLayout);
		pay_creditCard_linearLayout = (LinearLayout) findViewById(R.id.pay_creditCard_linearLayout);
		pay_cashCard_linearLayout = (LinearLayout) findViewById(R.id.pay_cashCard_linearLayout);
		pay_recharge_linearLayout = (LinearLayout) findViewById(R.id.pay_recharge_linearLayout);
		pay_taste_linearLayout = (LinearLayout) findViewById(R.id.pay_taste_linearLayout);
		
	}
	public void listeners()
	{
		pay_back_button.setOnClickListener(this);
		pay_alipay_linearLayout.setOnClickListener(this);
		pay_creditCard_linearLayout.setOnClickListener(this);
		pay_cashCard_linearLayout.setOnClickListener(this);
		pay_recharge_linearLayout.setOnClickListener(this);
		pay_taste_linearLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		case R.id.pay_back_button:
			
			finish();
			
			overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			break;
			
		case R.id.pay_alipay_linearLayout:
			
			// Same guard on all three payment rows: with no amount, only an information dialog
			// appears.
			if(money>=1)
			{
				checkDialog();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("没有充值金额")
				.setIcon(R.drawable.icon_64)
				.setMessage("请输入充值金额！")
				.setPositiveButton("确定", null).show();
			}
			break;
			
		case R.id.pay_creditCard_linearLayout:

			if(money>=1)
			{
				checkDialog();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("没有充值金额")
				.setIcon(R.drawable.icon_64)
				.setMessage("请输入充值金额！")
				.setPositiveButton("确定", null).show();
			}
			
			break;
			
		case R.id.pay_cashCard_linearLayout:

			if(money>=1)
			{
				checkDialog();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("没有充值金额")
				.setIcon(R.drawable.icon_64)
				.setMessage("请输入充值金额！")
				.setPositiveButton("确定", null).show();
			}
			break;
			
		case R.id.pay_recharge_linearLayout:
			{
				Intent  rechargeIntent = new Intent(this,RechargeActivity.class);
				
				// Request code 1 is not read back; only the result code drives onActivityResult.
				startActivityForResult(rechargeIntent,1);
			}
			break;
		
		case R.id.pay_taste_linearLayout:
			{
				
				Intent  tastIntent = new Intent(this,TasteActivity.class);
					
				startActivityForResult(tastIntent,1);
			}
			break;
			default:
				break;
		}
	}
	/**
	 * Opens the payment page in a browser through ACTION_VIEW. The student id and the amount
	 * selected at call time go in as query parameters, with fixed payment-type and account-type
	 * values.
	 */
	public void goWebPay()
	{
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://pay.example/alipay/tradeAlipay.action?accId="+stuId+"" +
				"&quePrice="+money+"&tradPaytype=2&accType=0");
		intent.setData(content_url);
		startActivity(intent);
	
	}
	/**
	 * Shows the confirmation dialog and then opens the browser right away, so the dialog is
	 * waiting when the user returns. "Payment done" closes this screen; "pay again" keeps the
	 * dialog up and reopens the browser.
	 */
	public void checkDialog()
	{
		alertDialog = new AlertDialog.Builder(this).  
		setCancelable(true).
		setTitle("请您在新打开的窗口完成支付！").  
		setIcon(R.drawable.icon_64).  
		setMessage("支付完成前请不要关闭此窗口\n支付完成后，请根据结果选择\n支付失败时，请拨打客服电话 400-0000-000").  
		setPositiveButton("支付完成", new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which) {

				try {  

					// getSuperclass reaches Dialog, where mShowing is declared. Dialog's dismissal
					// returns early when mShowing is false, so this flag decides whether the
					// automatic dismiss after a button click goes through.
					Field field = dialog.getClass().getSuperclass().getDeclaredField(  
					"mShowing" );  
					field.setAccessible( true );  
					// 将mShowing变量设为true，使对话框能够正常关闭  
					field.set(dialog,  true );  

					// finish runs only when the field lookup above succeeds, because both calls
					// sit in the same try block.
					finish();
					
					overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
				} catch (Exception e) {  
					e.printStackTrace();  
				}
			}  
		}).  
		setNegativeButton("重新支付", new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which) {  
				try {  

					Field field = dialog.getClass().getSuperclass().getDeclaredField(  
					"mShowing" );  
					field.setAccessible( true );  
					// 将mShowing变量设为false，表示对话框已经关闭  
					field.set(dialog,  false );  
				} catch (Exception e) {  
					e.printStackTrace();  
				}

				goWebPay();
				
			}  
		}).show();
		
		// Runs straight after show, so the first browser launch happens without any button press.
		goWebPay();
	}
	
	/**
	 * Six fixed amounts from 5 to 200. A new amount must be added to both lists at the same
	 * position, or labels and values fall out of step.
	 */
	public void setType(){
		moneyNameList.add("5");
		moneyNumList.add(5);
		moneyNameList.add("10");
		moneyNumList.add(10);
		moneyNameList.add("30");
		moneyNumList.add(30);
		moneyNameList.add("50");
		moneyNumList.add(50);
		moneyNameList.add("100");
		moneyNumList.add(100);
		moneyNameList.add("200");
		moneyNumList.add(200);
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Unregisters the receiver that the last onStart registered.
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
		// Drops the receiver from an earlier onStart before registering a fresh one for the shared
		// broadcast action.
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
		// The page name marks this screen's visible time in Umeng statistics; onPause closes the
		// same page.
		MobclickAgent.onPageStart("PayActivity");
		MobclickAgent.onResume(this);
	}
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("PayActivity");
		MobclickAgent.onPause(this);
	}
	
}
