package com.brirevio.weixuetang.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码验证
 *
 */
public class MobilePhone {

	/**
	 * 是否为手机号码：1开头的11位数字，第二位为3到9
	 */
	public static boolean isMobileNumber(String mobiles) {
		Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
