package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.R;

/**
 * 上面图片、下面文字的按钮，点击监听用setOnClickListener设置在整个控件上。
 */
public class ImageTextButton extends LinearLayout {

	private ImageView my_image_text_button_image;
	private TextView my_image_text_button_text;

	public ImageTextButton(Context context) {
		super(context);
		initView(context);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void initView(Context context) {
		LinearLayout linear = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.my_image_text_button, null);
		addView(linear);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		my_image_text_button_image = (ImageView) linear.findViewById(R.id.my_image_text_button_image);
		my_image_text_button_text = (TextView) linear.findViewById(R.id.my_image_text_button_text);
	}

	/**
	 * 设置按钮的图片
	 */
	public void setImageResource(int resId) {
		my_image_text_button_image.setImageResource(resId);
	}

	/**
	 * 设置按钮的文字
	 */
	public void setTextViewText(String text) {
		my_image_text_button_text.setText(text);
	}
}
