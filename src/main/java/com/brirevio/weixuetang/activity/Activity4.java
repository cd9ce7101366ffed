/*
 * Shows a paged news list in an XListView that supports pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. Each load builds a BaseThread whose sendM fetches one page
 * through GetNewsByPage, and a Handler that takes the result out of the message bundle to replace
 * or extend the list. A first-page load swaps in a new adapter, while load-more appends to the
 * current one. The shared state is the ybkNews list, which the adapter holds by reference, and the
 * page counter that says which page load-more asks for next.
 */
package com.brirevio.weixuetang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.http.get.GetNewsByPage;
import com.brirevio.weixuetang.pojo.YbkNews;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class Activity4 extends ExitActivity implements XListView.IXListViewListener{

	/**
	 * Replaced on every successful first-page load, so any code holding the old adapter sees stale
	 * data.
	 */
	private NewsAdapterBase newsAdapter;

	private XListView activity4_layout_news_xListView;

	
	private FinalBitmap fb;
	/**
	 * The next page load-more requests; it starts at 1 and is raised only by results that are not
	 * empty.
	 */
	private int page = 1;
	/**
	 * The same list object the adapter shows, so the position arg2-1 used in the click handler
	 * matches the rows the adapter draws.
	 */
	private List<YbkNews> ybkNews = new ArrayList<YbkNews>();
	private Handler mHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity4_layout);
		
		
		init();
	}
	
	public void init(){
		findViews();
		views();
		
		mHandler = new Handler();
		
		lisenters();
	}
	
	public void lisenters(){
		activity4_layout_news_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// position 0 is the list header
				if(arg2 > 0){
					
					Intent intent = new Intent();
					
					intent.setClass(Activity4.this, NewsDetailActivity.class);
					
					// Subtracting 1 maps the list position, which counts the header, onto the
					// index in ybkNews; position 1 becomes item 0.
					intent.putExtra("recId",ybkNews.get(arg2-1).getRecId());
					
					startActivity(intent);
					
					
					
				}
			}
		});
	}
	
	public void findViews(){
		activity4_layout_news_xListView = (XListView) findViewById(R.id.activity4_layout_news_xListView);
	}
	
	@SuppressWarnings("deprecation")
	public void views(){
		
		// Must run before the adapter is set, because getView calls fb.display on every row that
		// has a picture URL.
		finalBitmapInit();
		
		
		newsAdapter = new NewsAdapterBase(Activity4.this,ybkNews);
		activity4_layout_news_xListView.setAdapter(newsAdapter);
		
		activity4_layout_news_xListView.setPullLoadEnable(true);
		// Routes pull gestures to onRefresh and onLoadMore on this activity.
		activity4_layout_news_xListView.setXListViewListener(this);
		
		
		// Fills the empty list that was just attached with page 1.
		getNewsData();
	}
	
	
	public void finalBitmapInit(){
		
		fb = FinalBitmap.create(this);
		
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.loading283);
		// The same placeholder bitmap is shown both while an image loads and when it fails.
		fb.configLoadingImage(bm);
		fb.configLoadfailImage(bm);
		
	}
	
	/**
	 * Runs after every load, whatever its result, so the refresh and load-more indicators always
	 * stop. The label shows only the date, with no time.
	 */
	private void onLoad(XListView mXListView) {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		
		
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		
		
		mXListView.setRefreshTime(sdf.format(date));
	}	
	
	
	@Override
	public void onRefresh() {
		
		// Restart from the first page; a successful load sets page to 2, so the next load-more
		// asks for page 2, while a failed refresh leaves page as it was.
		
		getNewsData();
		
	}

	@Override
	public void onLoadMore() {
		
		getNewsMoreData();
	}
	
	public void getNewsData(){
		
		
		// Created without a looper, so it binds to the calling thread's looper; called from the UI
		// thread, handleMessage then runs there and may touch views.
		@SuppressLint("HandlerLeak") Handler handlerRecord = new Handler(){

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				
				
				// The key must match the one passed to BaseThread below. Element 0 of the
				// parcelable list holds the fetched news list.
				if((ArrayList)msg.getData().
						getParcelableArrayList("Activity4GetNewsThread_First_DATA") != null
						&&
					
					msg.getData().
						getParcelableArrayList("Activity4GetNewsThread_First_DATA").size() > 0
						){
						
					// Reassigning the field gives the new adapter and the click handler the same
					// list.
					ybkNews = (List<YbkNews>)msg.getData().getParcelableArrayList("Activity4GetNewsThread_First_DATA").get(0);
					
					
					if(ybkNews != null && ybkNews.size() > 0){
						
						newsAdapter = new NewsAdapterBase(Activity4.this,ybkNews);
				    	
						activity4_layout_news_xListView.setAdapter(newsAdapter);
						activity4_layout_news_xListView.setPullLoadEnable(true);
						
						// page is set only when a non-empty first page arrived, so a failed or empty
						// refresh leaves it as it was.
						page = 2;
						
						
					}
						
				
				}
				
				
				onLoad(activity4_layout_news_xListView);
			}
			
			
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"Activity4GetNewsThread_First_DATA") {

			@SuppressWarnings("static-access")
			@Override
			public Object sendM() {
				
					GetNewsByPage getNewsByPage = new GetNewsByPage();
					
					
					// This load always asks for the first page.
					List<YbkNews> ybkNewsRun = getNewsByPage.getNewsByPage(1);
					
					return ybkNewsRun;
					
			}
		};
		
		baseThread.start();

		
	}
	
	
	/**
	 * Appends the page numbered by page. With page at 2 after a refresh, a load that returns items
	 * appends them and page becomes 3.
	 */
	public void getNewsMoreData(){
		
		
		@SuppressLint("HandlerLeak") Handler handlerRecord = new Handler(){

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				
				
				if((ArrayList)msg.getData().
						getParcelableArrayList("Activity4GetNewsMoreThread_First_DATA") != null
						&&
					
					msg.getData().
						getParcelableArrayList("Activity4GetNewsMoreThread_First_DATA").size() > 0
						){
						
					// Unlike a refresh, this keeps the current list and adapter and only adds to
					// them.
					List<YbkNews> ybkNewsMore = (List<YbkNews>)msg.getData().getParcelableArrayList("Activity4GetNewsMoreThread_First_DATA").get(0);
					
					
					if(ybkNewsMore != null && ybkNewsMore.size() > 0){
						
						
						
						for (YbkNews ybk : ybkNewsMore) {
							// addList appends to the list the adapter shares with ybkNews, so
							// click positions stay aligned with the rows.
							newsAdapter.addList(ybk);
						}
						
						page++;
						
						newsAdapter.notifyDataSetChanged();
						
					}else{
						// An empty page means nothing is left to load. The user is told so, and
						// page is not raised, so the next pull asks for the same page again.
						Toast toast = Toast.makeText(Activity4.this, "已全部展示，谢谢！", 1000);
						toast.show();
					}
				
				}
				
				
				onLoad(activity4_layout_news_xListView);
			}
			
			
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"Activity4GetNewsMoreThread_First_DATA") {

			@SuppressWarnings("static-access")
			@Override
			public Object sendM() {
				
					GetNewsByPage getNewsByPage = new GetNewsByPage();
					
					
					// page is read when sendM runs, so a change to page before then alters which
					// page is fetched.
					List<YbkNews> ybkNewsRun = getNewsByPage.getNewsByPage(page);
					
					return ybkNewsRun;
					
			}
		};
		
		baseThread.start();

		
	}
	
	private class NewsAdapterBase extends BaseAdapter{

		private List<YbkNews> newsPojo = new ArrayList<YbkNews>();
		private Context context;
		
		
		/**
		 * Stores the caller's list itself rather than a copy, so additions made through addList
		 * also appear in that list.
		 */
		public NewsAdapterBase(Context context,List<YbkNews> news) {
			this.context = context;
			this.newsPojo = new ArrayList<YbkNews>();
			this.newsPojo = news;
		}
		
		@Override
		public int getCount() {
			return newsPojo.size();
		}

		@Override
		public Object getItem(int position) {
			return newsPojo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.activity4_listview, null);
			
			TextView activity4_listView_newsTitle_textView = (TextView)linearLayout.findViewById(R.id.activity4_listView_newsTitle_textView);
			
			ImageView activity4_listView_newsImage_imageView = (ImageView)linearLayout.findViewById(R.id.activity4_listView_newsImage_imageView);
			
			//加载图片
			activity4_listView_newsTitle_textView.setText(newsPojo.get(position).getNewsTitle());
			
			// A row with no picture URL hides its image view; otherwise the image loads through
			// the FinalBitmap set up in finalBitmapInit.
			if(newsPojo.get(position).getPicUrl() != null && newsPojo.get(position).getPicUrl().length() > 0){
				
				if(newsPojo.get(position).getPicUrl() != null && newsPojo.get(position).getPicUrl().length() > 0){
					
					// drop the query string from the picture path
					String url = newsPojo.get(position).getPicUrl().split("[?]")[0];
					
					fb.display(activity4_listView_newsImage_imageView, "http://www.newsportal.example" + url);
				}
				
				
			}else{
				activity4_listView_newsImage_imageView.setVisibility(View.GONE);
			}
			
			
			
			return linearLayout;
		}
		
		
		public void addList(YbkNews np){
			newsPojo.add(np);
		}
		
	}

}
