/*
 * Worker-thread base whose run only calls sendM and posts nothing itself, so any result must be
 * packed with getMessage and sent through HandlerMessage by the sendM code.
 */
package com.brirevio.weixuetang.activity.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * <p>Title:基类<p>
 * <P>based on handler。<p>
 */
public class BitmapBaseThread extends Thread{
	
	private Handler handler;
	private String  keyStr;
	
	/*
	 * 构造函数,传递handler和数据键
	 */
	public BitmapBaseThread(Handler handler,String keyStr){
		this.handler=handler;
		this.keyStr=keyStr;
	}
	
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
		sendM();				
	}
	
	/**
	 * Wraps obj as the sole element of a list under keyStr; the what field is left unset.
	 */
	public Message getMessage(Object obj){
		Message message = new Message();
		Bundle bundle = new Bundle();
		ArrayList objList=new ArrayList();
		objList.add(obj);
		bundle.putParcelableArrayList(keyStr, objList);
		message.setData(bundle);
		return message;
	}
	
	
	
	
}
