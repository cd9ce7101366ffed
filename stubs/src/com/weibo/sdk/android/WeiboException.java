package com.weibo.sdk.android;

/*
 * Stand-in for the Sina Weibo SDK: a failed Weibo request reported to
 * WeiboAuthListener.onWeiboException (the stand-in never raises it).
 */
public class WeiboException extends Exception
{
}
