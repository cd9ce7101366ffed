/*
 * Lists one teacher's answered questions, using the teacher id from the launching intent, in a
 * pull-to-refresh XListView with paging. A BaseThread fetches a page through GetViewQueTea off the
 * main thread. The matching Handler then either replaces the adapter (first page) or appends to it
 * (later pages), and onLoad stops both list indicators. The page field links the two loaders: a
 * successful first-page load sets it to 2 and each successful load-more advances it. A star
 * spinner resets paging and reloads, item clicks open a follow-up or detail screen by question
 * type, and onStart/onDestroy manage a broadcast receiver and the hit service.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewQueTea;
import com.brirevio.weixuetang.http.get.GetViewQueTea;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeacherAnswerQuestionsActivity extends Activity implements
		XListView.IXListViewListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	// 教师的id
	private Long teaId;
	private String teaName;
	// 答疑列表
	private XListView teacherAnswerQuestion_questions_listView;
	// 返回按钮
	private ImageButton teacherAnswerQuestions_Back_button;
	// 顶部的老师名字
	private TextView teacher_answer_questions_title_textView;
	// 答疑问题列表
	private List<ViewQueTea> viewQueTeas = new ArrayList<ViewQueTea>();
	// 适配器
	private QuestionsAdapter questionsAdapter;
	// 多页查询
	private int page = 1;
	// spinner
	private Spinner teacherAnswerQuestions_newAnswer_spinner;
	// 集合
	private List<String> stars;
	// 集合id
	private List<Integer> starIds;
	// 适配器
	private ArrayAdapter<String> star_spinnerAdapter;
	// 标识
	private int starIndex;
	private HitRecord hitRecord;
	// mhandler
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacheranswerquestions);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		intentInit();
		init();
	}

	public void intentInit() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both values come from the intent's extras bundle; getLong returns 0 if TEACHERINDEX_ID
		// was not put.
		teaId = bundle.getLong("TEACHERINDEX_ID");
		teaName = bundle.getString("TEACHERINDEX_NAME");
		Log.v("123", "teaId = " + teaId + "teaName = " + teaName);
	}

	/**
	 * 初始化
	 */
	public void init() {
		findViews();
		setStar();
		views();
		// The adapter starts out wrapping the same empty viewQueTeas list object, so addList and
		// viewQueTeas share storage until a first-page reply replaces both.
		questionsAdapter = new QuestionsAdapter(this, viewQueTeas);
		teacherAnswerQuestion_questions_listView.setAdapter(questionsAdapter);
		teacherAnswerQuestion_questions_listView.setPullLoadEnable(true);
		teacherAnswerQuestion_questions_listView
				.setXListViewListener(TeacherAnswerQuestionsActivity.this);
		// 创建handler对象
		mHandler = new Handler();
		// The first page is requested here, before the click and spinner listeners are attached.
		getTeacherAnswerQuestionsThreadDate();
		listeners();
	}

	/**
	 * 注册监听器
	 */
	public void listeners() {
		teacherAnswerQuestions_Back_button.setOnClickListener(this);
		teacherAnswerQuestion_questions_listView.setOnItemClickListener(this);
		// spinner
		teacherAnswerQuestions_newAnswer_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// starIds holds Integers, so the values are unboxed and compared as ints;
						// a selection of position 0 while starIndex is still 0 returns without
						// fetching.
						if (starIds.get(arg2) == starIndex) {
							return;
						}
						// Choosing a different entry records its id, resets paging to 1 and
						// reloads the first page; picking "三星评价" at position 3, for example, sets
						// starIndex to 3.
						page = 1;
						starIndex = starIds.get(arg2);
						getTeacherAnswerQuestionsThreadDate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Click positions run one ahead of viewQueTeas indices: position 1 maps to the first
		// question.
		int i = arg2 - 1;
		int typeTemp = viewQueTeas.get(i).getType();
		switch (typeTemp) {
		case 0:// 自动回复,追问状态
			// For type 0, a status id that parses to 1 opens SubmitQuestionsActivity with the
			// question id, and the break leaves the switch so no detail screen opens; any other or
			// empty status falls through to the detail screen with type 0.
			if (viewQueTeas.get(i).getQueZtId() != null
					&& viewQueTeas.get(i).getQueZtId().length() > 0) {
				int ztId = Integer
						.parseInt(viewQueTeas.get(i).getQueZtId());
				if (ztId == 1) {// 追问
					Intent intent = new Intent(
							TeacherAnswerQuestionsActivity.this,
							SubmitQuestionsActivity.class);
					intent.putExtra(
							"MYQUESTION_SUBMITQUESTIONS_INTENT",
							viewQueTeas.get(i).getId());
					startActivity(intent);
					break;
				}
			}
			Intent intent = new Intent(TeacherAnswerQuestionsActivity.this,
					MyQuestionDetail.class);
			intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTeas
					.get(i).getId());
			intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
			startActivity(intent);
			break;
		// Type 1 goes straight to the detail screen flagged with type 1; any other type does
		// nothing.
		case 1:
			Intent intent2 = new Intent(TeacherAnswerQuestionsActivity.this,
					MyQuestionDetail.class);
			intent2.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTeas
					.get(i).getId());
			intent2.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacherAnswerQuestions_Back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		default:
			break;
		}
	}

	/**
	 * 找控件
	 */
	public void findViews() {
		teacherAnswerQuestion_questions_listView = (XListView) findViewById(R.id.teacherAnswerQuestion_questions_listView);
		teacherAnswerQuestions_Back_button = (ImageButton) findViewById(R.id.teacherAnswerQuestions_Back_button);
		teacher_answer_questions_title_textView = (TextView) findViewById(R.id.teacher_answer_questions_title_textView);
		// spinner
		teacherAnswerQuestions_newAnswer_spinner = (Spinner) findViewById(R.id.teacherAnswerQuestions_newAnswer_spinner);
	}

	public void views() {
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh starts over at page 1. Its handler swaps in a new adapter instead of appending
		// rows, and a failed refresh leaves page as it was.
		getTeacherAnswerQuestionsThreadDate();
	}

	/**
	 * 加载
	 */
	@Override
	public void onLoadMore() {
		getTeacherAnswerQuestionsMoreThreadDate();
	}

	/**
	 * 结束刷新和加载，更新刷新时间
	 */
	private void onLoad() {
		// Both indicators are stopped whichever load ran, and the refresh time shows only
		// year-month-day.
		teacherAnswerQuestion_questions_listView.stopRefresh();
		teacherAnswerQuestion_questions_listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		teacherAnswerQuestion_questions_listView.setRefreshTime(sdf
				.format(date));
	}

	/**
	 * 设置星数
	 */
	public void setStar() {
		// stars and starIds are parallel lists: the label at position i has id i, and position 0
		// is a placeholder whose id 0 matches the initial starIndex.
		stars = new ArrayList<String>();
		starIds = new ArrayList<Integer>();
		stars.add("选择星数");
		starIds.add(0);
		stars.add("一星评价");
		starIds.add(1);
		stars.add("二星评价");
		starIds.add(2);
		stars.add("三星评价");
		starIds.add(3);
		stars.add("四星评价");
		starIds.add(4);
		stars.add("五星评价");
		starIds.add(5);
		// 适配器
		star_spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style_13, stars);
		star_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		teacherAnswerQuestions_newAnswer_spinner.setAdapter(star_spinnerAdapter);
	}

	/**
	 * 取得用户答疑列表
	 */
	public void getTeacherAnswerQuestionsThreadDate() {
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if ((ArrayList) msg
						.getData()
						.getParcelableArrayList(
								"getTeacherAnswerQuestionsThread_BYteaId_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getTeacherAnswerQuestionsThread_BYteaId_First_data")
								.size() > 0) {
					// A non-empty reply replaces the field, so after a first load or refresh
					// viewQueTeas and the adapter share one list.
					List<ViewQueTea> viewQueTeasFirst = (List<ViewQueTea>) msg
							.getData()
							.getParcelableArrayList(
									"getTeacherAnswerQuestionsThread_BYteaId_First_data")
							.get(0);
					if (viewQueTeasFirst != null && viewQueTeasFirst.size() > 0) {
						// Only a non-empty reply replaces the list and adapter and sets page to 2,
						// so the next load-more asks for page 2; a null or empty reply keeps the
						// current rows and page.
						viewQueTeas = viewQueTeasFirst;
						questionsAdapter = new QuestionsAdapter(
								TeacherAnswerQuestionsActivity.this, viewQueTeas);
						teacherAnswerQuestion_questions_listView
								.setAdapter(questionsAdapter);
						teacherAnswerQuestion_questions_listView
								.setPullLoadEnable(true);
						page = 2;
					}
				}
				// Runs for every reply, empty or not, so the refresh indicator always stops.
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getTeacherAnswerQuestionsThread_BYteaId_First_data") {
			@Override
			public Object sendM() {
				GetViewQueTea getViewQueTea = new GetViewQueTea();
				// Always asks for page 1, whatever the page field holds.
				List<ViewQueTea> viewQueTeasRun = getViewQueTea.getViewTeacher(
						teaId.intValue(), 1);
				return viewQueTeasRun;
			}

		};
		baseThread.start();
	}

	/**
	 * 取得用户答疑列表(加载更多)
	 */
	@SuppressWarnings("unchecked")
	public void getTeacherAnswerQuestionsMoreThreadDate() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if ((ArrayList) msg
						.getData()
						.getParcelableArrayList(
								"getTeacherAnswerQuestionsMoreThread_BYteaId_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getTeacherAnswerQuestionsMoreThread_BYteaId_First_data")
								.size() > 0) {
					List<ViewQueTea> viewQueTeasMore = (List<ViewQueTea>) msg
							.getData()
							.getParcelableArrayList(
									"getTeacherAnswerQuestionsMoreThread_BYteaId_First_data")
							.get(0);
					// A non-empty page is appended and page advances, so after page 2 loads the
					// next request is for page 3; an empty page shows the all-shown toast and
					// leaves page unchanged.
					if (viewQueTeasMore != null && viewQueTeasMore.size() > 0) {
						for (ViewQueTea viewQueTea : viewQueTeasMore) {
							questionsAdapter.addList(viewQueTea);
							// 适配器与列表可能是同一集合，避免重复添加
							if (viewQueTeas != questionsAdapter.viewQueTeas) {
								viewQueTeas.add(viewQueTea);
							}
						}
						page++;
						questionsAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(TeacherAnswerQuestionsActivity.this,
								"已全部展示，谢谢！", 1000).show();
					}
				}
				// Called for every reply, so the load-more indicator stops even when nothing came
				// back.
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getTeacherAnswerQuestionsMoreThread_BYteaId_First_data") {
			@Override
			public Object sendM() {
				GetViewQueTea getViewQueTea = new GetViewQueTea();
				// page is read on the background thread when sendM runs, so the request uses the
				// value left by the last successful load.
				List<ViewQueTea> viewQueTeasRun = getViewQueTea.getViewTeacher(
						teaId.intValue(), page);
				return viewQueTeasRun;
			}

		};
		baseThread.start();
	}

	/**
	 * listview适配器
	 */
	public class QuestionsAdapter extends BaseAdapter {
		/**
		 * Holds the list passed to the constructor rather than a copy, so it can be the activity's
		 * own viewQueTeas object.
		 */
		private List<ViewQueTea> viewQueTeas = new ArrayList<ViewQueTea>();
		private Context context;

		public QuestionsAdapter(Context context, List<ViewQueTea> qbs) {
			this.context = context;
			this.viewQueTeas = qbs;
		}

		@Override
		public int getCount() {
			return viewQueTeas.size();
		}

		@Override
		public Object getItem(int position) {
			return viewQueTeas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.teacheranswerquestions_listview, null);
			// 课程年级和类型
			TextView teacherAnswerQuestions_listView_class_textView = (TextView) linearLayout
					.findViewById(R.id.teacherAnswerQuestions_listView_class_textView);
			// 课程标题
			TextView teacherAnswerQuestions_listView_title_textView = (TextView) linearLayout
					.findViewById(R.id.teacherAnswerQuestions_listView_title_textView);
			// 课程内容
			TextView teacherAnswerQuestions_listView_content_textView = (TextView) linearLayout
					.findViewById(R.id.teacherAnswerQuestions_listView_content_textView);
			// 星数
			MyStars teacherAnswerQuestions_listView_avg_myStars = (MyStars) linearLayout
					.findViewById(R.id.teacherAnswerQuestions_listView_avg_myStars);
			// 课程点播时间
			TextView teacherAnswerQuestions_listView_dianbo_textView = (TextView) linearLayout
					.findViewById(R.id.teacherAnswerQuestions_listView_dianbo_textView);

			// 课程年级和类型
			teacherAnswerQuestions_listView_class_textView
					.setText(viewQueTeas.get(position).getQueGrade() + "|"
							+ viewQueTeas.get(position).getQueDisc() + "|"
							+ viewQueTeas.get(position).getQueType());
			// 课程标题
			teacherAnswerQuestions_listView_title_textView
					.setText(viewQueTeas.get(position).getQueTitle());
			// 课程内容
			teacherAnswerQuestions_listView_content_textView
					.setText(viewQueTeas.get(position).getQueContent());
			// 星数
			if (viewQueTeas.get(position).getAvgStart() != null
					&& viewQueTeas.get(position).getAvgStart().length() > 0) {
				// Stars are set only when avgStart is non-empty: the string is parsed as a double,
				// truncated, then scaled by 10, so "3.7" gives 3 and setStarsCount(30).
				teacherAnswerQuestions_listView_avg_myStars.setStarsSize(MyStars.SMALL_STARS);
				teacherAnswerQuestions_listView_avg_myStars.setHasText(false);
				double avg = Double.valueOf(viewQueTeas.get(position).getAvgStart());
				int avgTemp = (int) avg;
				teacherAnswerQuestions_listView_avg_myStars.setStarsCount(avgTemp*10);
				teacherAnswerQuestions_listView_avg_myStars.setHasCount(true);
				teacherAnswerQuestions_listView_avg_myStars.setViews();
			}
			// 课程点播时间
			teacherAnswerQuestions_listView_dianbo_textView
					.setText(viewQueTeas.get(position).getTime());
			return linearLayout;
		}

		public void addList(ViewQueTea bean) {
			// Appends to the wrapped list, which may also be the activity's viewQueTeas.
			viewQueTeas.add(bean);
		}
	}
	
	/**
	 * 点击流启动
	 */
	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();
	}

	/**
	 * 销毁
	 */
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver left by the most recent hitOperation call.
		this.unregisterReceiver(hitRecord);
	}

	/**
	 * 点击流启动
	 */
	public void hitOperation() {
		// 注册广播
		if (hitRecord != null) {
			// Each onStart drops the previous receiver before registering a fresh one, so only one
			// stays registered.
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		// 启动服务
		Intent intent1 = new Intent("com.brirevio.weixuetang.activity.HitService");
		// The hit service is started through the application context on every onStart.
		this.getApplicationContext().startService(intent1);
	}
	public void onResume() {
		super.onResume();
		// Page timing starts here under this name and ends in onPause under the same name.
		MobclickAgent.onPageStart("TeacherAnswerQuestionsActivity");
		MobclickAgent.onResume(this);
	}

	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeacherAnswerQuestionsActivity");
		MobclickAgent.onPause(this);
	}

}
