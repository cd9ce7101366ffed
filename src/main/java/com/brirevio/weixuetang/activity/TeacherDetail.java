/*
 * Shows one teacher's profile and price list, fetched in the background for the id passed in the
 * launching intent. onCreate reads that id, binds the views and starts two BaseThread loads; each
 * load's result comes back to a main-thread Handler under a string key, and the handlers fill the
 * profile views or attach a PriceAdapter to the list. Both loads read teaId, so intentInit must
 * run before init. onStart registers a broadcast receiver and starts a service, onDestroy
 * unregisters that receiver, and onResume and onPause report the page to MobclickAgent.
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
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.R;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewDesTypePriceTea;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.GetDesTypeTeaPrice;
import com.brirevio.weixuetang.http.get.GetViewTeacherId;
import com.brirevio.weixuetang.util.view.MyListView;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 *[教师详细信息页]
 */
public class TeacherDetail extends Activity implements View.OnClickListener {
 
	private ImageButton teacherDetail_Back_button,teacherDetail_collection_imageButton;//返回//收藏按钮
	
	private ImageView teacherDetail_all_head_imageView,teacherDetail_all_next_imageView;//全部头像视图//全部下一个视图
	private MyStars teacherdetail_myStars;//全部评星
	private TextView teacherDetail_all_name_textView,teacherDetail_all_nickName_textView,teacherDetail_all_city_textView;//全部名称视图//全部昵称视图//全部城市视图
	private TextView teacherDetail_all_des_textView,teacherDetail_all_professional_textView,teacherDetail_all_school_textView;//全部描述视图//全部专业视图//全部学校视图
	private TextView myteachers_listview_all_grade_textView,teacherDetail_all_state_textView;//我的教师列表全部级视图//全部状态视图
	private TextView teacherDetail_all_answers_textView,teacherDetail_all_evulation_textView;//全部回答视图//全部评估视图
	private TextView teacherDetail_resumeContent_textView;//简历内容视图
	
	private Long teaId;//教师ID
	private MyListView teacher_detail_listView;//老师详细的ListView
	
	private PriceAdapter priceAdapter;//价格适配器
	
	private ViewTeacher viewTeacher;//查看教师
	private int teaIsColl;
	
	private List<ViewDesTypePriceTea> viewDesTypePriceTea;//查看DesTypePriceTea的集合
	
	private FinalBitmap fb;//初始化FinalBitmap模块
	
	private HitRecord hitRecord;//点击记录广播
	
	SetImageView setImageView=new SetImageView();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacherdetail);
		// This enter animation pair is mirrored by the exit pair used when onClick closes the
		// page.
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);
		
		// Order matters: init starts the loads, which read teaId, so the intent extra must be read
		// first.
		intentInit();
		init();
	}
	
 
	/**
	 * 意图值的初始化
	 */
	public void intentInit(){
		// A missing extra yields 0, and both loads then request teacher id 0.
		teaId=getIntent().getLongExtra("TEACHERINDEX_ID", 0);
	}
	
	
	/**
	 * 界面变量的初始化
	 */
	public void init(){
		
		// Views are looked up before the loads start, so the fields are set by the time the
		// handlers receive results.
		findViews();
		finalBitmapInit();
		
		// The two loads run in parallel and may finish in any order; they write to separate views,
		// so neither waits for the other.
		getTeacherDetailData();//获得教师的详细信息
		getPricesData();//获取教师的价钱信息
		
		listeners();
	} 
	

	/**
	 * FinalBitmap的初始化
	 */
	public void finalBitmapInit(){
		
		fb=FinalBitmap.create(this);
		
		//设置正在加载图片和加载失败图片
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.wait);
		// The same bitmap serves as both the loading and the failure placeholder.
		fb.configLoadingImage(bm);
		fb.configLoadfailImage(bm);
	}
	
	
	/**
	 * 查找界面的变量
	 */
	public void findViews(){
		
		 teacherDetail_Back_button=(ImageButton)findViewById(R.id.teacherDetail_Back_button);
		 teacherDetail_collection_imageButton=(ImageButton)findViewById(R.id.teacherDetail_collection_imageButton);
		 
		 teacherDetail_all_head_imageView=(ImageView)findViewById(R.id.teacherDetail_all_head_imageView);
		 teacherdetail_myStars=(MyStars)findViewById(R.id.teacherdetail_myStars);
		 teacherDetail_all_name_textView=(TextView)findViewById(R.id.teacherDetail_all_name_textView);
		 teacherDetail_all_nickName_textView=(TextView)findViewById(R.id.teacherDetail_all_nickName_textView);
		 teacherDetail_all_city_textView=(TextView)findViewById(R.id.teacherDetail_all_city_textView);
		 
		 teacherDetail_all_des_textView=(TextView)findViewById(R.id.teacherDetail_all_des_textView);
		 teacherDetail_all_professional_textView=(TextView)findViewById(R.id.teacherDetail_all_professional_textView);
		 teacherDetail_all_school_textView=(TextView)findViewById(R.id.teacherDetail_all_school_textView);
		 myteachers_listview_all_grade_textView=(TextView)findViewById(R.id.myteachers_listview_all_grade_textView);
		 teacherDetail_all_state_textView=(TextView)findViewById(R.id.teacherDetail_all_state_textView);
		 
	     teacherDetail_all_next_imageView=(ImageView)findViewById(R.id.teacherDetail_all_next_imageView);
		 teacherDetail_resumeContent_textView=(TextView)findViewById(R.id.teacherDetail_resumeContent_textView);
		 teacher_detail_listView=(MyListView)findViewById(R.id.teacher_detail_listView);
		
	}
	
	
	/**
	 * 监听器的初始化
	 */
	public void listeners(){
		
		teacherDetail_Back_button.setOnClickListener(this);
		teacherDetail_collection_imageButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
	 
		switch(v.getId()){
		
		case R.id.teacherDetail_Back_button://返回按钮
			
			finish();
	        overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			break;
			
		case R.id.teacherDetail_collection_imageButton://收藏按钮
			
			finish();
	        overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
			
			break;
			
		}
	}
	
	
	/**
	 * 设置教师信息
	 */
	public void setTeacherInfo(){
		
		// Without a face picture the default head drawable is shown; otherwise SetImageView loads
		// the picture into the head view.
		if (viewTeacher.getFacePic()!=null) {
			
			setImageView.setImageView(viewTeacher.getFacePic(), teacherDetail_all_head_imageView, this);
			
		}else{
			teacherDetail_all_head_imageView.setImageResource(R.drawable.head);//显示默认头像
		}
		
		 if (viewTeacher.getAvgStart()!=null) {
			 	teacherdetail_myStars.setStarsSize(MyStars.SMALL_STARS);
				teacherdetail_myStars.setHasText(false);
				// For a fractional average such as 3.6, intValue drops the fraction before
				// scaling, so 3.6 becomes 3 and then 30 for the star count.
				teacherdetail_myStars.setStarsCount(viewTeacher.getAvgStart().intValue()*10);
				teacherdetail_myStars.setHasCount(false);
				teacherdetail_myStars.setViews();
         }
		 
		 // Only a flag of 0 shows the real name; any other value shows the nickname.
		 if(viewTeacher.getIs_nickname()==0){//不使用昵称
			 
			 teacherDetail_all_name_textView.setText(viewTeacher.getRealname());//设置真实名字
		 }else{
			 
			 teacherDetail_all_name_textView.setText(viewTeacher.getNickname());//设置昵称
		 }
		 
		 // The account name is wrapped in parentheses, so an account named abc shows as (abc).
		 teacherDetail_all_nickName_textView.setText("("+viewTeacher.getName()+")");//设置帐号
		 
		 teacherDetail_all_city_textView.setText(viewTeacher.getAddress());//设置地区

		 teacherDetail_all_des_textView.setText(viewTeacher.getDiscipline());
		 
		 teacherDetail_all_professional_textView.setText(viewTeacher.getProfessional());
		 
		 teacherDetail_all_school_textView.setText(viewTeacher.getSchool()); 
		 
		 // The two grade bounds are joined by an empty string, so bounds 1 and 6 display as 16.
		 myteachers_listview_all_grade_textView.setText(viewTeacher.getGradeFrom()+""+viewTeacher.getGradeTo());
		 
		 // Only state 1 changes this label, setting it to online and making it visible; other
		 // states leave it as the layout defines it.
		 if (viewTeacher.getState()==1) {
			
			 teacherDetail_all_state_textView.setText("在线");
			 teacherDetail_all_state_textView.setVisibility(View.VISIBLE);
			 
		}
		 
		 teacherDetail_resumeContent_textView.setText(viewTeacher.getResume());//设置简历内容
	}
	
	
	
	
	/**
	 * 获得老师详细信息的数据
	 * 
	 */
	public void getTeacherDetailData(){
		
		// This handler is created on the main thread during onCreate, so handleMessage runs there
		// and may update views directly.
		Handler handlerRecord=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// The bundle key must equal the one handed to BaseThread below; an absent or empty
				// list leaves the profile views untouched.
				if(msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data")!=null
						&&msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").size()>0){

					// Only the first element is used as the teacher record.
					viewTeacher=(ViewTeacher)msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").get(0);//初始化教师详细列表
					
					setTeacherInfo();//设置老师信息
				}
			
			}	
		};
		
		// The thread takes the handler and the key that handleMessage reads back from the message
		// bundle.
		BaseThread baseThread=new BaseThread(handlerRecord,"getTeacherDetailThread_BYStuId_First_data") {
			
			@Override
			public Object sendM() {
				
				GetViewTeacherId getViewTeacherId=new GetViewTeacherId();
				
				// teaId is narrowed to int here, so an id beyond the int range would wrap to a
				// different value.
				ViewTeacher viewTeacherRun=getViewTeacherId.getViewTeacher(teaId.intValue());//初始化教师详细列表
				
				return viewTeacherRun;
			}
		};
		
		baseThread.start();
	}
	
	
	/**
	 * 获取教师的带有描述，科目，价格信息
	 */
	public void getPricesData(){
		Handler handlerRecord=new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if(msg.getData().getParcelableArrayList("getTeacherDetailPricesThread_First_DATA")!=null
						&&msg.getData().getParcelableArrayList("getTeacherDetailPricesThread_First_DATA").size()>0){

					// The first element of the bundle list is itself the whole price list returned
					// by sendM, hence the unchecked cast back to List.
					viewDesTypePriceTea=(List<ViewDesTypePriceTea>)msg.getData().getParcelableArrayList("getTeacherDetailPricesThread_First_DATA").get(0);//教师的带有描述，科目，价格信息集合
					
					// An empty price list attaches no adapter, so the list view stays empty; this
					// check also means PriceAdapter is never built with null.
					if(viewDesTypePriceTea!=null&&viewDesTypePriceTea.size()>0){
						priceAdapter=new PriceAdapter(TeacherDetail.this, viewDesTypePriceTea);
						teacher_detail_listView.setAdapter(priceAdapter);//设置Adapter
					}
					
				}
			
			}	
		};
		
		BaseThread baseThread=new BaseThread(handlerRecord,"getTeacherDetailPricesThread_First_DATA") {
			
			@Override
			public Object sendM() {
				
				GetDesTypeTeaPrice getDesTypeTeaPrice=new GetDesTypeTeaPrice();
				
				List<ViewDesTypePriceTea>viewDesTypePriceTeaRun=getDesTypeTeaPrice.getDesTypeTeaPrice(teaId.intValue());//教师的带有描述，科目，价格信息集合
				
				return viewDesTypePriceTeaRun;
			}
		};
		
		baseThread.start();
	}
	
	
	/**
	 * 老师的价格信息的适配器
	 */
	public class PriceAdapter extends BaseAdapter {
		
		private Context context;
		/**
		 * The constructor replaces this empty list with its argument, so getCount relies on
		 * callers passing a non-null list, as getPricesData does.
		 */
		private List<ViewDesTypePriceTea> viewDesTypePriceTeas =new ArrayList<ViewDesTypePriceTea>();//要传递过来的集合
		
		public PriceAdapter(Context context,List<ViewDesTypePriceTea> priceTeas){
			
			this.context=context;
			this.viewDesTypePriceTeas=priceTeas;
			
		}

		@Override
		public int getCount() {
			return viewDesTypePriceTeas.size();
		}

		@Override
		public Object getItem(int position) {
			return viewDesTypePriceTeas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply the positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout linearLayout = null;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row; with a null parent, the root layout parameters in
			// teacher_detail_listview are not applied.
			linearLayout = (LinearLayout) inflater.inflate(R.layout.teacher_detail_listview, null);
			TextView teacher_detail_listView_type_textView=(TextView)linearLayout.findViewById(R.id.teacher_detail_listView_type_textView);
			TextView teacher_detail_listView_price_textView=(TextView)linearLayout.findViewById(R.id.teacher_detail_listView_price_textView);
			teacher_detail_listView_type_textView.setText(viewDesTypePriceTeas.get(position).getType());
			// The price is followed by the gold-bean unit, so a price of 20 shows as 20金豆.
			teacher_detail_listView_price_textView.setText(viewDesTypePriceTeas.get(position).getPrice()+"金豆");
			
			return linearLayout;
		}
	}
	
	
	
	/**
	 * 注销点击记录广播接收者
	 */
	@Override
	 protected void onDestroy() {
		super.onDestroy();
		// This relies on onStart having registered hitRecord, and it removes the receiver from the
		// most recent hitOperation call.
		unregisterReceiver(hitRecord);
		
	 }
	
	
	
	/**
	 * 启动时注册点击记录广播并开启服务
	 */
	@Override
			protected void onStart() {
			super.onStart();
			// onStart fires again whenever the page returns to view, so hitOperation can run more
			// than once per instance.
			hitOperation();
			}
			
			
			/**
			 * 注册点击记录广播接收者并启动点击服务
			 */
			public void hitOperation(){
	
				// Each time the activity becomes visible, a new receiver replaces the last one.
				if (hitRecord != null) {
					unregisterReceiver(hitRecord);
				}
				hitRecord = new HitRecord(this);
				// The receiver hears only broadcasts sent with this exact action string.
				IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
				registerReceiver(hitRecord, intentFilter);
				
				Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
				// If the service is already running, repeated start calls go to its onStartCommand
				// instead of creating a second instance.
				getApplicationContext().startService(intent);
			}
			
		    

			/**友盟统计
			 * 
			 */
			@Override
			public void onResume() {
				super.onResume();
			    
			    // This page name must match the one in onPause so that MobclickAgent pairs the
			    // start and end of the page.
			    MobclickAgent.onPageStart("TeacherDetail"); //统计页面
			    MobclickAgent.onResume(this);
			}
			@Override
			public void onPause() {
				super.onPause();
				
				MobclickAgent.onPageEnd("TeacherDetail"); 
				MobclickAgent.onPause(this);
			}
			
			
}
