package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.util.IActivityIntent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screen LoginActivity opens after a login asked for by the search screen (code 10): its built-in rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void aTypicalRowOfTheSearchLogsInAndShowsTheBuiltInRows() {
		SearchDesActivity search = SearchDesActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), SearchDesActivity.class));
		SearchDesActivityTest.tap((ListView) search.findViewById(R.id.searchDes_questionsTypic_listView), 1);
		Intent toLogin = shadowOf(search).getNextStartedActivity();
		assertEquals(10, toLogin.getIntExtra(IActivityIntent.ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE, 0));
		LoginActivity login = SearchDesActivityTest.start(toLogin);
		((EditText) login.findViewById(R.id.login_userName_EditText)).setText(AppHost.newStudent());
		((EditText) login.findViewById(R.id.login_passWord_EditText)).setText("123456");
		login.findViewById(R.id.login_login_Button).performClick();
		SearchDesActivityTest.settle();
		SearchActivity mock = SearchDesActivityTest.start(shadowOf(login).getNextStartedActivity());

		ListView list = mock.findViewById(R.id.search_questions_listView);
		assertEquals(5, SearchDesActivityTest.rows(list, R.id.search_listView_title_textView).size());
		assertEquals("级风景坑爹女拉萨市当借口两年多你卡里的", SearchDesActivityTest.rows(list, R.id.search_listView_title_textView).get(0));
		SearchDesActivityTest.tap(list, 2);
		assertEquals("2", ShadowToast.getTextOfLatestToast());

		SearchDesActivityTest.loadMore(list);
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertEquals(10, SearchDesActivityTest.rows(list, R.id.search_listView_title_textView).size());
		assertEquals("付款马路看代码萨达姆是卡密的", SearchDesActivityTest.rows(list, R.id.search_listView_title_textView).get(9));

		mock.findViewById(R.id.search_back_button).performClick();
		assertTrue(mock.isFinishing());
	}
}
