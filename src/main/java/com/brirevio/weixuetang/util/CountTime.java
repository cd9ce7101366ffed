/*
 * Counts elapsed seconds on a Handler. start resets the count and schedules a task that adds one
 * and reschedules itself every second while startRecord holds. stop clears the flag and returns
 * the count as hours:minutes:seconds.
 */
package com.brirevio.weixuetang.util;

import android.os.Handler;

/**
 * 计时器
 *
 */
public class CountTime {

	private int recordLength;
    private boolean startRecord = false;

    private Handler handler = new Handler();

    public void start(){
    	
        recordLength = 0;
        startRecord = true;
        // A new Handler binds to the looper of the thread that calls start, so start must run on a
        // thread that has one.
        handler = new Handler();
        handler.postDelayed(task, 1000);
    }
    
    public String stop(){
    	
    	startRecord = false;
         
        return getString(recordLength);
    }
    
    
    /**
     * Only values below 60 are zero-padded: 125 gives "00:2:5", while exactly 60 gives "00:01:00"
     * and 3600 gives "01:00:00".
     */
    public String getString(int recordLength){
    	
    	String hou = "00";
    	String min = "00";
    	String sec = "00";
    	
    	if( recordLength < 60 ) {
    		if( recordLength < 10){
    			sec = "0" + recordLength;
    		}else{
    			sec = "" + recordLength;
    		}
    	}else if( recordLength < 3600 ){
    		if( recordLength == 60 ){
    			min = "01";
    		}else{
    			min = "" + recordLength / 60;
    			sec = "" + recordLength % 60;
    		}
    	}else {
    		if( recordLength == 3600){
    			hou = "01";
    		}else{
    			hou = "" + recordLength / 3600;
    			min = "" + (recordLength % 3600) / 60;
    			sec = "" + (recordLength % 3600) % 60;
    		}
    	}
    	
    	String resultString = hou + ":" + min + ":" + sec;
    	return resultString;
    }
    
    
    
    private Runnable task = new Runnable() {
		
		@Override
		public void run() {
			
			// After stop, the one pending run finds startRecord false and neither counts nor
			// reschedules.
			if(startRecord){
	            handler.postDelayed(this, 1000);
	            recordLength ++;
	        }
		}
	};
	
}
