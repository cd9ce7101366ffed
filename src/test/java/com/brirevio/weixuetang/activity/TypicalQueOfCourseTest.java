/*
 * The test taps the second chapter row of the course chapters tab to open that section's typical
 * questions, then checks the single row, loading more and a refresh. It then picks another section
 * in the spinner and checks that the list follows. Finally it taps a question twice. As the
 * logged-in student the tap goes to the detail screen; after the application's student is replaced
 * by an empty YbkStudent, the same tap must go to login instead. The list helpers come from
 * SearchDesActivityTest.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.SearchDesActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.pojo.YbkStudent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The typical questions of one textbook section, opened from the course chapters tab. */
@RunWith(RobolectricTestRunner.class)
public class TypicalQueOfCourseTest {

	@Test
	public void listsTheSectionsTypicalQuestionsAndOpensOneThroughTheLoginGate() {
		AppHost.login(AppHost.newStudent());
		Activity3 tab = start(new Intent(RuntimeEnvironment.getApplication(), Activity3.class));
		tap((ListView) tab.findViewById(R.id.activity3_layout_list_listView), 1);
		TypicalQueOfCourse course = start(shadowOf(tab).getNextStartedActivity());
		ListView list = course.findViewById(R.id.typical_que_of_course_questions_listView);
		// The rows' titles are printed as a bracketed list, so this checks the section has exactly
		// one typical question.
		assertEquals("[正数和负数的意义]", rows(list, TITLE).toString());
		assertEquals("七年级|数学|选择题", rows(list, R.id.activity2_listView_class_textView).get(0));
		loadMore(list);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		// The refresh is called directly and then settled; the reloaded list must hold the same
		// single title.
		course.onRefresh();
		settle();
		assertEquals("[正数和负数的意义]", rows(list, TITLE).toString());

		// the section spinner: the section handed over, then the sections of 人教版 七年级上册 数学
		Spinner sections = course.findViewById(R.id.typical_que_of_course_chapter_spinner);
		assertEquals("1.3 有理数的加减法", sections.getAdapter().getItem(3));
		// Picking index 3 must query that section again and replace the list's rows with its
		// questions.
		sections.setSelection(3);
		settle();
		assertEquals("[有理数的加减混合运算]", rows(list, TITLE).toString());

		tap(list, 1);
		assertDetail(shadowOf(course).getNextStartedActivity(), 9, 1);
		((StudentApplication) RuntimeEnvironment.getApplication()).setYbkStudentApplaction(new YbkStudent());
		// The same tap now meets the empty student, so it must lead to login rather than to the
		// detail screen.
		tap(list, 1);
		Intent login = shadowOf(course).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(12, login.getIntExtra(IActivityIntent.ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE, 0));
	}
}
