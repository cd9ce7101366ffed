package com.umeng.analytics;

import android.content.Context;

/*
 * Stand-in for the Umeng analytics SDK: the page and session calls the screens make in onResume and
 * onPause. Nothing is counted or sent.
 */
public class MobclickAgent
{
	public static void onPageStart(String pageName)
	{
	}

	public static void onPageEnd(String pageName)
	{
	}

	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
