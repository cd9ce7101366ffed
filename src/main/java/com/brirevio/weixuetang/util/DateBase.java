package com.brirevio.weixuetang.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换
 *
 */
public class DateBase {

	/**
	 * 日期转为 yyyy-MM-dd HH:mm:ss 格式的字符串
	 */
	public static String date2String(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
}
