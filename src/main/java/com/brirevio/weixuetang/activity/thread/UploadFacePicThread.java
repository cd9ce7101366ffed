/*
 * Uploads one local picture file to a fixed upload endpoint on a worker thread and posts the
 * server's reply string to the handler under keyStr; the Operation hook runs first and does
 * nothing here.
 */
package com.brirevio.weixuetang.activity.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brirevio.weixuetang.http.FaceFileUpload;

import java.io.File;

/**
 * <p>Title:文件上传线程<p>
 */

public class UploadFacePicThread extends Thread{
	private Handler handler;
	private String  keyStr;
	private String  waitUploadFilePath;
	
	public UploadFacePicThread(Handler handler,String keyStr,String waitUploadFilePath){
		
		this.handler=handler;
		this.keyStr=keyStr;
		this.waitUploadFilePath=waitUploadFilePath;
	}
	
	public void Operation(){}
	
	protected void HandlerMessage(Message message){
		
		// With no handler the reply is discarded.
		if(handler!=null){
			handler.sendMessage(message);
		}
		
	}
	
	public String uploadFile(){
		File file=new File(waitUploadFilePath);
		FaceFileUpload fileUpload=new FaceFileUpload("http://upload.example/appupload/headPicUploadFile.action");
		fileUpload.addFile(file);
		String result=fileUpload.upload();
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
		// The reply is stored as a plain string, not in a list, so receivers read it with
		// getString.
		bundle.putString(keyStr, uploadFileStr);
		message.setData(bundle);
		HandlerMessage(message);
				
	}
	
	

}
