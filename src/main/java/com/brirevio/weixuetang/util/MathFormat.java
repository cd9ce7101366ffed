/*
 * Two formatting helpers: one rounds a double to a given number of decimal places by formatting
 * and reparsing it, the other formats the current time with a pattern the caller supplies.
 */
package com.brirevio.weixuetang.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MathFormat {
	
	/**
	 * 返回成一定精度的小数类型
	 * @param num 格式转化的数字
	 * @param index 格式精度的小数点后的位数
	 * @return 此时返回的是字符串转小数点。
	 */
	public static double doubleToDecimal(double num ,int index){
		// With index 2 the pattern is "#.##", so 3.14159 becomes "3.14" and parses to 3.14.
		// Optional digits drop trailing zeros, so 2.50 gives 2.5.
		StringBuffer stringBuffer =new StringBuffer();
		stringBuffer.append("#.");
		for (int i = 1; i <= index; i++) {
			stringBuffer.append("#");//小数点后1位，就是#.#，index=2就是#.##...以此类推。
		}
        // Locale.US keeps "." as the decimal separator, which Double.parseDouble needs.
        DecimalFormat decimalFormat = new DecimalFormat(stringBuffer.toString(), DecimalFormatSymbols.getInstance(Locale.US));//如果原先数据位数不够，不会补足精确的位数
        return Double.parseDouble(decimalFormat.format(num));
	}
	
	/**
	 * 获得当前时间简单化
	 * @param timeFormat 使用的时间格式
	 */
	public static String TimeString(String timeFormat){
		Date date =new Date(System.currentTimeMillis());
		// Uses the device's default locale and time zone.
		SimpleDateFormat dateFormate =new SimpleDateFormat(timeFormat);  
	    String folerName =dateFormate.format(date);
		return folerName;
	}
}
