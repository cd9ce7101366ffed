/*
 * Holds app-wide state for the process: the current student, restored from shared preferences at
 * start when a saved one has an id, plus integer flags for the hit service, new answers and a
 * main-screen handler. It also makes every service start and stop explicit by setting this app's
 * package on the Intent.
 */
package com.brirevio.weixuetang.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;

public class StudentApplication extends Application
{
	//记录全局的学生
	private YbkStudent ybkStudentApplaction = new YbkStudent();
	//记录是否已经启动了HitService
	private int hitServiceState = 10;
	//设置已有新消息标识符
	private int hasNewAnswer;
	//记录主界面要启动的handler
	public int activity1HandlerNew1 = 0;
	/**
	 * @return the ybkStudentApplaction
	 */
	public YbkStudent getYbkStudentApplaction()
	{
		return ybkStudentApplaction;
	}

	/**
	 * @param ybkStudentApplaction the ybkStudentApplaction to set
	 */
	public void setYbkStudentApplaction(YbkStudent ybkStudentApplaction)
	{
		this.ybkStudentApplaction = ybkStudentApplaction;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		new YbkStudent();
		YbkStudent tempStudent = ApplicationSharedPreferences.getAppInfo(getApplicationContext());
		// A stored student replaces the empty default only if it has an id; otherwise the empty
		// YbkStudent stays.
		if(tempStudent!=null &&tempStudent.getId()!=null)
		{
			ybkStudentApplaction = tempStudent;
		}
	}
	//各界面以隐式Intent启动/停止HitService，系统只接受显式Intent，这里补上包名
	@Override
	public ComponentName startService(Intent service)
	{
		// setPackage changes the caller's Intent itself and returns it, so the Intent the caller
		// holds ends up with the package set.
		return super.startService(service.setPackage(getPackageName()));
	}

	@Override
	public boolean stopService(Intent service)
	{
		return super.stopService(service.setPackage(getPackageName()));
	}

	public int getHitServiceState()
	{
		return hitServiceState;
	}

	public void setHitServiceState(int hitServiceState)
	{
		this.hitServiceState = hitServiceState;
	}

	public int getHasNewAnswer()
	{
		return hasNewAnswer;
	}

	public void setHasNewAnswer(int hasNewAnswer)
	{
		this.hasNewAnswer = hasNewAnswer;
	}

	public int getActivity1HandlerNew1()
	{
		return activity1HandlerNew1;
	}

	public void setActivity1HandlerNew1(int activity1HandlerNew1)
	{
		this.activity1HandlerNew1 = activity1HandlerNew1;
	}
}
