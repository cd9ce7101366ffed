/*
 * Shows one student's profile and a paged, pull-to-refresh list of that student's questions, and
 * opens a question screen when a row is tapped. The student id comes from the launching Intent and
 * is read before any fetch starts. The profile and the question pages are each fetched on a
 * BaseThread and handed back through a Handler made on the UI thread, which fills the views. The
 * page field is shared by the first-page load, the load-more path and the star spinner. The list
 * adapter wraps the same list object the activity indexes on taps. On each start the screen also
 * registers a broadcast receiver once and starts a service.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.form.ViewStudent;
import com.brirevio.weixuetang.http.get.GetViewQueStuId;
import com.brirevio.weixuetang.http.get.GetViewStudent;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**  
 * 类描述：学生信息
 */
public class StuInfoActivity extends Activity implements XListView.IXListViewListener,View.OnClickListener,AdapterView.OnItemClickListener{
	/** 
     *	初始化标签
     */  
	//设置头像图片
	SetImageView setImageView = new SetImageView();
	//头像图片的位置记录
	private String facePicPath;
	//头像图片的名字
	private String facePicName;
	//记录封装头像的类
	private FinalBitmap fb;
	//记录上传成功的图片
	private Map<String,String> uploadSuccessFile = new HashMap<String,String>();
	//控件
	private ImageView activity_stuInfo_head_imageView;
	private TextView activity_stuInfo_name_textView;
	private TextView activity_stuInfo_nickName_textView;
	private TextView activity_stuInfo_que_count_textView;
	private TextView activity_stuInfo_city_textView;
	private TextView activity_stuInfo_grade_textView;
	private TextView activity_stuInfo_eva_count_textView;
	private Spinner activity_stuInfo_eva_spinner;
	private XListView activity_stuInfo_listView;
	private ImageButton activity_stuInfo_Back_button;
	//定义数据表的内容
	private List<ViewQueStu> viewQueStus = new ArrayList<ViewQueStu>();
	/**
	 * Number of the next page that load-more will request. It stays 1 until a first-page load
	 * returns rows and is then set to 2.
	 */
	private int page = 1;
	/**
	 * Wraps the same list object as viewQueStus, so rows appended through addList are also seen by
	 * onItemClick.
	 */
	private QueStuIdAdapter queStuIdAdapter;
	//广播的接受
	private HitRecord hitRecord;
	private List<String> stars;
	private List<Integer> starIds;
	private ArrayAdapter<String> star_spinnerAdapter;
	/**
	 * Student whose data is shown; it is 0 when the Intent carries no id.
	 */
	private int stuId;
	private ViewStudent viewStudent;
	private int starIndex;

 	/** 
     *	初始化 
     */ 
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stuinfo);
		//窗口动画
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		init();
	}
	/**
	 * The order matters. stuId must be read before the fetches start because their threads use it,
	 * and the views must be found before setStar gives the spinner its adapter. The list gets an
	 * adapter over the still-empty list at once, and the first-page handler later replaces that
	 * adapter.
	 */
	public void init(){
		//获取意图数据
		intentInit();
		findViews();
		setStar();
		getUserInfoData();
		getViewQueStuIdData();
		queStuIdAdapter = new QueStuIdAdapter(this, viewQueStus);
		activity_stuInfo_listView.setAdapter(queStuIdAdapter);
		activity_stuInfo_listView.setPullLoadEnable(true);
		activity_stuInfo_listView.setXListViewListener(this);
		//对事件监听
		listeners();
	}
	/** 
     *	获取意图
     */ 
	public void intentInit(){
		// The extra is read as a long with default 0 and narrowed to int, so a missing extra gives
		// id 0.
		stuId = (int)getIntent().getLongExtra("MYQUESTIONDETAILTOSTUINFO", 0);
	}
	/** 
     *	加载本地数据
     */  
	public void finalBitmapInit(){
		fb = FinalBitmap.create(this);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.head);     
        fb.configLoadingImage(bm);   
        fb.configLoadfailImage(bm);
	}
	/** 
     *	对控件进行初始化操作
     */  
	public void findViews(){
		 //ListView
		activity_stuInfo_listView = (XListView)findViewById(R.id.activity_stuInfo_listView);
		//Button
		activity_stuInfo_Back_button = (ImageButton)findViewById(R.id.activity_stuInfo_Back_button);
		//ImageView
		activity_stuInfo_head_imageView = (ImageView)findViewById(R.id.activity_stuInfo_head_imageView);
		//TextView
		activity_stuInfo_name_textView = (TextView)findViewById(R.id.activity_stuInfo_name_textView);
		activity_stuInfo_nickName_textView = (TextView)findViewById(R.id.activity_stuInfo_nickName_textView);
		activity_stuInfo_que_count_textView = (TextView)findViewById(R.id.activity_stuInfo_que_count_textView);
		activity_stuInfo_city_textView = (TextView)findViewById(R.id.activity_stuInfo_city_textView);
		activity_stuInfo_grade_textView = (TextView)findViewById(R.id.activity_stuInfo_grade_textView);
		activity_stuInfo_eva_count_textView = (TextView)findViewById(R.id.activity_stuInfo_eva_count_textView);
		//Spinner
		activity_stuInfo_eva_spinner = (Spinner)findViewById(R.id.activity_stuInfo_eva_spinner);
	}
	/** 
     *	加载更多
     */ 
	@Override
	public void onLoadMore(){
		// Requests the page number held in page; the more-data handler decides whether page
		// advances.
		getViewQueStuIdMoreData();
	}
	/** 
     *	刷新
     */ 
	@Override
	public void onRefresh(){
		// The reload always fetches the first page; a successful load then sets page to 2, while a
		// failed refresh leaves page as it was.
		getViewQueStuIdData();
	}
	/** 
     *	刷新加载完成后事件
     */ 
	private void onLoad(){
		// Both indicators are stopped because this same method ends both a refresh and a
		// load-more. The label shows only the day, in yyyy-MM-dd form.
		activity_stuInfo_listView.stopRefresh();
		activity_stuInfo_listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		activity_stuInfo_listView.setRefreshTime(sdf.format(date));
	}
	/** 
     *	添加监听事件
     */ 
	public void listeners(){
		//ListView的事件
		activity_stuInfo_listView.setOnItemClickListener(this);
		//Button的事件
		activity_stuInfo_Back_button.setOnClickListener(this);
		//Spinner
		activity_stuInfo_eva_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each selection resets paging to 1 and reloads the first page. The entry's id
				// from starIds, 0 for all ratings and 1 to 5 for a star count, is stored in
				// starIndex.
				page = 1;
				starIndex = starIds.get(position);
				getViewQueStuIdData();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	/** 
     *	ListView的事件
     */ 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of data indexes, so tapping position 1 opens
		// viewQueStus.get(0).
		int i = position - 1;
		int typeTemp = viewQueStus.get(i).getType();
		Intent intent;
		// Type 0 questions are unanswered and type 1 questions are answered; any other type does
		// nothing.
		switch(typeTemp){
		//未回答
		case 0:
			//1为校外辅导
			if(viewQueStus.get(i).getQueZtId()!=null && viewQueStus.get(i).getQueZtId().length()>0){
				int ztId = Integer.parseInt(viewQueStus.get(i).getQueZtId());
				if(ztId==1){
					/**
					 * 校外辅导问题的处理
					 */
					intent = new Intent(this,SubmitQuestionsActivity.class);
					intent.putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", viewQueStus.get(i).getId());
					startActivity(intent);
					break;
				}
			}
			intent = new Intent(this,MyQuestionDetail.class);
			intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueStus.get(i).getId());
			intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
			startActivity(intent);
			break;
		//已回答
		case 1:
			intent = new Intent(this,MyQuestionDetail.class);
			intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueStus.get(i).getId());
			intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/** 
     *	Button的点击事件
     */ 
	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.activity_stuInfo_Back_button:
				// overridePendingTransition is called right after finish so that the exit
				// animation applies to this close.
				finish();
				overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
				break;
			default:
				break; 
		}
	}
	/**
	 * stars and starIds are filled in step, so a spinner position maps to a rating id: position 0
	 * gives 0 for all ratings, and positions 1 to 5 give 1 to 5 stars.
	 */
	public void setStar(){
		//星级评价
		stars = new ArrayList<String>();
		starIds = new ArrayList<Integer>();
		stars.add("全部星数");  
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
        star_spinnerAdapter= new ArrayAdapter<String>(this,R.layout.spinner_style_13,stars);
        star_spinnerAdapter
        .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        activity_stuInfo_eva_spinner.setAdapter(star_spinnerAdapter);
	}
	/** 
     *	设置学生信息
     */ 
	public void setUserInfo(){
		// The avatar is loaded only when the profile has a non-empty picture path. Its file name
		// is recorded together with the path in uploadSuccessFile.
		if(viewStudent.getFacePic()!=null && viewStudent.getFacePic().length()>0){
			facePicPath = viewStudent.getFacePic();
			facePicName = BaseFinalBitmap.getFileName(facePicPath);
			uploadSuccessFile.put(facePicName, facePicPath);
			setImageView.setImageView(viewStudent.getFacePic(),activity_stuInfo_head_imageView,this);
		}
		activity_stuInfo_name_textView.setText(viewStudent.getName());
		activity_stuInfo_nickName_textView.setText(viewStudent.getNickname());
		// getAskCount and getEvaCount are unboxed with intValue, so both counts must be non-null.
		activity_stuInfo_que_count_textView.setText(viewStudent.getAskCount().intValue()+"次提问");
		activity_stuInfo_city_textView.setText(viewStudent.getAddress());
		activity_stuInfo_grade_textView.setText(viewStudent.getGrade());
		activity_stuInfo_eva_count_textView.setText(viewStudent.getEvaCount().intValue()+"次评价");
	}
	/** 
     *	获取学生的详细信息
     */ 
	public void getUserInfoData(){
		// A no-argument Handler binds to the looper of the thread that creates it, here the UI
		// thread, so handleMessage may touch views.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				// The result is read as element 0 of the parcelable list stored under the same key
				// that was passed to BaseThread. A missing or empty list leaves the profile
				// untouched.
				if(msg.getData().getParcelableArrayList("getViewUserInfoThread_BYStuId_First_data") != null &&msg.getData()
						.getParcelableArrayList("getViewUserInfoThread_BYStuId_First_data").size()>0){
					viewStudent = (ViewStudent)msg.getData()
							.getParcelableArrayList("getViewUserInfoThread_BYStuId_First_data").get(0);
					if(viewStudent!=null){
						setUserInfo();
					} 
				}
			}
		};
		BaseThread baseThread = new BaseThread( handlerRecord,"getViewUserInfoThread_BYStuId_First_data") {
			@Override
			public Object sendM()
			{
				GetViewStudent getViewStudent = new GetViewStudent();
				// Runs off the UI thread; the value returned here is what the handler above
				// receives.
				ViewStudent viewStudentRun = getViewStudent.getViewStudent(stuId);
				return viewStudentRun;
			}
		};
		baseThread.start();
	}
	/** 
     *	获取学生的问题列表
     */ 
	public void getViewQueStuIdData(){
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("getTeacherAnswerQuestionsThread_BYStuId_First_data") != null &&msg.getData()
						.getParcelableArrayList("getTeacherAnswerQuestionsThread_BYStuId_First_data").size()>0){
					List<ViewQueStu> viewQueStusFirst = (List<ViewQueStu>)msg.getData()
							.getParcelableArrayList("getTeacherAnswerQuestionsThread_BYStuId_First_data").get(0);
					if(viewQueStusFirst!=null && viewQueStusFirst.size()>0){
						// Only a non-empty first page replaces the list and adapter and sets page
						// to 2. An empty or missing result keeps the current rows, and either way
						// onLoad then ends the indicators.
						viewQueStus = viewQueStusFirst;
						queStuIdAdapter = new QueStuIdAdapter(StuInfoActivity.this, viewQueStus);
						activity_stuInfo_listView.setAdapter(queStuIdAdapter);
						activity_stuInfo_listView.setPullLoadEnable(true);
						page = 2;
					}
				}
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread( handlerRecord,"getTeacherAnswerQuestionsThread_BYStuId_First_data") {
			@Override
			public Object sendM()
			{
				GetViewQueStuId getViewQueStuId = new GetViewQueStuId();
				// Always the first page: the screen's start and the star filter's first selection both load it.
				List<ViewQueStu> viewQueStusRun = getViewQueStuId.getViewQueStuId(stuId,1);
				return viewQueStusRun;
			}
		};
		baseThread.start();
	}
	/** 
     *	学生问题列表加载更多
     */ 
	public void getViewQueStuIdMoreData(){
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("getTeacherAnswerQuestionsMoreThread_BYStuId_First_data") != null &&msg.getData()
						.getParcelableArrayList("getTeacherAnswerQuestionsMoreThread_BYStuId_First_data").size()>0){
					List<ViewQueStu> viewQueStusMore = (List<ViewQueStu>)msg.getData()
							.getParcelableArrayList("getTeacherAnswerQuestionsMoreThread_BYStuId_First_data").get(0);
					/**
					 * 判断获取的问题是否存在
					 */
					if(viewQueStusMore!=null && viewQueStusMore.size()>0){
						// Rows are appended through the adapter, which shares the activity's list.
						// For example, after the first page page is 2, so this request fetches
						// page 2 and on success page becomes 3. An empty page shows a toast and
						// leaves page as it is.
						for(ViewQueStu viewQueStu: viewQueStusMore){
							queStuIdAdapter.addList(viewQueStu);
						}
						page++;
						// The adapter must be told after appending, or the list view would not
						// show the new rows.
						queStuIdAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(StuInfoActivity.this, "已全部展示，谢谢！", 1000).show();
					}
				}
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread( handlerRecord,"getTeacherAnswerQuestionsMoreThread_BYStuId_First_data") {
			@Override
			public Object sendM()
			{
				GetViewQueStuId getViewQueStuId = new GetViewQueStuId();
				// page is read on the background thread at the moment the request runs.
				List<ViewQueStu> viewQueStusRun = getViewQueStuId.getViewQueStuId(stuId,page);
				return viewQueStusRun;
			}
		};
		baseThread.start();
	}
	public class QueStuIdAdapter extends BaseAdapter{
		private Context context;
		private List<ViewQueStu> viewQueStus;
		public QueStuIdAdapter(Context context,List<ViewQueStu> qbs){
			this.context = context;
			viewQueStus = new ArrayList<ViewQueStu>();
			// The adapter keeps the caller's list object rather than a copy, so anything added
			// through addList shows in that list too.
			viewQueStus = qbs;
		}
		@Override
		public int getCount() {
			return viewQueStus.size();
		}
		@Override
		public Object getItem(int position){
			return viewQueStus.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// Each call inflates a fresh row from activity_stuinfo_listview and fills it from that
			// position's ViewQueStu.
			LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context. getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.activity_stuinfo_listview, null);
			TextView activity_stuInfo_listView_class_textView = (TextView)linearLayout.findViewById(R.id.activity_stuInfo_listView_class_textView);
			TextView activity_stuInfo_listView_title_textView = (TextView)linearLayout.findViewById(R.id.activity_stuInfo_listView_title_textView);
			TextView activity_stuInfo_listView_content_textView = (TextView)linearLayout.findViewById(R.id.activity_stuInfo_listView_content_textView);
			MyStars activity_stuInfo_listView_myStars = (MyStars) linearLayout.findViewById(R.id.activity_stuInfo_listView_myStars);
			TextView activity_stuInfo_listView_time_textView = (TextView) linearLayout.findViewById(R.id.activity_stuInfo_listView_time_textView);
			//设置年级化科
			activity_stuInfo_listView_class_textView.setText(viewQueStus.get(position).getQueGrade()+"|"+viewQueStus.get(position).getQueDisc()+"|"+viewQueStus.get(position).getQueType());
			//标题
			activity_stuInfo_listView_title_textView.setText(viewQueStus.get(position).getQueTitle());
			//内容
			activity_stuInfo_listView_content_textView.setText(viewQueStus.get(position).getQueContent());
			// The average rating string is parsed as a double, truncated and multiplied by 10, so
			// "3.7" becomes 3 and then 30. Rows with no average keep the star view as it was
			// inflated.
			if(viewQueStus.get(position).getAvgStart()!=null && viewQueStus.get(position).getAvgStart().length()>0){
				activity_stuInfo_listView_myStars.setStarsSize(MyStars.SMALL_STARS);
				activity_stuInfo_listView_myStars.setHasText(false);
				activity_stuInfo_listView_myStars.setStarsCount(Double.valueOf(viewQueStus.get(position).getAvgStart()).intValue()*10);
				activity_stuInfo_listView_myStars.setHasCount(false);
				activity_stuInfo_listView_myStars.setViews();
			}
			//评价时间
			activity_stuInfo_listView_time_textView.setText(viewQueStus.get(position).getTime());
			return linearLayout;
		}
		public void addList(ViewQueStu viewQueStu){
			viewQueStus.add(viewQueStu);
		}
	}
	/** 
     *	结束广播
     */ 
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Unregisters the receiver held in hitRecord, which is the one created by the first
		// onStart.
		unregisterReceiver(hitRecord);
	}
	/** 
     *	启动广播
     */ 
	@Override
	protected void onStart(){
		super.onStart();
		// Runs on every start, including each return from the screens this activity opens.
		hitOperation();
	}
	/** 
     *	启动广播
     */ 
	public void hitOperation(){
		// Runs on every onStart. The receiver is registered only once; the service is started
		// again each time.
		if(hitRecord == null){
			hitRecord = new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord,intentFilter);
		}
		Intent intent1 = new Intent("com.brirevio.weixuetang.activity.HitService");
		// The service is started through the application context and is named by an action string
		// only.
		getApplicationContext().startService(intent1);
	}
	/** 
     *	恢复界面
     */ 
	  @Override
	  public void onResume() {     
	      super.onResume();
	      // onPageStart and onPageEnd use the same page name so that the analytics pair them into
	      // one visit of this screen.
	      MobclickAgent.onPageStart("StuInfoActivity");
	      MobclickAgent.onResume(this);
	  }
	  /** 
	     *	界面暂停
	     */ 
	  @Override
	  public void onPause() {     
	      super.onPause();
	      MobclickAgent.onPageEnd("StuInfoActivity");
	      MobclickAgent.onPause(this);
	  }
}
