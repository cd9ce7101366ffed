/*
 * Follows the path from the search screen with nobody logged in, through LoginActivity, to
 * SearchActivity, and checks that screen's fixed rows, a row tap, paging and its back button. It
 * reuses the start, settle, rows, tap and loadMore helpers of SearchDesActivityTest.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.SearchDesActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.util.IActivityIntent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screen LoginActivity opens after a login the search screen asked for (code 10): its built-in rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	/**
	 * Title view of a SearchActivity row, read by rows().
	 */
	static final int TITLE = R.id.search_listView_title_textView;

	@Test
	public void aTypicalRowOfTheSearchLogsInAndShowsTheBuiltInRows() {
		SearchDesActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchDesActivity.class));
		// Without a login, tapping the first typical row opens LoginActivity instead of the
		// question, carrying code 10 as an extra.
		tap((ListView) search.findViewById(R.id.searchDes_questionsTypic_listView), 1);
		Intent toLogin = shadowOf(search).getNextStartedActivity();
		assertEquals(10, toLogin.getIntExtra(IActivityIntent.ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE, 0));
		LoginActivity login = start(toLogin);
		((EditText) login.findViewById(R.id.login_userName_EditText)).setText(AppHost.newStudent());
		((EditText) login.findViewById(R.id.login_passWord_EditText)).setText("123456");
		// Once the login settles, LoginActivity starts SearchActivity because of that code.
		login.findViewById(R.id.login_login_Button).performClick();
		settle();
		SearchActivity mock = start(shadowOf(login).getNextStartedActivity());

		ListView list = mock.findViewById(R.id.search_questions_listView);
		assertEquals(5, rows(list, TITLE).size());
		assertEquals("级风景坑爹女拉萨市当借口两年多你卡里的", rows(list, TITLE).get(0));
		tap(list, 2);
		// A row tap here only toasts the row's position.
		assertEquals("2", ShadowToast.getTextOfLatestToast());
		loadMore(list);
		// The extra rows appear only after the main looper is idled three virtual seconds, taking
		// the list from five rows to ten.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(10, rows(list, TITLE).size());
		assertEquals("付款马路看代码萨达姆是卡密的", rows(list, TITLE).get(9));
		mock.findViewById(R.id.search_back_button).performClick();
		assertTrue(mock.isFinishing());
	}
}
