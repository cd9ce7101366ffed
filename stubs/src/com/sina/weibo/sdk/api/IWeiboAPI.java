package com.sina.weibo.sdk.api;

/*
 * Stand-in for the Sina Weibo SDK: the handle on the Weibo client app (WeiboSDK.createWeiboAPI).
 */
public interface IWeiboAPI
{
	/**
	 * Whether the Weibo client is installed and supports the API.
	 */
	boolean isWeiboAppSupportAPI();
}
