/*
 * Turns a past timestamp or a minute count into relative Chinese text in minutes, hours or days
 * ago. It also computes a month number, or that month's first-day date, counted back from the
 * current month.
 */
package com.brirevio.weixuetang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetTimeDifference {
	
	private Date d2;
	
	public String timeDifference(String starData) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			d2 = sdf.parse(starData);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		//时间差
		Long timeDifference;
		Long minute;
		Long hour;
		Long day;
		String getTime;
		
		Date d1 = new Date();
		
		timeDifference = d1.getTime()-d2.getTime();
	    
		// Milliseconds become whole seconds; 90000 s falls in the last branch as 90000/24/60/60 =
		// 1 day, and anything under 60 s, including a future start time, gives "1分钟前".
		timeDifference = timeDifference/1000;
		
		if (timeDifference < 60) 
		{
			minute = timeDifference*1;
			getTime = "1分钟前";
			
		}else if (60 <= timeDifference && timeDifference < 3600) 
		{
			minute = timeDifference/60;
			getTime = minute + "分钟前" ;
		
		}else if (3600 <= timeDifference && timeDifference < 24*3600) 
		{
			 hour = timeDifference/60/60;	
			 
			 getTime = hour + "小时前";
		}else
		{
			 day = (timeDifference/24)/60/60;
			 getTime = day+"天前";
		}
		
		return getTime;
	}
	
	public String timeDifference(int starData) {
		
        String getTime;
        int hour;
        int day;
		
		// The input is in minutes: 0 or less gives "1分钟内", 150 gives 2 hours, and 3000 gives
		// 3000/24/60 = 2 days.
		if (starData < 1) 
		{
			getTime = "1分钟内";
		}
		else if (1 <= starData && starData < 60) 
		{
			getTime = starData+"分钟前";
			
		}else if (60 <= starData && starData < 24*60) 
		{
			 hour = starData/60;	
			 
			 getTime = hour + "小时前";
		}else
		{
			 day = (starData/24)/60;
			 getTime = day+"天前";
		}
		
		return getTime;
	}
	
	/**
	 * Returns "yyyy-MM-01" for the month f months before the current one, wrapping back one year
	 * at most. In February with f = 3, M = 12 + 2 − 3 = 11 and the year drops by one; f = 0 gives
	 * the current month.
	 */
	public String lastMonFirstDay(int f)
	{
		String time[] = new String[2];
		int M;
		String begin;
		String inet;
		String end;
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DATE, -1);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		if(f != 0)
		{
			if((month-f) > 0)
			{
				M = month-f;
			}
			else
			{
				// 跨年：回到上一年的对应月份
				M = (12+month-f);
				year =year-1;
			}
		}
		else
		{
			M = month;
		}
		
		if(String.valueOf(M).length() <=1)
		{
			begin = "0"+M;
		}
		else
		{
			begin = String.valueOf(M);
		}
		
		if(String.valueOf(day).length() <=1)
		{
			inet = "0"+day;
		}
		else
		{
			inet = String.valueOf(day);
		}
		end = "01";
		
		time[0] = year+"-"+begin+"-"+end;
		
		return time[0];
	}
	
	/**
	 * Uses the same month arithmetic as lastMonFirstDay without the year; in February, lastMon(3)
	 * returns 11.
	 */
	public static int lastMon(int f) 
	{
		int M;
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH)+1;
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DATE, -1);
		if (month-f > 0) 
		{
			M = month - f;
		}
		else
		{
			M=(12+month) - f;
		}
		return M;
	}
}
