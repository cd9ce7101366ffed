/*
 * Opens the about screen from the account tab's about row, checks that its shown text carries the
 * app's title, and checks that its back button finishes it.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void opensFromTheAccountTabAndGoesBack() {
		Activity5 account = Robolectric.buildActivity(Activity5.class).setup().get();
		click(account, R.id.activity5_layout_about_linearLayout);
		// The click only records the intent that would start the screen; AppHost.start builds the
		// activity from that intent and waits for its work.
		AboutActivity about = AppHost.start(shadowOf(account).getNextStartedActivity());
		assertTrue(AppHost.screenText(about.getWindow().getDecorView()).contains("微学堂"));
		click(about, R.id.about_back_button);
		assertTrue(about.isFinishing());
	}
}
