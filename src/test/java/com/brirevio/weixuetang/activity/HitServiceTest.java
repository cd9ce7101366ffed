/*
 * Checks the single-session rule. After the same account logs in through ModifyStudentLoginAction
 * with another session value, the HitService poll must show the logged-elsewhere dialog on the
 * home screen. Confirming the dialog must open the login screen and clear the student held by the
 * application.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HitServiceTest {

	@Test
	public void aLoginElsewhereLogsThisAppOut() throws Exception {
		String name = AppHost.newStudent();
		AppHost.login(name);
		Activity1 home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity1.class));
		// the same account logs in on another phone, with another app session
		new ModifyStudentLoginAction().modifyStudentLoginAction(name, "123456", "another-phone");

		// The service is built with its action intent and started with startId 1.
		Robolectric.buildService(HitService.class, new Intent("com.brirevio.weixuetang.activity.HitService"))
				.create().startCommand(0, 1);
		long end = System.currentTimeMillis() + 10000;
		// Settling in each round runs the work the poll posted to the main thread; after ten
		// seconds the loop gives up, and a missing dialog then fails below.
		while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			AppHost.settle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的账号在其他手机上登录，请重新登录！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(((StudentApplication) home.getApplication()).getYbkStudentApplaction());
	}
}
