/*
 * Tests, under Robolectric, the screen listing balance changes. Each test changes a fresh
 * student's balance through back-office credits, a recharge card, a trial card, or a question that
 * is paid and then returned. It opens TardeStreamActivity through the row on Activity5, the
 * account tab, and checks four things: each row of the current month (time format, signed amount,
 * balance after, remark), that a question row opens its question while other rows start nothing,
 * that the panels are labelled by month, and that each panel toggles on its own.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.get.GetRechargeCard;
import com.brirevio.weixuetang.http.get.GetTasteCard;
import com.brirevio.weixuetang.http.question.AddQuestion;
import com.brirevio.weixuetang.util.GetTimeDifference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TardeStreamActivityTest {

	@Test
	public void everyBalanceChangeIsARowOfThisMonth() throws Exception {
		long id = AppHost.login(AppHost.newStudent()).getId();
		// A credit of 20, a recharge card of 50 and a trial card of 10 give balances of 20, 70 and
		// 80, which appear newest first.
		AppHost.backOffice("credit", "accId=" + id + "&amount=20");
		JSONObject card = new JSONObject(AppHost.backOffice("rechargeCard", "value=50"));
		// The recharge card is redeemed with the expno and visualCode pair that the back office
		// returned.
		new GetRechargeCard().getRechargeCard(card.getString("expno"),
				card.getString("visualCode"), id, null);
		String trial = new JSONObject(AppHost.backOffice("trialCard", "value=10")).getString("expno");
		new GetTasteCard().getTasteCard(trial, id, null);

		TardeStreamActivity stream = open();
		// The loading dialog must be gone once the list is shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView month = stream.findViewById(R.id.tarde_stream_tarde1_listView);
		assertEquals(3, month.getCount());
		assertRow(month, 0, "+10", "80", "体验卡充值");
		assertRow(month, 1, "+50", "70", "充值卡充值");
		assertRow(month, 2, "+20", "20", "人工后台充值");
		row(month, 0).findViewById(R.id.tarde_stream_listview_que_remark).performClick();
		// A remark that is not a question starts no screen.
		assertNull(shadowOf(stream).getNextStartedActivity());
	}

	@Test
	public void questionTradesAreSignedByTypeAndOpenTheirQuestion() throws Exception {
		long id = AppHost.login(AppHost.newStudent()).getId();
		AppHost.backOffice("credit", "accId=" + id + "&amount=20");
		// State 11 submits the question, so its price of 5 is charged and the balance drops to 15.
		int queId = (Integer) new AddQuestion().addQuestion("流水里的问题", "内容", 7L, 2L, 4L, 5, "", "", 11L, null, 0,
				2L, 0L, id, 2).get(1);
		// The return refunds the 5, so the newest row is +5 back to 20, above the charge row.
		AppHost.backOffice("returnQuestion", "queId=" + queId + "&reason=" + java.net.URLEncoder.encode("看不清", "UTF-8"));

		TardeStreamActivity stream = open();
		ListView month = stream.findViewById(R.id.tarde_stream_tarde1_listView);
		// Three rows: the refund, the charge, and the first credit.
		assertEquals(3, month.getCount());
		assertRow(month, 0, "+5", "20", "流水里的问题");
		assertRow(month, 1, "-5", "15", "流水里的问题");
		row(month, 1).findViewById(R.id.tarde_stream_listview_que_remark).performClick();
		Intent detail = shadowOf(stream).getNextStartedActivity();
		// The charge row opens the question's detail with its id and type 0.
		assertEquals(queId, detail.getIntExtra("QUESTION_QUESTIONDETAIL_ID", -1));
		assertEquals(0, detail.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", -1));
		// Starting the detail screen from that intent shows the question's title.
		assertTrue(AppHost.screenText(AppHost.start(detail).getWindow().getDecorView()).contains("流水里的问题"));
	}

	@Test
	public void sixMonthPanelsOpenAndCloseEachWithItsOwnMonth() throws Exception {
		AppHost.backOffice("credit", "accId=" + AppHost.login(AppHost.newStudent()).getId() + "&amount=5");
		TardeStreamActivity stream = open();
		// Panel 1 is labelled 本月 and panel 6 carries the month number from five months back.
		assertEquals("本月", text(stream, R.id.tarde_stream_month_textView1));
		assertEquals(GetTimeDifference.lastMon(5) + "月", text(stream, R.id.tarde_stream_month_textView6));
		View list1 = stream.findViewById(R.id.tarde_stream_tarde1_listView);
		View list2 = stream.findViewById(R.id.tarde_stream_tarde2_listView);
		View empty2 = stream.findViewById(R.id.tarde_stream_noItem_linearLayout2);
		// Only the first panel starts open, holding the single credit.
		assertEquals(View.VISIBLE, list1.getVisibility());
		assertEquals(1, ((ListView) list1).getCount());
		assertEquals(View.GONE, list2.getVisibility());
		// Clicking a panel's header toggles only that panel's list.
		stream.findViewById(R.id.tarde_stream_linearLayout1).performClick();
		assertEquals(View.GONE, list1.getVisibility());
		stream.findViewById(R.id.tarde_stream_linearLayout2).performClick();
		assertEquals(View.VISIBLE, list2.getVisibility());
		// An opened month with no rows shows its empty layout, which closes with the list.
		assertEquals(View.VISIBLE, empty2.getVisibility());
		stream.findViewById(R.id.tarde_stream_linearLayout2).performClick();
		assertEquals(View.GONE, list2.getVisibility());
		assertEquals(View.GONE, empty2.getVisibility());
	}

	/** Opens the stream from the account tab, as the logged-in student. */
	private static TardeStreamActivity open() {
		// The stream is reached the way a user reaches it, by tapping its row on the account tab.
		Activity5 me = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity5.class));
		me.findViewById(R.id.activity5_layout_tardeStream_linearLayout).performClick();
		return AppHost.start(shadowOf(me).getNextStartedActivity());
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void assertRow(ListView list, int position, String amount, String last, String remark) {
		View row = row(list, position);
		// A row's time must look like MM-dd HH:mm.
		assertTrue(text(row, R.id.tarde_stream_listview_que_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(amount, text(row, R.id.tarde_stream_listview_que_tarding));
		assertEquals(last, text(row, R.id.tarde_stream_listview_que_remaining_sum));
		assertEquals(remark, text(row, R.id.tarde_stream_listview_que_remark));
	}

	private static String text(Object parent, int id) {
		// Accepts a row view or an activity, so both screens and rows can be read the same way.
		View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}
