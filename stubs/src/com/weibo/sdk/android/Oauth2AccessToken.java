package com.weibo.sdk.android;

/*
 * Stand-in for the Sina Weibo SDK: an OAuth 2 access token; valid while it holds a token.
 */
public class Oauth2AccessToken
{
	private String token = "";

	public boolean isSessionValid()
	{
		return token != null && token.length() > 0;
	}

	public void setToken(String token)
	{
		this.token = token;
	}
}
