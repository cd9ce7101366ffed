/*
 * Runs a background loop that posts a new-answer notification every five minutes while a student
 * is logged in and viewQueStus holds entries. onStart sets the shared volatile flag from the
 * intent, starts the loop thread only if none is alive, and keeps it in pollThread. onDestroy
 * clears flag and interrupts that thread, so its sleep ends early and the loop exits on its next
 * check.
 */
package com.brirevio.weixuetang.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brirevio.weixuetang.activity.IndexActivity;
import com.brirevio.weixuetang.activity.StudentApplication;
import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.util.ArrayList;
import java.util.List;

public class NewAnsNotificationService extends Service {

	private StudentApplication studentApplication;
	private List<ViewQueStu> viewQueStus = new ArrayList<ViewQueStu>();
	/**
	 * The polling thread reads this on each pass; false makes it leave the loop after its current
	 * sleep.
	 */
	private volatile boolean flag = true;
	private Thread pollThread;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

	}
	
	@Override
	public void onDestroy() {

		flag = false;
		if(pollThread != null)
		{
			pollThread.interrupt();
		}
		super.onDestroy();

	}
	
	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		
		// An int extra "hitstop" equal to 99999 asks the loop to stop; a missing extra reads as
		// 100, so any other start turns polling back on, and such a start while the thread still
		// sleeps keeps that same thread running.
		if(intent != null && intent.getIntExtra("hitstop", 100) == 99999)
		{
			flag = false;
		}
		else 
		{
			flag = true;
		}
		
		// A new polling thread starts only when none is running; it reads flag.
		if(pollThread != null && pollThread.isAlive())
		{
			return;
		}
		Thread thread=new Thread()
		{
			   @Override
			public void run() 
			   {
				super.run();
				while (flag) 
				{
					studentApplication = (StudentApplication)getApplication();
					
					YbkStudent student = studentApplication.getYbkStudentApplaction();
					
					// The id must be non-null and non-zero, so a student with no id or id 0 gets
					// no notification.
					if(student != null && student.getId() != null 
							           && student.getId() != 0)
					{
							if(viewQueStus != null && viewQueStus.size() > 0)
							{
								NotificationManager notificationManager = (NotificationManager)NewAnsNotificationService.this.
										      getSystemService(Context.NOTIFICATION_SERVICE);
								
								Notification notification = new Notification(android.R.drawable.arrow_down_float, 
										"有新解答", System.currentTimeMillis());
								
								Intent notificationIntent = new Intent(NewAnsNotificationService.this,IndexActivity.class);
								
								// Request code 100 with FLAG_UPDATE_CURRENT reuses one
								// PendingIntent to IndexActivity across passes.
								PendingIntent pendingIntent = PendingIntent.getActivity(NewAnsNotificationService.this,
										               100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
								
								notification.setLatestEventInfo(NewAnsNotificationService.this, "新解答", "有新解答！", pendingIntent);
								
								// The fixed id 1 makes each new notification replace the previous
								// one instead of stacking.
								notificationManager.notify(1, notification);
							}
					}
					
					try {
						// 5 × 60000 ms = 300000 ms, five minutes; an interrupt from onDestroy
						// lands here and the loop then rechecks flag.
						sleep(5*60000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();
		pollThread = thread;
	}

}
