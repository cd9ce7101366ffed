/*
 * Test screen with two buttons, each of which broadcasts a music start intent built by
 * MusicPlayIntent: one for a remote MP3 address and one for a file path on external storage.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brirevio.weixuetang.util.MusicPlayIntent;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TextActivity extends Activity implements View.OnClickListener {
	private Button btn1;
	private Button btn2;
	private List<String> urls;
	private FinalBitmap finalBitmap;
	private Intent broadCastIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		init();
	}
	private void init(){
		broadCastIntent=new Intent("com.brirevio.weixuetang.activity.broadcast");
	}

	@Override
	public void onClick(View v) {
		// Each click sends its intent as a broadcast rather than starting a component, so
		// whichever receiver listens for that intent's action handles playback. Clicks on any
		// other id do nothing.
		switch (v.getId()) {
		case R.id.btn1:
			sendBroadcast(MusicPlayIntent.getMusicStartIntent("http://media.example/upload/sample.mp3"));
			break;
		case R.id.btn2:
			sendBroadcast(MusicPlayIntent.getMusicStartIntent("/sdcard/brirevio/file/td.mp3"));
			break;

		default:
			break;
		}
	}
	

}
