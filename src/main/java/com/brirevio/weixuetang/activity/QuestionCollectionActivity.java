/*
 * Shows a student's saved questions in a pull-to-refresh list, filtered by three linked spinners
 * for grade, discipline and question type, and lets rows be picked and deleted. Choosing a grade
 * rebuilds the discipline choices, choosing a discipline rebuilds the type choices, and choosing a
 * type clears the rows and calls getData. Each fetch or delete runs in a BaseThread whose sendM
 * result comes back to a Handler under a shared key. page, the three filter IDs, isEdit and the
 * two selection lists are shared by the activity and its inner adapter. A broadcast receiver is
 * registered on each start and dropped on destroy.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.DesTypeViewForm;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewCollectionQue;
import com.brirevio.weixuetang.http.get.GetViewCollectionQues;
import com.brirevio.weixuetang.http.post.DeleteCollectionQuestion;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.util.view.XListView;
import com.brirevio.weixuetang.util.view.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 我的收藏的题
 */
public class QuestionCollectionActivity extends Activity implements
		IXListViewListener, OnClickListener, OnItemClickListener {

	// View
	private ImageButton questionCollection_back_button; // 返回
	private ImageButton questionCollection_edit_imageButton; // 编辑
	private Spinner questionCollection_grade_spinner; // 年级
	private Spinner questionCollection_discipline_spinner; // 学科
	private Spinner questionCollection_question_spinner; // 题型
	private XListView questionCollection_questions_listView; // 收藏的题列表展示
	/**
	 * Bar holding the delete and reset buttons; onClick shows it on edit and hides it on delete or
	 * reset.
	 */
	private RelativeLayout questionCollection_edit_linearLayout; // 删除收藏
	private Button questionCollection_delete_button;
	private Button questionCollection_reset_button;

	// Data
	private List<String> grade; // 年级集合
	/**
	 * Parallel to grade: the ID at each index belongs to the name at the same index, and index 0
	 * holds 0 for the placeholder entry; disId and typeId follow the same rule.
	 */
	private List<Integer> gradeId; // 年级ID集合
	private List<String> dis; // 学科集合
	private List<Integer> disId; // 学科ID集合
	private List<String> type; // 题型集合
	private List<Integer> typeId; // 题型ID集合

	/**
	 * These hold the dictionary IDs picked in the three spinners, not spinner positions; 0 means
	 * no filter and is passed to the query as it is.
	 */
	private int gradeIndex; // 年级ID
	private int disIndex; // 学科ID
	private int typeIndex; // 题型ID

	private ArrayAdapter<String> grade_spinnerAdapter; // 年级下拉列表数据适配器
	private ArrayAdapter<String> dis_spinnerAdapter; // 学科下拉列表数据适配器
	private ArrayAdapter<String> type_spinnerAdpter; // 题型下拉列表数据分配器
	private QuestionsAdapter questionsAdapter; // 列表数据适配器

	// 底层操作
	private HitRecord hitRecord; // 底层统计广播

	// variable
	private Long stuId; // 学生id
	private StudentApplication studentApplication; // 全局变量

	// form
	FormUtil formUtil = FormUtil.getInstance(this);

	// bean
	private List<ViewCollectionQue> collectionQues = new ArrayList<ViewCollectionQue>(); // 显示收藏列表的信息
	
	// int
	private int page = 1;

	/**
	 * Selected question IDs, kept in step with deleteQueCollection by the row checkbox listener;
	 * split joins them for the delete request.
	 */
	private List<Integer> queCollectionIds = new ArrayList<Integer>(); // 收藏题的id集合，删除
	private List<ViewCollectionQue> deleteQueCollection = new ArrayList<ViewCollectionQue>(); // 收藏列表删除
	/**
	 * Written on the delete worker from queCollectionIds just before the request is sent.
	 */
	private String deleteDraftCollQueIds;// 传输后台数组
	// boolean
	private boolean isEdit = false; // 判断进行编辑还是取消编辑

	/*
	 * 处理数组
	 */
	StringBuffer sb = new StringBuffer();

	/**
	 * Builds the ID string for the delete request in the shared buffer, clearing it first so text
	 * from an earlier call does not carry over.
	 */
	public String split(List<Integer> queList) {
		if (queList != null && queList.size() > 0) {
			// 清空上次拼接的内容
			sb.setLength(0);
			for (Integer questionStr : queList) {
				sb.append(questionStr + ";");
			}
			String str = sb.toString();
			// The joined text is as long as the buffer, so dropping its last character removes the
			// trailing separator: [3, 7, 12] becomes "3;7;12".
			return str.substring(0, sb.length() - 1);
		}
		// A null or empty list gives null rather than an empty string.
		return null;
	}
	
	/*
	 * 获取数据列表
	 */
	public void getData() {
		// 查询收藏题列表Handler
				Handler handlerRecord = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// The worker's result arrives as the first element of a parcelable list
						// stored under the key given to BaseThread, so the two keys must match.
						if (msg.getData()
								.getParcelableArrayList("questioncollection_data") != null
								&& msg.getData()
										.getParcelableArrayList(
												"questioncollection_data").size() > 0) {
							List<ViewCollectionQue> collectionQuesFirst = (List<ViewCollectionQue>) msg
									.getData()
									.getParcelableArrayList(
											"questioncollection_data")
									.get(0);
							// Only a non-empty page replaces the rows: a new adapter is built over
							// the fresh list, and page is set to 2 so the next load-more asks for
							// the second page.
							if (collectionQuesFirst != null && collectionQuesFirst.size() > 0) {
								collectionQues = collectionQuesFirst;
								// 显示初始数据
								questionsAdapter  = new QuestionsAdapter(
										QuestionCollectionActivity.this,collectionQues);
								questionCollection_questions_listView.setAdapter(questionsAdapter);
								questionCollection_questions_listView.setPullLoadEnable(true);
								
								page = 2;
							}
						}
						// Runs on every reply, empty or not, so the pull indicators always stop.
						onLoad(questionCollection_questions_listView);

					}
				};
				BaseThread baseThread = new BaseThread(handlerRecord,
						"questioncollection_data") {

					@Override
					public Object sendM() {
						List<ViewCollectionQue> questioncollection = new ArrayList<ViewCollectionQue>();

						GetViewCollectionQues getViewCollectionQues = new GetViewCollectionQues();
						questioncollection = getViewCollectionQues
								.getViewCollectionQues(gradeIndex, disIndex,
										typeIndex, stuId.intValue(), 1);
						return questioncollection;
					}

				};
				baseThread.start();
	}
	
	/*
	 * 上拉加载更多
	 */
	public void getLoadMore() {
		// 加载更多收藏题Handler
		Handler handlerLoad = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData()
						.getParcelableArrayList("questioncollection_loadmore_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"questioncollection_loadmore_data").size() > 0) {
					List<ViewCollectionQue> collectionQuesLoadMore = (List<ViewCollectionQue>) msg
							.getData()
							.getParcelableArrayList(
									"questioncollection_loadmore_data")
							.get(0);
					if (collectionQuesLoadMore != null && collectionQuesLoadMore.size() > 0 ) {
						for (ViewCollectionQue bean : collectionQuesLoadMore) {
							// While the adapter was built over collectionQues, appending here also
							// grows that list, which onItemClick reads by position.
							questionsAdapter.addList(bean);
						}
						// After page 2 arrives, page becomes 3, so each later load-more asks for
						// the next page.
						page++; //页码加1
						questionsAdapter.notifyDataSetChanged();
					}else {
						Toast.makeText(QuestionCollectionActivity.this, "已全部展示,谢谢！", 1000).show();
					}
				}else{
					// A missing or empty bundle list is treated as a network failure, while an
					// empty page means everything has already been shown.
					Toast.makeText(QuestionCollectionActivity.this, "网络有误，请检查网络~！", 1000).show();
				}
				onLoad(questionCollection_questions_listView);

			}
		};
		BaseThread baseThread = new BaseThread(handlerLoad,
				"questioncollection_loadmore_data") {

			@Override
			public Object sendM() {
				List<ViewCollectionQue> questioncollection = new ArrayList<ViewCollectionQue>();

				GetViewCollectionQues getViewCollectionQues = new GetViewCollectionQues();
				// Reads page as it stands when the worker runs; page only advances in the handler
				// after a non-empty reply, so a failed load asks for the same page again.
				questioncollection = getViewCollectionQues
						.getViewCollectionQues(gradeIndex, disIndex,
								typeIndex, stuId.intValue(), page);

				return questioncollection;
			}
		};

		baseThread.start();
	}
	
	/*
	 * 删除收藏题线程
	 */
	public void DeleteCollQues() {
		// 删除收藏题Handler
		Handler handlerRecord = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.getData()
						.getParcelableArrayList("deleteCollQuesThread_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"deleteCollQuesThread_First_data")
								.size() > 0) {
					// sendM wraps the single reply string in a list so it travels through the same
					// parcelable-list bundle as the fetches.
					List<String> s = (List<String>) msg
							.getData()
							.getParcelableArrayList(
									"deleteCollQuesThread_First_data").get(0);
					if (s != null && s.size() > 0) {
						// Only the literal reply "true" counts as success; any other reply shows
						// the failure toast and keeps the selection.
						if (s.get(0).equals("true")) {
							for ( ViewCollectionQue collectionQue : deleteQueCollection) {
								questionsAdapter.removeList(collectionQue);
								collectionQues.remove(collectionQue);
								questionsAdapter.notifyDataSetChanged();
							}
							// The selection lists are replaced only after the rows are gone, so
							// the next delete starts empty.
							deleteQueCollection = new ArrayList<ViewCollectionQue>();
							queCollectionIds = new ArrayList<Integer>();
							Toast.makeText(QuestionCollectionActivity.this, "删除成功!", 1000)
									.show();
						} else {
							Toast.makeText(QuestionCollectionActivity.this, "删除失败!", 1000)
									.show();
						}
					} else {
						Toast.makeText(QuestionCollectionActivity.this, "网络有误，请检查网络~！",
								1000).show();
					}
				} else {
					Toast.makeText(QuestionCollectionActivity.this, "网络有误，请检查网络~！", 1000)
							.show();
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"deleteCollQuesThread_First_data") {

			@Override
			public Object sendM() {
				// Runs on the worker and reads the selection built by the row checkboxes; an empty
				// selection sends null as the ID string.
				deleteDraftCollQueIds = split(queCollectionIds);

				DeleteCollectionQuestion deleteCollectionQuestion = new DeleteCollectionQuestion();

				String delRun = deleteCollectionQuestion
						.deleteCollectionQuestion(deleteDraftCollQueIds,
								stuId.longValue());

				List<String> strs = new ArrayList<String>();
				strs.add(delRun);

				return strs;
			}

		};

		baseThread.start();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questioncollection);
		
		this.overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);

		/*
		 * 初始化全局变量
		 */
		studentApplication = (StudentApplication) getApplication();

		/*
		 * 初始化数据
		 */
		stuId = studentApplication.getYbkStudentApplaction().getId();

		// stuId must be set before any fetch or delete, since each worker calls stuId.intValue()
		// or longValue().
		init();

	}

	/*
	 * 初始化
	 */
	public void init() {
		// Views must be found first, because every step below configures them.
		findViews();

		// Starts over the still-empty list, so the list view has an adapter before any data
		// arrives.
		questionsAdapter = new QuestionsAdapter(QuestionCollectionActivity.this, collectionQues);
		questionCollection_questions_listView.setAdapter(questionsAdapter);
		questionCollection_questions_listView.setPullLoadEnable(true);

		// 设置下拉刷新和上啦加载更多监听器
		questionCollection_questions_listView.setXListViewListener(this);

		/*
		 * 设置年级，学科 ，题型下拉框内数据
		 */
		setGrade();
		// setDis and setType run while gradeIndex and disIndex are still 0, so the first lists
		// hold every discipline and every question type.
		setDis();
		setType();

		/*
		 * 年级
		 */
		grade_spinnerAdapter = new ArrayAdapter<String>(
				QuestionCollectionActivity.this, R.layout.spinner_style_18,
				grade);
		grade_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		questionCollection_grade_spinner.setAdapter(grade_spinnerAdapter);

		/*
		 * 学科
		 */
		dis_spinnerAdapter = new ArrayAdapter<String>(
				QuestionCollectionActivity.this, R.layout.spinner_style_18,
				dis);
		dis_spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		questionCollection_discipline_spinner.setAdapter(dis_spinnerAdapter);

		/*
		 * 题型
		 */
		type_spinnerAdpter = new ArrayAdapter<String>(
				QuestionCollectionActivity.this, R.layout.spinner_style_18,
				type);
		type_spinnerAdpter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		questionCollection_question_spinner.setAdapter(type_spinnerAdpter);

		// Listeners are attached last, after all three spinners have their adapters.
		listeners();

	}

	/*
	 * 监听
	 */
	public void listeners() {
		questionCollection_questions_listView.setOnItemClickListener(this);
		questionCollection_back_button.setOnClickListener(this);
		questionCollection_edit_imageButton.setOnClickListener(this);
		questionCollection_delete_button.setOnClickListener(this);
		questionCollection_reset_button.setOnClickListener(this);
		/*
		 * 选择年级
		 */
		questionCollection_grade_spinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// A new grade resets paging, reads the grade ID from gradeId at the same
						// position, and rebuilds the discipline list for that grade.
						page = 1;
						gradeIndex = gradeId.get(position);
						setDis();
						dis_spinnerAdapter = new ArrayAdapter<String>(
								QuestionCollectionActivity.this,
								R.layout.spinner_style_18, dis);
						 
						dis_spinnerAdapter
								.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

						// Setting a new adapter starts the discipline spinner again at its first
						// entry.
						questionCollection_discipline_spinner
						.setAdapter(dis_spinnerAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		/*
		 * 选择学科
		 */
		questionCollection_discipline_spinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View view,
							int position, long id) {
						page = 1;
						// A new discipline narrows the question types to that discipline, or lists
						// them all when its ID is 0.
						disIndex = disId.get(position);

						setType();
						type_spinnerAdpter = new ArrayAdapter<String>(
								QuestionCollectionActivity.this,
								R.layout.spinner_style_18, type);

						type_spinnerAdpter
								.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

						questionCollection_question_spinner
								.setAdapter(type_spinnerAdpter);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		/*
		 * 选择题型
		 */
		questionCollection_question_spinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {

						page = 1;
						typeIndex = typeId.get(position);

						// Old rows are cleared before the fetch, so the list stays empty until
						// getData's reply arrives.
						questionsAdapter.remoceAll();

						getData();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有头部，位置减1
		int i = position -1;
		// Type 0 rows may open either of two screens, depending on queZtId; type 1 rows always
		// open the detail screen with type 1; any other type opens nothing.
		int typeTemp = collectionQues.get(i).getType().intValue();
		switch (typeTemp) {
		case 0:
			if(!isEdit){
				if(collectionQues.get(i).getQueZtId() != null && collectionQues.get(i).getQueZtId().length()>0){
					// A queZtId of "1" opens the answer-submit screen for the question; any other
					// number, or a null or empty value, opens the detail screen with type 0.
					int ztId = Integer.parseInt(collectionQues.get(i).getQueZtId());
					if (ztId == 1) {
						Intent intent = new Intent(QuestionCollectionActivity.this,SubmitQuestionsActivity.class);
						intent.putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", collectionQues.get(i).getQueId().intValue());
						startActivity(intent);
					} else {
						Intent intent = new Intent(QuestionCollectionActivity.this,MyQuestionDetail.class);
						intent.putExtra("QUESTION_QUESTIONDETAIL_ID", collectionQues.get(i).getQueId().intValue());
						intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(QuestionCollectionActivity.this,MyQuestionDetail.class);
					intent.putExtra("QUESTION_QUESTIONDETAIL_ID", collectionQues.get(i).getQueId().intValue());
					intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
					startActivity(intent);
				}
				
			}
			break;

		case 1:
			// While editing, taps pick rows through the checkboxes and open nothing.
			if(!isEdit){
				Intent intent = new Intent(QuestionCollectionActivity.this, MyQuestionDetail.class);
				intent.putExtra("QUESTION_QUESTIONDETAIL_ID", collectionQues.get(i).getQueId().intValue()); // id值
				intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
				startActivity(intent);
			}
			break;
		default:
			break;

		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.questionCollection_back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;

		// 编辑删除
		case R.id.questionCollection_edit_imageButton:
			questionCollection_edit_linearLayout.setVisibility(View.VISIBLE);
			// editList also drops any earlier selection.
			questionsAdapter.editList();
			break;
		// 删除按钮
		case R.id.questionCollection_delete_button:

			// The bar can be hidden right after the delete starts because notEditList keeps
			// queCollectionIds and deleteQueCollection, which the worker and the reply handler
			// still read.
			DeleteCollQues();

			questionsAdapter.notEditList();
			questionCollection_edit_linearLayout.setVisibility(View.GONE);
			break;

		// 取消按钮
		case R.id.questionCollection_reset_button:
			// Cancel hides the checkboxes but keeps the selection lists; they are cleared on the
			// next edit.
			questionsAdapter.notEditList();
			questionCollection_edit_linearLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/*
	 * findViewById
	 */
	public void findViews() {

		questionCollection_back_button = (ImageButton) findViewById(R.id.questionCollection_back_button);
		questionCollection_edit_imageButton = (ImageButton) findViewById(R.id.questionCollection_edit_imageButton);
		questionCollection_grade_spinner = (Spinner) findViewById(R.id.questionCollection_grade_spinner);

		questionCollection_discipline_spinner = (Spinner) findViewById(R.id.questionCollection_discipline_spinner);

		questionCollection_question_spinner = (Spinner) findViewById(R.id.questionCollection_question_spinner);

		questionCollection_questions_listView = (XListView) findViewById(R.id.questionCollection_questions_listView);
		questionCollection_edit_linearLayout = (RelativeLayout) findViewById(R.id.questionCollection_edit_linearLayout);
		questionCollection_delete_button = (Button) findViewById(R.id.questionCollection_delete_button);
		questionCollection_reset_button = (Button) findViewById(R.id.questionCollection_reset_button);
	}
	
	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {

		getLoadMore();

	}

	/**
	 * 刷新成功或失败 后还原设置
	 */
	private void onLoad(XListView xlv) {
		// Stops both the pull-down refresh and the pull-up load-more indicators, whichever is
		// running, and stamps the refresh time with today's date as year-month-day.
		xlv.stopRefresh();
		xlv.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		xlv.setRefreshTime(sdf.format(date));
	}
	
	/*
	 * QuestionsAdapter 适配器
	 */
	public class QuestionsAdapter extends BaseAdapter {

		// 文件上下文
		private Context context;
		private List<ViewCollectionQue> ques;

		public QuestionsAdapter(Context context, List<ViewCollectionQue> qbs) {
			this.context = context;
			ques = new ArrayList<ViewCollectionQue>();

			// The adapter keeps the caller's list object itself rather than a copy, so addList and
			// removeList change that list too.
			this.ques = qbs;

		}

		@Override
		public int getCount() {
			return ques.size();
		}

		@Override
		public Object getItem(int position) {
			return ques.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs are just the positions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A row is inflated on every call, so each row drawn starts with a hidden box and
			// fresh listeners; its box is ticked again below when the row is selected.
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.questioncollection_listview, null);
			final LinearLayout questionCollection_listView_select_linearLayout = (LinearLayout) linearLayout
					.findViewById(R.id.questionCollection_listView_select_linearLayout);
			final RelativeLayout questioncollection_bg_color = (RelativeLayout) linearLayout
					.findViewById(R.id.questioncollection_bg_color);
			final LinearLayout questionCollection_content_linearLayout = (LinearLayout) linearLayout
					.findViewById(R.id.myquestionCollection_contant_bg_color);
			final TextView questionCollection_listView_title_textView = (TextView) linearLayout
					.findViewById(R.id.questionCollection_listView_title_textView);
			final TextView questionCollection_listView_content_textView = (TextView) linearLayout
					.findViewById(R.id.questionCollection_listView_content_textView);
			final TextView questionCollection_listView_class_textView = (TextView) linearLayout
					.findViewById(R.id.questionCollection_listView_class_textView);
			final CheckBox questionCollection_listView_select_checkBox = (CheckBox) linearLayout
					.findViewById(R.id.questionCollection_listView_select_checkBox);
			questionCollection_listView_select_checkBox.setVisibility(View.GONE);

			// Category line built as grade|discipline|type.
			StringBuffer sb = new StringBuffer();
			sb.append(ques.get(position).getQueGrade()).append("|")
					.append(ques.get(position).getQueDisc()).append("|")
					.append(ques.get(position).getQueType());

			questionCollection_listView_class_textView.setText(sb.toString());
			questionCollection_listView_title_textView.setText(ques.get(
					position).getQueTitle());
			questionCollection_listView_content_textView.setText(ques.get(
					position).getQueContent());

			// In edit mode the checkbox is shown, and tapping the row's select area toggles it;
			// the checkbox's own listener then updates the selection lists.
			if (isEdit) {
				questionCollection_listView_select_checkBox
						.setVisibility(View.VISIBLE);
				// 点击背景删除功能
				questionCollection_listView_select_linearLayout.setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								if (questionCollection_listView_select_checkBox.isChecked()) {
									questioncollection_bg_color
											.setBackgroundResource(R.drawable.rounded_9bbfe6_top);
									questionCollection_content_linearLayout
											.setBackgroundResource(R.drawable.rounded_ffffff_bottom);
									questionCollection_listView_select_checkBox
											.setChecked(false);
									
								}else {
									questioncollection_bg_color.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
									questionCollection_content_linearLayout.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
									questionCollection_listView_select_checkBox.setChecked(true);
								}
							}});
				}
			
			// A redrawn row shows the selection it had.
			if (deleteQueCollection.contains(ques.get(position))) {
				// The box is ticked before the change listener is set below, so restoring a row
				// does not add its ID and item to the selection lists a second time.
				questionCollection_listView_select_checkBox.setChecked(true);
				questioncollection_bg_color.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
				questionCollection_content_linearLayout.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
			}
			// 标签的监听
			questionCollection_listView_select_checkBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// 选中则添加到数据中
							if (isChecked) {
								// A ticked row adds both its question ID and the item itself: the
								// IDs are sent to the server, and the items are what the reply
								// handler removes from the list.
								queCollectionIds
										.add(ques
												.get(position).getQueId().intValue());
								deleteQueCollection
										.add(ques
												.get(position));
								questioncollection_bg_color
										.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
								questionCollection_content_linearLayout
										.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
							}
							// 没有选中则删除选中标签
							else {
								// Removes every matching ID, not just the first, so no copy of the
								// ID is left after the box is unticked.
								Iterator<Integer> it = queCollectionIds
										.iterator();
								while (it.hasNext()) {
									Integer id = it.next();
									if (id.intValue() == ques.get(position).getQueId().intValue()) {
										it.remove();
									}
								}
								deleteQueCollection.remove(ques.get(position));
								questioncollection_bg_color
										.setBackgroundResource(R.drawable.rounded_9bbfe6_top);
								questionCollection_content_linearLayout
										.setBackgroundResource(R.drawable.rounded_ffffff_bottom);
							}
						}
					});

			return linearLayout;
		}


		/**
		 * 添加更多
		 */
		public void addList(ViewCollectionQue bean) {
			ques.add(bean);
		}
		
		/**
		 *   删除调用
		 */
		public void removeList(ViewCollectionQue bean) {
			ques.remove(bean);
		}
		
		/**
		 *   清空列表
		 */
		public void remoceAll() {
			// Swaps in a new empty list rather than clearing the shared one, so collectionQues
			// keeps its rows until getData replaces them.
			ques = new ArrayList<ViewCollectionQue>();
			questionsAdapter.notifyDataSetChanged();
		}
		
		// 进入编辑状态
		public void editList(){
			// Starts a fresh selection and redraws so every row shows its checkbox.
			isEdit = true;
			queCollectionIds.clear();
			deleteQueCollection.clear();
			this.notifyDataSetChanged();
		}
		
		// 取消编辑状态
		public void notEditList(){
			// Redraws without checkboxes; the selection lists are left as they are.
			isEdit = false;
			this.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 设置年级数据
	 */
	public void setGrade() {
		// Rebuilt from scratch on each call; index 0 is the placeholder with ID 0, and each
		// dictionary entry's type_id string is parsed into the parallel ID list, so entries with
		// IDs "3" and "5" give gradeId [0, 3, 5].
		grade = new ArrayList<String>();
		gradeId = new ArrayList<Integer>();

		grade.add("年级");
		gradeId.add(0);

		List<SysDict> grades = new ArrayList<SysDict>();
		grades = formUtil.grade();
		if (grades != null) {
			for (SysDict sysDict : grades) {
				String id = sysDict.getType_id();
				String name = sysDict.getType_name();
				gradeId.add(Integer.parseInt(id));
				grade.add(name);
			}
		}
	}

	/**
	 * 设置学科数据
	 */
	public void setDis() {
		dis = new ArrayList<String>();
		disId = new ArrayList<Integer>();

		dis.add("学科");
		disId.add(0);

		List<GradeDesViewForm> dises = new ArrayList<GradeDesViewForm>();
		// 如果年级不为全部
		if (gradeIndex != 0) {
			// A grade ID of 0 means no grade filter, so disciplines come from des() with no
			// argument; otherwise only that grade's disciplines are listed.
			dises = formUtil.des(gradeIndex);
		} else {
			dises = formUtil.des();
		}

		if (dises != null) {

			for (GradeDesViewForm gradeDesViewForm : dises) {
				dis.add(gradeDesViewForm.getSd2_des());
				disId.add(gradeDesViewForm.getYgd_des_id());
			}
		}
	}

	/**
	 * 设置题型数据
	 */
	public void setType() {
		type = new ArrayList<String>();
		typeId = new ArrayList<Integer>();

		type.add("题型");
		typeId.add(0);

		List<DesTypeViewForm> dicts = new ArrayList<DesTypeViewForm>();
		// 如果学科不为全部
		if (disIndex != 0) {
			// Same rule as setDis: a discipline ID of 0 lists every question type.
			dicts = formUtil.queType(disIndex);
		} else {
			dicts = formUtil.queType();
		}

		if (dicts != null) {

			for (DesTypeViewForm sysDict : dicts) {
				type.add(sysDict.getSd2_type());
				typeId.add(sysDict.getType_id());
			}
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// This unregisters the one receiver that onStart keeps registered.
		unregisterReceiver(hitRecord);
	}

	protected void onStart() {
		super.onStart();
		// A new receiver replaces the last one on every start.
		hitOperation();

	}

	public void hitOperation() {
		// Unregistering first leaves a single registration live, which is the one onDestroy
		// undoes.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);

		// 开启HitService服务
		Intent intent1 = new Intent(
				"com.brirevio.weixuetang.activity.HitService");
		// Starts the service by its action name through the application context.
		getApplicationContext().startService(intent1);
	}
	
	
	public void onResume() {
		super.onResume();
		// Page start and end calls pair across onResume and onPause, so the analytics agent times
		// this screen under one page name.
		MobclickAgent.onPageStart("QuestionCollectionActivity");
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QuestionCollectionActivity");
		MobclickAgent.onPause(this);
	}
}
