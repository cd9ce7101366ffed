/*
 * A voice-question dialog whose record, delete and play buttons all pass their clicks to a
 * SubmitQuestionDialogListener that the caller supplies. The caller then drives the visuals by
 * calling state with one of the recording codes. The views are looked up in onCreate through init,
 * so state must not be called until the dialog has been created, or the view fields are still
 * null. Delete and play start out not clickable and become clickable only with ENDRECORD or
 * RECORDISHAS.
 */
package com.brirevio.weixuetang.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.brirevio.weixuetang.util.view.TypeGifView;

public class SubmitQuestionDialog extends Dialog implements android.view.View.OnClickListener{
	/**
	 * Codes for the i argument of state. Because they are private, outside callers must pass the
	 * raw numbers 1 to 7, and any other value falls through the switch and changes nothing.
	 */
	private final int STARTRECORD=1,ENDRECORD=2,OUTRECORD=3,PLAYRECORD=4
			,ENDPLAYRECORD=5,DELETERECORD=6,RECORDISHAS=7;//录音的状态
	private ImageButton sublitquestion_dialog_record_imageButton,submitquestion_dialog_detle_imageButton,submitquestion_dialog_play_imageButton;
	private TypeGifView submitquestion_dialog_playing_myGifView;
	public SubmitQuestionDialogListener dialogListener;
	
	/**
	 * All three buttons are handed over with the clicked view, so the listener can compare v
	 * against them to tell which one fired and can restyle the others.
	 */
	public void onClick(View v) {
		this.dialogListener.onClick(v,sublitquestion_dialog_record_imageButton,submitquestion_dialog_detle_imageButton,submitquestion_dialog_play_imageButton); 
	}


	/**
	 * The listener is stored before the dialog is shown, so onClick never runs with a null
	 * listener unless null is passed here.
	 */
	public SubmitQuestionDialog(Context context, int theme,SubmitQuestionDialogListener submitQuestionDialogListener) {
		super(context, theme);
		this.dialogListener = submitQuestionDialogListener;
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submitquestion_dialog);
        init();
	}
	
	public void init(){
		sublitquestion_dialog_record_imageButton=(ImageButton)findViewById(R.id.sublitquestion_dialog_record_imageButton);
		submitquestion_dialog_detle_imageButton=(ImageButton)findViewById(R.id.submitquestion_dialog_detle_imageButton);
		submitquestion_dialog_play_imageButton=(ImageButton)findViewById(R.id.submitquestion_dialog_play_imageButton);
		submitquestion_dialog_playing_myGifView=(TypeGifView)findViewById(R.id.submitquestion_dialog_playing_myGifView);
		sublitquestion_dialog_record_imageButton.setOnClickListener(this);
		submitquestion_dialog_detle_imageButton.setOnClickListener(this);
		submitquestion_dialog_play_imageButton.setOnClickListener(this);
		// This comes after setOnClickListener because registering a listener makes a view
		// clickable again, which would undo it.
		submitquestion_dialog_detle_imageButton.setClickable(false);
		submitquestion_dialog_play_imageButton.setClickable(false);
	}
	
	/**
	 * The context is used only to load drawables. For example, state(ctx, 2) sets the record
	 * button to its submit image, enables delete and play, and hides and stops the animation.
	 */
	public void state(Context context, int i) {
		switch (i) {
			case STARTRECORD://开始录音中
				sublitquestion_dialog_record_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_start));
				submitquestion_dialog_playing_myGifView.setVisibility(View.VISIBLE);
				submitquestion_dialog_playing_myGifView.setStart();
					
				break;
			case  ENDRECORD://录音结束
				sublitquestion_dialog_record_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_submit));
				submitquestion_dialog_detle_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_candelete));
				submitquestion_dialog_play_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_canplay));
				submitquestion_dialog_detle_imageButton.setClickable(true);
				submitquestion_dialog_play_imageButton.setClickable(true);
				submitquestion_dialog_playing_myGifView.setVisibility(View.INVISIBLE);
				submitquestion_dialog_playing_myGifView.setStop();
				break;
			case OUTRECORD://取消录音
				// Cancelling leaves every view as it was.
				break;
			case PLAYRECORD://播放时状态
				submitquestion_dialog_play_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_playing));
				break;
			case  ENDPLAYRECORD://播放结束时状态
				submitquestion_dialog_play_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_canplay));
				break;
			// This resets the dialog to its initial look: delete and play are greyed out and made
			// unclickable, and the record button goes back to waiting.
			case DELETERECORD:// 删除录音文件时状态
				submitquestion_dialog_detle_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_delete));
				//按钮都不能点击
				submitquestion_dialog_detle_imageButton.setClickable(false);
				submitquestion_dialog_play_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_play));
				//播放按钮不能点击
				submitquestion_dialog_play_imageButton.setClickable(false);
				//录制按钮恢复状态
				sublitquestion_dialog_record_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_wait));
				break;
				//可以删除
				case RECORDISHAS:
					submitquestion_dialog_detle_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_candelete));
					submitquestion_dialog_detle_imageButton.setClickable(true);
					submitquestion_dialog_play_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_canplay));
					submitquestion_dialog_play_imageButton.setClickable(true);
					//录制按钮恢复状态
					sublitquestion_dialog_record_imageButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_wait));
						break;
		}
	}

	/**
	 * b1, b2 and b3 are the record, delete and play buttons, in that order.
	 */
	public interface SubmitQuestionDialogListener {
		public void onClick(View v,ImageButton b1, ImageButton b2,
				ImageButton b3);
	}
}
