package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

import java.lang.reflect.Method;

/*
 * Stand-in for the Sina Weibo SDK's single sign-on through the Weibo client: the client is not
 * rebuilt. Without a test user (Weibo.setTestUser, for tests only) authorize() reports a cancel.
 * With one, the client's result comes back through the activity's onActivityResult, which hands it
 * to authorizeCallBack; the listener then gets the user's "uid", "access_token" and "userName".
 */
public class SsoHandler
{
	// request code of the (not rebuilt) Weibo client's sign-in
	private static final int REQUEST_SSO = 32973;

	private Activity activity;
	private WeiboAuthListener authListener;

	public SsoHandler(Activity activity, Weibo weibo)
	{
		this.activity = activity;
	}

	/**
	 * packageName: the app passes null.
	 */
	public void authorize(WeiboAuthListener listener, String packageName)
	{
		Bundle values = Weibo.getTestUser();
		if (values == null)
		{
			listener.onCancel();
			return;
		}
		authListener = listener;
		final Intent data = new Intent();
		data.putExtras(values);
		// the client returns to the activity after the click has been handled
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, REQUEST_SSO, Activity.RESULT_OK, data);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_SSO || authListener == null)
		{
			return;
		}
		WeiboAuthListener listener = authListener;
		authListener = null;
		if (resultCode == Activity.RESULT_OK && data != null)
		{
			listener.onComplete(data.getExtras());
		} else
		{
			listener.onCancel();
		}
	}
}
