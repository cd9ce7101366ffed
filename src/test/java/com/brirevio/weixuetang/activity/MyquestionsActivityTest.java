/*
 * Exercises the student's own question list against the server. Questions are created through the
 * app's AddQuestion call and, where a case needs it, pushed through evaluation or back-office
 * actions. The screen is then opened to check paging, the badge and target screen for each
 * question state, and the deletion of drafts in edit mode. Before every test, login makes a new
 * logged-in student and credits 100 to it through the back office. The list holds a header row
 * before the questions and a footer row after them. So question counts subtract 2, and question i
 * sits at adapter position i + 1.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.get.GetViewQueStuId;
import com.brirevio.weixuetang.http.question.AddEvaluation;
import com.brirevio.weixuetang.http.question.AddQuestion;
import com.brirevio.weixuetang.http.question.AddTypicalQuePay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyquestionsActivityTest {
	/**
	 * Set by login before each test and used as the owner of every question the test creates.
	 */
	private long stuId;

	@Before
	public void login() throws Exception {
		stuId = AppHost.login(AppHost.newStudent()).getId();
		AppHost.backOffice("credit", "accId=" + stuId + "&amount=100");
	}

	/** Asks a question through the app's AddQuestion (state 1 draft or 11 submitted) and returns its id. */
	static int ask(long stuId, String title, long state) {
		// Element 1 of the returned list holds the new question's id as an Integer. Only the title
		// and the state differ between the calls the tests make.
		return (Integer) new AddQuestion().addQuestion(title, title + "的内容", 7L, 2L, 1L, 5, null, "", state, null, 0,
				2L, 0L, stuId, 2).get(1);
	}

	private MyquestionsActivity open() {
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyquestionsActivity.class));
	}

	/** Row i (0 = first question) as the list draws it. */
	private static View row(ListView list, int i) {
		// The +1 skips the header. Passing no convertView builds a fresh row from the adapter's
		// data, whatever is currently on screen.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void pagesLoadMoreAndRefresh() throws Exception {
		// Eleven submitted questions are one more than the first page holds, so a second page has
		// exactly one row.
		for (int i = 1; i <= 11; i++) {
			ask(stuId, "问题" + i, 11);
		}
		MyquestionsActivity screen = open();
		ListView list = screen.findViewById(R.id.myquestions_questions_listView);
		ListAdapter adapter = list.getAdapter();
		// The first page has 10 rows, newest first, so the last question asked, 问题11, is row 0.
		assertEquals(10, adapter.getCount() - 2);
		assertEquals("问题11", text(row(list, 0), R.id.myquestions_listView_title_textView));

		// The last adapter position is the footer, and clicking it loads the next page. Afterwards
		// the list holds 11 rows and the oldest question, 问题1, is row 10.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		AppHost.settle();
		assertEquals(11, list.getAdapter().getCount() - 2);
		assertEquals("问题1", text(row(list, 10), R.id.myquestions_listView_title_textView));
		// A further footer click with nothing left to load only shows the toast that everything is
		// shown.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		AppHost.settle();
		assertEquals("已全部展示,谢谢!", ShadowToast.getTextOfLatestToast());

		ask(stuId, "问题12", 11);
		// A refresh drops back to a single first page of 10 rows, now headed by the newly asked
		// question.
		screen.findViewById(R.id.myquestion_refesh_imageButton).performClick();
		AppHost.settle();
		assertEquals(10, list.getAdapter().getCount() - 2);
		assertEquals("问题12", text(row(list, 0), R.id.myquestions_listView_title_textView));
	}

	@Test
	public void stateGivesBadgeAndTarget() throws Exception {
		// what happened to the question, the badge it shows
		String[][] cases = { { "draft", "草稿" }, { "", "待解答" }, { "take", "待解答" }, { "answer", "已解答" },
				{ "report", "被举报" }, { "return", "被退回" }, { "answer,eval", "已评价" }, { "answer,eval,change", "已评价" } };
		// Question 26 is bought as a typical question. It is not asked by this student, and it is
		// listed after all the questions the student asked.
		new AddTypicalQuePay().addTypicalQuePay(stuId, 26L, 10L, 3, 2L, 2L);
		int[] ids = new int[cases.length];
		for (int i = 0; i < cases.length; i++) {
			// Only the draft case is saved with state 1; every other case is submitted with state
			// 11 before its actions run.
			ids[i] = ask(stuId, "问" + i, cases[i][0].equals("draft") ? 1 : 11);
			// Each case is a comma-separated chain of actions, and an empty string submits with no
			// further action. Evaluations go through AddEvaluation. Return uses the returnQuestion
			// back-office call, and every other action is sent to the teacher call under its own
			// name.
			for (String act : cases[i][0].split(",")) {
				if (act.equals("eval")) {
					new AddEvaluation().addEvaluation(4L, 5L, "", (long) ids[i], stuId, 0);
				} else if (!act.isEmpty() && !act.equals("draft")) {
					AppHost.backOffice(act.equals("return") ? "returnQuestion" : "teacher", "act=" + act + "&queId=" + ids[i] + "&teaId=1&content=x&reason=r");
				}
			}
		}
		MyquestionsActivity screen = open();
		ListView list = screen.findViewById(R.id.myquestions_questions_listView);
		int n = cases.length;
		for (int i = 0; i < n; i++) {
			// The list is newest first, so case i is drawn at row n-1-i. With the 8 cases, the
			// draft case (i = 0) is at row 7.
			View row = row(list, n - 1 - i);
			// The case's action chain is the assertion message, so a failure names the state that
			// drew the wrong badge.
			assertEquals(cases[i][0], cases[i][1], text(row, R.id.myquestions_listView_state_imageView));
			// The item-click position adds 1 for the header: row n-1-i is position n-i.
			list.performItemClick(row, n - i, 0);
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Drafts and returned questions reopen the editing screen, carrying the question id
			// and a state string. That string is "1" for the draft, which is case 0, and "10" for
			// the returned question.
			if (cases[i][0].equals("draft") || cases[i][0].equals("return")) {
				assertEquals(SubmitQuestionsActivity.class.getName(), next.getComponent().getClassName());
				assertEquals(ids[i], next.getIntExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", 0));
				assertEquals(i == 0 ? "1" : "10", next.getStringExtra("MYQUESTION_SUBMITQUESTIONS_ZT_INTENT"));
			} else {
				assertEquals(MyQuestionDetail.class.getName(), next.getComponent().getClassName());
				assertEquals(ids[i], next.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
				// The default of 1 differs from the expected 0, so the assertion only passes if
				// the extra was actually set.
				assertEquals(0, next.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 1));
			}
		}
		// The bought question comes after the n asked ones. It shows the typical label instead of
		// a state badge and opens the detail with type 1.
		View typical = row(list, n);
		assertEquals(View.VISIBLE, typical.findViewById(R.id.myquestion_listView_typicalQue_textView).getVisibility());
		assertEquals(View.INVISIBLE, typical.findViewById(R.id.myquestions_listView_state_imageView).getVisibility());
		list.performItemClick(typical, n + 1, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(26, next.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(1, next.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 0));
	}

	@Test
	public void editModeDeletesSelectedDrafts() throws Exception {
		// These are created oldest first, so the newest-first list shows 草稿一 at position 1, 已提交 at
		// 2 and 草稿二 (kept) at 3.
		int kept = ask(stuId, "草稿二", 1);
		int asked = ask(stuId, "已提交", 11);
		ask(stuId, "草稿一", 1);
		MyquestionsActivity screen = open();
		ListView list = screen.findViewById(R.id.myquestions_questions_listView);
		// a draft selected and then left by cancel or by the edit button is not deleted later
		for (int button : new int[] { R.id.myquestion_reset_button, R.id.myquestion_edit_imageButton }) {
			// Each pass enters edit mode, ticks the kept draft at position 3, and then leaves by
			// the reset button or by pressing edit again. Neither pass may leave that draft
			// selected for the later delete.
			screen.findViewById(R.id.myquestion_edit_imageButton).performClick();
			// Idling the main looper for 100 ms runs the tasks queued by the click, including ones
			// delayed by up to that long, before the children are read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_linearLayout).performClick();
			screen.findViewById(button).performClick();
		}
		screen.findViewById(R.id.myquestion_edit_imageButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The submitted question at position 2 offers no checkbox in edit mode, while the draft at
		// position 1 does.
		assertEquals(View.GONE, list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_checkBox).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_checkBox).getVisibility());
		// This ticks 草稿一, the only question meant to be deleted.
		list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_linearLayout).performClick();
		// the kept draft ticked, the rows redrawn, and the kept draft unticked
		list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_linearLayout).performClick();
		((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// This tap follows a full redraw and unticks 草稿二, so the selection has to have survived
		// the rebind.
		list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.myquestions_listView_select_linearLayout).performClick();
		screen.findViewById(R.id.myquestions_delete_button).performClick();
		AppHost.settle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// Two questions remain, and the server lists them newest first: the submitted one, then
		// the kept draft.
		assertEquals(2, list.getAdapter().getCount() - 2);
		assertEquals(asked, new GetViewQueStuId().getViewQueStuId(stuId, 1).get(0).getId());
		assertEquals(kept, new GetViewQueStuId().getViewQueStuId(stuId, 1).get(1).getId());
		assertEquals(2, new GetViewQueStuId().getViewQueStuId(stuId, 1).size());
	}
}
