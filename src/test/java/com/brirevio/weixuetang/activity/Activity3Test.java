/*
 * Both tests read the outline through the SearchDesActivityTest helpers start, rows, tap and
 * select, which are imported statically. The first logs in a freshly registered grade-7 student
 * before the tab starts, so the outline opens on that student's book. The second runs with nobody
 * logged in, starts from a default outline and switches the spinners.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.SearchDesActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The course chapters tab: the outline from the local database; a section opens its typical questions. */
@RunWith(RobolectricTestRunner.class)
public class Activity3Test {

	@Test
	public void showsTheStudentsChaptersExpandsCollapsesAndOpensASection() {
		// newStudent registers with grade 7, and login stores the student in the application and
		// in both preference sets before the tab is built.
		AppHost.login(AppHost.newStudent());
		Activity3 tab = start(new Intent(RuntimeEnvironment.getApplication(), Activity3.class));
		ListView list = tab.findViewById(R.id.activity3_layout_list_listView);
		assertEquals("[第一章有理数, 1.1 正数和负数, 1.2 有理数, 1.3 有理数的加减法, 1.4 有理数的乘除法, 1.5 有理数的乘方,"
				+ " 第二章整式的加减, 第三章一元一次方程, 第四章几何图形初步]", rows(list, R.id.text).toString());
		// Row 6 is the collapsed second chapter; tapping it inserts its two sections right below
		// it, so the 9 rows become 11.
		tap(list, 6);
		assertEquals("[第一章有理数, 1.1 正数和负数, 1.2 有理数, 1.3 有理数的加减法, 1.4 有理数的乘除法, 1.5 有理数的乘方,"
				+ " 第二章整式的加减, 2.1 整式, 2.2 整式的加减, 第三章一元一次方程, 第四章几何图形初步]", rows(list, R.id.text).toString());
		// Tapping the open first chapter hides its five sections: 11 - 5 = 6 rows.
		tap(list, 0);
		assertEquals("[第一章有理数, 第二章整式的加减, 2.1 整式, 2.2 整式的加减, 第三章一元一次方程, 第四章几何图形初步]",
				rows(list, R.id.text).toString());

		// In the 6-row list, row 2 is section 2.1, a leaf, so the tap starts TypicalQueOfCourse
		// instead of expanding or collapsing anything.
		tap(list, 2);
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(TypicalQueOfCourse.class.getName(), open.getComponent().getClassName());
		// The chapter id travels as a string extra (18 for section 2.1), while the four spinner
		// positions below travel as int extras.
		assertEquals("18 2.1 整式", open.getStringExtra("Activity3ChapterId") + " " + open.getStringExtra("Activity3ChapterName"));
		assertEquals("人教版七年级上册数学", open.getStringExtra("Activity3publishName") + open.getStringExtra("Activity3gradeName")
				+ open.getStringExtra("Activity3semesterName") + open.getStringExtra("Activity3disciplineName"));
		// The positions 1, 7, 1, 2 belong to the publisher, grade, semester and subject names
		// checked just above.
		assertEquals("1 7 1 2", open.getIntExtra("Activity3publishIndex", 0) + " " + open.getIntExtra("Activity3gradeIndex", 0)
				+ " " + open.getIntExtra("Activity3semesterIndex", 0) + " " + open.getIntExtra("Activity3disciplineIndex", 0));
	}

	@Test
	public void theOutlineFollowsVersionSubjectAndGrade() {
		Activity3 tab = start(new Intent(RuntimeEnvironment.getApplication(), Activity3.class));
		ListView list = tab.findViewById(R.id.activity3_layout_list_listView);
		// With no student logged in, the tab opens on a default book whose first chapter is 准备课.
		assertEquals("[第一章准备课, 数一数, 比多少, 第二章位置, 第三章1~5的认识和加减法, 第四章认识图形（一）]",
				rows(list, R.id.text).toString());

		select(tab, R.id.activity3_layout_discipline_spinner, "英语");
		// Switching only the subject keeps the default grade, for which no English outline exists,
		// so the list empties and a not-found toast appears.
		assertEquals("[]", rows(list, R.id.text).toString());
		assertEquals("未找到相关结果！", ShadowToast.getTextOfLatestToast());
		select(tab, R.id.activity3_layout_grade_spinner, "七年级上册");
		assertEquals("[第一章My name's Gina., Unit 1 Section A, Unit 1 Section B, 第二章This is my sister.,"
				+ " 第三章Is this your pencil?]", rows(list, R.id.text).toString());

		// After the publisher changes, the grade is selected again, and the outline shown is the
		// 北师大版 book for that grade.
		select(tab, R.id.activity3_layout_publish_spinner, "北师大版");
		select(tab, R.id.activity3_layout_grade_spinner, "七年级上册");
		assertEquals("[第一章丰富的图形世界, 1.1 生活中的立体图形, 1.2 展开与折叠, 1.3 截一个几何体, 1.4 从三个方向看物体的形状,"
				+ " 第二章有理数及其运算]", rows(list, R.id.text).toString());
	}
}
