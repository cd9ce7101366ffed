package com.weibo.sdk.android;

import android.os.Bundle;

/*
 * Stand-in for the Sina Weibo SDK's entry class (Weibo sign-in): Weibo's sign-in service is not
 * rebuilt. By default the Weibo client counts as not installed (WeiboSDK's IWeiboAPI
 * .isWeiboAppSupportAPI() is false) and nobody signs in. After setTestUser() (for tests only) the
 * client counts as installed and SsoHandler.authorize() completes a sign-in with that user.
 */
public class Weibo
{
	// the sign-in values setTestUser() gave; null = nobody signs in (the default)
	private static Bundle testUser;

	public static Weibo getInstance(String appKey, String redirectUrl, String scope)
	{
		return new Weibo();
	}

	/**
	 * For tests only: from now on the Weibo client counts as installed and a sign-in completes
	 * with this user (the "uid", "access_token" and "userName" the auth listener gets).
	 * A uid of null restores the default: client not installed, nobody signs in.
	 */
	public static void setTestUser(String uid, String accessToken, String userName)
	{
		if (uid == null)
		{
			testUser = null;
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", accessToken);
		values.putString("userName", userName);
		testUser = values;
	}

	/**
	 * Part of the stand-in, read by its other classes: a copy of the values setTestUser() gave, or
	 * null.
	 */
	public static Bundle getTestUser()
	{
		return testUser == null ? null : new Bundle(testUser);
	}
}
