/*
 * Exercises the question detail screen against the test server, with a newly logged-in student for
 * each test. It covers an answered question with its files, links and recommendations, an
 * unanswered question and a reported one. It also covers evaluation with its star checks,
 * re-evaluation after a changed answer, and collecting from two open copies. Finally it buys the
 * paid typical questions 26 and 27, either from the balance or after an Alipay payment the back
 * office marks as paid. open() starts the screen with an id and a type and settles it; most taps
 * go through click(), which settles as well.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.MyquestionsActivityTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.http.get.CheckIsAlerdy;
import com.brirevio.weixuetang.http.get.GetAmountBalance;
import com.brirevio.weixuetang.http.get.GetViewQueAnsEval;
import com.brirevio.weixuetang.http.question.AddEvaluation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionDetailTest {
	private long stuId;

	@Before
	public void login() {
		stuId = AppHost.login(AppHost.newStudent()).getId();
		// The shadow media player needs media info for each source it plays; 3000 ms with no
		// preparation delay gives the 3" shown once playback starts.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.learnhub.example/detail/answer.mp3"),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	private static MyQuestionDetail open(int id, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionDetail.class);
		MyQuestionDetail screen = AppHost.start(intent.putExtra("QUESTION_QUESTIONDETAIL_ID", id)
				.putExtra("QUESTION_QUESTIONDETAIL_TYPE", type));
		// Settling runs the screen's loading work queued on the main looper before callers read
		// its views.
		AppHost.settle();
		return screen;
	}

	/** A question of this student (七年级 数学 选择题, 5 beans) that teacher 1 has answered. */
	private int answered(String... files) throws Exception {
		AppHost.backOffice("credit", "accId=" + stuId + "&amount=5");
		int id = ask(stuId, "求解方程", 11);
		// content=x%3D3 is the URL-encoded x=3 the screen later shows; files are sent
		// comma-joined, so with none the files value is empty.
		AppHost.backOffice("teacher", "act=answer&teaId=1&content=x%3D3&queId=" + id + "&files=" + String.join(",", files));
		return id;
	}

	private static void click(MyQuestionDetail screen, int id) {
		screen.findViewById(id).performClick();
		AppHost.settle();
	}

	private static boolean shown(MyQuestionDetail screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps the first picture of a grid and returns the path the picture viewer is opened with. */
	private static String picture(MyQuestionDetail screen, int grid) {
		GridView pictures = screen.findViewById(grid);
		// Builds the first cell's view and passes it to performItemClick, so the grid's item
		// listener fires as for a tap at position 0.
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		return shadowOf(screen).getNextStartedActivity().getStringExtra("picPath");
	}

	private static void stars(MyQuestionDetail screen, int quality, int speed, String remark) throws Exception {
		screen.findViewById(quality).performClick();
		// A speed of 0 skips the speed stars, which the missing-speed case and typical questions
		// rely on.
		if (speed != 0) {
			screen.findViewById(speed).performClick();
		}
		((TextView) screen.findViewById(R.id.myQuestionDetail_evaluationedit_evaluationsRemark_editView)).setText(remark);
		click(screen, R.id.myQuestionDetail_evaluationedit_button);
	}

	@Test
	public void answeredQuestionShowsAnswerFilesAndLinks() throws Exception {
		int id = answered("/detail/answer.png", "/detail/answer.mp3");
		MyQuestionDetail screen = open(id, 0);
		String text = AppHost.screenText(screen.getWindow().getDecorView());
		// Each fragment must appear in the screen's combined text: the question content, the
		// answer x=3, teacher 1's name, and the paid and offered 5 beans.
		for (String part : new String[] { "求解方程的内容", "x=3", "王丽华", "实收金豆：5个", "出价金豆：5个" }) {
			assertTrue(part, text.contains(part));
		}
		assertEquals("/detail/answer.png", picture(screen, R.id.myquestion_detail_answer_girdView));
		click(screen, R.id.myquestion_detail_answer_recordPlay_relativeLayout);
		assertEquals("停止播放  3\"", ((TextView) screen.findViewById(R.id.myquestion_detail_answer_recordPlay_textView)).getText());

		click(screen, R.id.myQuestionDetail_teacherName_textView);
		assertEquals(1L, shadowOf(screen).getNextStartedActivity().getLongExtra("TEACHERINDEX_ID", 0));
		// recommended: 七年级数学 typical questions, 选择题 (8, 15) first
		assertEquals("正数和负数的意义", ((TextView) screen.findViewById(R.id.activity2_listView_remmend1_title_textView)).getText());
		click(screen, R.id.activity2_listView_remmend1_linearLayout);
		Intent typical = shadowOf(screen).getNextStartedActivity();
		// The recommended item opens question 8 as a typical question, type 1.
		assertEquals(8, typical.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(1, typical.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 0));
		click(screen, R.id.myQuestionDetail_user_textView);
		// Tapping the asker opens the student info screen with this student's id.
		assertEquals(stuId, shadowOf(screen).getNextStartedActivity().getLongExtra("MYQUESTIONDETAILTOSTUINFO", 0));
	}

	@Test
	public void unansweredShowsNoAnswerAndReportedShowsTheReason() throws Exception {
		AppHost.backOffice("credit", "accId=" + stuId + "&amount=5");
		int id = ask(stuId, "被举报的问题", 11);
		MyQuestionDetail screen = open(id, 0);
		assertFalse(shown(screen, R.id.myQuestionDetail_answer_include));
		assertFalse(shown(screen, R.id.myQuestionDetail_evaluationedit_include));
		// Reports the question through the back office with a reason; the reopened screen must
		// show that reason in a dialog.
		AppHost.backOffice("teacher", "act=report&queId=" + id + "&reason=%E4%B8%8E%E5%AD%A6%E4%B9%A0%E6%97%A0%E5%85%B3");
		open(id, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("举报原因", shadowOf(dialog).getTitle());
		assertEquals("与学习无关", shadowOf(dialog).getMessage());
	}

	@Test
	public void evaluationNeedsBothStarsThenShows() throws Exception {
		int id = answered();
		MyQuestionDetail screen = open(id, 0);
		// With no stars the quality toast appears first; with quality only, the speed toast
		// appears.
		click(screen, R.id.myQuestionDetail_evaluationedit_button);
		assertEquals("请对答题的质量评价！", ShadowToast.getTextOfLatestToast());
		stars(screen, R.id.myQuestionDetail_evaluationedit_qualityStars4_imageView, 0, "");
		assertEquals("请对答题的速度评价！", ShadowToast.getTextOfLatestToast());
		stars(screen, R.id.myQuestionDetail_evaluationedit_qualityStars4_imageView,
				R.id.myQuestionDetail_evaluationedit_speedStars5_imageView, "讲得清楚");
		assertTrue(shown(screen, R.id.myQuestionDetail_evaluation_include));
		assertFalse(shown(screen, R.id.myQuestionDetail_evaluationedit_include));
		// Reads the evaluation back from the server: 4 quality stars, 5 speed stars, the remark
		// and a getQueZtId of 5.
		ViewQueAnsEval stored = new GetViewQueAnsEval().getViewQueAnsEvals(id);
		assertEquals(4L, (long) stored.getQualitystars());
		assertEquals(5L, (long) stored.getTimestarts());
		assertEquals("讲得清楚", stored.getEvaRemark());
		assertEquals(5L, (long) stored.getQueZtId());
	}

	@Test
	public void changedAnswerIsEvaluatedAgain() throws Exception {
		int id = answered();
		// Seeds a 2-and-2 evaluation before the teacher changes the answer, so the old evaluation
		// and a new edit form both show.
		new AddEvaluation().addEvaluation(2L, 2L, "", (long) id, stuId, 0);
		AppHost.backOffice("teacher", "act=change&teaId=1&content=x%3D-3&queId=" + id);
		MyQuestionDetail screen = open(id, 0);
		assertTrue(shown(screen, R.id.myQuestionDetail_evaluation_include));
		assertTrue(shown(screen, R.id.myQuestionDetail_evaluationedit_include));
		stars(screen, R.id.myQuestionDetail_evaluationedit_qualityStars5_imageView,
				R.id.myQuestionDetail_evaluationedit_speedStars3_imageView, "改得对");
		ViewQueAnsEval stored = new GetViewQueAnsEval().getViewQueAnsEvals(id);
		assertEquals(5L, (long) stored.getQualitystars());
		assertEquals("改得对", stored.getEvaRemark());
		assertEquals(5L, (long) stored.getQueZtId());
		// After the second evaluation, a newly opened screen no longer offers the edit form.
		assertFalse(shown(open(id, 0), R.id.myQuestionDetail_evaluationedit_include));
	}

	@Test
	public void collectAndUncollect() throws Exception {
		int id = answered();
		MyQuestionDetail first = open(id, 0);
		MyQuestionDetail second = open(id, 0);
		click(first, R.id.myQuestionDetail_collection_button);
		assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
		// The second copy was opened before the first collected, so its tap gets the
		// already-collected toast.
		click(second, R.id.myQuestionDetail_collection_button);
		assertEquals("您已经收藏了!", ShadowToast.getTextOfLatestToast());
		// A newly opened copy sees the collection, so the same button cancels it.
		click(open(id, 0), R.id.myQuestionDetail_collection_button);
		assertEquals("收藏已取消!", ShadowToast.getTextOfLatestToast());
		assertEquals("noAlerdy", new CheckIsAlerdy().checkIsAlerdy(id, stuId, 0));
	}

	@Test
	public void typicalAnswerIsLockedUntilBought() throws Exception {
		// Credits 10; buying typical 26 at 3 beans leaves the 7 checked after the purchase.
		AppHost.backOffice("credit", "accId=" + stuId + "&amount=10");
		MyQuestionDetail screen = open(26, 1);
		assertFalse(shown(screen, R.id.myQuestionDetail_answerContent_textView));
		assertEquals("3", ((TextView) screen.findViewById(R.id.myquestionpay_jindou_textView)).getText());
		// teacher 10 shows her real name
		assertEquals("郑雪梅", ((TextView) screen.findViewById(R.id.myQuestionDetail_teacherName_textView)).getText());
		click(screen, R.id.myquestion_detail_answer_recordPlay_relativeLayout);
		assertEquals("请点播后再查看！", ShadowToast.getTextOfLatestToast());
		assertEquals("/detail/question.png", picture(screen, R.id.myquestion_detail_question_girdView));
		// its one seed evaluation: no other test evaluates typical 26
		ListView evaluations = screen.findViewById(R.id.myQuestion_detail_typicalEval_evals_listView);
		// The adapter has two rows beyond the evaluations, so one evaluation gives a count of 3.
		assertEquals(1, evaluations.getAdapter().getCount() - 2);

		click(screen, R.id.myquestionpay_dianbo_button);
		assertEquals("点播成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(screen, R.id.myQuestionDetail_answerContent_textView));
		assertFalse(shown(screen, R.id.myQuestionDetail_pay_include));
		assertFalse(shown(screen, R.id.myQuestionDetail_speed_linearLayout));
		assertEquals(7, new GetAmountBalance().getAmountBalance((int) stuId).getAccAmount().intValue());
		assertEquals("/detail/answer.png", picture(screen, R.id.myquestion_detail_answer_girdView));
		// Quality alone is accepted here because this typical question's screen hides the speed
		// stars.
		stars(screen, R.id.myQuestionDetail_evaluationedit_qualityStars3_imageView, 0, "");
		assertTrue(shown(screen, R.id.myQuestionDetail_evaluation_include));
		ListView reopened = open(26, 1).findViewById(R.id.myQuestion_detail_typicalEval_evals_listView);
		// The new evaluation raises the count to two.
		assertEquals(2, reopened.getAdapter().getCount() - 2);
	}

	@Test
	public void typicalWithTooLittleBalanceWaitsForAlipay() throws Exception {
		// The student has no credit here, so typical 27, priced 4 in the payment URL, brings up
		// the top-up reminder.
		MyQuestionDetail screen = open(27, 1);
		click(screen, R.id.myquestionpay_dianbo_button);
		AlertDialog remind = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("充值提醒", shadowOf(remind).getTitle());
		// The positive button opens the Alipay trade URL with the account, question and price, and
		// a further dialog's neutral button then checks whether the payment arrived.
		remind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals("http://www.learnhub.example/alipay/tradeAlipay.action?accId=" + stuId
				+ "&accType=0&queId=27&tradPaytype=1&quePrice=4", shadowOf(screen).getNextStartedActivity().getDataString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		AppHost.settle();
		assertEquals("您充值的金豆尚未到账，请重试！", ShadowToast.getTextOfLatestToast());

		click(screen, R.id.myquestionpay_dianbo_button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		// The back office marks the payment as paid before the neutral check, so this time the
		// purchase goes through.
		AppHost.backOffice("alipayPaid", "accId=" + stuId + "&accType=0&queId=27&tradPaytype=1&quePrice=4");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		AppHost.settle();
		assertEquals("点播成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(screen, R.id.myQuestionDetail_answerContent_textView));
	}
}
