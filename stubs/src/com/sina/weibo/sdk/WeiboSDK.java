package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.IWeiboAPI;
import com.weibo.sdk.android.Weibo;

/*
 * Stand-in for the Sina Weibo SDK's factory of the client handle: the Weibo client counts as not
 * installed, so the login screen tells the user to install it, unless a test has set a user with
 * Weibo.setTestUser (for tests only).
 */
public class WeiboSDK
{
	public static IWeiboAPI createWeiboAPI(Context context, String appKey)
	{
		return new IWeiboAPI()
		{
			@Override
			public boolean isWeiboAppSupportAPI()
			{
				return Weibo.getTestUser() != null;
			}
		};
	}
}
