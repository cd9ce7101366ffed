/*
 * Tests the account tab: the shown name and balance, the stored push switches, the version check,
 * logout and exit. open() starts a new Activity5 through AppHost.start, so each check sees the
 * current login state. latestDialog reads the message of the newest AlertDialog, and confirm
 * presses its positive button and then settles, so any work that button starts has finished before
 * the next assertion.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.LoginSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity5Test {

	private Activity5 open() {
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity5.class));
	}

	private String latestDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
	}

	@Test
	public void showsTheStudentAndBalanceAndStoresTheSwitches() throws Exception {
		String name = AppHost.newStudent();
		long id = AppHost.login(name).getId();
		// The back-office credit call puts 30 on the new account before the tab starts, so the
		// balance view shows exactly "30".
		AppHost.backOffice("credit", "accId=" + id + "&amount=30");
		Activity5 account = open();
		assertEquals(name, ((TextView) account.findViewById(R.id.activity5_layout_accountName_textView)).getText().toString());
		assertEquals("30", ((TextView) account.findViewById(R.id.activity5_layout_balance_textView)).getText().toString());

		// No settle is needed: the click writes the setting to the local database at once, turning
		// news push to 0 while answer push stays 1.
		account.findViewById(R.id.activity5_layout_newsPush_slipSwitch).performClick();
		assertEquals(0, new FormUtil(account).getSetting().getSetting_news_push());
		assertEquals(1, new FormUtil(account).getSetting().getSetting_answer_push());
	}

	@Test
	public void checksTheVersion() throws Exception {
		Activity5 account = open();
		account.findViewById(R.id.activity5_layout_newVersionGet_linearLayout).performClick();
		AppHost.settle();
		// With the server's default release, the check finds no newer version.
		assertEquals("当前已是最新版本！", latestDialog());

		// Publishing release 1.1 through the back office makes the next check report a new version
		// and offer the update.
		AppHost.backOffice("release", "appVersion=1.1");
		account.findViewById(R.id.activity5_layout_newVersionGet_linearLayout).performClick();
		AppHost.settle();
		assertEquals("检测到新版本，是否立即更新？", latestDialog());
		// the release file is downloaded; it is not a package signed as this app, so it is not installed
		confirm();
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsOut() {
		// a fresh start with nobody ever logged in: the stored student has id 0
		open().findViewById(R.id.activity5_layout_logOut_button).performClick();
		assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());

		AppHost.login(AppHost.newStudent());
		Activity5 account = open();
		account.findViewById(R.id.activity5_layout_logOut_button).performClick();
		// Once a student is logged in, the button asks for confirmation before it logs out.
		assertEquals("确定注销登录吗？", latestDialog());
		confirm();
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		// Confirming starts LoginActivity and clears the application's student and both stored
		// preference sets.
		assertNull(((StudentApplication) account.getApplication()).getYbkStudentApplaction());
		assertNull(LoginSharedPreferences.getLoginInfo(account).getUserName());
		assertNull(ApplicationSharedPreferences.getAppInfo(account).getName());

		// A new Activity5 reads the cleared state, so the logout button again reports that nobody
		// is logged in.
		Activity5 loggedOut = open();
		loggedOut.findViewById(R.id.activity5_layout_logOut_button).performClick();
		assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());
		// the entries go through the login gate
		loggedOut.findViewById(R.id.activity5_layout_persionInfo_linearLayout).performClick();
		Intent gate = shadowOf(loggedOut).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
		// The personal info row sends the gate intent with 8 in its request extra.
		assertEquals(8, gate.getIntExtra("ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE", 0));
	}

	/**
	 * SecurityManager is deprecated for removal in recent Java releases, hence the suppression.
	 */
	@SuppressWarnings("removal")
	@Test
	public void exitStopsTheServiceAndEnds() {
		AppHost.login(AppHost.newStudent());
		Activity5 account = open();
		account.findViewById(R.id.activity5_layout_exit_linearLayout).performClick();
		assertEquals("退出后无法收到新解答的提醒，确定退出程序吗？", latestDialog());
		// Confirming makes the app call System.exit. A manager whose checkExit throws turns that
		// exit into an exception the test can catch, while the empty checkPermission lets every
		// other action, including restoring the manager, go through.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			confirm();
			fail("the app did not exit");
		} catch (SecurityException exit) {
			// Status 0 in the message shows that the app exited with code 0.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Before exiting, the app stopped the service whose intent action names HitService and
		// cleared the stored application info.
		assertEquals("com.brirevio.weixuetang.activity.HitService",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getAction());
		assertNull(ApplicationSharedPreferences.getAppInfo(account).getName());
	}
}
