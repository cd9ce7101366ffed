/*
 * Names and places files under /sdcard/brirevio/file. It builds time-plus-random file names,
 * copies raw resources there by name, and lists the twenty head images in three forms.
 * getSDHeadNameList and getSDSourceNameList hold the same twenty heads in the same order, so
 * passing both to copySourceToSDCard copies raw resource headNN into headNN.jpg. getSDHeadList and
 * getSDHeadsArray then give the full paths of those copies.
 */
package com.brirevio.weixuetang.util;

import android.content.Context;

import com.brirevio.weixuetang.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All file paths here are fixed under /sdcard/brirevio/file.
 */
public class FileUtil {

	/**
	 * 文件名 = 时间串 + 随机数 + outPutFormats（后缀原样拼接）
	 */
	public static String getName(String outPutFormats)
	{
		String fileNameTemp = null;
		
	    String TimeName = TimeString("yyyyMMddhhmmss");
		    
		// Math.random() is below 1, so the cast yields 0 to 999; the number is not padded, so with
		// suffix ".jpg" and random 42 the name ends in "42.jpg".
		int random = (int) (Math.random() * 1000);
		    
		fileNameTemp = TimeName + random + outPutFormats;
		
		return fileNameTemp;
	}
	
	/**
	 * Formats the current time with the given SimpleDateFormat pattern in the default locale; a
	 * pattern it cannot parse throws IllegalArgumentException to the caller.
	 */
	public static String TimeString (String timeFormat)
	{
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormate = new SimpleDateFormat(timeFormat);
		String folerName = dateFormate.format(date);					
		return folerName;
	} 
	
	/**
	 * 将   sourceNames 资源名列表  依次按照  fileNames文件名列表  拷贝到  /sdcard/brirevio/file 目录下
	 * */
	public static  void copySourceToSDCard(List<String> fileNames, List<String> sourceNames, Context context) 
	{
		InputStream is = null;
		FileOutputStream fos = null;
		// Index into sourceNames for the current fileNames entry; it advances for every file name,
		// copied or skipped, so the two lists stay paired by position.
		int numberIndex = 0;

		try 
		{
			File pj = new File("/sdcard/brirevio/file");  
			if (!pj.exists()) 
			{  
				// mkdirs also creates any missing parent directories.
				pj.mkdirs();    
			} 
			
			if (fileNames != null && fileNames.size() > 0 && sourceNames != null && sourceNames.size() > 0) 
			{
				for(String fileName : fileNames)
				{
					// 判断文件是否存在，存在则跳过，不存在就新建
					File myfile = new File("/sdcard/brirevio/file/" + fileName);

					// The resource id comes by reflection from the R.raw field named at the same
					// index in sourceNames; an unknown name, or a sourceNames list shorter than
					// fileNames, throws, and the catch below then ends all remaining copies.
					if (!myfile.exists()) 
					{  
						is = context.getResources().openRawResource(R.raw.class.getDeclaredField(sourceNames.get(numberIndex)).getInt(null));
				
						fos = new FileOutputStream("/sdcard/brirevio/file/" + fileName);
						
						// Copies in 8 KB chunks until read reports end of stream.
						byte[] buffer = new byte[8192];
						int count = 0;
						while ((count = is.read(buffer)) > 0) 
						{
							fos.write(buffer, 0, count);
						}
						// Each file's streams are closed and nulled here, so the finally block
						// only closes what an exception left open.
						fos.close();
						fos = null;
						is.close();
						is = null;
					}
					
					numberIndex += 1;
				}
			}
		} 
		catch (Exception e) 
		{
			// Any failure stops the loop; files copied before it stay on the card and the method
			// returns normally.
			e.printStackTrace();
		} 
		finally 
		{
			try 
			{
				if (fos != null) 
				{
					fos.close();
				}
				if (is != null) 
				{
					is.close();
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a new array on each call, so a caller changing it does not affect later calls.
	 */
	public static final String[] getSDHeadsArray()
	{
		String[] heads = {"/sdcard/brirevio/file/head01.jpg",
						  "/sdcard/brirevio/file/head02.jpg",
						  "/sdcard/brirevio/file/head03.jpg",
						  "/sdcard/brirevio/file/head04.jpg",
						  "/sdcard/brirevio/file/head05.jpg",
						  "/sdcard/brirevio/file/head06.jpg",
						  "/sdcard/brirevio/file/head07.jpg",
						  "/sdcard/brirevio/file/head08.jpg",
						  "/sdcard/brirevio/file/head09.jpg",
						  "/sdcard/brirevio/file/head10.jpg",
						  "/sdcard/brirevio/file/head11.jpg",
						  "/sdcard/brirevio/file/head12.jpg",
						  "/sdcard/brirevio/file/head13.jpg",
						  "/sdcard/brirevio/file/head14.jpg",
						  "/sdcard/brirevio/file/head15.jpg",
						  "/sdcard/brirevio/file/head16.jpg",
						  "/sdcard/brirevio/file/head17.jpg",
						  "/sdcard/brirevio/file/head18.jpg",
						  "/sdcard/brirevio/file/head19.jpg",
						  "/sdcard/brirevio/file/head20.jpg"};
		return heads;
	}
	
	/**
	 * The same twenty paths as getSDHeadsArray, in a new mutable list.
	 */
	public static final List<String> getSDHeadList()
	{
		List<String> heads = new ArrayList<String>();
		
		heads.add("/sdcard/brirevio/file/head01.jpg");
		heads.add("/sdcard/brirevio/file/head02.jpg");
		heads.add("/sdcard/brirevio/file/head03.jpg");
		heads.add("/sdcard/brirevio/file/head04.jpg");
		heads.add("/sdcard/brirevio/file/head05.jpg");
		heads.add("/sdcard/brirevio/file/head06.jpg");
		heads.add("/sdcard/brirevio/file/head07.jpg");
		heads.add("/sdcard/brirevio/file/head08.jpg");
		heads.add("/sdcard/brirevio/file/head09.jpg");
		heads.add("/sdcard/brirevio/file/head10.jpg");
		heads.add("/sdcard/brirevio/file/head11.jpg");
		heads.add("/sdcard/brirevio/file/head12.jpg");
		heads.add("/sdcard/brirevio/file/head13.jpg");
		heads.add("/sdcard/brirevio/file/head14.jpg");
		heads.add("/sdcard/brirevio/file/head15.jpg");
		heads.add("/sdcard/brirevio/file/head16.jpg");
		heads.add("/sdcard/brirevio/file/head17.jpg");
		heads.add("/sdcard/brirevio/file/head18.jpg");
		heads.add("/sdcard/brirevio/file/head19.jpg");
		heads.add("/sdcard/brirevio/file/head20.jpg");
		
		return heads;
	}
	
	/**
	 * File names only, in the same order as getSDSourceNameList; copySourceToSDCard relies on that
	 * order to pair the two lists.
	 */
	public static final List<String> getSDHeadNameList()
	{
		List<String> heads = new ArrayList<String>();
		
		heads.add("head01.jpg");
		heads.add("head02.jpg");
		heads.add("head03.jpg");
		heads.add("head04.jpg");
		heads.add("head05.jpg");
		heads.add("head06.jpg");
		heads.add("head07.jpg");
		heads.add("head08.jpg");
		heads.add("head09.jpg");
		heads.add("head10.jpg");
		heads.add("head11.jpg");
		heads.add("head12.jpg");
		heads.add("head13.jpg");
		heads.add("head14.jpg");
		heads.add("head15.jpg");
		heads.add("head16.jpg");
		heads.add("head17.jpg");
		heads.add("head18.jpg");
		heads.add("head19.jpg");
		heads.add("head20.jpg");
		
		return heads;
	}
	
	/**
	 * R.raw field names that copySourceToSDCard resolves by reflection; entry i is copied to entry
	 * i of getSDHeadNameList.
	 */
	public static final List<String> getSDSourceNameList()
	{
		List<String> heads = new ArrayList<String>();
		
		heads.add("head01");
		heads.add("head02");
		heads.add("head03");
		heads.add("head04");
		heads.add("head05");
		heads.add("head06");
		heads.add("head07");
		heads.add("head08");
		heads.add("head09");
		heads.add("head10");
		heads.add("head11");
		heads.add("head12");
		heads.add("head13");
		heads.add("head14");
		heads.add("head15");
		heads.add("head16");
		heads.add("head17");
		heads.add("head18");
		heads.add("head19");
		heads.add("head20");
		
		return heads;
	}
}
