/*
 * Shows the about screen and closes it when its back button is tapped; the activity is its own
 * click listener.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * 关于页面：显示应用简介，返回按钮关闭页面。
 */
public class AboutActivity extends Activity implements View.OnClickListener {
	// 返回按钮
	private ImageButton about_back_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		about_back_button = (ImageButton) findViewById(R.id.about_back_button);
		about_back_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is registered here, so this is the only id handled.
		case R.id.about_back_button:
			finish();
			break;
		}
	}
}
