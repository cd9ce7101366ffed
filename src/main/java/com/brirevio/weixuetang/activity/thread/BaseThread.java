/*
 * Runs sendM on a worker thread and posts its result to the handler, wrapped as the only element
 * of a list stored under keyStr in the message bundle.
 */
package com.brirevio.weixuetang.activity.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 
 * <p>Title:基类<p>
 * <P>based on handler。<p>
 */
public class BaseThread extends Thread{
	
	private Handler handler;
	private String  keyStr;
	
	/*
	 * 构造函数,传递handler和数据键
	 */
	public BaseThread(Handler handler,String keyStr){
		this.handler=handler;
		this.keyStr=keyStr;
	}
	
	/**
	 * Hook for the work to run; here it returns null, so run posts a list holding null.
	 */
	public Object sendM(){
		
		return null;
		
	}
	
	protected void HandlerMessage(Message message){
		
		if(handler!=null){
			handler.sendMessage(message);
		}
		
	}
	
	@Override
	public void run() {
		super.run();
		Object user=sendM();
		Message message = new Message();
		Bundle bundle = new Bundle();
		ArrayList userList=new ArrayList();
		userList.add(user);
		bundle.putParcelableArrayList(keyStr, userList);
		message.setData(bundle);
		HandlerMessage(message);
				
	}
	
	
	
}
