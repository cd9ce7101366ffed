/*
 * Opens the feedback screen from the account tab's entry as a logged-in student and submits one
 * idea. It expects the success toast and the screen to finish.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdeasActivityTest {

	@Test
	public void sendsTheIdeaFromTheAccountTab() {
		AppHost.login(AppHost.newStudent());
		Activity5 account = Robolectric.buildActivity(Activity5.class).setup().get();
		click(account, R.id.activity5_layout_ideas_linearLayout);
		// Starts the intent the account tab just fired, so the screen is reached as a tap would
		// reach it.
		IdeasActivity ideas = AppHost.start(shadowOf(account).getNextStartedActivity());
		type(ideas, R.id.ideas_content_editText, "希望增加错题本");
		click(ideas, R.id.ideas_submit_button);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(ideas.isFinishing());
	}
}
