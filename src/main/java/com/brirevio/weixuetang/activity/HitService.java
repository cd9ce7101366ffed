/*
 * Keeps the student's session alive by polling from a background thread, and turns the server's
 * replies into status-bar notifications. Each onStartCommand builds a new thread and puts it in
 * pollThread, and an older thread leaves its loop once it sees it no longer owns that slot. Each
 * round reads the student from StudentApplication and calls SessionHit. Depending on the reply
 * code, it then broadcasts hit=1 or checks the new-answer or changed-answer reminders, and after
 * that it checks questions being answered and questions returned. Each reminder kind shows at most
 * one notification per round and stores the question id locally through FormUtil, so the same
 * question is not shown twice.
 */
package com.brirevio.weixuetang.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.http.get.GetRemindViewQue;
import com.brirevio.weixuetang.http.hit.SessionHit;
import com.brirevio.weixuetang.pojo.SysModifyAns;
import com.brirevio.weixuetang.pojo.SysNewAns;
import com.brirevio.weixuetang.pojo.SysQueAnsing;
import com.brirevio.weixuetang.pojo.SysQueBack;
import com.brirevio.weixuetang.pojo.YbkSetting;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.IsBackgroundRunning;

import java.util.Iterator;
import java.util.List;

public class HitService extends Service {
	//保活
	private static String classname = "HitService";
	//数据库业务逻辑处理类
	FormUtil formUtil = FormUtil.getInstance(this);
	/**
	 * The four reminder checks overwrite this field with a fresh FormUtil.getSetting() each time,
	 * so it only holds the latest read.
	 */
	YbkSetting ybkSetting = new YbkSetting();
	//是否停止线程
	private volatile boolean flag = true;
	/**
	 * Holds the one thread allowed to keep polling. It is volatile so a running loop sees a
	 * replacement made from the main thread.
	 */
	private volatile Thread pollThread;
	/**
	 * These fields are refilled from the student object on every round. accState is always set to
	 * 0 before the call.
	 */
	private int accState;
	private String url;
	private String ip;
	private String userName;
	private String passWord;
	private String appSession;
	private StudentApplication studentApplication;
	//判断程序是在前台，还是后台
	IsBackgroundRunning isBackgroundRunning = new IsBackgroundRunning();
	//定义线程每个多少秒执行一次，初始值为5分钟
	private int hitTime = 300000;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	
	@Override
	public void onDestroy() {
		// With flag cleared and the thread interrupted, a sleeping poller wakes at once, catches
		// the interrupt, and then fails its loop test.
		flag = false;
		if(pollThread != null){
			pollThread.interrupt();
		}
		super.onDestroy();
	}

	/**
	 * 保活操作
	 * */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent returns at once and starts no thread. Every other call starts a new
		// polling thread that takes over from the one before.
		int a;
		if(intent==null || intent.equals(null)){
			// 3 is Service.START_REDELIVER_INTENT.
			return 3;
		}else{
			// A missing "hitstop" extra reads as 100 and turns polling on. Only 99999 turns it
			// off, which ends the polling.
			int c = intent.getIntExtra("hitstop", 100);
			if( c == 99999){
				// With 99999 a new thread is still built and swapped in below, but its loop test
				// fails at once. The net effect is that the old thread is interrupted and stops.
				flag = false;
			}else{
				flag = true;
			}
		}
		Thread hitThread = new Thread(){

			@Override
			public void run() {
				super.run();
				// Both conditions are rechecked after every sleep. A cleared flag or a newer
				// pollThread ends this thread.
				while(flag && pollThread == this){
					//获取程序是否在后台运行
					boolean b = isBackgroundRunning.isBackgroundRunning(HitService.this);
					if(b){
						// 1800000 ms is 30 minutes in the background and 300000 ms is 5 minutes in
						// the foreground. The value is read by the sleep at the end of this same
						// round.
						hitTime = 1800000;
					}else{
						hitTime = 300000;
					}
					studentApplication = (StudentApplication)getApplication();
					YbkStudent ybkStudent = studentApplication.getYbkStudentApplaction();
					// With no student, or an id that is null or 0, the round skips all network
					// work but still sleeps. The thread keeps waiting for a login.
					if(ybkStudent != null && ybkStudent.getId() != null && ybkStudent.getId() != 0){
						userName = ybkStudent.getName();
						passWord = ybkStudent.getPwd();
						appSession = ybkStudent.getAppSession();
						accState = 0;
						SessionHit sessionHit = new SessionHit();
						// Only 10089, 10087 and 10093 get special handling. Any other code goes
						// straight to the answering and returned checks.
						int i = sessionHit.sessionHit(userName, passWord, appSession, accState, url, ip);
						// On 10089 this broadcasts hit=1 and clears flag, so the polling thread exits
						// after its next sleep. The two checks below still run once first.
						if(i == 10089){
							Intent intent = new Intent("com.brirevio.weixuetang.activity.allbroadcast");
							Bundle bundle = new Bundle();
							bundle.putInt("hit", 1);
							intent.putExtras(bundle);
							//发广播
							sendBroadcast(intent);
							//暂停保活判断
							flag = false;
						}else if(i == 10087){
							//从数据库中查询新回答提醒设置
							ybkSetting = formUtil.getSetting();
							// All four reminder kinds are gated by the same setting_answer_push
							// switch. Any value other than 1, or a missing setting row, silences
							// them all.
							if(ybkSetting != null && ybkSetting.getSetting_answer_push() == 1){
								GetRemindViewQue remind = new GetRemindViewQue();
								// The second argument selects the reminder list: 4 here, 14 for
								// changed answers, 3 for answering and 10 for returned.
								List<ViewQueAnsEval> viewQueAnsEvals = remind.getViewQueAnsEvals(ybkStudent.getId().intValue(),4);
								Iterator<ViewQueAnsEval> vae = viewQueAnsEvals.iterator();
								// Only the first new-answer question (type 4) with no local record
								// is notified and recorded.
								while (vae.hasNext()) {
									ViewQueAnsEval viewQueAnsEval = vae.next();
									SysNewAns sysNewAns = formUtil.newAnsRemindId(viewQueAnsEval.getId());;
									// A null lookup means this question id has never been
									// notified. The insert right after the notification marks it
									// as seen for later rounds.
									if(sysNewAns == null){
										NewAnswer(viewQueAnsEval);
										sysNewAns = new SysNewAns();
										sysNewAns.setQueId(viewQueAnsEval.getId());
										formUtil.insertSysNewAns(sysNewAns);
										break;
									}
								}
							}
							//获取有没有修改问题提醒
						} else if(i == 10093) {
							//从数据库中查询修改解答提醒设置
							ybkSetting = formUtil.getSetting();
							if(ybkSetting != null && ybkSetting.getSetting_answer_push() == 1){
								GetRemindViewQue remind = new GetRemindViewQue();
								List<ViewQueAnsEval> viewQueAnsEvals = remind.getViewQueAnsEvals(ybkStudent.getId().intValue(),14);
								Iterator<ViewQueAnsEval> vae = viewQueAnsEvals.iterator();
								// Changed answers (type 14) follow the same pattern. The first one
								// not yet recorded is notified.
								while (vae.hasNext()) {
									ViewQueAnsEval viewQueAnsEval = vae.next();
									SysModifyAns sysModifyAns = formUtil.modifyAnsRemindId(viewQueAnsEval.getId());;
									if(sysModifyAns == null){
										modifyAnswer(viewQueAnsEval);
										sysModifyAns = new SysModifyAns();
										sysModifyAns.setQueId(viewQueAnsEval.getId());
										formUtil.insertSysModifyAns(sysModifyAns);
										break;
									}
								}
							}
						}
						//获取有没有解答中提醒的问题
						getAnsingQue(ybkStudent);
						//获取有没有退回的问题
						getQueBack(ybkStudent);
					}

					// An interrupt only cuts the wait short. The loop goes on while flag is true and
					// no newer thread has taken over.
					try {
						// Sleeps for the hitTime chosen at the top of this round.
						sleep(hitTime); 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}  
				}
			}

		};
		// pollThread is replaced before the old thread is interrupted. When the old thread wakes,
		// its pollThread == this test is already false, so it exits instead of looping again.
		Thread oldThread = pollThread;
		pollThread = hitThread;
		if(oldThread != null){
			oldThread.interrupt();
		}
		hitThread.start();
		// 2 is Service.START_NOT_STICKY. If the process is killed, the service is not recreated
		// until someone calls startService again.
		a = 2;
		return a;
	}
	/**
	 * 获取解答中问题
	 * */
	public void getAnsingQue(YbkStudent ybkStudent){
		// Follows the same pattern as the new-answer branch, using list type 3. It is called on
		// every round for a valid student, whatever code SessionHit returned.
		ybkSetting = formUtil.getSetting();
		if(ybkSetting != null && ybkSetting.getSetting_answer_push() == 1){
			GetRemindViewQue remind = new GetRemindViewQue();
			List<ViewQueAnsEval> viewQueAnsEvals = remind.getViewQueAnsEvals(ybkStudent.getId().intValue(),3);
			Iterator<ViewQueAnsEval> vae = viewQueAnsEvals.iterator();
			while (vae.hasNext()) {
				ViewQueAnsEval viewQueAnsEval = vae.next();
				SysQueAnsing sysQueAnsing = formUtil.ansingRemindId(viewQueAnsEval.getId());;
				if(sysQueAnsing == null){
					queAnswering(viewQueAnsEval);
					sysQueAnsing = new SysQueAnsing();
					sysQueAnsing.setQue_id(viewQueAnsEval.getId());
					formUtil.insertSysQueAnsing(sysQueAnsing);
					break;
				}
			}
		}
	}

	/**
	 * 获取所有退回问题
	 * @param ybkStudent
	 */
	public void getQueBack(YbkStudent ybkStudent){
		// Uses list type 10 and the SysQueBack table to record which returned questions were
		// already shown.
		ybkSetting = formUtil.getSetting();
		if(ybkSetting != null && ybkSetting.getSetting_answer_push() == 1){
			GetRemindViewQue remind = new GetRemindViewQue();
			List<ViewQueAnsEval> viewQueAnsEvals = remind.getViewQueAnsEvals(ybkStudent.getId().intValue(),10);
			Iterator<ViewQueAnsEval> vae = viewQueAnsEvals.iterator();
			while (vae.hasNext()) {
				ViewQueAnsEval viewQueAnsEval = vae.next();
				SysQueBack sysQueBack = formUtil.queBackRemindId(viewQueAnsEval.getId());;
				if(sysQueBack == null){
					queBack(viewQueAnsEval);
					sysQueBack = new SysQueBack();
					sysQueBack.setQue_id(viewQueAnsEval.getId());
					formUtil.insertSysQueBack(sysQueBack);
					break;
				}
			}
		}
	}

	/**
	 * 提示问题已解答
	 */
	public void NewAnswer(ViewQueAnsEval viewQueAnsEval){
		//获取NotificationManager实例
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		//实例化Notification
		Notification notification = new Notification(R.drawable.icon_64,"您的问题已解答",System.currentTimeMillis());
		//声音
		notification.defaults |= Notification.DEFAULT_SOUND;	
		// Assigning rather than OR-ing leaves AUTO_CANCEL as the only flag, so tapping the
		// notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//定义一个Intent、
		Intent intent = new Intent(this, MyQuestionDetail.class);
		intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueAnsEval.getId());//当前问题id
		intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
		// NEW_TASK is required to start an activity from a service context. CLEAR_TOP removes any
		// activities above an existing MyQuestionDetail.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each notify method uses its notification id as the request code, so each kind keeps its own
		// PendingIntent and opens its own question.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 9986, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The title is fixed and the body is the question's title. Tapping the notification fires
		// pendingIntent.
		notification.setLatestEventInfo(this, "您的问题已解答 ", viewQueAnsEval.getQueTitle(), pendingIntent);
		// Posting again with id 9986 replaces the previous new-answer notification, so only the
		// latest one of this kind is visible.
		notificationManager.notify(9986, notification);
	}
	/**
	 * 提示回答的问题修改
	 */
	public void modifyAnswer(ViewQueAnsEval viewQueAnsEval){
		//获取NotificationManager实例
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		//实例化Notification
		Notification notification = new Notification(R.drawable.icon_64,"您评价的问题解答已修改",System.currentTimeMillis());
		//声音
		notification.defaults |= Notification.DEFAULT_SOUND;	
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//定义一个Intent、
		Intent intent = new Intent(this, MyQuestionDetail.class);
		intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueAnsEval.getId());//当前问题id
		intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 9987, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "您评价的问题解答已修改", viewQueAnsEval.getQueTitle(), pendingIntent);
		// Id 9987 matches the request code above, so each changed-answer alert replaces the last
		// one.
		notificationManager.notify(9987, notification);
	}
	/**
	 * 提示问题已有老师开始解答
	 */
	public void queAnswering(ViewQueAnsEval viewQueAnsEval){
		//获取NotificationManager实例
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		//实例化Notification
		Notification notification = new Notification(R.drawable.icon_64,"您的问题已有老师开始解答",System.currentTimeMillis());
		//声音
		notification.defaults |= Notification.DEFAULT_SOUND;	
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//定义一个Intent、
		Intent intent = new Intent(this, MyQuestionDetail.class);
		intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueAnsEval.getId());//当前问题id
		intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 9988, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "您的问题已有老师开始解答 ", viewQueAnsEval.getQueTitle(), pendingIntent);
		// Id 9988 keeps answering alerts apart from the other three kinds.
		notificationManager.notify(9988, notification);
	}
	/**
	 * 提示有退回问题
	 */
	public void queBack(ViewQueAnsEval viewQueAnsEval){
		//获取NotificationManager实例
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		//实例化Notification
		Notification notification = new Notification(R.drawable.icon_64,"您的问题被退回，请检查",System.currentTimeMillis());
		//声音
		notification.defaults |= Notification.DEFAULT_SOUND;	
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//定义一个Intent、
		Intent intent = new Intent(this, MyQuestionDetail.class);
		intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueAnsEval.getId());//当前问题id
		intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 9989, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "您的问题被退回，请检查", viewQueAnsEval.getQueTitle(), pendingIntent);
		// Id 9989 means a newly returned question replaces the previous returned-question alert.
		notificationManager.notify(9989, notification);
	}
}
