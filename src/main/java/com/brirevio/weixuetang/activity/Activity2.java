/*
 * Shows a pageable list of typical questions, filtered by three cascading spinners (grade, then
 * discipline, then question type). Each spinner's labels and ids come from FormUtil lookups. A
 * selection on one spinner rebuilds the spinner below it, and only the question-type spinner
 * clears the list and calls getData. Pull-to-refresh restarts at page 1, and load-more asks for
 * the next page and appends it. Both run the query on a BaseThread and apply the reply on a
 * Handler, while the shared counter requestSeq discards replies that a newer getData has made
 * stale. Opening a question or asking one goes through InterceptLogin, and onStart re-runs init
 * when the student's grade id has changed.
 */
package com.brirevio.weixuetang.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.activity.util.InterceptLogin;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.DesTypeViewForm;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.get.GetTypicalQuestionsForm;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Activity2 extends ExitActivity implements XListView.IXListViewListener,View.OnClickListener{

	private ImageButton activity2_layout_search_imageButton;
	private ImageButton activity2_layout_asking_imageButton;
	
	private Spinner activity2_layout_grade_spinner;
	private Spinner activity2_layout_discipline_spinner;
	private Spinner activity2_layout_question_spinner;
	private XListView activity2_layout_questions_listView;
	
	FormUtil formUtil = FormUtil.getInstance(this);
	private ArrayAdapter<String> grade_spinnerAdapter;
	/**
	 * Parallel lists: grade.get(i) is the label shown at spinner position i and gradeId.get(i) is
	 * its id; position 0 is always the placeholder with id 0.
	 */
	private List<String> grade;
	private List<Integer> gradeId;
	/**
	 * Holds a grade id taken from gradeId (not a spinner position) once the grade listener has
	 * run; 0 means no grade filter.
	 */
	private int  gradeIndex;
	private ArrayAdapter<String> dis_spinnerAdapter;
	private List<String> dis;
	private List<Integer> disId;
	private int  disIndex;
	private ArrayAdapter<String> type_spinnerAdpter;
	private List<String> type;
	private List<Integer> typeId;
	private int  typeIndex;
	
	private QuestionsAdapter questionsAdapter;
	/**
	 * Page number sent to the server; onLoadMore raises it before each request and getLoadMore
	 * lowers it again when nothing comes back.
	 */
	private int page = 1;
	private List<ViewQueTypical> viewQueTypicals = new ArrayList<ViewQueTypical>();
	private StudentApplication studentApplication;	
	private Long stuId;
	/**
	 * Student grade id last applied to this screen; onStart compares it with the current one to
	 * decide whether to rebuild.
	 */
	private int getGradeId;
	/**
	 * Incremented only by getData; each reply handler compares its captured value with this to
	 * tell whether a newer getData has started since.
	 */
	private int requestSeq = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity2_layout);
		
		studentApplication = (StudentApplication) getApplicationContext(); 
		if(studentApplication.getYbkStudentApplaction() != null){
			stuId = studentApplication.getYbkStudentApplaction().getId();
			// A grade id of 0 means no known grade and no default grade selection.
			getGradeId = studentApplication.getYbkStudentApplaction().getGradeId() != null ? studentApplication.getYbkStudentApplaction().getGradeId().intValue() : 0;		
		}else{
			stuId = null;
			getGradeId = 0;
		}
		init();
	}
	
	/**
	 * Also called from onStart, so it must be safe to repeat: it replaces the list adapter, all
	 * three spinner lists and adapters, and re-registers every listener.
	 */
	public void init(){
		findViews();
		viewQueTypicals = new ArrayList<ViewQueTypical>();
		questionsAdapter = new QuestionsAdapter(Activity2.this, viewQueTypicals);
		activity2_layout_questions_listView.setAdapter(questionsAdapter);
		activity2_layout_questions_listView.setPullLoadEnable(true);
		activity2_layout_questions_listView.setXListViewListener(this);
		//先初始化值 以免空指针
		setGrade();
		setDis();												
		setType();			
		
		grade_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, grade);
		//设置下拉列表的风格   
		grade_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		//将adapter 添加到spinner中   
		activity2_layout_grade_spinner.setAdapter(grade_spinnerAdapter);
		
		dis_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, dis);
		//设置下拉列表的风格   
		dis_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		//将adapter 添加到spinner中   
		activity2_layout_discipline_spinner.setAdapter(dis_spinnerAdapter);
		
		type_spinnerAdpter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, type);
		//设置下拉列表的风格   
		type_spinnerAdpter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		//将adapter 添加到spinner中   
		activity2_layout_question_spinner.setAdapter(type_spinnerAdpter);
			
		listeners();
	}
	
	public void listeners(){
		//listView点击事件
		activity2_layout_questions_listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
				Intent intentQueDetail = new Intent(Activity2.this,MyQuestionDetail.class);
				// List positions run one ahead of indexes into viewQueTypicals, so clicking
				// position 1 opens the first question.
				intentQueDetail.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTypicals.get(arg2 - 1).getId());
				intentQueDetail.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
				//拦截器
				InterceptLogin intercept = new InterceptLogin();
				intercept.intercept(Activity2.this, intentQueDetail, IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail_INTENT);			
			}		
		});
		
		//默认分类
		if(getGradeId != 0){
			gradeIndex = getGradeId;
			activity2_layout_grade_spinner.setSelection(gradeIndex, true);
		}
		
		/* 年级点击事件 */
		activity2_layout_grade_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						page = 1;
						// Stores the id at this position, not the position itself, because setDis
						// and the request both filter by grade id.
						gradeIndex = (int) gradeId.get(arg2);
						setDis();
						// setDis assigned brand-new dis and disId lists, and the old adapter still
						// points at the old list, so a new adapter is needed to show the new
						// labels.
						dis_spinnerAdapter = new ArrayAdapter<String>(Activity2.this,
								R.layout.spinner_style_18, dis);
						// 设置下拉列表的风格
						dis_spinnerAdapter
								.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
						// 将adapter 添加到spinner中
						activity2_layout_discipline_spinner
								.setAdapter(dis_spinnerAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		//学科点击事件
		activity2_layout_discipline_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				page = 1;
				disIndex = (int) disId.get(arg2);
				setType();
				// Same reason as for the discipline spinner: setType replaced the type list, so
				// the spinner needs an adapter built on the new one.
				type_spinnerAdpter = new ArrayAdapter<String>(Activity2.this, R.layout.spinner_style_18, type);
				//设置下拉列表的风格   
				type_spinnerAdpter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				//将adapter 添加到spinner中   
				activity2_layout_question_spinner.setAdapter(type_spinnerAdpter);

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}		
		});
		
		//题型点击事件
		activity2_layout_question_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				page = 1;
				typeIndex = (int) typeId.get(arg2);
				// This is the only selection that clears the rows and fetches, so a grade or
				// discipline change reloads the list only once the cascade reaches the
				// question-type spinner.
				questionsAdapter.removeAll();
				getData();

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}		
		});

		activity2_layout_asking_imageButton.setOnClickListener(this);
		activity2_layout_search_imageButton.setOnClickListener(this);
		
		//默认学科选择
		disIndex = 2;
		activity2_layout_discipline_spinner.setSelection(disIndex,true);

	}

	public void onClick(View v) {
		switch (v.getId()){
		//搜索
		case R.id.activity2_layout_search_imageButton:{
			Intent intentSearch = new Intent(this,SearchDesActivity.class);
			startActivity(intentSearch);
			break;
		}
		//提问
		case R.id.activity2_layout_asking_imageButton:{
			Intent intentToSubmitQuestion = new Intent(this,SubmitQuestionsActivity.class);
			//拦截器
			InterceptLogin interceptAsk = new InterceptLogin();
			interceptAsk.intercept(Activity2.this, intentToSubmitQuestion, IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT);			
		    break;
		}
		default:
			break;
		}
	}
	
	public void findViews(){
		activity2_layout_search_imageButton = (ImageButton) findViewById(R.id.activity2_layout_search_imageButton);
		activity2_layout_asking_imageButton = (ImageButton) findViewById(R.id.activity2_layout_asking_imageButton);

		activity2_layout_grade_spinner = (Spinner)findViewById(R.id.activity2_layout_grade_spinner);
		activity2_layout_discipline_spinner = (Spinner)findViewById(R.id.activity2_layout_discipline_spinner);
		activity2_layout_question_spinner = (Spinner)findViewById(R.id.activity2_layout_question_spinner);
		activity2_layout_questions_listView = (XListView)findViewById(R.id.activity2_layout_questions_listView);
	}
	/**得到数据的方法
	 * ListView 数据的获取 
	 * 开启线程对网络进行连接  
	 */
	public void getData(){
		//传递数据
		final int reqSeq = ++requestSeq;
		// Filters and page are copied into finals so the background query uses the values from
		// this call even if a spinner changes while it runs.
		final int reqGrade = gradeIndex;
		final int reqType = typeIndex;
		final int reqDis = disIndex;
		final int reqPage = page;
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Example: a reply captured with 3 arrives after another getData raised requestSeq
				// to 4; it returns before touching the list or the refresh indicator.
				if(reqSeq != requestSeq){
					return;
				}
				//判断ArrayList<Object> 不等于null ，然后size()大于0
				if(msg.getData().getParcelableArrayList("quetypical_record_data") != null && msg.getData().getParcelableArrayList("quetypical_record_data").size() > 0){
					// The reply Bundle holds, under the key given to BaseThread, a parcelable list
					// whose first element is the List returned by sendM.
					List<ViewQueTypical>  viewQueTypicals_ = (List<ViewQueTypical>)msg.getData().getParcelableArrayList("quetypical_record_data").get(0);								
					//判断list<？> != null && size() > 0
					if(viewQueTypicals_ != null && viewQueTypicals_.size() > 0){
						// A refresh replaces the rows rather than appending, so the list shows
						// only the page just fetched.
						viewQueTypicals = viewQueTypicals_;
						questionsAdapter = new QuestionsAdapter(Activity2.this, viewQueTypicals);
						activity2_layout_questions_listView.setAdapter(questionsAdapter);
						activity2_layout_questions_listView.setPullLoadEnable(true);				
					}else{
						// No rows are left, so the next load-more asks for page 1.
						page = 0;
						viewQueTypicals = new ArrayList<ViewQueTypical>();
						questionsAdapter = new QuestionsAdapter(Activity2.this, viewQueTypicals);
						activity2_layout_questions_listView.setAdapter(questionsAdapter);
						activity2_layout_questions_listView.setPullLoadEnable(true);	
					}
				}
				// Runs whether or not the reply held rows, so the pull indicators always close; a
				// stale reply returns earlier and leaves them to the newer request.
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord, "quetypical_record_data") {						
			@Override
			public Object sendM() {
				GetTypicalQuestionsForm getTypicalQuestionsForm = new GetTypicalQuestionsForm();
				// gradeIndex, typeIndex, disIndex and page are read when getData is called, not when
				// the thread runs.
				List<ViewQueTypical> viewQueTypicalsRun = getTypicalQuestionsForm.getTypicalQuestionsForm(reqGrade, reqType, reqDis, reqPage);
				return viewQueTypicalsRun;				
			}
		};
		baseThread.start();
	}
	
	public void getLoadMore(){
		//传递数据
		final int reqSeq = requestSeq;
		final int reqGrade = gradeIndex;
		final int reqType = typeIndex;
		final int reqDis = disIndex;
		final int reqPage = page;
		Handler handlerLoad = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(reqSeq != requestSeq){
					return;
				}
				//判断ArrayList<Object> 不等于null ，然后size()大于0
				if(msg.getData().getParcelableArrayList("quetypical_LOAD_data") != null && msg.getData().getParcelableArrayList("quetypical_LOAD_data").size() > 0){
					List<ViewQueTypical>  viewQueTypicals_ = (List<ViewQueTypical>)msg.getData().getParcelableArrayList("quetypical_LOAD_data").get(0);								
					//判断list<？> != null && size() > 0
					if(viewQueTypicals_ != null && viewQueTypicals_.size() > 0){
						// Appends into the list the current adapter holds, then one
						// notifyDataSetChanged redraws once for the whole batch.
						for(ViewQueTypical queTypical : viewQueTypicals_){
							questionsAdapter.addList(queTypical);
						}
						questionsAdapter.notifyDataSetChanged();
					}else{
						// Undoes the increment from onLoadMore: page 2 became 3 for this request,
						// came back empty, and returns to 2 so the next pull asks for page 3
						// again.
						page--;
						Toast.makeText(Activity2.this, "已全部展示，谢谢！", 1000).show();
					}
				}else{
					page--;
					Toast.makeText(Activity2.this, "已全部展示，谢谢！", 1000).show();
				}
				onLoad();
				
			}
		};
		BaseThread baseThread = new BaseThread(handlerLoad, "quetypical_LOAD_data") {						
			@Override
			public Object sendM() {
				GetTypicalQuestionsForm getTypicalQuestionsForm = new GetTypicalQuestionsForm();
				List<ViewQueTypical> viewQueTypicalsRun = getTypicalQuestionsForm.getTypicalQuestionsForm(reqGrade, reqType, reqDis, reqPage);
				return viewQueTypicalsRun;				
			}
		};
		baseThread.start();
	}

	public void onRefresh() {
		page = 1;
		getData();
	}

	public void onLoadMore() {
		// page is raised before getLoadMore copies it, so the request asks for the next page.
		page++;
		getLoadMore();
	
	}
	private void onLoad() {
		// Both indicators are stopped because this helper closes whichever of refresh or load-more
		// started the request.
		activity2_layout_questions_listView.stopRefresh();
		activity2_layout_questions_listView.stopLoadMore();
		// Shows only the day, with no time of day, as the last refresh time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
		java.util.Date date = new java.util.Date();
		activity2_layout_questions_listView.setRefreshTime(sdf.format(date));
	}
	
	
	/**
	 * listView适配器
	 *
	 */ 
	 
	public class QuestionsAdapter extends  BaseAdapter{
		
		private Context context;
		private List<ViewQueTypical> viewQueTypicals;
		
		/**
		 * The adapter keeps the caller's list object, so rows added through addList are visible
		 * wherever that same list is referenced.
		 */
		public QuestionsAdapter(Context context, List<ViewQueTypical> qts){
			this.context = context;
			viewQueTypicals = new ArrayList<ViewQueTypical>();
			viewQueTypicals = qts;
		}

		public int getCount() {
			return viewQueTypicals.size();
		}

		public Object getItem(int position) {
			return viewQueTypicals.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a fresh row and ignores convertView, then fills it from the item at
		 * this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout l = (LinearLayout) inflater.inflate(R.layout.activity2_listview, null);
			TextView activity2_listView_class_textView = (TextView) l.findViewById(R.id.activity2_listView_class_textView);
			TextView activity2_listView_title_textView = (TextView) l.findViewById(R.id.activity2_listView_title_textView);
			TextView activity2_listView_content_textView = (TextView) l.findViewById(R.id.activity2_listView_content_textView);
			TextView activity2_listView_dianbo_textView = (TextView) l.findViewById(R.id.activity2_listView_dianbo_textView);
			MyStars activity2_listview_myStars = (MyStars)l.findViewById(R.id.activity2_listview_myStars);
			
			activity2_listView_title_textView.setText(viewQueTypicals.get(position).getQueTitle());
			StringBuffer sb = new StringBuffer();
			// Class line reads grade|discipline|type, each part taken from the question's own
			// fields.
			sb.append(viewQueTypicals.get(position).getQueGrade())	
			.append("|")
			.append(viewQueTypicals.get(position).getQueDisc())
			.append("|")
			.append(viewQueTypicals.get(position).getQueType());
			activity2_listView_class_textView.setText(sb.toString());
			activity2_listView_content_textView.setText(viewQueTypicals.get(position).getQueContent());
			activity2_listView_dianbo_textView.setText(viewQueTypicals.get(position).getClick().toString());
			if(viewQueTypicals.get(position).getAvgStart() != null){
				activity2_listview_myStars.setStarsSize(MyStars.SMALL_STARS);
				activity2_listview_myStars.setHasText(false);
				// The average is truncated to an int and then multiplied by 10: 3.7 gives 3, then
				// 30; rows with no average leave the stars view as inflated.
				activity2_listview_myStars.setStarsCount(Double.valueOf(viewQueTypicals.get(position).getAvgStart()).intValue() * 10);
				activity2_listview_myStars.setHasCount(true); 
				activity2_listview_myStars.setViews();
			}
			
			return l;
		} 
		
		public void addList(ViewQueTypical vqt){
			 viewQueTypicals.add(vqt);
		}
		
		/**
		 * Only the adapter's reference is replaced with an empty list; the list passed to the
		 * constructor keeps its contents.
		 */
		public void removeAll(){
			viewQueTypicals = new ArrayList<ViewQueTypical>();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置年级
	 */
	public void setGrade() {
		// Id 0 at position 0 pairs with the placeholder label, and setDis treats a gradeIndex of 0
		// as no grade filter.
		this.grade = new ArrayList<String>();
		this.gradeId = new ArrayList<Integer>();
		grade.add("年级");
		gradeId.add(0);
		List<SysDict> sysDicts = new ArrayList<SysDict>();
		sysDicts = formUtil.grade();
		if (sysDicts != null) {
			for (SysDict sysDict : sysDicts) {
				String id = sysDict.getType_id();
				String name = sysDict.getType_name();
				// type_id is stored as text, and a value that is not numeric throws
				// NumberFormatException while the list is half built.
				gradeId.add(Integer.parseInt(id));
				grade.add(name);
			}
		}

	}

	/**
	 * 设置学科 根据年级判断不同 【默认是全部】
	 */
	public void setDis() {
		this.dis = new ArrayList<String>();
		this.disId = new ArrayList<Integer>();
		dis.add("学科");
		disId.add(0);
		List<GradeDesViewForm> gradeDesViewForms = new ArrayList<GradeDesViewForm>();
		// With no grade chosen, every discipline is listed; otherwise only those for this grade
		// id.
		if (gradeIndex != 0) {
			gradeDesViewForms = formUtil.des(gradeIndex);
		} else {
			gradeDesViewForms = formUtil.des();
		}

		if (gradeDesViewForms != null) {
			for (GradeDesViewForm gradeDesViewForm : gradeDesViewForms) {
				dis.add(gradeDesViewForm.getSd2_des());
				disId.add(Integer.valueOf(gradeDesViewForm.getYgd_des_id()));
			}

		}
	}
	
	/**
	 * 设置习题类型
	 */
	public void setType(){
		this.type = new ArrayList<String>();
		this.typeId = new ArrayList<Integer>();
		type.add("题型");
		typeId.add(0);
		List<DesTypeViewForm> desTypeViewForms = new ArrayList<DesTypeViewForm>();
		// With no discipline chosen, every question type is listed; otherwise only those for the
		// discipline id in disIndex.
		if(disIndex != 0){
			desTypeViewForms = formUtil.queType(disIndex);
		}else{
			desTypeViewForms = formUtil.queType();
		}
				
		if(desTypeViewForms != null){
			for(DesTypeViewForm desTypeViewForm :desTypeViewForms){
				type.add(desTypeViewForm.getSd2_type());
				typeId.add(Integer.valueOf(desTypeViewForm.getType_id()));
			}
		
		}		
	}
	
	
	/**
	 * 设置热门问题列表数据
	 */
	public void setTypicQuestionListView(){
		// Unlike getData, this runs the query on the calling thread and only reassigns the field,
		// touching neither the adapter nor the list view.
		GetTypicalQuestionsForm getTypicalQuestionsForm = new GetTypicalQuestionsForm();
		viewQueTypicals = getTypicalQuestionsForm.getTypicalQuestionsForm( gradeIndex,typeIndex ,disIndex, page);
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//监控当前年级的改变
		if(studentApplication.getYbkStudentApplaction() != null && studentApplication.getYbkStudentApplaction().getGradeId() != null){
			int getNewGradeId = studentApplication.getYbkStudentApplaction().getGradeId().intValue();
			if(getNewGradeId != getGradeId){
				getGradeId = getNewGradeId;
				init();
			}
		}
	}	
}
