/*
 * Starts the launcher screen and checks that its tab host maps the tags tab1 to tab5 onto
 * Activity1 to Activity5. It also checks that the home tab's grid has eight entries and that
 * checking RadioButton3 makes Activity4 the current tab.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.RadioButton;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	@Test
	public void opensWithFiveTabsAndTheHomeGrid() {
		IndexActivity index = (IndexActivity) AppHost.startLauncher();
		ShadowTabHost tabs = shadowOf(index.getTabHost());
		for (int i = 1; i <= 5; i++) {
			assertEquals("com.brirevio.weixuetang.activity.Activity" + i,
					shadowOf(tabs.getSpecByTag("tab" + i)).getContentAsIntent().getComponent().getClassName());
		}
		// startCurrentTab launches whatever the tab host currently shows, so after the radio
		// change below it yields Activity4.
		Activity1 home = (Activity1) AppHost.startCurrentTab(index);
		GridView grid = home.findViewById(R.id.activity1_layout_select_gridView);
		assertEquals(8, grid.getAdapter().getCount());

		((RadioButton) index.findViewById(R.id.RadioButton3)).setChecked(true);
		assertTrue(AppHost.startCurrentTab(index) instanceof Activity4);
	}
}
