package com.brirevio.weixuetang.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.brirevio.weixuetang.activity.R;

/**
 *  进度条处理，初始化的时候初始化进度条的图标。进度条的图片,进度条的消息。
 */
public class ProgressDialogShow {
	private ProgressDialog progressDialog;
	private int img = R.drawable.wait;//进度条图标
	private String title="";//ProgressDialog的title
	private String message="";//progressDialog等待显示的消息
	private Context context ;//该类被其他UI使用，因此需要初始化context的上下文环境。
	/**
	 * 生成一个ProgressDialog处理会话显示
	 * @param context 上下文环境
	 */
	public ProgressDialogShow(Context context){
		// With this constructor the title and message stay empty and the icon stays
		// R.drawable.wait.
		this.context=context;
	}
	
	/**
	 * 生成一个ProgressDialog处理绘画显示效果
	 * @param context 上下文环境
	 * @param img 进度条前边图片
	 * @param title ProgressDialog标题
	 * @param message ProgressDialog消息提示
	 */
	public ProgressDialogShow(Context context,int img,String title,String message){
		this.context=context;
		this.img=img;
		this.title=title;
		this.message=message;
	}
	
	/**
	 * 显示展示进度条
	 */
	public void showProgressDialog(){
		// Each call creates a new dialog and replaces the reference, so only the latest one can be
		// closed.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIcon(img);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	/**
	 * 关闭展示进度条
	 */
	public void closeProgressDialog(){
		// This throws NullPointerException if showProgressDialog was never called.
		progressDialog.dismiss();
	}
}
