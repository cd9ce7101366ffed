/*
 * Shows a question search screen: an XListView of QuestionsBean rows with fixed text, and a grade
 * spinner with a fixed four-entry list. init fills the row data first, then finds views, attaches
 * QuestionsAdapter to the list and registers this activity for the list's refresh and load-more
 * events. Loading more posts a delayed task that adds five rows, tells the adapter and resets the
 * list's header and footer through onLoad. Each onStart registers the broadcast receiver and
 * starts the hit service; onDestroy unregisters it, and onResume and onPause report page timing to
 * the analytics SDK.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.pojo.QuestionsBean;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchActivity extends Activity implements
		XListView.IXListViewListener, View.OnClickListener {


	// 声明控件
	private ImageButton search_back_button;
	private Spinner search_grade_spinner, search_discipline_spinner,
			search_question_spinner;
	private EditText search_keyWord_editText;
	private Button search_searchSubmit_button;
	private RadioGroup search_queType_radioGroup;
	private RadioButton search_typicalQue_radioButton,
			search_newQue_radioButton;

	private XListView search_questions_listView;
	private QuestionsAdapter questionsAdapter;
	/**
	 * This list is handed to QuestionsAdapter, which keeps the same reference, so rows added
	 * through addList land here as well.
	 */
	private ArrayList<QuestionsBean> questionsBeans = new ArrayList<QuestionsBean>();
	// 声明spinner的适配器
	private ArrayAdapter<String> grade_spinnerAdapter;
	private List<String> grade;

	// 刷新操作句柄
	private Handler mHandler;
	
	private HitRecord hitRecord;

	// oncreate启始
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		init();
	}

	public void init() {
		// Rows are added before the adapter is attached, so the first layout already shows five
		// rows.
		setQuesionsBean();
		findViews();
		questionsAdapter = new QuestionsAdapter(this, questionsBeans);
		search_questions_listView.setAdapter(questionsAdapter);
		// Turns on the load-more footer, and setXListViewListener sends the list's refresh and
		// load-more events to onRefresh and onLoadMore.
		search_questions_listView.setPullLoadEnable(true);
		search_questions_listView.setXListViewListener(this);
		mHandler = new Handler();
		grade = new ArrayList<String>();
		grade.add("初三");
		grade.add("2222");
		grade.add("3333");
		grade.add("4444");
		grade_spinnerAdapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_spinner_item,
				grade);
		grade_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		search_grade_spinner.setAdapter(grade_spinnerAdapter);
		listeners();
	}

	public void listeners() {
		search_questions_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Shows the position of the clicked row as text.
						Toast.makeText(SearchActivity.this, position + "",
								1000).show();
					}
				});
		// The back button is the only view with a click listener here, so onClick has just that
		// one case.
		search_back_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back_button:
			finish();
			// 关闭渐变动画
			overridePendingTransition(R.anim.translucent_enter,
					R.anim.translucent_exit_for_enter);
			break;

		default:
			break;
		}

	}

	public void findViews() {
		search_back_button = (ImageButton) findViewById(R.id.search_back_button);
		search_grade_spinner = (Spinner) findViewById(R.id.search_grade_spinner);
		search_discipline_spinner = (Spinner) findViewById(R.id.search_discipline_spinner);
		search_question_spinner = (Spinner) findViewById(R.id.search_question_spinner);
		search_keyWord_editText = (EditText) findViewById(R.id.search_keyWord_editText);
		search_searchSubmit_button = (Button) findViewById(R.id.search_searchSubmit_button);
		search_questions_listView = (XListView) findViewById(R.id.search_questions_listView);
		search_queType_radioGroup = (RadioGroup) findViewById(R.id.search_queType_radioGroup);
		search_typicalQue_radioButton = (RadioButton) findViewById(R.id.search_typicalQue_radioButton);
		search_newQue_radioButton = (RadioButton) findViewById(R.id.search_newQue_radioButton);
	}

	// 刷新加载时操作
	@Override
	public void onRefresh() {

	}

	/**
	 * Waits 3000 ms, then adds five rows each time it runs; after two loads the list holds 5 + 5 +
	 * 5 = 15 rows.
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 初始化数据
				for (int i = 0; i != 5; i++) {
					QuestionsBean qb = new QuestionsBean();
					qb.setCountA2(1);
					qb.setQuestionClassA2("333333");
					qb.setQuestionContentA2("你的金卡是难道就看那卡的呢");
					qb.setQuestionTtileA2("付款马路看代码萨达姆是卡密的");
					questionsAdapter.addList(qb);
				}
				// 通知list数据发送变化
				questionsAdapter.notifyDataSetChanged();
				// 停止刷新、加载、设置刷新时间
				onLoad();
			}
		}, 3000);

	}

	private void setQuesionsBean() {
		// The loop runs for i = 0 to 4, which adds five rows.
		for (int i = 0; i != 5; i++) {
			QuestionsBean qb = new QuestionsBean();
			qb.setCountA2(1);
			qb.setQuestionClassA2("123421131");
			qb.setQuestionContentA2("到那尽快的今年十多年萨拉丁您单独快乐女声到哪里能多拉的三大");
			qb.setQuestionTtileA2("级风景坑爹女拉萨市当借口两年多你卡里的");
			questionsBeans.add(qb);
		}
	}

	private void onLoad() {
		// Stops both the pull-refresh and load-more indicators, because either one may be running.
		search_questions_listView.stopRefresh();
		search_questions_listView.stopLoadMore();
		// The refresh label uses the current date in year-month-day form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		search_questions_listView.setRefreshTime(sdf.format(date));
	}

	// listViewAdapter
	public class QuestionsAdapter extends BaseAdapter {
		/**
		 * Ends up as the caller's list itself, not a copy.
		 */
		private List<QuestionsBean> questions;
		private Context context;

		public QuestionsAdapter(Context context, List<QuestionsBean> qbs) {
			this.context = context;
			// The new list is replaced on the next line, so the adapter and the activity share one
			// list.
			questions = new ArrayList<QuestionsBean>();
			questions = qbs;
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public Object getItem(int position) {
			return questions.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row view from search_listview on every call and fills it from the bean
			// at this position.
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.search_listview, null);
			TextView search_listView_title_textView = (TextView) linearLayout
					.findViewById(R.id.search_listView_title_textView);
			TextView search_listView_content_textView = (TextView) linearLayout
					.findViewById(R.id.search_listView_content_textView);
			RatingBar bar = (RatingBar) linearLayout
					.findViewById(R.id.search_listView_rating_Bar);
			TextView search_listView_dianbo_textView = (TextView) linearLayout
					.findViewById(R.id.search_listView_dianbo_textView);
			TextView search_listView_class_textView = (TextView) linearLayout
					.findViewById(R.id.search_listView_class_textView);

			search_listView_title_textView.setText(questions.get(position)
					.getQuestionTtileA2());
			search_listView_content_textView.setText(questions.get(position)
					.getQuestionContentA2());
			// The count is turned into text, because setText with an int would treat it as a
			// resource id.
			search_listView_dianbo_textView
					.setText(questions.get(position).getCountA2() + "");
			search_listView_class_textView.setText(questions.get(position)
					.getQuestionClassA2());

			return linearLayout;
		}

		/**
		 * Adds without notifying; the caller must then call notifyDataSetChanged, as onLoadMore
		 * does.
		 */
		public void addList(QuestionsBean bean) {
			questions.add(bean);
		}

	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Removes the receiver that hitOperation registered.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();

	}

	/*
	 * 监听其它广播接收器
	 */
	public void hitOperation() {
		// Unregistering the earlier receiver first keeps only one instance registered when onStart
		// runs again.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent1 = new Intent(
				"com.brirevio.weixuetang.activity.HitService");
		// Starts the service with an implicit action intent through the application context.
		getApplicationContext().startService(intent1);

	}
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd and onPause in onPause so the analytics SDK can time this page.
		MobclickAgent.onPageStart("SearchActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchActivity");
		MobclickAgent.onPause(this);
	}
}
