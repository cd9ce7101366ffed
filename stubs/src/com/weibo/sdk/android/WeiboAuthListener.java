package com.weibo.sdk.android;

import android.os.Bundle;

/*
 * Stand-in for the Sina Weibo SDK: listener of a sign-in (SsoHandler.authorize). onComplete gets
 * the values "uid", "access_token" and "userName".
 */
public interface WeiboAuthListener
{
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
