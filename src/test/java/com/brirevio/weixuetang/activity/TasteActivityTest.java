/*
 * A new student redeems a trial card. The back office issues a card worth 10, and the taste screen
 * is opened from the pay screen's entry so that its result can be passed back. The test checks the
 * toasts for an empty number, an unknown number and a good number. It checks that both screens
 * close after success. A second redemption of the same card is refused and leaves the screen open,
 * and the balance ends at exactly 10.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.get.GetAmountBalance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasteActivityTest {

	@Test
	public void trialCardCreditsOnceAndClosesTheMenu() throws Exception {
		// The id is kept for the balance check at the end, which expects the account to hold only
		// this card's value.
		int id = AppHost.login(AppHost.newStudent()).getId().intValue();
		// The back-office reply is JSON with the card number under expno; value=10 is where the 10
		// gold beans in the success toast and the final balance come from.
		String cardNo = new JSONObject(AppHost.backOffice("trialCard", "value=10")).getString("expno");
		PayActivity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
		pay.findViewById(R.id.pay_taste_linearLayout).performClick();
		// The intent for result is captured before the taste screen starts, so the same intent can
		// carry the result back to the pay screen later.
		ShadowActivity.IntentForResult opened = shadowOf(pay).getNextStartedActivityForResult();
		TasteActivity taste = AppHost.start(opened.intent);
		submitTaste(taste, "");
		assertEquals("体验卡号不能为空！", ShadowToast.getTextOfLatestToast());
		// Prefixing a digit gives a number other than the issued one, which the screen must report
		// as not existing without closing.
		submitTaste(taste, "1" + cardNo);
		assertEquals("体验卡号不存在！", ShadowToast.getTextOfLatestToast());
		submitTaste(taste, cardNo);
		assertEquals("体验卡充值成功，获得10个金豆！", ShadowToast.getTextOfLatestToast());
		assertTrue(taste.isFinishing());
		// Robolectric does not deliver activity results by itself, so the taste screen's result
		// code is forwarded by hand to check that the pay screen then closes too.
		shadowOf(pay).receiveResult(opened.intent, shadowOf(taste).getResultCode(), null);
		assertTrue(pay.isFinishing());

		// This screen is started directly rather than from the pay screen, so no caller waits for
		// its result.
		TasteActivity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TasteActivity.class));
		submitTaste(again, cardNo);
		assertEquals("该体验卡已经使用过了！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		// A balance of 10 rather than 20 shows the refused second use credited nothing.
		assertEquals(Integer.valueOf(10), new GetAmountBalance().getAmountBalance(id).getAccAmount());
	}

	/**
	 * Types the number into the card field and taps submit, then settles so that the caller's
	 * toast assertion sees the screen's response to this submission.
	 */
	private static void submitTaste(Activity screen, String number) {
		((EditText) screen.findViewById(R.id.taste_card_id_editText)).setText(number);
		screen.findViewById(R.id.taste_card_submit).performClick();
		AppHost.settle();
	}
}
