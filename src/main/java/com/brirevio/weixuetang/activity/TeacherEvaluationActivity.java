/*
 * Shows one teacher's profile summary and a paged, pull-to-refresh list of that teacher's
 * evaluations. The teacher id comes from the launching intent. init then wires the views and loads
 * the profile and the first page of evaluations on background BaseThreads, and a Handler built on
 * the main thread applies each result to the views. The page field is shared by two paths: the
 * first-page load resets it to 2, and load-more requests the current page and advances it only on
 * a non-empty answer. Start and destroy manage a HitRecord receiver, and resume and pause report
 * page analytics.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewEvaluation;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.GetViewEvaluation;
import com.brirevio.weixuetang.http.get.GetViewTeacherId;
import com.brirevio.weixuetang.util.view.MyCountRatio;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListViewToScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TeacherEvaluationActivity extends Activity implements View.OnClickListener,XListViewToScrollView.IXListViewListener {
	private XListViewToScrollView teacher_evaluation_typical_evals_listView;
	private TextView teacher_evaluation_typicaleval_evalCount_textView;
	private MyCountRatio teacher_evaluation_typicaleval_myCountRatio;
	private TextView teacher_evaluation_typicaleval_oneStarsCount_textView;
	private TextView teacher_evaluation_typicaleval_twoStarsCount_textView;
	private TextView teacher_evaluation_typicaleval_threeStarsCount_textView;
	private TextView myQuestion_detail_typicalEval_fourStarsCount_textView;
	private TextView teacher_evaluation_typicaleval_fiveStarsCount_textView;
	private MyStars teacher_evaluation_typicaleval_avg_myStars;
	private TextView teacher_evaluation_typicaleval_professional_textView;
	private TextView teacher_evaluation_typicaleval_name_textView;
	private ImageView teacherIndex_listview_all_head_imageView;
	private ImageButton teacher_evaluation_typicaleval_Back_button;
	private HitRecord hitRecord;
	private String teaName;
	/**
	 * Teacher id read from the intent; every request narrows it with intValue(), so only ids
	 * within int range reach the server calls.
	 */
	private Long teaId;
	private ViewTeacher viewTeacher;
	/**
	 * Replaced by a new instance on each successful first-page load; load-more appends to
	 * whichever instance is current.
	 */
	private EvaluationsAdapter evaluationsAdapter;
	SetImageView setImageView = new SetImageView();
	private FinalBitmap fb;
	private List<String> stars;
	private int starIndex;
	private ArrayAdapter<String> star_spinnerAdapter;
	private List<Integer> starIds;
	/**
	 * Next page that load-more will request: 2 after a successful first-page load, then one higher
	 * after each non-empty extra page.
	 */
	private int page = 1;
	/**
	 * Starts empty so the adapter attached in init has a list to show; the first-page handler
	 * replaces it with the fetched list.
	 */
	private List<ViewEvaluation> viewEvaluations =new ArrayList<ViewEvaluation>();
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_evaluation_typicaleval);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		// intentInit must run before init, because the fetches started in init read teaId on their
		// worker threads.
		intentInit();
		init();
	}
	/**
	 * Requires the launching intent to carry extras; a missing id comes back as 0 from getLong.
	 */
	public void intentInit(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		//取得传输的内容
		teaId = bundle.getLong("TEACHERINDEX_ID");
		teaName = bundle.getString("TEACHERINDEX_NAME");
	}
	/**
	 * Views are looked up first because every later step uses them. An adapter over the
	 * still-empty list is attached before the first fetch, so the list view can render while
	 * loading.
	 */
	public void init(){
		findViews();
		setStar();
		getTeacherInfoData();
		evaluationsAdapter = new EvaluationsAdapter(TeacherEvaluationActivity.this,viewEvaluations);
		teacher_evaluation_typical_evals_listView.setAdapter(evaluationsAdapter);
		teacher_evaluation_typical_evals_listView.setPullLoadEnable(true);
		teacher_evaluation_typical_evals_listView.setXListViewListener(this);
		getEvaluationsThreadDate();
		listeners();
	}
	/**
	 * The same wait drawable is used both while an image loads and when it fails.
	 */
	public void finalBitmapInit(){
		//创建SET FinalBitmap
		fb = FinalBitmap.create(this);
		//加载中显示的图片
		Bitmap bm =BitmapFactory.decodeResource(getResources(),
				R.drawable.wait);
		fb.configLoadingImage(bm);
		fb.configLoadfailImage(bm);
	}
	public void findViews(){
		teacher_evaluation_typicaleval_Back_button = (ImageButton) findViewById(R.id.teacher_evaluation_typicaleval_Back_button);
		teacherIndex_listview_all_head_imageView = (ImageView) findViewById(R.id.teacherIndex_listview_all_head_imageView);
		teacher_evaluation_typicaleval_name_textView = (TextView) findViewById(R.id.teacher_evaluation_typicaleval_name_textView);
		teacher_evaluation_typicaleval_professional_textView = (TextView) findViewById(R.id.teacher_evaluation_typicaleval_professional_textView);
		teacher_evaluation_typicaleval_avg_myStars = (MyStars) findViewById(R.id.teacher_evaluation_typicaleval_avg_myStars);
		teacher_evaluation_typicaleval_evalCount_textView = (TextView) findViewById(R.id.teacher_evaluation_typicaleval_evalCount_textView);
		teacher_evaluation_typicaleval_myCountRatio = (MyCountRatio) findViewById(R.id.teacher_evaluation_typicaleval_myCountRatio);
		teacher_evaluation_typical_evals_listView = (XListViewToScrollView) findViewById(R.id.teacher_evaluation_typical_evals_listView);
	}
	public void listeners(){
		teacher_evaluation_typicaleval_Back_button.setOnClickListener(this);
		teacher_evaluation_typical_evals_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
	}
	/**
	 * Only the back button id is handled; finishing uses the exit animation pair that mirrors the
	 * one set in onCreate.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_evaluation_typicaleval_Back_button:
			finish();
			overridePendingTransition(
					R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
     }
    }
	@Override
	public void onLoadMore() {
		getEvaluationsMoreThreadDate();
	}
	@Override
	public void onRefresh() {
		// The reload asks for page 1; a failed one leaves page as it was.
		getEvaluationsThreadDate();
	}
	/**
	 * Called at the end of every evaluations handler, whether or not data arrived, so both the
	 * pull-refresh and the load-more indicators stop. The refresh time is written as a date only,
	 * in the yyyy-MM-dd pattern.
	 */
	private void onLoad() {
		teacher_evaluation_typical_evals_listView.stopRefresh();
		teacher_evaluation_typical_evals_listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		teacher_evaluation_typical_evals_listView.setRefreshTime(sdf.format(date));
	}
	/**
	 * Builds parallel lists where the label at index i pairs with the id at index i: 0 stands for
	 * all evaluations, and 1 to 5 for a star count.
	 */
	public void setStar() {
		stars = new ArrayList<String>();
		starIds = new ArrayList<Integer>();
		stars.add("全部评价");starIds.add(0);
		stars.add("一星评价");starIds.add(1);
		stars.add("二星评价");starIds.add(2);
		stars.add("三星评价");starIds.add(3);
		stars.add("四星评价");starIds.add(4);
		stars.add("五星评价");starIds.add(5);
		star_spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style_13, stars);
		star_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
	}
	/**
	 * Needs viewTeacher to be set; it is called only from the profile handler, right after that
	 * field is assigned.
	 */
	public void setTeacherEvaluation(){
		// A non-empty face picture value is loaded through SetImageView; a null or empty one falls
		// back to the bundled head drawable.
		if (viewTeacher.getFacePic() != null&& viewTeacher.getFacePic().length() > 0) {
			setImageView.setImageView(viewTeacher.getFacePic(), teacherIndex_listview_all_head_imageView, this);
		} else {
			teacherIndex_listview_all_head_imageView
					.setImageResource(R.drawable.head);
		}
		// An is_nickname value of 0 shows the real name; any other value shows the nickname.
		if (viewTeacher.getIs_nickname() == 0) {
			teacher_evaluation_typicaleval_name_textView.setText(viewTeacher.getRealname());
		} else {
			teacher_evaluation_typicaleval_name_textView.setText(viewTeacher.getNickname());
		}
		teacher_evaluation_typicaleval_professional_textView.setText(viewTeacher.getProfessional());
		if (viewTeacher.getAvgStart()!=null) {
			teacher_evaluation_typicaleval_avg_myStars.setStarsSize(MyStars.BIG_STARS);
			teacher_evaluation_typicaleval_avg_myStars.setHasText(false);
			// intValue() drops any fraction of the average before it is multiplied by 10, so an
			// average of 4 becomes a count of 40.
			teacher_evaluation_typicaleval_avg_myStars.setStarsCount(viewTeacher.getAvgStart().intValue() * 10);
			teacher_evaluation_typicaleval_avg_myStars.setHasCount(true);
			teacher_evaluation_typicaleval_avg_myStars.setViews();
		}
		teacher_evaluation_typicaleval_evalCount_textView.setText(viewTeacher.getEvaCount()+"份评价");
		teacher_evaluation_typicaleval_myCountRatio.setStarsImageSize(MyCountRatio.SMALL_STARS);
		// Counts are passed in reverse order: the first slot gets the five-star count, and so on
		// down to the fifth slot, which gets the one-star count.
		teacher_evaluation_typicaleval_myCountRatio.setOneStarsCount(viewTeacher.getFiveStar());
		teacher_evaluation_typicaleval_myCountRatio.setTwoStarsCount(viewTeacher.getFourStar());
		teacher_evaluation_typicaleval_myCountRatio.setThreeStarsCount(viewTeacher.getThreeStar());
		teacher_evaluation_typicaleval_myCountRatio.setFourStarsCount(viewTeacher.getTwoStar());
		teacher_evaluation_typicaleval_myCountRatio.setFiveStarsCount(viewTeacher.getOneStar());
		teacher_evaluation_typicaleval_myCountRatio.setViews();
	}
	/**
	 * 根据teaId获得教师类
	 */
	public void getTeacherInfoData(){
		// Built on the main thread, so handleMessage runs there and may touch views. It takes
		// element 0 of the parcelable list stored under the same key that is given to the
		// BaseThread. A missing or empty list leaves the profile views untouched.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getViewTeacherEvaluationTeacherInfoThread_BYteaId_First_data") != null && msg.getData().getParcelableArrayList("getViewTeacherEvaluationTeacherInfoThread_BYteaId_First_data")
						.size() > 0) {
					viewTeacher = (ViewTeacher) msg.getData().getParcelableArrayList("getViewTeacherEvaluationTeacherInfoThread_BYteaId_First_data").get(0);
					setTeacherEvaluation();
				}
				
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getViewTeacherEvaluationTeacherInfoThread_BYteaId_First_data") {
			@Override
			public Object sendM() {
				GetViewTeacherId getViewTeacherId = new GetViewTeacherId();
				// Runs on the worker thread; the returned teacher becomes the single result the
				// handler reads.
				ViewTeacher viewTeacherRun = getViewTeacherId.getViewTeacher(teaId.intValue());
				return viewTeacherRun;
			}
		};
		baseThread.start();
	}
	/**
	 * 根据id分页获得当前老师的评价
	 */
	public void getEvaluationsThreadDate(){
		// 创建Handler,在handleMessage()接收消息，进行具体业务处理，这个方法在哪个线程中创建就在哪个线程中工作，刚好这里就是主线程，而在这里主要是要Update UI，所以放在这个地方
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsThread_BYteaId_First_data") != null && msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsThread_BYteaId_First_data")
						.size() > 0) {
					// The first element is cast to the whole page of evaluations, not to a single
					// evaluation.
					viewEvaluations = (List<ViewEvaluation>) msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsThread_BYteaId_First_data").get(0);
					// A non-empty page 1 gets a new adapter over the fetched list, and page
					// becomes 2 so the next load-more asks for page 2. An empty answer keeps the
					// current list and page.
					if (viewEvaluations != null&& viewEvaluations.size() > 0) {
						evaluationsAdapter = new EvaluationsAdapter(TeacherEvaluationActivity.this,viewEvaluations);
						teacher_evaluation_typical_evals_listView.setAdapter(evaluationsAdapter);
						teacher_evaluation_typical_evals_listView
								.setPullLoadEnable(true);
						page = 2;
					}
				}
				
				// Runs even when nothing arrived, so the refresh indicator never stays spinning.
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getViewTeacherEvaluationEvalsThread_BYteaId_First_data") {
			@Override
			public Object sendM() {
				GetViewEvaluation getViewEvaluation = new GetViewEvaluation();
				// Always asks for page 1, whatever the page field holds.
				List<ViewEvaluation> viewEvaluationsRun =  getViewEvaluation.getViewEvaluation(teaId.intValue(), 1);
				return viewEvaluationsRun;
			}
		};
		baseThread.start();
	}
	/**
	 * 上拉加载更多评价
	 */
	public void getEvaluationsMoreThreadDate(){
		// 创建Handler,在handleMessage()接收消息，进行具体业务处理，这个方法在哪个线程中创建就在哪个线程中工作，刚好这里就是主线程，而在这里主要是要Update UI，所以放在这个地方
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsMoreThread_BYteaId_First_data") != null && msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsMoreThread_BYteaId_First_data")
						.size() > 0) {
					// Uses the same element-0 layout as the first-page handler, under its own key.
					List<ViewEvaluation> viewEvaluationsMores = (List<ViewEvaluation>) msg.getData().getParcelableArrayList("getViewTeacherEvaluationEvalsMoreThread_BYteaId_First_data").get(0);
					if (viewEvaluationsMores != null && viewEvaluationsMores.size() > 0) {
						// Appends to the adapter's list, which is the same list object the adapter
						// was built with.
						for (ViewEvaluation viewEvaluation : viewEvaluationsMores) {
							evaluationsAdapter.addList(viewEvaluation);
						}
							// Example: fetching page 2 with results makes page 3. An empty answer
							// shows the "all shown" toast and leaves page as it was, so the next
							// pull asks for the same page again.
							page += 1;
							evaluationsAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(TeacherEvaluationActivity.this,
								"已全部展示，谢谢！",
								1000).show();
					}
				}
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getViewTeacherEvaluationEvalsMoreThread_BYteaId_First_data") {
			@Override
			public Object sendM() {
				GetViewEvaluation getViewEvaluation = new GetViewEvaluation();
				// page is read when the worker runs, and only the handler advances it afterwards;
				// two overlapping load-mores would therefore request the same page.
				List<ViewEvaluation> viewEvaluationsMoreRun = getViewEvaluation.getViewEvaluation(teaId.intValue(), page);
				return viewEvaluationsMoreRun;
			}
		};
		baseThread.start();
	}
	/**
	 * Keeps the list it is given without copying it, so addList changes the caller's list
	 * directly.
	 */
	public class EvaluationsAdapter extends BaseAdapter {
		private Context context;
		private List<ViewEvaluation> viewEvaluations = new ArrayList<ViewEvaluation>();

		public EvaluationsAdapter(Context context,List<ViewEvaluation> viewEvaluations) {
			this.context = context;
			this.viewEvaluations = viewEvaluations;
		}
		public int getCount() {
			return viewEvaluations.size();
		}
		public Object getItem(int position) {
			return viewEvaluations.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates a new row on each call and fills it from the evaluation at position. The stars
		 * are set only when a rating is present, scaled by 10, so a rating of 3 gives 30. The
		 * remark, time and nickname are always set.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout linearLayout = null;
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 得到LayoutInflater对象
			linearLayout = (LinearLayout) li.inflate(
					R.layout.teacher_evaluation_typicaleval_listview, null);
			MyStars teacher_evaluation_typicaleval_listView_myStars = (MyStars) linearLayout.findViewById(R.id.teacher_evaluation_typicaleval_listView_myStars);
			TextView teacher_evaluation_typicaleval_listView_content_textView = (TextView) linearLayout.findViewById(R.id.teacher_evaluation_typicaleval_listView_content_textView);
			TextView teacher_evaluation_typicaleval_listView_stuName_textView = (TextView) linearLayout.findViewById(R.id.teacher_evaluation_typicaleval_listView_stuName_textView);
			TextView teacher_evaluation_typicaleval_listView_time_textView = (TextView) linearLayout.findViewById(R.id.teacher_evaluation_typicaleval_listView_time_textView);
			if (viewEvaluations.get(position).getEvaQualitystars() != null) {
				teacher_evaluation_typicaleval_listView_myStars.setStarsSize(MyStars.SMALL_STARS);
				teacher_evaluation_typicaleval_listView_myStars.setHasText(false);
				teacher_evaluation_typicaleval_listView_myStars.setStarsCount(10*viewEvaluations.get(position).getEvaQualitystars().intValue());
				teacher_evaluation_typicaleval_listView_myStars.setHasCount(false);
				teacher_evaluation_typicaleval_listView_myStars.setViews();
			}
			teacher_evaluation_typicaleval_listView_content_textView.setText(viewEvaluations.get(position).getEvaRemark());
			teacher_evaluation_typicaleval_listView_time_textView.setText(viewEvaluations.get(position).getEvaTime());
			teacher_evaluation_typicaleval_listView_stuName_textView.setText(viewEvaluations.get(position).getNickname());
			return linearLayout;
		}
		public void addList(ViewEvaluation bean) {
			viewEvaluations.add(bean);
		}
		/**
		 * Points the adapter at a new empty list and redraws; the list passed to the constructor
		 * keeps its entries.
		 */
		public void removeALL() {
			viewEvaluations = new ArrayList<ViewEvaluation>();
			notifyDataSetChanged();
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from the latest onStart; hitOperation must have run before
		// destroy.
		unregisterReceiver(hitRecord);
	}
	protected void onStart() {
		super.onStart();
		hitOperation();
	}
	public void hitOperation() {
		// Drops the registration from an earlier onStart, so only one receiver stays registered
		// per instance.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent hitServiceIntent = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(hitServiceIntent);
	} 
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("TeacherEvaluationActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeacherEvaluationActivity");
		MobclickAgent.onPause(this);
	}
}
