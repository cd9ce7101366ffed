package com.weibo.sdk.android.keep;

import android.content.Context;

import com.weibo.sdk.android.Oauth2AccessToken;

/*
 * Stand-in for the Sina Weibo SDK's token store: nothing is ever kept, so the token read is always
 * an empty one (not valid).
 */
public class AccessTokenKeeper
{
	public static Oauth2AccessToken readAccessToken(Context context)
	{
		return new Oauth2AccessToken();
	}
}
