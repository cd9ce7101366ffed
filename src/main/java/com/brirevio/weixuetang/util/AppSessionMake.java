/*
 * Joins MathFormat's time text with an unpadded random number, so random 7 adds one digit and 512
 * adds three.
 */
package com.brirevio.weixuetang.util;

import java.security.SecureRandom;

public class AppSessionMake {
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
    //AppSession：时间串加上 0~999 的随机数
	public static String makeAppSession() {
			
			String time = MathFormat.TimeString("yyyyMMddhhmmss");
			
			int random = RANDOM.nextInt(1000);
					
		return time+random;
	}
}
