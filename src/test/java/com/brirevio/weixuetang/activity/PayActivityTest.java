/*
 * Follows the recharge flow to the payment page. It starts from the account tab with no session,
 * goes through the login screen and reaches PayActivity. There the amount spinner and the payment
 * rows hand the page to a browser with an ACTION_VIEW intent. The tests check the URL built from
 * the logged-in student's id and the chosen amount, and fetch that page from the pay server. They
 * also check that the balance stays zero. browserPage consumes the next started activity, so each
 * call checks a new intent.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.get.GetAmountBalance;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	@Test
	public void rechargeMenuFromTheAccountTabOpensTheUnpaidAlipayPage() throws Exception {
		String name = AppHost.newStudent();
		Activity5 me = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity5.class));
		// Pressed with nobody logged in, the recharge button starts LoginActivity instead of the
		// payment screen.
		me.findViewById(R.id.activity5_layout_prepaid_button).performClick();
		Intent toLogin = shadowOf(me).getNextStartedActivity();
		// The login screen receives 9 under this extra, and after a successful login it goes on to
		// PayActivity.
		assertEquals(9, toLogin.getIntExtra("ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE", 0));
		LoginActivity login = AppHost.start(toLogin);
		((EditText) login.findViewById(R.id.login_userName_EditText)).setText(name);
		((EditText) login.findViewById(R.id.login_passWord_EditText)).setText("123456");
		login.findViewById(R.id.login_login_Button).performClick();
		AppHost.settle();
		// The intent the login screen starts after the login is run as the payment screen.
		PayActivity pay = AppHost.start(shadowOf(login).getNextStartedActivity());

		Spinner amounts = pay.findViewById(R.id.pay_money_spinner);
		// The spinner offers six amounts, with "200" last.
		assertEquals(6, amounts.getCount());
		assertEquals("200", amounts.getItemAtPosition(5));
		// Position 2 puts quePrice=30 in the URL below; position 4 in the next test gives 100.
		amounts.setSelection(2);
		AppHost.settle();
		// One click on the Alipay row both opens the payment page and shows the dialog read next.
		pay.findViewById(R.id.pay_alipay_linearLayout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请您在新打开的窗口完成支付！", shadowOf(dialog).getTitle().toString());
		// The URL is keyed by the id of the student held in the application object after login.
		long id = ((StudentApplication) pay.getApplication()).getYbkStudentApplaction().getId();
		String page = "http://pay.example/alipay/tradeAlipay.action?accId=" + id + "&quePrice=30&tradPaytype=2&accType=0";
		assertEquals(page, browserPage(pay));
		// The page is fetched for real from the pay server and reports the order as unpaid.
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("未支付"));
		}
		// The balance is still 0, so opening the page charges nothing.
		assertEquals(Integer.valueOf(0), new GetAmountBalance().getAmountBalance((int) id).getAccAmount());

		// The negative button opens the same page again and keeps the screen open; only the
		// positive button finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertEquals(page, browserPage(pay));
		assertFalse(pay.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void creditAndCashCardRowsOpenTheSamePage() {
		AppHost.login(AppHost.newStudent());
		PayActivity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
		((Spinner) pay.findViewById(R.id.pay_money_spinner)).setSelection(4);
		AppHost.settle();
		pay.findViewById(R.id.pay_creditCard_linearLayout).performClick();
		// The credit-card and cash-card rows build the same URL, with the same tradPaytype=2 as
		// the Alipay row.
		assertTrue(browserPage(pay).contains("&quePrice=100&tradPaytype=2"));
		pay.findViewById(R.id.pay_cashCard_linearLayout).performClick();
		assertTrue(browserPage(pay).contains("&quePrice=100&tradPaytype=2"));
	}

	private static String browserPage(PayActivity pay) {
		Intent view = shadowOf(pay).getNextStartedActivity();
		// Checking the action makes any start other than a browser view fail here, before the URL
		// is compared.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}
}
