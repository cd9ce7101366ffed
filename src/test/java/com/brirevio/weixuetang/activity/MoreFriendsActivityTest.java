/*
 * Opens the invite screen from the account tab and submits it. The fired intent must be
 * ACTION_SENDTO to a bare smsto: address and carry the editor's prefilled text as sms_body. That
 * text must mention 微学堂.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFriendsActivityTest {

	@Test
	public void opensTheSmsComposerWithTheInvitation() {
		Activity5 account = Robolectric.buildActivity(Activity5.class).setup().get();
		click(account, R.id.activity5_layout_moreFriends_linearLayout);
		MoreFriendsActivity invite = AppHost.start(shadowOf(account).getNextStartedActivity());
		// The text is read before submit, so the check compares what the editor shows with what
		// the intent carries.
		String text = ((EditText) invite.findViewById(R.id.moreFriends_mobile_editText)).getText().toString();
		click(invite, R.id.moreFridends_submit_Button);
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(text, sms.getStringExtra("sms_body"));
		assertTrue(text.contains("微学堂"));
	}
}
