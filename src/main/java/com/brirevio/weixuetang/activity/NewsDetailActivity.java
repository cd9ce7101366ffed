/*
 * Shows one news item's HTML content in a WebView. onCreate reads the record id from the launching
 * intent, finds the views and starts a background fetch. The fetch posts its result back to a
 * handler on the UI thread, which loads the content into the WebView. Each onStart re-registers a
 * broadcast receiver and starts a service by intent action, and onResume/onPause pair the
 * analytics page tracking. recId has to be read before init, because the fetch that init starts
 * reads it.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.get.GetNewInfo;
import com.brirevio.weixuetang.pojo.YbkNews;

public class NewsDetailActivity extends Activity implements View.OnClickListener{
	private ImageButton newsDetail_back_button;
	private WebView newsDetail_newsContent_webView;
	/**
	 * News record id taken from the "recId" extra; it is 0 when the extra is absent, and that 0 is
	 * passed to the fetch unchanged.
	 */
	private long recId;
	private YbkNews ybkNews;
	private String data;
	/**
	 * Replaced on every onStart; kept in a field so the previous instance can be unregistered
	 * before a new one is registered.
	 */
	private HitRecord hitRecord;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.newsdetail);
		
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		
		// Must precede init, since init starts the worker thread that reads recId.
		intentOpention();
		
		init();
	}
	public void intentOpention(){
		recId = getIntent().getLongExtra("recId", 0);
	}
	public void init()
	{
		findViews();
		
		views();
		
		liseteners();
	}
	public void findViews()
	{
		newsDetail_back_button = (ImageButton) findViewById(R.id.newsDetail_back_button);
		newsDetail_newsContent_webView = (WebView) findViewById(R.id.newsDetail_newsContent_webView);
	}
	public void views()
	{
		getNewsData();
	}
	public void liseteners()
	{
		newsDetail_back_button.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.newsDetail_back_button:
			
			finish();
			
			overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			break;
			default:
				break;
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the calling thread, here the main thread, so
	 * handleMessage may touch the WebView. The key string given to BaseThread is the same key the
	 * handler reads back from the message bundle, so the two must change together.
	 */
	public void getNewsData()
	{
		//每一个点击实例一个接受数据的handler和一个收发的线程，这样才不会造成数据混乱
		Handler handlerRecord = new Handler()
		{

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// A missing or empty list means no result arrived, and the WebView stays blank.
				if(msg.getData().getParcelableArrayList("getNewsInfoThread_First_DATA")!=null&&
						msg.getData().getParcelableArrayList("getNewsInfoThread_First_DATA").size()>0)
				{
					ybkNews = (YbkNews) msg.getData().getParcelableArrayList("getNewsInfoThread_First_DATA").get(0);
					
					if(ybkNews!=null)
					{
						data = ybkNews.getNewsContent();
						
						// Empty base and history URLs; the content string is loaded as UTF-8 HTML.
						newsDetail_newsContent_webView.loadDataWithBaseURL("",data, "text/html", "utf-8", "");
					}
				}
			}

		};
		
		
		BaseThread baseThread = new BaseThread(handlerRecord, "getNewsInfoThread_First_DATA") {

			@Override
			public Object sendM() 
			{

				GetNewInfo	getNewInfo = new GetNewInfo();

				YbkNews ybkNewsRun = getNewInfo.getNewInfo(recId);

				return ybkNewsRun;
			}

		};

		// Returns at once; the handler runs later, possibly after the user has already pressed
		// back.
		baseThread.start();
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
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
		// Unregistering the previous receiver first keeps repeated onStart calls from leaving
		// several copies registered for the same action.
		if(hitRecord!=null)
		{
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The page start/end calls bracket the time this screen is visible in the Umeng page
		// statistics.
		MobclickAgent.onPageStart("NewsDetailActivity");
		MobclickAgent.onResume(this);
	}
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("NewsDetailActivity");
		MobclickAgent.onPause(this);
	}
}
