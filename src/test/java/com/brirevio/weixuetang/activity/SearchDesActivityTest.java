package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen: typical answers and all questions, by filters and keyword, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SearchDesActivityTest {
	static final int TITLE = R.id.activity2_listView_title_textView;
	static final int QUE_TITLE = R.id.questionCollection_listView_title_textView;

	@Test
	public void searchesBothListsPagesAndOpensRows() throws Exception {
		// a question just asked by a student who is not logged in here (a login would filter by his grade)
		long asker = new ModifyStudentLoginAction().modifyStudentLoginAction(AppHost.newStudent(), "123456", "x").getId();
		AppHost.backOffice("credit", "accId=" + asker + "&amount=5");
		MyquestionsActivityTest.ask(asker, "刚问的题", 11);
		Activity1 home = (Activity1) AppHost.startCurrentTab((IndexActivity) AppHost.startLauncher());
		home.findViewById(R.id.activity1_layout_search_imageButton).performClick();
		SearchDesActivity search = start(shadowOf(home).getNextStartedActivity());
		ListView typical = search.findViewById(R.id.searchDes_questionsTypic_listView);
		ListView all = search.findViewById(R.id.searchDes_questionsAll_listView);
		assertEquals(10, rows(typical, TITLE).size());
		loadMore(typical);
		assertEquals("认识立体图形", rows(typical, TITLE).get(6));
		assertEquals("角的度数计算", rows(typical, TITLE).get(13));
		loadMore(typical);
		loadMore(typical);
		assertEquals(30, rows(typical, TITLE).size());
		assertEquals("已全部展示,谢谢！", ShadowToast.getTextOfLatestToast());

		// all questions: students' questions and typical ones, newest first (the one just asked; other tests' questions;
		// the seed's 42 rows, 小数应用题 to 看拼音写词语); the placeholder names filter nothing
		search.findViewById(R.id.search_des_all_myTab).performClick();
		assertEquals(View.GONE, typical.getVisibility());
		assertEquals("刚问的题", rows(all, QUE_TITLE).get(0));
		List<String> titles = loadAll(all);
		assertEquals(titles.size() - 42, titles.indexOf("小数应用题"));
		assertEquals("看拼音写词语", titles.get(titles.size() - 1));

		((EditText) search.findViewById(R.id.searchDes_keyWord_editText)).setText("有理数");
		search.findViewById(R.id.searchDes_searchSubmit_button).performClick();
		settle();
		assertEquals("[有理数的加减混合运算, 有理数的乘方]", rows(typical, TITLE).toString());
		assertEquals("[有理数混合运算求解, 有理数的乘方, 有理数的加减混合运算]", rows(all, QUE_TITLE).toString());
		assertEquals("七年级|数学|计算题", rows(all, R.id.questionCollection_listView_class_textView).get(0));

		AppHost.login(AppHost.newStudent());
		tap(all, 1);
		assertDetail(shadowOf(search).getNextStartedActivity(), 9101, 0);
		tap(all, 2);
		assertDetail(shadowOf(search).getNextStartedActivity(), 10, 1);
		search.findViewById(R.id.search_des_typical_myTab).performClick();
		tap(typical, 2);
		assertDetail(shadowOf(search).getNextStartedActivity(), 10, 1);
		// a search that finds nothing yet, then a question asked with that title: load-more shows it and a tap opens it
		search.findViewById(R.id.search_des_all_myTab).performClick();
		((EditText) search.findViewById(R.id.searchDes_keyWord_editText)).setText("刚刚才问");
		search.findViewById(R.id.searchDes_searchSubmit_button).performClick();
		settle();
		AppHost.backOffice("credit", "accId=" + asker + "&amount=5");
		int asked = MyquestionsActivityTest.ask(asker, "刚刚才问的题", 11);
		loadMore(all);
		tap(all, 1);
		assertDetail(shadowOf(search).getNextStartedActivity(), asked, 0);
		search.findViewById(R.id.searchDes_asking_imagebutton).performClick();
		assertEquals(SubmitQuestionsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sendsTheSubjectFromHomeAndTheChosenFilters() {
		Activity1 home = (Activity1) AppHost.startCurrentTab((IndexActivity) AppHost.startLauncher());
		GridView grid = home.findViewById(R.id.activity1_layout_select_gridView);
		grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
		SearchDesActivity search = start(shadowOf(home).getNextStartedActivity());
		ListView typical = search.findViewById(R.id.searchDes_questionsTypic_listView);
		ListView all = search.findViewById(R.id.searchDes_questionsAll_listView);
		assertEquals("物理", ((Spinner) search.findViewById(R.id.searchDes_discipline_spinner)).getSelectedItem());
		// the seed's rows only: no other test asks 物理 questions
		assertEquals("[运动的快慢：速度计算, 探究凸透镜成像规律, 牛顿第一定律]", rows(typical, TITLE).toString());
		assertEquals("[牛顿第一定律, 探究凸透镜成像规律, 运动的快慢：速度计算, 自由落体运动计算]", rows(all, QUE_TITLE).toString());

		select(search, R.id.searchDes_question_spinner, "计算题");
		assertEquals("[运动的快慢：速度计算]", rows(typical, TITLE).toString());
		assertEquals("[运动的快慢：速度计算, 自由落体运动计算]", rows(all, QUE_TITLE).toString());

		// a grade rebuilds the subjects (back to 学科: no filter), then a subject; all questions to the end: 高一 only,
		// other tests' (newer) first, the seed's eight last
		select(search, R.id.searchDes_grade_spinner, "高一");
		assertEquals("[函数的定义域, 议论文写作：如何拟定分论点, 牛顿第一定律]", rows(typical, TITLE).toString());
		search.findViewById(R.id.search_des_all_myTab).performClick();
		List<String> titles = loadAll(all);
		assertEquals("[英语书面表达：给笔友的信, 集合的运算, 议论文写作：如何拟定分论点, 牛顿第一定律, 物质的量概念辨析, 函数的定义域,"
				+ " 自由落体运动计算, 函数单调性的证明]", titles.subList(titles.size() - 8, titles.size()).toString());
		for (String kind : rows(all, R.id.questionCollection_listView_class_textView)) {
			assertTrue(kind, kind.startsWith("高一|"));
		}
		select(search, R.id.searchDes_discipline_spinner, "物理");
		assertEquals("[牛顿第一定律]", rows(typical, TITLE).toString());
		assertEquals("[牛顿第一定律, 自由落体运动计算]", rows(all, QUE_TITLE).toString());
	}

	static void assertDetail(Intent detail, int id, int type) {
		assertEquals(MyQuestionDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(type, detail.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", -1));
	}

	static <T extends Activity> T start(Intent intent) {
		T activity = AppHost.start(intent);
		settle();
		return activity;
	}

	/** Waits for the app's requests, runs what they post and the layout passes (spinner selections) that follow, until none is left. */
	static void settle() {
		boolean busy = true;
		while (busy) {
			busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof BaseThread) {
					try {
						t.join(20000);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			AppHost.settle();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				busy |= t instanceof BaseThread;
			}
		}
	}

	static void select(Activity screen, int spinner, String item) {
		Spinner s = screen.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
			}
		}
		settle();
	}

	/** The texts of one view of every row the list shows (an XListView's header and footer have none). */
	static List<String> rows(ListView list, int textId) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
			if (text != null) {
				out.add(text.getText().toString());
			}
		}
		return out;
	}

	/** Taps an XListView's footer ("load more"). */
	static void loadMore(ListView list) {
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		settle();
	}

	/** Taps the footer until the screen tells that all is shown (it loads more of the list its tab shows); the titles. */
	static List<String> loadAll(ListView list) {
		ShadowToast.reset();
		for (int page = 2; page < 100 && ShadowToast.getTextOfLatestToast() == null; page++) {
			loadMore(list);
		}
		assertEquals("已全部展示,谢谢！", ShadowToast.getTextOfLatestToast());
		return rows(list, QUE_TITLE);
	}

	/** Taps a row (in an XListView, the rows count from 1: its header is row 0). */
	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}
}
