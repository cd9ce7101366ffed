/*
 * Wraps an inflated tab layout holding a title text and a footer strip, with setters to change the
 * title and to switch text color and footer background between a selected and an unselected look.
 * Text and footer are switched by separate calls, so a caller changing a tab's state has to call
 * both the text and the footer variant.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.R;

public class MyTab extends LinearLayout {

	private LinearLayout allLayout;
	private TextView tab_layout_textView;
	private LinearLayout tab_layout_foot;
	private Context mContext;
	
	public MyTab(Context context) {
		super(context);
		initView(context);
	}

	public MyTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void initView(Context context){
		mContext = context;
		LinearLayout tab_layout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
		addView(tab_layout);
		// The content is inflated without a parent, so MATCH_PARENT both ways is set here to make
		// it fill this view.
		tab_layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		allLayout=(LinearLayout) tab_layout.findViewById(R.id.tab_layout_all_);
		
		tab_layout_textView = (TextView) tab_layout.findViewById(R.id.tab_layout_textView);
		tab_layout_foot = (LinearLayout) tab_layout.findViewById(R.id.tab_layout_foot);
	}

	public void setText(String text){
		tab_layout_textView.setText(text);
	}
	
	public void setTextSize(int size){
		// TextView.setTextSize(float) takes the value in scaled pixels (sp).
		tab_layout_textView.setTextSize(size);
	}
	
	public void setfootSelected(){
		tab_layout_foot.setBackgroundResource(R.drawable.bg_bule);
	}
	
	public void setfootOutSelected(){
		tab_layout_foot.setBackgroundResource(R.drawable.bg_page);
	}
	public void setTextColorSelected(){
		// Selected text color; setTextColorOutSelected below restores gray 119, 119, 119.
		tab_layout_textView.setTextColor(Color.rgb(234, 61, 0));
	}
	
	public void setTextColorOutSelected(){
		tab_layout_textView.setTextColor(Color.rgb(119, 119, 119));
	}

}
