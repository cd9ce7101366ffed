package com.tencent.tauth;

import org.json.JSONObject;

/*
 * Stand-in for the Tencent QQ open SDK: listener of a sign-in (Tencent.login / reAuth).
 */
public interface IUiListener
{
	void onComplete(JSONObject response);

	void onError(UiError e);

	void onCancel();
}
