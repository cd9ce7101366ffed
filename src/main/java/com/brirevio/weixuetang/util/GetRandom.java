/*
 * Returns four independent secure random digits as a string with leading zeros kept, ranging from
 * "0000" to "9999".
 */
package com.brirevio.weixuetang.util;

import java.security.SecureRandom;

public class GetRandom {
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
	public String getName() {
		
		//数字
		int aNumber = RANDOM.nextInt(10);
		int bNumber = RANDOM.nextInt(10);
		int cNumber = RANDOM.nextInt(10);
		int dNumber = RANDOM.nextInt(10);
		
		//拼装好的四位数字串
		String str = String.valueOf(aNumber)+String.valueOf(bNumber)+String.valueOf(cNumber)+String.valueOf(dNumber);
		
		return str;
	}
}
