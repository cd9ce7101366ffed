/*
 * Drives the Back key on the Activity4 tab screen to check the double-press exit: a first press
 * shows a toast, and only a second press inside the window finishes the screen. Sleeps of 2300 ms
 * in real time let the window lapse between presses.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

	/**
	 * Dispatches a single key-up Back event straight to the screen, with no matching key-down.
	 */
	private void back(ExitActivity page) {
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		Activity4 page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity4.class));
		back(page);
		assertEquals("点击两次退出", ShadowToast.getTextOfLatestToast());
		// Sleeping past the window makes the next press open a new window instead of exiting.
		Thread.sleep(2300);
		// the window has closed: a single Back only asks again, also after a second window
		back(page);
		assertFalse(page.isFinishing());
		Thread.sleep(2300);
		back(page);
		assertFalse(page.isFinishing());
		back(page);
		assertTrue(page.isFinishing());
	}
}
