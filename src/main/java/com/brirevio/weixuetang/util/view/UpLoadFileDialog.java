/*
 * Holds at most one upload ProgressDialog: showing a new one first dismisses any previous dialog,
 * and stopping dismisses it and drops the reference, so repeated stops have no effect.
 */
package com.brirevio.weixuetang.util.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 文件上传时显示的等待对话框。
 * stopUpLoadFileDialog在没有显示或已经关闭时调用也没有影响。
 */
public class UpLoadFileDialog {

	private ProgressDialog progressDialog;

	/**
	 * 显示上传等待对话框，之前显示的先关闭
	 * @param context 显示对话框的Activity
	 */
	public void showUpLoadFileDialog(Context context) {
		stopUpLoadFileDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("文件上传中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * 关闭上传等待对话框
	 */
	public void stopUpLoadFileDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The reference is cleared even when the dialog was already dismissed, so the next
			// show starts from nothing.
			progressDialog = null;
		}
	}
}
