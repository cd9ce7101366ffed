/*
 * Exercises recharge-card top-up: AppHost.backOffice issues a card of a given value as JSON whose
 * expno and visualCode are typed into RechargeActivity as card number and password. The first test
 * opens the screen from PayActivity for a result, checks that result code 1 closes PayActivity as
 * well and that GetAmountBalance reports the card's value. The second checks the field messages in
 * order, a wrong password, and a second use of the same card.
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
public class RechargeActivityTest {

	@Test
	public void rechargeCardCreditsTheAccountAndClosesTheMenu() throws Exception {
		int id = AppHost.login(AppHost.newStudent()).getId().intValue();
		JSONObject card = new JSONObject(AppHost.backOffice("rechargeCard", "value=50"));
		PayActivity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
		pay.findViewById(R.id.pay_recharge_linearLayout).performClick();
		// The captured intent is used both to start RechargeActivity and, with its result code, to
		// hand the result back to PayActivity.
		ShadowActivity.IntentForResult opened = shadowOf(pay).getNextStartedActivityForResult();
		RechargeActivity recharge = AppHost.start(opened.intent);

		submitRecharge(recharge, card.getString("expno"), card.getString("visualCode"));
		assertEquals("充值卡充值成功，获得50个金豆！", ShadowToast.getTextOfLatestToast());
		assertTrue(recharge.isFinishing());
		// A successful top-up finishes the screen with result code 1; delivering that code to
		// PayActivity is what makes it finish too.
		assertEquals(1, shadowOf(recharge).getResultCode());
		shadowOf(pay).receiveResult(opened.intent, shadowOf(recharge).getResultCode(), null);
		assertTrue(pay.isFinishing());
		// After one 50-value card the new student's balance reads 50.
		assertEquals(Integer.valueOf(50), new GetAmountBalance().getAmountBalance(id).getAccAmount());
	}

	@Test
	public void rechargeCardChecksItsFieldsPasswordAndUse() throws Exception {
		int id = AppHost.login(AppHost.newStudent()).getId().intValue();
		JSONObject card = new JSONObject(AppHost.backOffice("rechargeCard", "value=30"));
		RechargeActivity recharge = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
		// An empty number is reported before the password is looked at; each later call fixes only
		// the field the previous one failed on.
		submitRecharge(recharge, "", "");
		assertEquals("充值账号不能为空！", ShadowToast.getTextOfLatestToast());
		submitRecharge(recharge, card.getString("expno"), "");
		assertEquals("充值密码不能为空！", ShadowToast.getTextOfLatestToast());
		submitRecharge(recharge, card.getString("expno"), "wrong");
		assertEquals("充值卡卡号或密码错误！", ShadowToast.getTextOfLatestToast());
		// A refused card leaves the screen open so the user can try again.
		assertFalse(recharge.isFinishing());
		submitRecharge(recharge, card.getString("expno"), card.getString("visualCode"));
		assertTrue(recharge.isFinishing());

		RechargeActivity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
		// The same card on a new screen is refused as already used, and the balance stays at the
		// single credit of 30.
		submitRecharge(again, card.getString("expno"), card.getString("visualCode"));
		assertEquals("该充值卡已经使用过了！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		assertEquals(Integer.valueOf(30), new GetAmountBalance().getAmountBalance(id).getAccAmount());
	}

	/**
	 * Fills both fields and taps submit, then runs AppHost.settle so the request's toast and any
	 * finish are visible to the caller.
	 */
	private static void submitRecharge(Activity screen, String number, String password) {
		((EditText) screen.findViewById(R.id.recharge_card_id_editText)).setText(number);
		((EditText) screen.findViewById(R.id.recharge_card_pwd)).setText(password);
		screen.findViewById(R.id.recharge_card_submit).performClick();
		AppHost.settle();
	}
}
