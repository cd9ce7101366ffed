/*
 * Drives the collected-questions screen under Robolectric, with collections stored through
 * AddCollectionQuestion and the screen's XListView read through the list helpers of
 * SearchDesActivityTest. Each test logs in a new student, stores collections, opens the screen and
 * settles it. The first test covers paging, the grade and question-type spinners, taps that open
 * MyQuestionDetail with id and type extras, a refresh run with AppHost.offline, and deleting in
 * edit mode. The second checks that only rows still ticked when delete is pressed are removed,
 * across a cancel, a redraw and a reload.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.SearchDesActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.AddCollectionQuestion;
import com.brirevio.weixuetang.pojo.YbkStudent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 难题收藏: the student's collected questions, filtered, page by page, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCollectionActivityTest {
	/**
	 * Id of the tappable select area inside each row; in edit mode a click on it toggles that
	 * row's tick, as both delete sequences rely on.
	 */
	static final int SELECT = R.id.questionCollection_listView_select_linearLayout;

	@Test
	public void listsFiltersOpensAndDeletesCollectedQuestions() throws Exception {
		YbkStudent student = AppHost.login(AppHost.newStudent());
		for (long typical = 1; typical <= 10; typical++) {
			// Ten typical questions (type 1) plus one plain question give 11 rows, one more than
			// the first page of ten.
			collect(student, typical, 1);
		}
		collect(student, 9101, 0);
		Activity1 home = (Activity1) AppHost.startCurrentTab((IndexActivity) AppHost.startLauncher());
		GridView grid = home.findViewById(R.id.activity1_layout_select_gridView);
		// Grid item 1 on the home tab opens the collection screen; the intent it starts is then
		// launched and settled.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		QuestionCollectionActivity collection = start(shadowOf(home).getNextStartedActivity());
		ListView list = collection.findViewById(R.id.questionCollection_questions_listView);
		assertEquals(10, rows(list, QUE_TITLE).size());
		assertEquals("有理数混合运算求解", rows(list, QUE_TITLE).get(0));
		// The first footer tap brings in the eleventh row; the second finds nothing more, only
		// shows the all-shown toast and leaves 11 rows.
		loadMore(list);
		assertEquals("数一数图中有几只小鸟", rows(list, QUE_TITLE).get(10));
		loadMore(list);
		assertEquals("已全部展示,谢谢！", ShadowToast.getTextOfLatestToast());
		assertEquals(11, rows(list, QUE_TITLE).size());

		// Both spinners filter the same 11 collections: the grade leaves four rows and the
		// question type then leaves two.
		select(collection, R.id.questionCollection_grade_spinner, "七年级");
		assertEquals("[有理数混合运算求解, 有理数的乘方, 有理数的加减混合运算, 正数和负数的意义]", rows(list, QUE_TITLE).toString());
		select(collection, R.id.questionCollection_question_spinner, "计算题");
		assertEquals("[有理数混合运算求解, 有理数的加减混合运算]", rows(list, QUE_TITLE).toString());
		// Rows count from 1 because the header is row 0: row 1 is the plain question 9101 (type
		// 0), row 2 the typical question 9 (type 1).
		tap(list, 1);
		assertDetail(shadowOf(collection).getNextStartedActivity(), 9101, 0);
		tap(list, 2);
		assertDetail(shadowOf(collection).getNextStartedActivity(), 9, 1);
		// a failed refresh keeps the rows, and a tap still opens the row's question
		AppHost.offline(() -> collection.onRefresh());
		tap(list, 2);
		assertDetail(shadowOf(collection).getNextStartedActivity(), 9, 1);

		// Edit mode shows the select boxes; with both filters still set, ticking row 1 and
		// deleting leaves only the other filtered row.
		collection.findViewById(R.id.questionCollection_edit_imageButton).performClick();
		settle();
		row(list, 1).findViewById(SELECT).performClick();
		collection.findViewById(R.id.questionCollection_delete_button).performClick();
		settle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("[有理数的加减混合运算]", rows(list, QUE_TITLE).toString());
	}

	@Test
	public void deletesExactlyTheTickedRows() {
		YbkStudent student = AppHost.login(AppHost.newStudent());
		for (long typical = 1; typical <= 4; typical++) {
			collect(student, typical, 1);
		}
		// Started straight from an Intent rather than through the home grid; the four collections
		// fit on one page.
		QuestionCollectionActivity collection = start(new Intent(RuntimeEnvironment.getApplication(), QuestionCollectionActivity.class));
		ListView list = collection.findViewById(R.id.questionCollection_questions_listView);
		assertEquals("[1~5的认识：按顺序填数, 分清左和右, 比一比谁多谁少, 数一数图中有几只小鸟]", rows(list, QUE_TITLE).toString());

		// tick and untick the first row, tick the second by its box, cancel; then tick the first and delete
		View edit = collection.findViewById(R.id.questionCollection_edit_imageButton);
		edit.performClick();
		settle();
		row(list, 1).findViewById(SELECT).performClick();
		// The second click unticks row 1, so before reset the only tick is row 2's, made on its
		// check box instead of the select area.
		row(list, 1).findViewById(SELECT).performClick();
		row(list, 2).findViewById(R.id.questionCollection_listView_select_checkBox).performClick();
		collection.findViewById(R.id.questionCollection_reset_button).performClick();
		edit.performClick();
		settle();
		// Only row 1 is ticked now; the single title removed shows that reset dropped row 2's
		// earlier tick.
		row(list, 1).findViewById(SELECT).performClick();
		collection.findViewById(R.id.questionCollection_delete_button).performClick();
		settle();
		assertEquals("[分清左和右, 比一比谁多谁少, 数一数图中有几只小鸟]", rows(list, QUE_TITLE).toString());
		// Reloading gives the same three rows, so the delete reached the server and not just the
		// adapter.
		collection.onRefresh();
		settle();
		assertEquals("[分清左和右, 比一比谁多谁少, 数一数图中有几只小鸟]", rows(list, QUE_TITLE).toString());

		// tick the first and second rows, the rows redrawn, untick the second, and delete
		edit.performClick();
		settle();
		row(list, 1).findViewById(SELECT).performClick();
		row(list, 2).findViewById(SELECT).performClick();
		((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		settle();
		row(list, 2).findViewById(SELECT).performClick();
		collection.findViewById(R.id.questionCollection_delete_button).performClick();
		settle();
		assertEquals("[比一比谁多谁少, 数一数图中有几只小鸟]", rows(list, QUE_TITLE).toString());
	}

	/** Collects a question (queType 0) or a typical question (1) as the question detail does. */
	static void collect(YbkStudent student, long queId, long queType) {
		// The server answers the string "true" when the collection is stored; any other reply
		// fails the test during setup.
		assertEquals("true", new AddCollectionQuestion().addCollectionQuestion(queId, student.getId(), queType, 0));
	}

	/** The shown view of a row. */
	static View row(ListView list, int position) {
		// getChildAt indexes only the shown children, so the first visible position is subtracted;
		// with the list at its top, row 1 is the first data row after the header.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
