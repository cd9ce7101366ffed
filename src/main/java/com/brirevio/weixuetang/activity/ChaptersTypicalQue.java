/*
 * Runs the chapter typical-question screen, which has four spinners and a pull-to-load question
 * list. onCreate calls init, which fills questionsBeans with five rows, binds the views, gives the
 * list an adapter that shares that same ArrayList, and wires the listeners. When the list asks for
 * more rows, onLoadMore waits 3000 ms on the main-thread Handler, appends five beans through the
 * adapter, redraws the list, and calls onLoad to end the list's loading state. Each onStart
 * registers a fresh HitRecord for the shared broadcast action and starts the heartbeat service,
 * and onDestroy unregisters that receiver.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.weixuetang.pojo.QuestionsBean;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 章节典型题界面，包含年级、科目、题型、章节的选择下拉框和题目列表。
 *
 */
public class ChaptersTypicalQue extends Activity implements XListView.IXListViewListener,
		View.OnClickListener {
	private XListView chaptersTypicalQue_questions_listView;
	/**
	 * All four spinners are looked up in findViews, but only the grade spinner is given an adapter
	 * in this class.
	 */
	private Spinner chaptersTypicalQue_grade_spinner,
			chaptersTypicalQue_discipline_spinner,
			chaptersTypicalQue_question_spinner,
			chaptersTypicalQue_chapters_spinner;
	private ImageButton chaptersTypicalQue_back_button;
	/**
	 * Built over the same ArrayList as questionsBeans, so rows added through addList also appear
	 * in that field.
	 */
	private QuestionsAdapter questionsAdapter;
	private List<String> grade;
	private ArrayAdapter<String> grade_spinnerAdapter;
	private Handler mHandler;
	/**
	 * Filled by setQuesionsBean before the adapter is created, so the first layout already has
	 * five rows.
	 */
	private ArrayList<QuestionsBean> questionsBeans = new ArrayList<QuestionsBean>();
	/**
	 * Replaced on every onStart by hitOperation and unregistered in onDestroy; only the instance
	 * in this field can be unregistered.
	 */
	private HitRecord hitRecord;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapterstypicalque);
		init();
	}

	/**
	 * 初始化函数
	 */
	public void init() {
		// The row list must be filled before the adapter is built, and findViews must run before
		// setAdapter and listeners, which use the view fields it sets.
		setQuesionsBean();
		findViews();
		questionsAdapter = new QuestionsAdapter(ChaptersTypicalQue.this,
				questionsBeans);
		// 设置其适配器
		chaptersTypicalQue_questions_listView.setAdapter(questionsAdapter);
		// Turns on the load-more footer; without it onLoadMore is never called.
		chaptersTypicalQue_questions_listView.setPullLoadEnable(true);
		chaptersTypicalQue_questions_listView.setXListViewListener(this);
		// Created on the UI thread during onCreate, so the runnables posted by onLoadMore run on
		// that thread and may touch the adapter and list view.
		mHandler = new Handler();
		grade = new ArrayList<String>();
		grade.add("初三");
		grade.add("2222");
		grade.add("3333");
		grade.add("4444");
		// The adapter reads the four entries of grade, which is filled just above.
		grade_spinnerAdapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, grade);
		grade_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		chaptersTypicalQue_grade_spinner.setAdapter(grade_spinnerAdapter);
		// Runs last because it sets a listener on the back button, which must already be found.
		listeners();
	}

	/**
	 * listView的监听事件
	 */
	public void listeners() {
		chaptersTypicalQue_questions_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Shows the position exactly as the list reports it, for example "3" for
						// that row.
						Toast.makeText(ChaptersTypicalQue.this,
								position + "", 1000).show();
					}
				});
		chaptersTypicalQue_back_button.setOnClickListener(this);
	}

	/**
	 * 按键监听事件
	 */
	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id falls to default and does nothing.
		switch (v.getId()) {
		// 退出这个界面
		case R.id.chaptersTypicalQue_back_button:
			// finish comes first so that overridePendingTransition applies its animations to this
			// closing screen.
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;

		default:
			break;
		}

	}

	/**
	 * 将组件与布局中的控件进行关联
	 */
	public void findViews() {
		chaptersTypicalQue_back_button = (ImageButton) findViewById(R.id.chaptersTypicalQue_back_button);
		chaptersTypicalQue_grade_spinner = (Spinner) findViewById(R.id.chaptersTypicalQue_grade_spinner);
		chaptersTypicalQue_discipline_spinner = (Spinner) findViewById(R.id.chaptersTypicalQue_discipline_spinner);
		chaptersTypicalQue_question_spinner = (Spinner) findViewById(R.id.chaptersTypicalQue_question_spinner);
		chaptersTypicalQue_chapters_spinner = (Spinner) findViewById(R.id.chaptersTypicalQue_chapters_spinner);
		chaptersTypicalQue_questions_listView = (XListView) findViewById(R.id.chaptersTypicalQue_questions_listView);
	}

	/**
	 *在这个适配器中装载了题目的标题、内容、点播次数、题型与班级 <br>
	 *这四个信息
	 *
	 */
	public class QuestionsAdapter extends BaseAdapter {
		private List<QuestionsBean> questions;
		private Context context;

		/**
		 * 这是一个构造方法
		 * @param context:上下文信息
		 * @param qbs:装载qb的列表
		 */
		public QuestionsAdapter(Context context, List<QuestionsBean> qbs) {
			this.context = context;
			questions = new ArrayList<QuestionsBean>();
			// The adapter keeps the caller's list itself, not a copy, so it and the activity see
			// the same rows.
			questions = qbs;
		}

		/**
		 * 返回当前列表的大小
		 */
		@Override
		public int getCount() {
			// getView indexes this same list, so valid positions run from 0 to size minus 1.
			return questions.size();
		}

		/**
		 * 返回position位置的bean
		 */
		@Override
		public Object getItem(int position) {
			return questions.get(position);
		}

		/**
		 * 返回position
		 */
		@Override
		public long getItemId(int position) {
			// The id is just the position.
			return position;
		}

		/**
		 * 将列表中的bean装载到view进行显示
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 转化xml文件的LayoutInflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 将题型与班级一项添加到linearLayout中
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.chapterstypicalque_listview, null);
			//在linearLayout中找到对应的对象
			TextView chaptersTypicalQue_listView_title_textView = (TextView) linearLayout
					.findViewById(R.id.chaptersTypicalQue_listView_title_textView);
			TextView chaptersTypicalQue_listView_content_textView = (TextView) linearLayout
					.findViewById(R.id.chaptersTypicalQue_listView_content_textView);
			RatingBar bar = (RatingBar) linearLayout
					.findViewById(R.id.chaptersTypicQue_listView_rating_Bar); // 评论等级
			TextView chaptersTypicQue_listView_dianbo_textView = (TextView) linearLayout
					.findViewById(R.id.chaptersTypicQue_listView_dianbo_textView); // 点播次数
			TextView chaptersTypicQue_listView_class_textView = (TextView) linearLayout
					.findViewById(R.id.chaptersTypicQue_listView_class_textView); // 题型与班级
			//给页面上的对象设置相应的value
			chaptersTypicalQue_listView_title_textView.setText(questions.get(
					position).getQuestionTtileA2());
			chaptersTypicalQue_listView_content_textView
					.setText(questions.get(position).getQuestionContentA2());
			// The int count is joined with an empty string to make text; setText with a bare int
			// would be read as a string resource id.
			chaptersTypicQue_listView_dianbo_textView.setText(questions.get(
					position).getCountA2()
					+ "");
			chaptersTypicQue_listView_class_textView.setText(questions
					.get(position).getQuestionClassA2());
			// A new row is inflated on every call, because convertView is never reused.
			return linearLayout;
		}

		/**
		 * 在列表中添加对象的方法。<br>
		 * 将当前传入的对象添加到列表中的最后面
		 * @param bean :将要插入到列表中的对象
		 */
		public void addList(QuestionsBean bean) {
			// Appends only; the caller must call notifyDataSetChanged afterward, as onLoadMore
			// does.
			questions.add(bean);
		}
	}

	/**
	 * 下拉刷新的回调，暂未实现
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * 加载更多的回调，延迟3秒后添加测试数据
	 */
	@Override
	public void onLoadMore() {
		// The delay is 3000 ms, and the runnable runs on the UI thread through mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Each call adds five rows, so the first load takes the count from 5 to 10.
				for (int i = 0; i != 5; i++) {
					QuestionsBean qb = new QuestionsBean();
					qb.setCountA2(1);
					qb.setQuestionClassA2("333333");
					qb.setQuestionContentA2("你的金卡是难道就看那卡的呢");
					qb.setQuestionTtileA2("付款马路看代码萨达姆是卡密的");
					questionsAdapter.addList(qb);
				}
				// The list is told to redraw once, after all five rows are in.
				questionsAdapter.notifyDataSetChanged();
				// Ends the footer's loading state, so a later pull can trigger onLoadMore again.
				onLoad();
			}

		}, 3000);
	}

	/**
	 * 初始化列表的测试数据
	 */
	private void setQuesionsBean() {
		// Five rows with the same values are added to the field before the adapter exists.
		for (int i = 0; i != 5; i++) {
			QuestionsBean qb = new QuestionsBean();
			qb.setCountA2(1);
			qb.setQuestionClassA2("123421131");
			qb.setQuestionContentA2("到那尽快的今年十多年萨拉丁您单独快乐女声到哪里能多拉的三大");
			qb.setQuestionTtileA2("级风景坑爹女拉萨市当借口两年多你卡里的");
			questionsBeans.add(qb);
		}
	}

	/**
	 * 停止刷新与加载，并更新刷新时间
	 */
	private void onLoad() {

		// Both stop calls are made, so whichever state is active on the list ends.
		chaptersTypicalQue_questions_listView.stopRefresh();
		chaptersTypicalQue_questions_listView.stopLoadMore();

		// Only the day is shown, as "yyyy-MM-dd", for example "2-digit month and day after a
		// 4-digit year".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		chaptersTypicalQue_questions_listView.setRefreshTime(sdf.format(date));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that the last hitOperation call stored in the field.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen registers a new receiver each time.
		hitOperation();
	}

	/**
	 * 判断是否是在线状态的函数
	 */
	public void hitOperation() {
		// Unregistering the old receiver first keeps a single HitRecord from this activity
		// registered at a time.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		// HitRecord receives only broadcasts that carry this action string.
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		// 注册广播接收者
		this.registerReceiver(hitRecord, intentFilter);
		// Starts the service from an implicit intent that names only an action string.
		Intent serviceIntent = new Intent(// 启动发送心跳服务
				"com.brirevio.weixuetang.activity.HitService");
		// 启动服务
		getApplicationContext().startService(serviceIntent);
	}

}
