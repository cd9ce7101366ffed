package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the Tencent QQ open SDK's entry class (QQ sign-in): QQ's sign-in service is not
 * rebuilt, so by default login() signs nobody in and reports a cancel to its listener.
 * After setTestUser() (for tests only) login() completes a sign-in with that user the way the
 * QQ client's sign-in screen would: the result comes back through the activity's
 * onActivityResult, which hands it to onActivityResult here; the listener then gets the openid and
 * token, and requestAsync answers the user's nickname, gender and figureurl_qq_1 on a background
 * thread.
 */
public class Tencent
{
	// request code of the (not rebuilt) sign-in screen
	private static final int REQUEST_LOGIN = 11101;

	// the user setTestUser() gave; testOpenId null = nobody signs in (the default)
	private static String testOpenId;
	private static String testAccessToken;
	private static String testNickname;
	private static String testGender;
	private static String testFigureUrl;

	private String openId;
	private String accessToken;
	private IUiListener loginListener;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * For tests only: from now on login() signs in this QQ user (openid, access token, and the
	 * nickname, gender and figureurl_qq_1 that requestAsync answers for "user/get_simple_userinfo").
	 * An openId of null restores the default: nobody signs in, login() reports a cancel.
	 */
	public static void setTestUser(String openId, String accessToken, String nickname,
			String gender, String figureUrl)
	{
		testOpenId = openId;
		testAccessToken = accessToken;
		testNickname = nickname;
		testGender = gender;
		testFigureUrl = figureUrl;
	}

	public static Tencent createInstance(String appId, Context context)
	{
		return new Tencent();
	}

	public boolean isSessionValid()
	{
		return accessToken != null && accessToken.length() > 0;
	}

	public String getOpenId()
	{
		return openId;
	}

	public int login(final Activity activity, String scope, IUiListener listener)
	{
		if (testOpenId == null)
		{
			listener.onCancel();
			return 0;
		}
		loginListener = listener;
		final Intent data = new Intent();
		data.putExtra("openid", testOpenId);
		data.putExtra("access_token", testAccessToken);
		// the sign-in screen returns to the activity after the click has been handled
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		return 0;
	}

	public int reAuth(Activity activity, String scope, IUiListener listener)
	{
		return login(activity, scope, listener);
	}

	public void logout(Context context)
	{
		openId = null;
		accessToken = null;
	}

	/**
	 * Takes the result of the sign-in screen: true if it was one, the listener of login() is then
	 * called (after the caller's onActivityResult has returned).
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_LOGIN || loginListener == null)
		{
			return false;
		}
		final IUiListener listener = loginListener;
		loginListener = null;
		if (resultCode != Activity.RESULT_OK || data == null)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onCancel();
				}
			});
			return true;
		}
		openId = data.getStringExtra("openid");
		accessToken = data.getStringExtra("access_token");
		final JSONObject values = new JSONObject();
		try
		{
			values.put("ret", 0);
			values.put("openid", openId);
			values.put("access_token", accessToken);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onComplete(values);
			}
		});
		return true;
	}

	/**
	 * Open-API request; the only one the app makes is "user/get_simple_userinfo", answered with the
	 * signed-in user's info. The listener is called on a background thread.
	 */
	public void requestAsync(String graphPath, Bundle params, String httpMethod,
			final IRequestListener listener, final Object state)
	{
		final boolean signedIn = isSessionValid();
		final JSONObject response = new JSONObject();
		try
		{
			response.put("ret", 0);
			response.put("msg", "");
			response.put("nickname", testNickname);
			response.put("gender", testGender);
			response.put("figureurl_qq_1", testFigureUrl);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		new Thread()
		{
			@Override
			public void run()
			{
				if (signedIn)
				{
					listener.onComplete(response, state);
				} else
				{
					listener.onUnknowException(new Exception("not signed in"), state);
				}
			}
		}.start();
	}
}
