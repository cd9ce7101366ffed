package com.brirevio.weixuetang;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirevio.weixuetang.activity.IndexActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app in its host from the launcher activity, prints what the screen shows
 * and writes it to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		IndexActivity index = (IndexActivity) AppHost.startLauncher();
		Activity tab = AppHost.startCurrentTab(index);
		// shown inside the tab area, as the host would
		ViewGroup tabContent = ((ViewGroup) tab.findViewById(android.R.id.content));
		View screen = tabContent.getChildAt(0);
		tabContent.removeView(screen);
		((FrameLayout) index.findViewById(android.R.id.tabcontent)).addView(screen);
		AppHost.settle();
		System.out.println("== " + index.getClass().getSimpleName() + " / " + tab.getClass().getSimpleName());
		System.out.println(AppHost.screenText(index.getWindow().getDecorView()));
		AppHost.screenshot(index, new File("target/start.png"));
		System.out.println("== screen saved to target/start.png");
	}
}
