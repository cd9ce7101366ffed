/*
 * Holds the app IDs and the fixed keys for sending a WeChat invite and reading back its result
 * code and message; APP_ID alone is not final and can be reassigned.
 */
package com.brirevio.weixuetang.appconstant;

public class AppQQConstant {

	/** 邀请微信请求参数 */
	// 应用ID
	public static String APP_ID = "YOUR_QQ_APP_ID";

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_ACTION = "action";
	public static final String WX_ACTION_INVITE = "invite";

	public static final String WX_RESULT = "result";

	public static final String WX_RESULT_CODE = "ret";

	public static final String WX_RESULT_MSG = "msg";

}
