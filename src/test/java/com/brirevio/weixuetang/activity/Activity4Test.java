/*
 * Opens the news tab over a started launcher, pages and refreshes the news list (including a
 * refresh while the server is down), then opens one item in NewsDetailActivity and checks the HTML
 * its WebView was given.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.util.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity4Test {

	@Test
	public void newsPageByPageAndTheDetail() throws Exception {
		// The intent is built on the launcher activity, so the index screen has been set up before
		// the news tab starts.
		Activity4 news = AppHost.start(new Intent(AppHost.startLauncher(), Activity4.class));
		XListView list = news.findViewById(R.id.activity4_layout_news_xListView);
		// header + 10 rows + footer
		assertEquals(12, list.getAdapter().getCount());
		news.onLoadMore();
		AppHost.settle();
		// The second page holds 2 items: 12 + 2 = 14 adapter items.
		assertEquals(14, list.getAdapter().getCount());
		news.onLoadMore();
		AppHost.settle();
		assertEquals("已全部展示，谢谢！", ShadowToast.getTextOfLatestToast());
		// a failed refresh keeps the rows, and the next load-more goes on after them
		AppHost.offline(() -> news.onRefresh());
		news.onLoadMore();
		AppHost.settle();
		// Still 14: the refresh that failed neither cleared nor duplicated the rows, and nothing
		// follows them.
		assertEquals(14, list.getAdapter().getCount());
		news.onRefresh();
		AppHost.settle();
		// A successful refresh reloads only the first page, back to header + 10 rows + footer.
		assertEquals(12, list.getAdapter().getCount());

		// Child 0 is the header, so child 2 is the second news row; its recId extra is 2.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent open = shadowOf(news).getNextStartedActivity();
		assertEquals(2L, open.getLongExtra("recId", 0));
		NewsDetailActivity detail = AppHost.start(open);
		// The detail screen hands its HTML to loadDataWithBaseURL, and the shadow keeps that data
		// for this check.
		String html = shadowOf((WebView) detail.findViewById(R.id.newsDetail_newsContent_webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("中考体育考试新规解读"));
	}
}
