/*
 * Drives the collected-teachers screen against the live back end. Each test seeds a new student's
 * collection through AddCollTea, then opens the screen and acts on its views. It then checks both
 * the list and what GetCollectionTeas reports from the server. Starting, row counting and row text
 * come from ChooseTeachersActivityTest, while edit and tap here supply the edit-mode gestures. A
 * tap only selects a row after edit has been pressed. Every action is followed by AppHost.settle
 * so that the screen's background work has finished before anything is asserted.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.count;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.start;
import static com.brirevio.weixuetang.activity.ChooseTeachersActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.form.ViewCollectionTea;
import com.brirevio.weixuetang.http.get.GetCollectionTeas;
import com.brirevio.weixuetang.http.post.AddCollTea;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.view.XListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTeachersActivityTest {

	/** A student who has collected 张明 (3), 刘洋 (5) and 孙浩 (9), in that order. */
	private static YbkStudent collector() {
		YbkStudent me = AppHost.login(AppHost.newStudent());
		// Collected in the order 3, 5, 9. Both the screen and the server list the newest first, so
		// teacher 9 is the first data row.
		for (long tea : new long[] { 3, 5, 9 }) {
			new AddCollTea().addCollectionQuestion(tea, me.getId());
		}
		return me;
	}

	/** The teacher ids the server still has in the student's collection. */
	private static String collected(YbkStudent me) {
		// The ids are joined as "id;" in server order, so a collection of 9 then 3 reads "9;3;"
		// and an empty one reads "".
		String ids = "";
		List<ViewCollectionTea> teas = new GetCollectionTeas().getCollectionTeas(0, 0, 0, null, me.getId().intValue(), 1);
		for (ViewCollectionTea t : teas) {
			ids += t.getCollAccId() + ";";
		}
		return ids;
	}

	/** A tap on a row (1 = the first) of the collected list in edit mode, scrolled to. */
	private static void tap(XListView list, int row) {
		// Scrolling first makes sure the wanted row is laid out, and settle lets that layout run
		// before getChildAt reads the children.
		list.setSelection(row);
		AppHost.settle();
		// getChildAt counts only visible children, so the child index is the list position minus
		// the first visible position. For example, row 3 with position 1 first on screen is child
		// 2. Position 0 is the list header, which is why row 1 is the first teacher.
		list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.myteachers_listView_bg_color).performClick();
	}

	private static void edit(MyTeachersActivity a) {
		a.findViewById(R.id.myteachers_edit_imageButton).performClick();
		AppHost.settle();
	}

	@Test
	public void listsOpensAndRemovesCollectedTeachers() throws Exception {
		YbkStudent me = collector();
		IndexActivity index = (IndexActivity) AppHost.startLauncher();
		Activity1 home = (Activity1) AppHost.startCurrentTab(index);
		GridView grid = home.findViewById(R.id.activity1_layout_select_gridView);
		// Grid item 2 on the home tab is the entry that starts this screen; the test takes the
		// started intent from the home activity rather than building one.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		MyTeachersActivity a = start(shadowOf(home).getNextStartedActivity());

		XListView mine = a.findViewById(R.id.myTeachers_teachers_listView);
		assertEquals(3, count(mine));
		assertTrue(row(mine, 0).startsWith("浩然语文\n"));
		// The second list on the screen, the one with all teachers, is filled at the same time and
		// holds 10 rows.
		assertEquals(10, count((XListView) a.findViewById(R.id.myTeachers_all_teachers_listView)));

		// Position 1 is the first row after the header, which is teacher 9, the most recently
		// collected.
		mine.performItemClick(mine.getChildAt(1), 1, 0);
		Intent teacher = shadowOf(a).getNextStartedActivity();
		assertEquals(TeacherIndexActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals(9L, teacher.getLongExtra("TEACHERINDEX_ID", 0));
		// a failed refresh keeps the rows, and a tap still opens the row's teacher
		AppHost.offline(() -> a.onRefresh());
		mine.performItemClick(mine.getChildAt(1), 1, 0);
		assertEquals(9L, shadowOf(a).getNextStartedActivity().getLongExtra("TEACHERINDEX_ID", 0));

		edit(a);
		// Rows 1 and 3 are teachers 9 and 3, so deleting them leaves only teacher 5, both on
		// screen and in "5;".
		tap(mine, 1);
		tap(mine, 3);
		a.findViewById(R.id.myTeachers_delete_button).performClick();
		AppHost.settle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(mine));
		assertTrue(row(mine, 0).startsWith("Lily刘\n"));
		assertEquals("5;", collected(me));
	}

	@Test
	public void deletesOnlyTheTeachersStillSelected() {
		YbkStudent me = collector();
		MyTeachersActivity a = start(new Intent(RuntimeEnvironment.getApplication(), MyTeachersActivity.class));
		XListView mine = a.findViewById(R.id.myTeachers_teachers_listView);
		// 孙浩 selected, then 取消
		edit(a);
		// Teacher 9 is selected and then the edit mode is cancelled with reset, so the later
		// delete must not include it.
		tap(mine, 1);
		a.findViewById(R.id.myTeachers_reset_button).performClick();
		AppHost.settle();
		// 刘洋 selected; 张明 selected, the rows redrawn, and unselected
		edit(a);
		// Rows 2 and 3 are teachers 5 and 3. After the redraw, the second tap on row 3 unselects
		// teacher 3, so only teacher 5 is deleted and "9;3;" remains.
		tap(mine, 2);
		tap(mine, 3);
		((BaseAdapter) ((HeaderViewListAdapter) mine.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		// The adapter is wrapped by a HeaderViewListAdapter for the header. The line above unwraps
		// it so that the screen's own adapter rebinds every row, which checks that the selection
		// lives in the data and not only in the drawn views.
		AppHost.settle();
		tap(mine, 3);
		a.findViewById(R.id.myTeachers_delete_button).performClick();
		AppHost.settle();
		assertEquals(2, count(mine));
		assertEquals("9;3;", collected(me));
		// 刘洋 collected again, then 删除 with nothing selected: nothing is sent
		new AddCollTea().addCollectionQuestion(5L, me.getId());
		edit(a);
		a.findViewById(R.id.myTeachers_delete_button).performClick();
		AppHost.settle();
		// With nothing selected, the delete shows the failure toast. The server still holds all
		// three, with 5 now newest.
		assertEquals("删除失败!", ShadowToast.getTextOfLatestToast());
		assertEquals("5;9;3;", collected(me));
	}
}
