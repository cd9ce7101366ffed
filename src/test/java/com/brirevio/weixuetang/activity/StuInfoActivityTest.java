/*
 * Tests, under Robolectric, the screen that shows another student's profile and question list. The
 * test builds that student through the app's own HTTP classes: an uploaded avatar, a filled
 * profile, credit and eleven questions. It then opens StuInfoActivity with the student's id and
 * checks four things: the header fields, the cached avatar file, ten-row paging with its
 * end-of-list toast, and which screen a tap on a draft or on a submitted question starts. The
 * helpers join the header texts with "|" and count rows without the adapter's two extra entries.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.thread.UploadFacePicThread;
import com.brirevio.weixuetang.http.post.StudentPerfectInformation;
import com.brirevio.weixuetang.http.question.AddQuestion;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.view.XListView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StuInfoActivityTest {

	@Test
	public void showsAnotherStudentsProfileAndQuestionsPageByPage() throws Exception {
		// another student, with an avatar, a profile and eleven questions (the last one kept as a draft)
		YbkStudent other = AppHost.login(AppHost.newStudent());
		String reply = new UploadFacePicThread(null, "", "/sdcard/brirevio/file/head03.jpg").uploadFile();
		// The upload reply loses its last three characters before it is parsed as JSON, and its
		// "path" field becomes the face picture that the profile call stores.
		String facePic = new JSONObject(reply.substring(0, reply.length() - 3)).getString("path");
		new StudentPerfectInformation().studentPerfectInformation(other.getId(), other.getName(), facePic, "小红",
				other.getMobile(), "320500", 10L, "", "");
		// Credits the student's account before the loop below submits its questions.
		AppHost.backOffice("credit", "accId=" + other.getId() + "&amount=100");
		// Twelve slots so that each id can be stored under its question number, 1 to 11.
		int[] ids = new int[12];
		for (int i = 1; i <= 11; i++) {
			// The ninth-from-last argument is 11 for questions 1 to 10 and 1 for question 11,
			// which is the draft. That is why the header counts 10 questions and why the newest
			// row opens the ask screen.
			List<?> made = new AddQuestion().addQuestion("题" + i, "内容" + i, 10L, 2L, 3L, 5, null, null, i < 11 ? 11L : 1L,
					null, 0, 2L, 0L, other.getId(), 2);
			// The reply list holds a success flag at index 0 and the new question's id, as an
			// Integer, at index 1.
			assertEquals(Boolean.TRUE, made.get(0));
			ids[i] = (Integer) made.get(1);
		}

		// as MyQuestionDetail opens it from the asker's name
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuInfoActivity.class)
				.putExtra("MYQUESTIONDETAILTOSTUINFO", other.getId());
		StuInfoActivity page = AppHost.start(intent);
		AppHost.settle();
		// The header texts are read in the order name, nickname, city, grade, question count and
		// evaluation count. The region code and grade id come back as names.
		assertEquals(other.getName() + "|小红|苏州市|高一|10次提问|0次评价", header(page));
		// The avatar is expected on the card under the file name that BaseFinalBitmap.getFileName
		// derives from the uploaded path.
		assertTrue(new File("/sdcard/brirevio/file", BaseFinalBitmap.getFileName(facePic)).exists());

		XListView list = page.findViewById(R.id.activity_stuInfo_listView);
		// Only ten of the eleven questions arrive on the first page.
		assertEquals(10, rows(list));
		// Adapter position 0 is not a question row, so position 1 is the first question.
		assertEquals("高一|数学|解答题", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.activity_stuInfo_listView_class_textView)).getText().toString());
		// two first-page loads at once (on a device the screen's start and its star filter's first selection do so)
		page.onRefresh();
		// Two overlapping first-page loads must still leave ten rows, not twenty.
		page.onRefresh();
		AppHost.settle();
		assertEquals(10, rows(list));
		// The footer click appends the eleventh question.
		loadMore(list);
		assertEquals(11, rows(list));
		// With nothing left to load, a further footer click adds no row and shows the end-of-list
		// toast.
		loadMore(list);
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		// a failed refresh keeps the rows that the taps below read
		AppHost.offline(() -> page.onRefresh());

		// newest first: the draft opens the ask screen, a submitted question its detail
		list.performItemClick(null, 1, 1);
		// getNextStartedActivity consumes the intent, so the second tap below reads its own
		// intent.
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(SubmitQuestionsActivity.class.getName(), opened.getComponent().getClassName());
		// Newest first: row 1 is question 11, the draft.
		assertEquals(ids[11], opened.getIntExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", 0));
		list.performItemClick(null, 2, 2);
		opened = shadowOf(page).getNextStartedActivity();
		assertEquals(MyQuestionDetail.class.getName(), opened.getComponent().getClassName());
		assertEquals(ids[10], opened.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		// The detail screen opens a submitted question with type 0.
		assertEquals(0, opened.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", -1));
	}

	/** Clicks the list's footer ("load more"). */
	private static void loadMore(XListView list) {
		// The footer is the adapter's last entry; its view is built and clicked directly.
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		AppHost.settle();
	}

	private static int rows(XListView list) {
		// The adapter also counts a leading entry and the footer, so two are subtracted; for
		// example, 12 entries mean 10 question rows.
		return list.getAdapter().getCount() - 2;
	}

	private static String header(StuInfoActivity page) {
		int[] views = { R.id.activity_stuInfo_name_textView, R.id.activity_stuInfo_nickName_textView,
				R.id.activity_stuInfo_city_textView, R.id.activity_stuInfo_grade_textView,
				R.id.activity_stuInfo_que_count_textView, R.id.activity_stuInfo_eva_count_textView };
		StringBuilder out = new StringBuilder();
		for (int id : views) {
			// A "|" goes only between texts, so six views give five separators.
			out.append(out.length() > 0 ? "|" : "").append(((TextView) page.findViewById(id)).getText());
		}
		return out.toString();
	}
}
