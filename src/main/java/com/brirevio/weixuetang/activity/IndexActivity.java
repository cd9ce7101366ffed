/*
 * Builds the main screen as a TabHost with five tabs, each showing one of Activity1 to Activity5.
 * It switches tabs when the bottom radio group's checked button changes. Tabs are added in order,
 * so each tab's index, 0 to 4, is the number that onCheckedChanged passes to setCurrentTab.
 */
package com.brirevio.weixuetang.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * The main screen: hosts Activity1..Activity5 as five tabs, chosen by the bottom RadioGroup.
 */
public class IndexActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	private TabHost tabHost;
	private RadioGroup main_radiogroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		// getTabHost needs the layout set just above to contain the TabHost that TabActivity looks
		// up, so setContentView must run first.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("tab1").setContent(new Intent(this, Activity1.class)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("tab2").setContent(new Intent(this, Activity2.class)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("tab3").setContent(new Intent(this, Activity3.class)));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("tab4").setContent(new Intent(this, Activity4.class)));
		tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("tab5").setContent(new Intent(this, Activity5.class)));
		main_radiogroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		main_radiogroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button maps to the index its activity was added at; an id not listed leaves
		// the current tab as it is.
		switch (checkedId) {
		case R.id.RadioButton0:
			tabHost.setCurrentTab(0);
			break;
		case R.id.RadioButton1:
			tabHost.setCurrentTab(1);
			break;
		case R.id.RadioButton2:
			tabHost.setCurrentTab(2);
			break;
		case R.id.RadioButton3:
			tabHost.setCurrentTab(3);
			break;
		case R.id.RadioButton4:
			tabHost.setCurrentTab(4);
			break;
		}
	}
}
