/*
 * Shows one teacher's profile, whether the current student has favorited that teacher, and a
 * paged, pull-to-refresh list of that teacher's questions. onCreate reads the student id from the
 * application object and the teacher id from the launching Intent, then init starts three
 * background loads. Each load runs in a BaseThread whose sendM result comes back to a Handler made
 * on the main thread under a matching key, so every UI update happens in handleMessage. The isColl
 * flag decides whether the favorite button adds or removes, page tracks the next page for
 * load-more, and the question list is shared with the adapter.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewQueTea;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.GetTeaIsColl;
import com.brirevio.weixuetang.http.get.GetViewQueTea;
import com.brirevio.weixuetang.http.get.GetViewTeacherId;
import com.brirevio.weixuetang.http.post.AddCollTea;
import com.brirevio.weixuetang.http.post.DeleteCollectionTeachers;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 首页>老师
 * @see 类TeacherIndexActivity中设置老师信息与老师的所有提问，以及提问以外的所有信息的点击事件
 * @see 本类继承IXListViewListener实现上拉与下拉刷新的接口方法
 * @see 本类继承OnClickListener实现动态点击事件
 * @see 本类继承OnItemClickListener实现列表点击事件
 * 
 */
public class TeacherIndexActivity extends Activity implements XListView.IXListViewListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	
    /**
     * 收藏老师按钮
     */
	private ImageButton teacherIndex_collection_imageButton;
	
	/**
	 * 老师头像imageView
	 */
	private ImageView teacherIndex_listview_all_head_imageView;
	
	/**
     * 老师教学质量MyStars
     */
	private MyStars teacher_index_myStars;
	
	/**
	 * 老师姓名textView
	 */
	private TextView teacherIndex_listview_all_name_textView;
	
	/**
	 * 老师所在地区textView
	 */
	private TextView teacherIndex_listview_all_city_textView;
	
	/**
	 * 老师教学领域textView
	 */
	private TextView teacherIndex_listview_all_des_textView;
	
	/**
	 * 老师解答数textView
	 */
	private TextView teacherIndex_listview_all_answers_textView;
	
	/**
	 * 老师职称textView
	 */
	private TextView teacherIndex_listview_all_professional_textView;
	
	/**
	 * 老师学校textView
	 */
	private TextView teacherIndex_listview_all_school_textView;
	
	/**
	 * 老师教学年级textView
	 */
	private TextView teacherIndex_listview_all_grade_textView;
	
	/**
	 * 老师点评数textView
	 */
	private TextView teacherIndex_listview_all_evulation_textView;
	
	/**
	 * 老师状态textView
	 */
	private TextView teacherIndex_listview_all_state_textView;
	
	/**
	 * 点击下一步ImageView
	 */
	private ImageView teacherIndex_listview_all_next_imageView;
	
	/**
	 * 点击提问linearLayout
	 */
	private LinearLayout teacherIndex_askQuestion_linearLayout;
	
	/**
	 * 问题listView
	 */
	private XListView teacherIndex_questions_listView;
	
    /**
     * 老师信息linearLayout
     */
	private LinearLayout teacher_index_info_linearLayout;
	
	/**
	 * 返回按钮
	 */
	private ImageButton teacherIndex_Back_button;
	
	/**
	 * Builds a new dialog on each call and shows it at once; only the favorite-add and
	 * favorite-delete result handlers dismiss it.
	 */
	public void showProgressDialog (){
		progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.icon_64);  
        progressDialog.setTitle("正在处理");  
        progressDialog.setMessage("请稍候.....");
        progressDialog.show();
	}
	/** 引入ProgressDialog */
	private ProgressDialog progressDialog;

	/**
	 * Loads the teacher's avatar from its picture address in setTeacherIndex.
	 */
	SetImageView setImageView = new SetImageView();
	
	/** 引入Fb用于加载网络图片 */
	private FinalBitmap fb;
	
	/** 操作刷新的handler */
	private Handler mHandler;

	/** 老师id */
	private Long teaId;

	/**
	 * Read from the application's student object in onCreate and sent with every favorite query,
	 * add and delete request.
	 */
	private Long stuId;
	
	/**
	 * 0 means not favorited and 1 means favorited; the three favorite handlers set it and onClick
	 * reads it to choose between adding and deleting.
	 */
	private int isColl = 0;
	
	/**
	 * The broadcast receiver registered in hitOperation; it is replaced on each onStart and
	 * unregistered in onDestroy.
	 */
	private HitRecord hitRecord;
	
	/** 老师信息 */
	private ViewTeacher viewTeacher = new ViewTeacher();   
	
	/** 保存Adapter */
	private QueTeaAdapter queTeaAdapter;
	
	/** 老师提问list */
	private List<ViewQueTea>viewQueTeas = new ArrayList<ViewQueTea>();
	
	/** 老师提问分页数*/
	private int page = 1;
	
	/** 保存所有用到的数据 */
	private StudentApplication studentApplication;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The background loads started by init read both stuId and teaId, so the student id is
		// read first and intentInit runs before init.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.teacherindex);
		// Plays the enter animation; the back button plays the matching exit animation after
		// finish.
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);
		
		studentApplication = (StudentApplication)this.getApplicationContext();
		// StudentApplication is the app's Application subclass, so the cast gives access to the
		// logged-in student.
		stuId = studentApplication.getYbkStudentApplaction().getId();
		
		// A missing TEACHERINDEX_ID extra gives a teacher id of 0.
		intentInit();
		
		init();
		
	}

	/**
	 * 接收传过来的老师id
	 */
	public void intentInit() {
		//通过Intent得到传过来的老师id
		teaId = getIntent().getLongExtra("TEACHERINDEX_ID", 0);
		
	}
	
	/**
	 * 初始化
	 */
	public void init() {
		
		//activity初始化
		findViews();

		//获取是否收藏老师
		getTeaIsCollData();
		
		//获取老师信息
		getTeacherIndexData();
		
		//获取老师提问信息
		getQueTeaData();
		
		// Binds the list that is still empty at this point; the loads above only start background
		// threads, and their handlers run later on the main thread, after init returns, where
		// getQueTeaData swaps in a new adapter.
		queTeaAdapter = new QueTeaAdapter(this, viewQueTeas);
		teacherIndex_questions_listView.setAdapter(queTeaAdapter);
		// Enables the pull-up footer, so scrolling past the end calls onLoadMore.
		teacherIndex_questions_listView.setPullLoadEnable(true);
		teacherIndex_questions_listView.setXListViewListener(this);
		mHandler = new Handler();
		
		//事件
		listeners();
		
	}

	/**
	 * 所有监听事件初始化
	 */
	public void listeners() {

		// All listeners are set after findViews, because every field used here is null until then.
		teacherIndex_collection_imageButton.setOnClickListener(this);
		teacherIndex_questions_listView.setOnItemClickListener(this);
		teacherIndex_Back_button.setOnClickListener(this);
		teacher_index_info_linearLayout.setOnClickListener(this);
		teacherIndex_listview_all_answers_textView.setOnClickListener(this);
		teacherIndex_listview_all_evulation_textView.setOnClickListener(this);
		teacherIndex_askQuestion_linearLayout.setOnClickListener(this);
		
	}


	/**
	 * 初始化FinalBitmap配置
	 */
	public void finalBitmapInit() {
		//为FinalBitmap初始化配置
		fb = FinalBitmap.create(this);
		//初始化加载图片
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.loading283);
		// The same placeholder bitmap is shown while an image loads and when it fails.
		fb.configLoadingImage(bm);
		fb.configLoadfailImage(bm);
		
	}
	
	
	/**
	 * teacherIndex_questions_listView监听事件，根据不同的type跳转到不同的界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		//列表有头部，位置减一
		position = position - 1;
		// The list's header row takes position 0, so after the shift the index matches
		// viewQueTeas. This works because the adapter and this field share one list object.
		final int typeTemp = viewQueTeas.get(position).getType();
		
		// Type 0 may open the question editor or the detail screen. Type 1 always opens the detail
		// screen. Any other type does nothing.
		switch (typeTemp) {
		case 0:
			//根据状态值判定跳转界面
			if (viewQueTeas.get(position).getQueZtId() != null && viewQueTeas.get(position).getQueZtId().length() > 0){
				// A status of "1" opens SubmitQuestionsActivity. A null, empty or other numeric
				// status falls through to the detail screen. A non-numeric string makes parseInt
				// throw.
				final int ztId = Integer.parseInt(viewQueTeas.get(position).getQueZtId());
				if (ztId == 1){
					//状态为1时跳转到提问界面
					Intent intent= new Intent(this,SubmitQuestionsActivity.class);
					intent.putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", viewQueTeas.get(position).getId());
					startActivity(intent);
					// This break leaves the whole switch, so the detail screen below is not also
					// started.
					break;
				} 
			}
			// Reached when the status is absent or not 1; the detail screen is told the question
			// is of type 0.
			Intent intent= new Intent(this,MyQuestionDetail.class);
			intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTeas.get(position).getId());
			intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
			startActivity(intent);
			break;
		case 1:
			// Same extras as case 0 but with type 1.
			Intent intent1= new Intent(this,MyQuestionDetail.class);
			intent1.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTeas.get(position).getId());
			intent1.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent1);
			break;
			
		default:
			
			// Unknown types do nothing.
			break;
		}
		
	}
	
	
	/**
	 * 重写点击事件 <br>
	 * 返回，收藏，查看该老师信息，查看该老师解答列表，查看该老师点评列表，提问<br>
	 */
	@Override
	public void onClick(View v) {
		
		// Dispatches on the clicked view's id; each case matches one of the views registered in
		// listeners.
		switch (v.getId()){
		case R.id.teacherIndex_Back_button://返回按钮
			this.finish();
			// The exit animation is set after finish so it replaces the default close transition.
			overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			break;
		case R.id.teacherIndex_collection_imageButton://收藏按钮
			// The dialog goes up before the request starts and is closed in the result handler of
			// whichever request runs.
			showProgressDialog();
			// Until getTeaIsCollData returns, isColl is still 0, so a tap at that point tries to
			// add.
			if (isColl == 0){
				//没有收藏老师，去收藏老师
				getAddCollData();
			}else{
				//已经收藏老师，取消收藏老师
				DeleteCollTea();
				
			}
			
			break;
		case R.id.teacher_index_info_linearLayout://点击老师信息
			//跳转到老师详情界面
			Intent intentViewTeachers = new Intent(this, TeacherDetail.class);
			// The same extra key this activity reads in intentInit passes the teacher id on.
			intentViewTeachers.putExtra("TEACHERINDEX_ID", teaId);
			startActivity(intentViewTeachers);
			break;
		case R.id.teacherIndex_listview_all_answers_textView://老师解答数，查看老师解答列表
			//跳转到老师解答列表界面
			Intent intentTeaAnsCount = new Intent(this, TeacherAnswerQuestionsActivity.class);
			Bundle bundleAns = new Bundle();
			bundleAns.putLong("TEACHERINDEX_ID", teaId);
			// The name is added only when viewTeacher is non-null. Before the profile load
			// returns, it is the instance created in the field initializer.
			if(viewTeacher != null){
				bundleAns.putString("TEACHERINDEX_NAME", viewTeacher.getName());
			}
			intentTeaAnsCount.putExtras(bundleAns);
			startActivity(intentTeaAnsCount);
			break;
		case R.id.teacherIndex_listview_all_evulation_textView://老师评价数，查看老师评价列表
			//跳转到老师评价列表界面
			Intent intentTeaEvaluationCount = new Intent(this, TeacherEvaluationActivity.class);
			Bundle bundleEvaluation = new Bundle();
			// Same Bundle shape as the answers list: the teacher id, plus the name when the
			// profile is present.
			bundleEvaluation.putLong("TEACHERINDEX_ID", teaId);
			if(viewTeacher != null){
				bundleEvaluation.putString("TEACHERINDEX_NAME", viewTeacher.getName());
			}
			intentTeaEvaluationCount.putExtras(bundleEvaluation);
			startActivity(intentTeaEvaluationCount);
			break;
		case R.id.teacherIndex_askQuestion_linearLayout:
			//向该老师提问
			Intent ansIntent = new Intent(this, SubmitQuestionsActivity.class);
			Bundle ansBundle = new Bundle();
			// The question editor expects different keys: teaId_teacherInfo for the teacher and
			// teaDes_teacherInfo for the discipline id.
			ansBundle.putLong("teaId_teacherInfo", teaId);
			if(viewTeacher != null){
				ansBundle.putLong("teaDes_teacherInfo", viewTeacher.getDisciplineId());
			}
			ansIntent.putExtras(ansBundle);
			startActivity(ansIntent);
			break;
			
		}
		
	}

	/**
	 * 初始化组件
	 */
	public void findViews() {
		// Looks up every view from the teacherindex layout; this must run before setTeacherIndex,
		// the adapter setup or listeners touch these fields.
		teacherIndex_Back_button = (ImageButton)findViewById(R.id.teacherIndex_Back_button);
		teacherIndex_collection_imageButton = (ImageButton)findViewById(R.id.teacherIndex_collection_imageButton);
		teacherIndex_listview_all_head_imageView = (ImageView)findViewById(R.id.teacherIndex_listview_all_head_imageView);
		teacher_index_myStars = (MyStars)findViewById(R.id.teacher_index_myStars);
		teacherIndex_listview_all_name_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_name_textView);
		teacherIndex_listview_all_city_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_city_textView);
		teacherIndex_listview_all_des_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_des_textView);
		teacherIndex_listview_all_answers_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_answers_textView);
		teacherIndex_listview_all_professional_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_professional_textView);
		teacherIndex_listview_all_school_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_school_textView);
		teacherIndex_listview_all_grade_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_grade_textView);
		teacherIndex_listview_all_evulation_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_evulation_textView);
		teacherIndex_listview_all_state_textView = (TextView)findViewById(R.id.teacherIndex_listview_all_state_textView);
		teacherIndex_listview_all_next_imageView = (ImageView)findViewById(R.id.teacherIndex_listview_all_next_imageView);
		teacherIndex_askQuestion_linearLayout = (LinearLayout)findViewById(R.id.teacherIndex_askQuestion_linearLayout);
		teacherIndex_questions_listView = (XListView)findViewById(R.id.teacherIndex_questions_listView);
		teacher_index_info_linearLayout = (LinearLayout)findViewById(R.id.teacher_index_info_linearLayout);
		
	}
	
	

	/**
	 * 重写XListView 下拉刷新用监听到的事件
	 */
	@Override
	public void onRefresh() {
		
		//获取老师提问
		getQueTeaData();
		
	}


	/**
	 * 重写XListView 上拉加载更多用监听到的事件
	 */
	@Override
	public void onLoadMore() {
		
		//获取更多老师提问
		getQueTeaMoreData();
		
	}

	

	/**
	 * 停止刷新与加载，并更新刷新时间
	 */
	private void onLoad() {
		
		// Both list handlers call this whether or not data arrived, so the header and footer
		// spinners always stop.
		teacherIndex_questions_listView.stopRefresh();
		teacherIndex_questions_listView.stopLoadMore();
		// The refresh time shows only year-month-day, with no time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		teacherIndex_questions_listView.setRefreshTime(sdf.format(date));
		
	}
	
	/**
	 * 设置老师信息
	 */
	public void setTeacherIndex() {
		
		// Called from the profile handler once a ViewTeacher arrives; it fills every header view
		// from that object.
		if (viewTeacher != null) {
			//老师头像
			if (viewTeacher.getFacePic() != null && viewTeacher.getFacePic().length() > 0) {
				// A non-empty picture address is loaded into the avatar; otherwise the bundled
				// default head image is shown.
				setImageView.setImageView(viewTeacher.getFacePic(), teacherIndex_listview_all_head_imageView, this);
			}else{
				teacherIndex_listview_all_head_imageView.setImageResource(R.drawable.head);
			}
			//老师评星数
			if(viewTeacher.getAvgStart() != null){
				teacher_index_myStars.setStarsSize(MyStars.SMALL_STARS);
				teacher_index_myStars.setHasText(false);
				// The average is cut to a whole number by intValue and then multiplied by 10, so
				// an average of 4 is passed as 40. Without an average, the stars view keeps its
				// layout state.
				teacher_index_myStars.setStarsCount(viewTeacher.getAvgStart().intValue() * 10);
				teacher_index_myStars.setHasCount(false);
				teacher_index_myStars.setViews();
			}
			//0-显示真实姓名，否则显示昵称
			if(viewTeacher.getIs_nickname() == 0){
				teacherIndex_listview_all_name_textView.setText(viewTeacher.getRealname());
			}else {
				teacherIndex_listview_all_name_textView.setText(viewTeacher.getNickname());
			}
			//老师地址
			teacherIndex_listview_all_city_textView.setText(viewTeacher.getAddress());
			//老师科目
			teacherIndex_listview_all_des_textView.setText(viewTeacher.getDiscipline());
			//老师回答数
			teacherIndex_listview_all_answers_textView.setText(String.valueOf(viewTeacher.getAnsCount()) + "个解答");
			//老师职称
			teacherIndex_listview_all_professional_textView.setText(viewTeacher.getProfessional());
			//老师学校
			teacherIndex_listview_all_school_textView.setText(viewTeacher.getSchool());
			//老师教学年级
			teacherIndex_listview_all_grade_textView.setText( String.valueOf(viewTeacher.getGradeFrom()) + "~"+ String.valueOf(viewTeacher.getGradeTo()));
			//老师评价数
			teacherIndex_listview_all_evulation_textView.setText(String.valueOf(viewTeacher.getEvaCount()) + "个评价");
			//老师状态，1-老师在线
			if (viewTeacher.getState() == 1){

				// Only state 1 changes this view. Any other state leaves the layout's default text
				// and background.
				teacherIndex_listview_all_state_textView.setText("在线");
				teacherIndex_listview_all_state_textView.setBackgroundResource(R.drawable.teacher_online);
				
			}
		}
		
	}
	
	/**
	 * 获取老师信息
	 */
	public void getTeacherIndexData() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			// A Handler created here is bound to the main thread's looper, so handleMessage can
			// touch views.
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The result is read as the first element of a list stored under the key also
				// given to BaseThread, so the two strings must stay identical. A missing or empty
				// list leaves the header unchanged.
				if((ArrayList)msg.getData().getParcelableArrayList("getTeacherIndexThread_BYStuId_First_data") != null &&  msg.getData().getParcelableArrayList("getTeacherIndexThread_BYStuId_First_data").size() > 0){
					viewTeacher = (ViewTeacher)msg.getData().getParcelableArrayList("getTeacherIndexThread_BYStuId_First_data").get(0);   
					setTeacherIndex();
				}
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "getTeacherIndexThread_BYStuId_First_data") {
					// Runs on the background thread; its return value is what the handler above
					// receives.
					public Object sendM() {
						GetViewTeacherId getViewTeacherId = new GetViewTeacherId();
						// The teacher id is narrowed from long to int for the request.
						ViewTeacher viewTeacherRun = getViewTeacherId.getViewTeacher(teaId.intValue());
						return viewTeacherRun;
					}
				}.start();
		
	}

	/**
	 * 根据老师id和页码，获取老师提问列表
	 */
	public void getQueTeaData() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if((ArrayList)msg.getData().getParcelableArrayList("getQueTeaThread_BYStuId_First_data") != null &&  msg.getData().getParcelableArrayList("getQueTeaThread_BYStuId_First_data").size() > 0){
					// Here the list's first element is itself the page of questions. The field now
					// points at the new list, and the new adapter below wraps that same object.
					viewQueTeas = (List<ViewQueTea>)msg.getData().getParcelableArrayList("getQueTeaThread_BYStuId_First_data").get(0);   
					// An empty first page keeps the old list, adapter and page number.
					if(viewQueTeas != null &&  viewQueTeas.size() > 0){
						queTeaAdapter = new QueTeaAdapter(TeacherIndexActivity.this, viewQueTeas);
						teacherIndex_questions_listView.setAdapter(queTeaAdapter);
						teacherIndex_questions_listView.setPullLoadEnable(true);
						// page is set only after a non-empty page arrives. After the first load
						// it is 2, so the next load-more asks for page 2, then 3.
						page = 2;
					}
				}
				// Runs even when nothing came back, so a failed refresh still stops the spinner.
				onLoad();
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "getQueTeaThread_BYStuId_First_data") {
					public Object sendM() {
						GetViewQueTea getViewQueTea = new GetViewQueTea();
						// The first load always asks for page 1.
						List<ViewQueTea>viewQueTeasRun = getViewQueTea.getViewTeacher(teaId.intValue(), 1);
						return viewQueTeasRun;
					}
				}.start();
		
	}

	/**
	 * 获取老师提问更多信息
	 */
	public void getQueTeaMoreData() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if((ArrayList)msg.getData().getParcelableArrayList("getQueTeaMoreThread_BYStuId_First_data") != null &&  msg.getData().getParcelableArrayList("getQueTeaMoreThread_BYStuId_First_data").size() > 0){
					// Each item is appended through addList into the adapter's list, which is the
					// same object as the field, so onItemClick indices stay valid.
					List<ViewQueTea> viewQueTeasMore = (List<ViewQueTea>)msg.getData().getParcelableArrayList("getQueTeaMoreThread_BYStuId_First_data").get(0);   
					if(viewQueTeasMore != null &&  viewQueTeasMore.size() > 0){
						for (ViewQueTea viewQueTea : viewQueTeasMore) {
							queTeaAdapter.addList(viewQueTea);
						}
						// The page advances only after a non-empty page. An empty page leaves it
						// unchanged, so a later pull asks for the same page again.
						++page;
						queTeaAdapter.notifyDataSetChanged();
					}else{
						
						// An empty page shows "已全部展示，谢谢！" ("all shown, thanks"). A missing outer
						// list shows nothing and only stops the footer.
						Toast.makeText(TeacherIndexActivity.this, "已全部展示，谢谢！", 1000).show();
					}
				}
				onLoad();
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "getQueTeaMoreThread_BYStuId_First_data") {
					public Object sendM() {
						GetViewQueTea getViewQueTea = new GetViewQueTea();
						// The background thread reads page here; page is only changed in the
						// handlers, which run on the main thread.
						List<ViewQueTea>viewQueTeasMoreRun = getViewQueTea.getViewTeacher(teaId.intValue(), page);
						return viewQueTeasMoreRun;
					}
				}.start();
		
	}
	/**
	 * 是否收藏老师，若是1则代表收藏老师，否则代表未收藏老师<br>
	 * 针对老师收藏状态扭转收藏状态图<br>
	 */
	public void getTeaIsCollData() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// On a result, the button icon and isColl are both set from the returned state, so
				// the icon and the flag agree.
				if((ArrayList)msg.getData().getParcelableArrayList("getTeaIsCollThread_First_DATA") != null &&  msg.getData().getParcelableArrayList("getTeaIsCollThread_First_DATA").size() > 0){
					List<Integer> state = (List<Integer>)msg.getData().getParcelableArrayList("getTeaIsCollThread_First_DATA").get(0);   
					
					if(state != null &&  state.size() > 0){

						//判定状态是否是1
						if(state.get(0) == 1){
							//已收藏老师时，设置为已收藏老师图标
							teacherIndex_collection_imageButton.setImageResource(R.drawable.collect);
							isColl = 1;
						}else{
							//未收藏老师时，设置为未收藏老师图标
							teacherIndex_collection_imageButton.setImageResource(R.drawable.collectempty);
							isColl = 0;
						}
						
					}
				}
				
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "getTeaIsCollThread_First_DATA") {
					public Object sendM() {
						GetTeaIsColl getTeaIsColl = new GetTeaIsColl();
						// Both ids are narrowed to int, and the single result is put in a list to
						// match the list shape the handler reads.
						int IsCollRun = getTeaIsColl.getTeaIsColl(teaId.intValue(), stuId.intValue());
						List<Integer> list = new ArrayList<Integer>();
						list.add(IsCollRun);
						return list;
					}
				}.start();
		
	}
	
	/**
	 * 收藏老师
	 */
	public void getAddCollData() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if((ArrayList)msg.getData().getParcelableArrayList("GetTeaAddCollThread_First_DATA") != null &&  msg.getData().getParcelableArrayList("GetTeaAddCollThread_First_DATA").size() > 0){
					List<String> state = (List<String>)msg.getData().getParcelableArrayList("GetTeaAddCollThread_First_DATA").get(0);   
					
					// The dialog opened in onClick is closed here, once the result list is
					// present.
					if(progressDialog != null){
						progressDialog.dismiss();
					}
					if(state != null &&  state.size() > 0){

						//判定结果是否是true
						if("true".equals(state.get(0)) || "isAlerdy".equals(state.get(0))){
							//收藏成功时，设置为已收藏老师图标
							teacherIndex_collection_imageButton.setImageResource(R.drawable.collect);
							isColl = 1;
						}else{
							//收藏失败时，设置为未收藏老师图标
							teacherIndex_collection_imageButton.setImageResource(R.drawable.collectempty);
							isColl = 0;
						}
						
					}
				}
				
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "GetTeaAddCollThread_First_DATA") {
					public Object sendM() {
						AddCollTea addCollTea = new AddCollTea();
						// This request takes the Long ids as they are, with no narrowing to int.
						String addRun = addCollTea.addCollectionQuestion(teaId, stuId);
						List<String> list = new ArrayList<String>();
						list.add(addRun);
						return list;
					}
				}.start();
		
	}
	
	/**
	 * 删除已收藏老师
	 */
	public void DeleteCollTea() {
		
		//实现handler接口，处理结果
		Handler handlerRecord = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if((ArrayList)msg.getData().getParcelableArrayList("DeleteCollTeaThread_First_DATA") != null &&  msg.getData().getParcelableArrayList("DeleteCollTeaThread_First_DATA").size() > 0){
					List<String> state = (List<String>)msg.getData().getParcelableArrayList("DeleteCollTeaThread_First_DATA").get(0);   
					
					if(progressDialog != null){
						progressDialog.dismiss();
					}
					if(state != null &&  state.size() > 0){

						//判定结果是否是true
						if(state.get(0).equals("true")){
							//取消收藏成功时，设置为未收藏老师图标
							teacherIndex_collection_imageButton.setImageResource(R.drawable.collectempty);
							isColl = 0;
							Toast.makeText(TeacherIndexActivity.this, "删除成功!", 1000).show();
						}else{
							Toast.makeText(TeacherIndexActivity.this, "删除失败!", 1000).show();
						}
						
					}
				}
				
			};
		};
		//实现BaseThread接口，传入一个handler以及msg
				new BaseThread(handlerRecord, "DeleteCollTeaThread_First_DATA") {
					public Object sendM() {
						DeleteCollectionTeachers collectionTeachers = new DeleteCollectionTeachers();
						// The teacher id is sent as its decimal string, while the student id goes
						// as a Long.
						String delRun = collectionTeachers.deleteCollectionTeachers(teaId.toString(), stuId);
						List<String> strs = new ArrayList<String>();
						strs.add(delRun);
						return strs;
					}
				}.start();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in the last hitOperation.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every start, so the tracking receiver and service are set up again each time the
		// activity becomes visible.
		hitOperation();
		
	}

	/**
	 * 进行打点操作
	 */
	public void hitOperation() {
		// An earlier receiver is unregistered first, so repeated onStart calls never leave two
		// registered at once.
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(TeacherIndexActivity.this);
		// The receiver only gets broadcasts sent with this action string.
		IntentFilter filter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, filter);
		// Starts the service by action string from the application context, so it is not bound to
		// this activity's lifetime.
		Intent hitService=new Intent("com.brirevio.weixuetang.activity.HitService");
		this.getApplicationContext().startService(hitService);
	}
	
	/**
	 * 页面时长统计
	 */
	public void onResume(){
		super.onResume();
		// onPause uses the same page name, so the analytics start and end events pair up for
		// timing.
		MobclickAgent.onPageStart("TeacherIndexActivity");
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("TeacherIndexActivity");
		// Ends the page timing started in onResume.
		MobclickAgent.onPause(this);
	}
	/**
	 * Adapter for the question rows. It indexes the list it was given, so appends through addList
	 * show up after notifyDataSetChanged.
	 */
	public class QueTeaAdapter extends BaseAdapter{
			
			/** 定义上下文对象 */
			private Context context;
			
			/** 定义适配器中数据的对象 */
			private List<ViewQueTea>viewQueTeas;
			
			/** 构造方法 */
			public QueTeaAdapter(Context context, List<ViewQueTea>qbs) {
				this.context = context;
				this.viewQueTeas = new ArrayList<ViewQueTea>();
				// The caller's list itself is stored, not a copy, which is what keeps the
				// activity's field and this adapter in step.
				this.viewQueTeas = qbs;
			}
			
			/** getCount 方法，返回ListView条目个数 */
			@Override
			public int getCount() {
				return viewQueTeas.size();
			}

			/** getItem 方法，获取指定条目对象 */
			@Override
			public Object getItem(int position) {
				return viewQueTeas.get(position);
			}

			/** getItemId 方法，返回指定条目id */
			@Override
			public long getItemId(int position) {
				// The row position serves as the id; onItemClick reads question ids from the list
				// rather than from this value.
				return position;
			}
			
			/** getView 方法，返回具体条目内容 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				//实体化布局
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// A fresh row is inflated on every call, so views such as the stars never carry
				// state over from another question.
				LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.teacherindex_listview, null);
				TextView teacherIndex_listView_class_textView = (TextView)linearLayout.findViewById(R.id.teacherIndex_listView_class_textView);
				TextView teacherIndex_listView_title_textView = (TextView)linearLayout.findViewById(R.id.teacherIndex_listView_title_textView);
				TextView teacherIndex_listView_content_textView = (TextView)linearLayout.findViewById(R.id.teacherIndex_listView_content_textView);
				MyStars teacher_index_listView_myStars = (MyStars)linearLayout.findViewById(R.id.teacher_index_listView_myStars);
				TextView teacherIndex_listView_dianbo_textView = (TextView)linearLayout.findViewById(R.id.teacherIndex_listView_dianbo_textView);
				
				//问题年级，类型
				teacherIndex_listView_class_textView.setText(viewQueTeas.get(position).getQueGrade() + "|" + viewQueTeas.get(position).getQueDisc() + viewQueTeas.get(position).getQueType());
				//问题标题
				teacherIndex_listView_title_textView.setText(viewQueTeas.get(position).getQueTitle());
				//问题文字详情
				teacherIndex_listView_content_textView.setText(viewQueTeas.get(position).getQueContent());
				
				//老师教学质量的平均分
				if(viewQueTeas.get(position).getAvgStart() != null && viewQueTeas.get(position).getAvgStart().length() > 0){
					teacher_index_listView_myStars.setStarsSize(MyStars.SMALL_STARS);
					teacher_index_listView_myStars.setHasText(true);
					// The average arrives as a string; "4.6" parses to 4.6, is cut to 4 and passed
					// as 40. Rows with no average keep the stars view as inflated.
					teacher_index_listView_myStars.setStarsCount(Double.valueOf(viewQueTeas.get(position).getAvgStart()).intValue() * 10);
					teacher_index_listView_myStars.setHasCount(false);
					teacher_index_listView_myStars.setViews();
				}
				//点播数
				teacherIndex_listView_dianbo_textView.setText(viewQueTeas.get(position).getClick());
				
				return linearLayout;
			}

			/** addList方法，增加传进的对象 */
			public void addList(ViewQueTea qb){
				// Only appends; the caller must call notifyDataSetChanged afterwards, as
				// getQueTeaMoreData does after its loop.
				viewQueTeas.add(qb);
			}
		}

}
