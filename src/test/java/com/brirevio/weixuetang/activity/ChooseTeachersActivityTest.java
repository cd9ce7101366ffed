package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.AddCollTea;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseTeachersActivityTest {

	/** Started for result as the ask screen starts it: the question's subject and grade ids. */
	private static ChooseTeachersActivity chooser(int desId, int gradeId) {
		Intent ask = new Intent(RuntimeEnvironment.getApplication(), ChooseTeachersActivity.class);
		if (gradeId != 0) {
			ask.putExtra("SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT", desId);
			ask.putExtra("SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT", gradeId);
		}
		return start(ask);
	}

	static <T extends Activity> T start(Intent intent) {
		T a = AppHost.start(intent);
		AppHost.settle();
		return a;
	}

	/** The text of a list's row (0 = the first). */
	static String row(XListView list, int i) {
		return AppHost.screenText(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list));
	}

	/** The texts of all the list's rows. */
	static String rows(XListView list) {
		String all = "";
		for (int i = 0; i < count(list); i++) {
			all += row(list, i);
		}
		return all;
	}

	static int count(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** A tap on the list's footer: load more. */
	static void more(XListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		AppHost.settle();
	}

	/** A pull down on the list: refresh. */
	static void pullDown(XListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		AppHost.settle();
	}

	/** The popup of the row's choose button. */
	private static View choose(XListView list, int row, int button) {
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(row, null, list).findViewById(button)
				.performClick();
		AppHost.settle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Checks the time-limit option with this label and picks the hours in the spinner under it. */
	private static void limit(View pop, String label, int hours) {
		RadioGroup g = pop.findViewById(R.id.choose_teacher_speific_choose_radioGroup);
		for (int i = 0; i < g.getChildCount(); i++) {
			if (g.getChildAt(i) instanceof RadioButton && label.equals(((RadioButton) g.getChildAt(i)).getText())) {
				((Spinner) g.getChildAt(i + 1)).setSelection(hours - 1);
				g.getChildAt(i).performClick();
			}
		}
		AppHost.settle();
	}

	/** The result the ask screen reads: teacher id (a long), subject id, isSpecify, hours. */
	private static String result(ChooseTeachersActivity a) {
		assertTrue(a.isFinishing());
		assertEquals(1001, shadowOf(a).getResultCode());
		Bundle r = shadowOf(a).getResultIntent().getExtras();
		return r.getLong("SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA") + " "
				+ r.getInt("SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA") + " "
				+ r.getInt("SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA") + " "
				+ r.getInt("SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA");
	}

	private static Spinner spinner(ChooseTeachersActivity a, int id) {
		return a.findViewById(id);
	}

	@Test
	public void choosesATeacherWithATimeLimit() {
		YbkStudent me = AppHost.login(AppHost.newStudent());
		new AddCollTea().addCollectionQuestion(3L, me.getId());
		new AddCollTea().addCollectionQuestion(5L, me.getId());
		ChooseTeachersActivity a = chooser(2, 7);
		assertEquals("七年级", spinner(a, R.id.choose_Teachers_grade_spinner).getSelectedItem());
		assertEquals("数学", spinner(a, R.id.choose_Teachers_discipline_spinner).getSelectedItem());
		// collected grade-7 maths teachers, then all of them: only 张明 (shown by his nickname)
		XListView mine = a.findViewById(R.id.choose_Teachers_teachers_listView);
		assertTrue(count(mine) == 1 && rows(mine).startsWith("明哥数学\n"));
		a.findViewById(R.id.choose_teacher_all_myTab).performClick();
		XListView all = a.findViewById(R.id.choose_Teachers_all_teachers_listView);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertTrue(count(all) == 1 && rows(all).startsWith("明哥数学\n"));

		View pop = choose(mine, 0, R.id.choose_teachers_listview_choose_imageView);
		assertTrue(AppHost.screenText(pop).contains("zhangming\n明哥数学\n"));
		limit(pop, "只由该老师解答，超时退回", 3);
		pop.findViewById(R.id.choose_teacher_speific_sure_button).performClick();
		assertEquals("3 2 1 3", result(a));
	}

	@Test
	public void returnsTheTransferChoiceAndTheRemoval() {
		AppHost.login(AppHost.newStudent());
		ChooseTeachersActivity a = chooser(0, 0);
		// 刘洋 (English), "transfer to another teacher" after 5 hours
		View pop = choose((XListView) a.findViewById(R.id.choose_Teachers_all_teachers_listView), 1,
				R.id.choose_teachers_listview_all_choose_imageView);
		limit(pop, "该老师超时未解答，转给其他老师", 5);
		pop.findViewById(R.id.choose_teacher_speific_sure_button).performClick();
		assertEquals("5 3 0 5", result(a));

		// remove: no teacher, and no subject either
		a = chooser(0, 0);
		choose((XListView) a.findViewById(R.id.choose_Teachers_all_teachers_listView), 0,
				R.id.choose_teachers_listview_all_choose_imageView)
				.findViewById(R.id.choose_teacher_speific_remove__button).performClick();
		assertTrue(result(a).startsWith("0 0 "));
	}

	@Test
	public void sendsGradeSubjectAreaAndNameFilters() {
		AppHost.login(AppHost.newStudent());
		ChooseTeachersActivity a = chooser(0, 0);
		a.findViewById(R.id.choose_teacher_all_myTab).performClick();
		XListView all = a.findViewById(R.id.choose_Teachers_all_teachers_listView);
		// the student's grade (七年级), any subject: 张明, 刘洋, 孙浩; none collected
		assertEquals("七年级", spinner(a, R.id.choose_Teachers_grade_spinner).getSelectedItem());
		assertEquals(3, count(all));
		assertEquals(0, count((XListView) a.findViewById(R.id.choose_Teachers_teachers_listView)));
		// more: nothing left; refresh: the same page
		more(all);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, count(all));
		pullDown(all);
		assertEquals(3, count(all));

		// 浙江省, then 杭州市 in the city dialog, then search: 刘洋 and 孙浩
		spinner(a, R.id.choose_Teachers_area_spinner).setSelection(3);
		AppHost.settle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppHost.settle();
		assertEquals("浙江省杭州市", spinner(a, R.id.choose_Teachers_area_spinner).getSelectedItem());
		a.findViewById(R.id.choose_Teachers_search_button).performClick();
		AppHost.settle();
		assertTrue(count(all) == 2 && rows(all).contains("Lily刘") && rows(all).contains("浩然语文"));
		// then English: 刘洋; then a name too: nobody
		spinner(a, R.id.choose_Teachers_discipline_spinner).setSelection(3);
		AppHost.settle();
		assertTrue(count(all) == 1 && rows(all).startsWith("Lily刘\n"));
		((EditText) a.findViewById(R.id.choose_Teachers_teacherOrSchool_editText)).setText("浩然");
		a.findViewById(R.id.choose_Teachers_search_button).performClick();
		AppHost.settle();
		assertEquals(0, count(all));
	}
}
