package com.brirevio.weixuetang.http.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把json中日期对象的time（毫秒数）转为日期字符串
 *
 */
public class JsonDateToBeanDate {

	/**
	 * @param time 毫秒数的文本，例如 {"time":1400000000000} 中的time
	 * @return yyyy-MM-dd HH:mm:ss 格式的日期
	 */
	public String toDate(String time) {
		Date date = new Date(Long.parseLong(time));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
}
