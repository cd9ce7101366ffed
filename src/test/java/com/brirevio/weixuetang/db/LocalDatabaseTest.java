/*
 * Reads the database shipped with the app through FormUtil and CoursesList and checks that the
 * lookups chain together. Grades lead to a grade's subjects, and a subject leads to question
 * types. An outline's chapter count leads to each chapter's sections. A province leads to cities
 * that point back to it. A setting is also written and then read back through a new FormUtil.
 */
package com.brirevio.weixuetang.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirevio.weixuetang.db.form.CoursesList;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.ChaptersCatalogueView;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.pojo.SysArea;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkSetting;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped local database, read the way the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
	/**
	 * Each test gets the Robolectric application as its context, and both helpers read the
	 * database through it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final FormUtil formUtil = new FormUtil(context);

	@Test
	public void gradesSubjectsAndTypesCascade() {
		List<SysDict> grades = formUtil.grade();
		assertEquals("1", grades.get(0).getType_id());
		// Grade 7 has 5 subjects in a fixed order, checked at both ends: 语文 first and 化学 last.
		List<GradeDesViewForm> subjects = formUtil.des(7);
		assertEquals(5, subjects.size());
		assertEquals("语文", subjects.get(0).getSd2_des());
		assertEquals("化学", subjects.get(4).getSd2_des());
		assertFalse(formUtil.queType(2).isEmpty());
		// Type id 2 with code 10001 resolves to 数学, the subject id 2 that the chapter lookups
		// below use.
		assertEquals("数学", formUtil.nameByTypeId(2, "10001").getType_name());
	}

	@Test
	public void chapterTreeOfTheDefaultOutline() {
		// 人教版 (1), 一年级 (1), 数学 (2), 上册 (1)
		int max = new CoursesList(context).getMaxChapterId(1, 1, 2, 1);
		// A maximum of 0 would make the loop below run no times and pass without checking
		// anything.
		assertTrue(max > 0);
		for (int chapter = 1; chapter <= max; chapter++) {
			// Every chapter from 1 to the maximum must have sections, and the first section must
			// belong to the chapter asked for.
			List<ChaptersCatalogueView> sections = formUtil.chapter(1, 2, 1, 1, chapter);
			assertFalse(sections.isEmpty());
			assertEquals(chapter, sections.get(0).getYcs_chapter_id());
		}
		// An outline with no chapters gives 0 as its maximum instead of failing.
		assertEquals(0, new CoursesList(context).getMaxChapterId(1, 2, 4, 1));
	}

	@Test
	public void provincesListTheirOwnCities() {
		List<SysArea> provinces = formUtil.getSysAreaProvinces();
		assertFalse(provinces.isEmpty());
		SysArea province = provinces.get(0);
		List<SysArea> cities = formUtil.getSysAreaCitys(province.getArea_id());
		assertFalse(cities.isEmpty());
		// Every city listed for the first province must name that province as its father.
		for (SysArea city : cities) {
			assertEquals(province.getArea_id(), city.getFather_id());
		}
	}

	@Test
	public void settingsAreStored() {
		YbkSetting setting = formUtil.getSetting();
		setting.setSetting_answer_push(0);
		formUtil.updateYbkSetting(setting);
		// Reading through a new FormUtil shows the value was stored, not just kept in the first
		// instance.
		assertEquals(0, new FormUtil(context).getSetting().getSetting_answer_push());
	}
}
