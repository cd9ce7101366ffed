package com.weibo.sdk.android;

/*
 * Stand-in for the Sina Weibo SDK: an error of the sign-in page reported to
 * WeiboAuthListener.onError (the stand-in never raises it).
 */
public class WeiboDialogError extends Exception
{
}
