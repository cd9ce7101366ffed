/*
 * Starts the app from its launcher, opens the index screen's current tab as the home screen, and
 * checks the cached banner names and files and where two grid entries lead when nobody is logged
 * in.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.brirevio.weixuetang.AppHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity1Test {

	@Test
	public void showsTheServersBannersAndGatesTheGrid() {
		// startLauncher returns the index screen, and startCurrentTab builds the activity named by
		// its current tab's intent, which the cast requires to be Activity1.
		Activity1 home = (Activity1) AppHost.startCurrentTab((IndexActivity) AppHost.startLauncher());
		// the banner names the server lists are downloaded, cached and remembered
		assertEquals("banner2.png", home.getSharedPreferences("rotationImageUtil", Context.MODE_PRIVATE)
				.getString("image1", null));
		// The downloaded banner is written under a fixed /sdcard path, so this check reads the
		// file system directly rather than the app's preferences.
		assertTrue(new File("/sdcard/brirevio/file/banner2.png").isFile());

		GridView grid = home.findViewById(R.id.activity1_layout_select_gridView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// With nobody logged in, the first grid item is routed to LoginActivity, carrying 1 in its
		// request extra.
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE", 0));

		// The fifth item (position 4) skips the login gate and opens SearchDesActivity with 2 in
		// its search extra.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchDesActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(2, search.getIntExtra("CHINESE_SEARCHDES_INTENT", 0));
	}
}
