/*
 * Configures a FinalBitmap image loader that caches under /sdcard/brirevio/file with one
 * placeholder for both loading and failure, and checks that same directory for a file named by the
 * last segment of a URL or path.
 */
package com.brirevio.weixuetang.util;

import android.content.Context;

import com.brirevio.weixuetang.activity.R;

import java.io.File;

import net.tsz.afinal.FinalBitmap;

public class BaseFinalBitmap 
{
	public static FinalBitmap finalBitmapInit(Context context)
	{
		FinalBitmap finalBitmap = FinalBitmap.create(context, "/sdcard/brirevio/file");
		finalBitmap.configLoadingImage(R.drawable.loading283); 
		finalBitmap.configLoadfailImage(R.drawable.loading283);
		return finalBitmap;
	}
	
	public static boolean fileIsExit(String fielUrl)
	{
		boolean flag = false;
		// "a/b/c.jpg" splits to [a, b, c.jpg] and only "c.jpg" is looked up; split drops a
		// trailing empty segment, so "a/b/" gives "b".
		String[] fileArray=  fielUrl.split("/");
		String fileName = fileArray[fileArray.length - 1];
	    final File file = new File("/sdcard/brirevio/file/" + fileName);  
	    if(file.exists())
	    {
	    	flag = true;
	    }
	    
	    return flag;
	}
	
	public static String getFileName(String fileUrl)
	{
		String fileName;
		
		String[] fileArray = fileUrl.split("/");
		
		fileName = fileArray[fileArray.length - 1];
		
		return fileName;
	}
}
