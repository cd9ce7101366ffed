/*
 * Covers the home page of seeded teacher 3 and the three pages linked from it, and the collect
 * toggle on teacher 5. Each test logs in a new student and opens the index with the teacher id as
 * a long extra. It then either searches the rendered text or taps a view and starts the activity
 * that the tap asked for. The list helpers imported from ChooseTeachersActivityTest count rows,
 * load more and pull down. The figures asserted (10 answers, 7 evaluations, the prices) are the
 * seed's, as the class comment explains.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.count;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.more;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.pullDown;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.row;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.get.GetTeaIsColl;
import com.brirevio.weixuetang.http.post.AddCollTea;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher's home page and the pages it links to (张明, teacher 3: 2 questions and 8 typical ones answered; no other
 * test has him answer or evaluates his answers, so his figures are the seed's).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherIndexActivityTest {

	private static TeacherIndexActivity index(long teaId) {
		return start(new Intent(RuntimeEnvironment.getApplication(), TeacherIndexActivity.class)
				.putExtra("TEACHERINDEX_ID", teaId));
	}

	/** The activity a tap on the view starts. */
	private static Intent tap(Activity a, int id, Class<?> activity) {
		// Tapping only records the started intent under Robolectric, so the caller starts the
		// returned intent itself when it needs the next screen.
		a.findViewById(id).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// Checking the target class here makes a mis-wired tap fail at the tap rather than later
		// in the wrong screen.
		assertEquals(activity.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The collect state is read from the drawable resource the button was created from:
	 * collectempty means not collected, collect means collected.
	 */
	private static int icon(TeacherIndexActivity a) {
		return shadowOf(((ImageButton) a.findViewById(R.id.teacherIndex_collection_imageButton)).getDrawable())
				.getCreatedFromResId();
	}

	/**
	 * Settles after the tap so the icon and toast checks see the reply to this tap.
	 */
	private static void collect(TeacherIndexActivity a) {
		a.findViewById(R.id.teacherIndex_collection_imageButton).performClick();
		AppHost.settle();
	}

	/**
	 * The assertions search this text for pieces that end in a newline, so each piece matches a
	 * whole text instead of a prefix of a longer one.
	 */
	private static String screen(Activity a) {
		return AppHost.screenText(a.getWindow().getDecorView());
	}

	@Test
	public void showsTheTeacherHisAnswersAndHisLinks() {
		YbkStudent me = AppHost.login(AppHost.newStudent());
		TeacherIndexActivity a = index(3);
		String screen = screen(a);
		// The whole screen text is the failure message, so a mismatch shows what was actually
		// rendered.
		assertTrue(screen, screen.contains("明哥数学\n") && screen.contains("七年级~九年级\n")
				&& screen.contains("10个解答\n") && screen.contains("7个评价\n") && screen.contains("深圳市育才中学\n"));

		// answered questions, newest first: a student's question
		XListView answers = a.findViewById(R.id.teacherIndex_questions_listView);
		// 10 rows are his 2 student questions plus 8 typical questions, all on the first page.
		assertEquals(10, count(answers));
		assertTrue(row(answers, 0).contains("\n一元一次方程应用题：工程问题\n"));
		answers.performItemClick(answers.getChildAt(1), 1, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		// Row 1 opens question 9102 with type 0, the type a student's question carries; a typical
		// question gives 1, as the page-by-page test checks.
		assertEquals(9102, detail.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(0, detail.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", -1));
		// Loading more on a list that already shows everything must toast and leave the count at
		// 10.
		more(answers);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		assertEquals(10, count(answers));

		// The icon and the server must agree at each step: empty and 0, filled and 1 after one
		// tap, then empty and 0 after the second tap deletes the collection.
		assertEquals(R.drawable.collectempty, icon(a));
		collect(a);
		assertEquals(R.drawable.collect, icon(a));
		assertEquals(1, new GetTeaIsColl().getTeaIsColl(3, me.getId().intValue()));
		collect(a);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collectempty, icon(a));
		assertEquals(0, new GetTeaIsColl().getTeaIsColl(3, me.getId().intValue()));

		Intent ask = tap(a, R.id.teacherIndex_askQuestion_linearLayout, SubmitQuestionsActivity.class);
		// The ask screen gets the teacher id 3 and a teaDes_teacherInfo of 2, both as long extras.
		assertEquals(3L, ask.getLongExtra("teaId_teacherInfo", 0));
		assertEquals(2L, ask.getLongExtra("teaDes_teacherInfo", 0));
	}

	@Test
	public void aTeacherCollectedMeanwhileShowsCollected() {
		YbkStudent me = AppHost.login(AppHost.newStudent());
		TeacherIndexActivity a = index(5);
		// The screen opens while teacher 5 is not yet collected, so its own state is stale once
		// the collection is added behind it.
		assertEquals(R.drawable.collectempty, icon(a));
		// collected on another phone of the same student: the server answers isAlerdy
		new AddCollTea().addCollectionQuestion(5L, me.getId());
		collect(a);
		// The tap gets the already-collected reply, and the screen must still show the filled icon
		// rather than treating the reply as a failure.
		assertEquals(R.drawable.collect, icon(a));
		// The next tap deletes the collection, which shows the screen now holds the collected
		// state.
		collect(a);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new GetTeaIsColl().getTeaIsColl(5, me.getId().intValue()));
	}

	@Test
	public void detailShowsTheProfileAndThePrices() {
		AppHost.login(AppHost.newStudent());
		TeacherDetail a = start(tap(index(3), R.id.teacher_index_info_linearLayout, TeacherDetail.class));
		String screen = screen(a);
		assertTrue(screen, screen.contains("明哥数学\n(zhangming)\n") && screen.contains("深圳市育才中学\n")
				&& screen.contains("中学一级教师\n") && screen.contains("初中数学教师，带过多届毕业班"));
		// The price list adapter holds 6 rows.
		assertEquals(6, ((ListView) a.findViewById(R.id.teacher_detail_listView)).getAdapter().getCount());
		assertTrue(screen, screen.contains("选择题\n9金豆\n填空题\n8金豆\n计算题\n11金豆\n解答题\n7金豆\n"));
	}

	@Test
	public void answeredQuestionsPageByPage() throws Exception {
		AppHost.login(AppHost.newStudent());
		TeacherAnswerQuestionsActivity a = start(tap(index(3), R.id.teacherIndex_listview_all_answers_textView,
				TeacherAnswerQuestionsActivity.class));
		XListView list = a.findViewById(R.id.teacherAnswerQuestion_questions_listView);
		assertEquals(10, count(list));
		// A row opens with grade, subject and question type joined by bars, followed by the title
		// line.
		assertTrue(row(list, 0).startsWith("七年级|数学|解答题\n一元一次方程应用题：工程问题\n"));
		more(list);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		assertEquals(10, count(list));
		// Pulling down reloads the first page, which replaces the rows instead of appending to
		// them, so the count stays at 10.
		pullDown(list);
		assertEquals(10, count(list));
		// a failed refresh keeps the rows that the tap below reads
		AppHost.offline(() -> pullDown(list));
		// the oldest answer is a typical question's
		list.performItemClick(list.getAdapter().getView(10, null, list), 10, 10);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(MyQuestionDetail.class.getName(), detail.getComponent().getClassName());
		// Type 1 marks the oldest answer as a typical question's, against the 0 of a student's
		// question on the index page.
		assertEquals(1, detail.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", -1));
	}

	@Test
	public void evaluationsWithTheirStarCounts() {
		AppHost.login(AppHost.newStudent());
		TeacherEvaluationActivity a = start(tap(index(3), R.id.teacherIndex_listview_all_evulation_textView,
				TeacherEvaluationActivity.class));
		// three 5-star, two 4-star, one 3-star, one 2-star: average 4.0; the bars go from 5 stars down
		assertTrue(screen(a).contains("明哥数学\n中学一级教师\n4.0\n7份评价\n"));
		// The counts are joined with a trailing space each, read from starCount1 to starCount5.
		String counts = "";
		for (int id : new int[] { R.id.starCount1, R.id.starCount2, R.id.starCount3, R.id.starCount4, R.id.starCount5 }) {
			counts += ((TextView) a.findViewById(id)).getText() + " ";
		}
		// starCount1 holds the 5-star count. The average checks out as (3×5 + 2×4 + 1×3 + 1×2) / 7
		// = 28 / 7 = 4.0.
		assertEquals("3 2 1 1 0 ", counts);
		XListView list = a.findViewById(R.id.teacher_evaluation_typical_evals_listView);
		// All 7 evaluations fit on the first page, so loading more only toasts.
		assertEquals(7, count(list));
		assertTrue(row(list, 0).contains("\n希望能画个线段图。\n评价人：\n琪琪爱数学\n"));
		more(list);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		assertEquals(7, count(list));
	}
}
