/*
 * Joins a list of integers into a semicolon-separated string; main runs it on a one-element list.
 */
package com.brirevio.weixuetang.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
 public static void main(String[] args) {
	 List<Integer> ids = new ArrayList<Integer>();
	 ids.add(1);
	 String s = getStringSub(ids);
	 System.out.println(s);
}	
	/**
	 * 将List对象转化成字符串的形式，以；拼接
	 * @param ints 整形的list转化成";"
	 */
public static String getStringSub(List<Integer> ints) {
	 StringBuffer sb = new StringBuffer();
	 if(ints!=null&&ints.size()>0){
		 for(int i : ints){
			 sb.append(i).append(";");
		 }
	 }
	 String str = sb.toString();
	 // Drops the trailing separator: [1, 2] builds "1;2;" and returns "1;2". Null or empty input
	 // returns "".
	 if(str!=null&&str.length()>0){
		 str = str.substring(0,str.length()-1);
	 }
	 return str;
 }
	
}
