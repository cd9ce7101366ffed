/*
 * Drives the question bank tab against the server: it pages through the typical questions,
 * including a load-more that fails while the server is down, narrows the list with the grade and
 * subject spinners, and opens a row through the login gate. Each action is followed by a settle,
 * so the list is counted only after its request has finished.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.util.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {

	/** Rows shown, header and footer aside. */
	private int rows(XListView list) {
		// The XListView's adapter counts one header and one footer besides the rows, so 12 adapter
		// items mean 10 rows.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void typicalQuestionsByFilterPageByPage() throws Exception {
		Activity2 bank = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity2.class));
		XListView list = bank.findViewById(R.id.activity2_layout_questions_listView);
		// all grades, subjects and types: the server's 30 typical questions, 10 a page
		assertEquals(10, rows(list));
		// a failed load-more skips no page
		AppHost.offline(() -> bank.onLoadMore());
		assertEquals(10, rows(list));
		bank.onLoadMore();
		AppHost.settle();
		bank.onLoadMore();
		AppHost.settle();
		// After the failed attempt, two successful load-mores add pages 2 and 3: 10 + 10 + 10 = 30
		// rows.
		assertEquals(30, rows(list));
		bank.onLoadMore();
		AppHost.settle();
		// A fourth load-more finds no page left; it adds no rows and only shows the end-of-list
		// toast.
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());

		((Spinner) bank.findViewById(R.id.activity2_layout_grade_spinner)).setSelection(1);
		AppHost.settle();
		// Grade position 1 leaves 7 of the 30 questions.
		assertEquals(7, rows(list));
		Spinner subject = bank.findViewById(R.id.activity2_layout_discipline_spinner);
		subject.setSelection(1);
		AppHost.settle();
		assertEquals("语文", subject.getSelectedItem());
		// The first subject keeps that grade but matches no question, so the list empties; subject
		// position 2 brings the 7 rows back.
		assertEquals(0, rows(list));
		subject.setSelection(2);
		AppHost.settle();
		assertEquals(7, rows(list));
		// Adapter position 1 is the first row behind the header; its class text starts with the
		// grade and the subject joined by bars.
		TextView kind = list.getAdapter().getView(1, null, list).findViewById(R.id.activity2_listView_class_textView);
		assertTrue(kind.getText().toString(), kind.getText().toString().startsWith("一年级|数学|"));

		// a row opens the question detail through the login gate, with its id
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent login = shadowOf(bank).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(5, login.getIntExtra("ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE", 0));
		assertEquals(1, login.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 0));
		assertTrue(login.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0) >= 1);
	}
}
