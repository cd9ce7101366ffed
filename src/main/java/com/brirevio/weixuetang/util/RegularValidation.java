package com.brirevio.weixuetang.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则验证
 *
 */
public class RegularValidation {

	/**
	 * 用户名：字母开头，由字母、数字、下划线组成，4到16位
	 */
	public static boolean userNameValidation(String userName) {
		Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{3,15}$");
		Matcher m = p.matcher(userName);
		return m.matches();
	}

	/**
	 * 密码：由字母、数字、下划线组成，6到16位
	 */
	public static boolean passWordValidation(String passWord) {
		Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,16}$");
		Matcher m = p.matcher(passWord);
		return m.matches();
	}

	/**
	 * 手机号码：1开头的11位数字，第二位为3到9
	 */
	public static boolean mobiliePhoneValidation(String mobilePhone) {
		Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobilePhone);
		return m.matches();
	}

	/**
	 * qq号码：非0开头，5到11位数字
	 */
	public static boolean qqNumberValidation(String qq) {
		Pattern p = Pattern.compile("^[1-9][0-9]{4,10}$");
		Matcher m = p.matcher(qq);
		return m.matches();
	}

	/**
	 * email格式
	 */
	public static boolean emailValidation(String email) {
		Pattern p = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		Matcher m = p.matcher(email);
		return m.matches();
	}
}
