/*
 * Uploads one local file to a fixed endpoint on a worker thread, passing the state value to the
 * uploader, and posts the server's reply string to the handler under keyStr; Operation runs first
 * and is empty here.
 */
package com.brirevio.weixuetang.activity.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brirevio.weixuetang.http.FileUpload;

import java.io.File;

/**
 * <p>Title:文件上传线程<p>
 */

public class UploadThread extends Thread{
	private Handler handler;
	private String  keyStr;
	private String  notUploadFilePath;
	private int     state;
	
	public UploadThread(Handler handler,String keyStr,String notUploadFilePath,int state){
		
		this.handler=handler;
		this.keyStr=keyStr;
		this.notUploadFilePath=notUploadFilePath;
		this.state=state;
	}
	
	public void Operation(){}
	
	protected void HandlerMessage(Message message){
		
		// Without a handler the reply is discarded.
		if(handler!=null){
			handler.sendMessage(message);
		}
		
	}
	
	public String uploadFile(){
		File file=new File(notUploadFilePath);
		FileUpload fileUpload=new FileUpload("http://upload.example/appupload/queOrAnswerUploadFile.action");
		fileUpload.addFile(file);
		// The state given to the constructor goes straight to the uploader along with the file.
		String result=fileUpload.upload(state);
		if(result.equals("false")){
			
		}
		return result;
	}
	
	
	
	@Override
	public void run() {
		super.run();
		Operation();
		String uploadFileStr=uploadFile();
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString(keyStr, uploadFileStr);
		message.setData(bundle);
		HandlerMessage(message);
				
	}
	
	

}
