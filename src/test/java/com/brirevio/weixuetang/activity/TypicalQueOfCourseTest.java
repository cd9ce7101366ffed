package com.brirevio.weixuetang.activity;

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
	public void listsTheSectionsTypicalQuestionsPagesAndOpensOneThroughTheLoginGate() {
		AppHost.login(AppHost.newStudent());
		Activity3 tab = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity3.class));
		Activity3Test.tap((ListView) tab.findViewById(R.id.activity3_layout_list_listView), 1);
		TypicalQueOfCourse course = SearchDesActivityTest.start(shadowOf(tab).getNextStartedActivity());
		ListView list = course.findViewById(R.id.typical_que_of_course_questions_listView);
		assertEquals("[正数和负数的意义]", SearchDesActivityTest.rows(list, R.id.activity2_listView_title_textView).toString());
		assertEquals("七年级|数学|选择题", SearchDesActivityTest.rows(list, R.id.activity2_listView_class_textView).get(0));

		SearchDesActivityTest.loadMore(list);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		course.onRefresh();
		SearchDesActivityTest.settle();
		assertEquals("[正数和负数的意义]", SearchDesActivityTest.rows(list, R.id.activity2_listView_title_textView).toString());

		// the section spinner: the section handed over, then the sections of 人教版 七年级上册 数学
		Spinner sections = course.findViewById(R.id.typical_que_of_course_chapter_spinner);
		assertEquals("1.3 有理数的加减法", sections.getAdapter().getItem(3));
		sections.setSelection(3);
		SearchDesActivityTest.settle();
		assertEquals("[有理数的加减混合运算]", SearchDesActivityTest.rows(list, R.id.activity2_listView_title_textView).toString());

		SearchDesActivityTest.tap(list, 1);
		Intent detail = shadowOf(course).getNextStartedActivity();
		assertEquals(MyQuestionDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(9, detail.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(1, detail.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 0));

		((StudentApplication) RuntimeEnvironment.getApplication()).setYbkStudentApplaction(new YbkStudent());
		SearchDesActivityTest.tap(list, 1);
		Intent login = shadowOf(course).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(12, login.getIntExtra(IActivityIntent.ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE, 0));
	}
}
