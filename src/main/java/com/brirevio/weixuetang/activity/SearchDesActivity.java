/*
 * Runs a question search screen with two paged result lists, "typical answers" and "all
 * questions", filtered by grade, subject and question-type spinners plus a keyword. Each spinner's
 * id and name lists come from FormUtil, and choosing an entry narrows the next spinner's choices.
 * Each load builds a Handler and a BaseThread: sendM fetches one page off the UI thread, and the
 * handler either swaps in a new adapter for page 1 or appends rows for later pages. The typical
 * list is searched by ids and the all-questions list by names. listSate decides which list
 * pull-to-refresh and load-more act on.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.activity.util.InterceptLogin;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.DesTypeViewForm;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.get.GetViewQueStuSelectConditions;
import com.brirevio.weixuetang.http.get.GetViewQueTypicalForSearch;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.MyTab;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDesActivity extends Activity implements XListView.IXListViewListener,View.OnClickListener{
	
	private ImageButton searchDes_back_button;//返回
	private ImageButton searchDes_asking_imagebutton;//提问
	private Spinner searchDes_grade_spinner;//年纪
	private Spinner searchDes_discipline_spinner;//学科
	private Spinner searchDes_question_spinner;//题型
	private EditText searchDes_keyWord_editText;//关键字
	private Button searchDes_searchSubmit_button;//搜索框
	private MyTab search_des_typical_myTab;//典型问答
	private MyTab search_des_all_myTab;//全部问题
	private XListView searchDes_questionsTypic_listView;//典型问答
	private XListView searchDes_questionsAll_listView;//全部问题
	
	/**
	 * Each names/ids pair is parallel: position i of the names list is shown in the spinner and
	 * position i of the ids list is its id. Position 0 is always a placeholder label with id 0.
	 */
	private ArrayAdapter<String> grade_spinnerAdapter;
	private List<String> gradeNames;
	private List<Integer> gradeIds;
	private ArrayAdapter<String> des_spinnerAdapter;
	private List<String> desNames;
	private List<Integer> desIds;
	private ArrayAdapter<String> type_spinnerAdapter;
	private List<String> typeNames;
	private List<Integer> typeIds;
	
	private QuestionsTypicAdapter questionsTypicAdapter;
	private QuestionsAllAdapter questionsAllAdapter;
	
	/**
	 * Grade id of the logged-in student, or 0 when none is stored; a non-zero value preselects the
	 * grade spinner in listeners().
	 */
	private int getGradeId=0;
	/**
	 * Subject id taken from the starting intent; 0 means none was passed and the subject spinner
	 * is left alone.
	 */
	private int intentComeDes;
	private StudentApplication stuApplication;
	private YbkStudent student;
	private Long stuId;
	
	private String searchTitle;//关键字
	FormUtil formUtil=FormUtil.getInstance(this);
	private int gradeIndex;//年纪id，0为不选
	private int desIndex;//学科id，0为不选
	private int typeIndex;//题型id，0为不选
	
	/**
	 * Both counters hold the next page to request. A first load that returns rows sets the counter
	 * to 2, and each load-more that returns rows adds one, so with pages 1 and 2 loaded the next
	 * request is page 3.
	 */
	private int typicalPage=1;//典型问答页码
	private int allPage=1;//全部问题页码
	
	/**
	 * These lists are shared with the adapters built on them, so the click listeners index the
	 * same rows the lists show.
	 */
	private List<ViewQueTypical> viewQueTypicals=new ArrayList<ViewQueTypical>();
	private List<ViewQueStu> ques=new ArrayList<ViewQueStu>();
	
	private String gradeName=null;//年纪名称
	private String desName=null;//学科名称
	private String typeName=null;//题型名称
	/**
	 * Receiver registered in hitOperation and unregistered in onDestroy.
	 */
	private HitRecord hitRecord;//点击率传送
	
	private int listSate=0;//记录列表的点击当前选中状态,0为典型问答，1为全部问题
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.searchdes);
		 overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		 stuApplication=(StudentApplication) getApplication();
		 student=stuApplication.getYbkStudentApplaction();
		 // Without a stored student, stuId stays null and getGradeId stays 0, so no grade is
		 // preselected.
		 if(student!=null){
			 stuId=student.getId();
			 getGradeId=student.getGradeId().intValue();
		 }
	     init();
	 }
	 
	 /**
	  * 数据初始化的方法
	  */
	 public void init(){
		 // Views must be bound before the adapters and listeners below are attached to them.
		 findViews();
		 getIntentFromComeActivity();
		 questionsTypicAdapter=new QuestionsTypicAdapter(this, viewQueTypicals);
		 questionsAllAdapter=new QuestionsAllAdapter(this, ques);
		 searchDes_questionsTypic_listView.setAdapter(questionsTypicAdapter);
		 searchDes_questionsAll_listView.setAdapter(questionsAllAdapter);
		 // Both lists get the same listener, so onRefresh and onLoadMore use listSate to tell
		 // which list fired.
		 searchDes_questionsTypic_listView.setPullLoadEnable(true);
		 searchDes_questionsAll_listView.setPullLoadEnable(true);
		 searchDes_questionsTypic_listView.setXListViewListener(this);
		 searchDes_questionsAll_listView.setXListViewListener(this);
		 //获取年纪、学科、题型数据
		 setGrade();
		 // At this point gradeIndex and desIndex are still 0, so the subject and type lists start
		 // unfiltered.
		 setDes();
		 setType();
		 
		//年纪下拉列表数据适配
		grade_spinnerAdapter=new ArrayAdapter<String>(this,R.layout.spinner_style_18, gradeNames);
		grade_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		searchDes_grade_spinner.setAdapter(grade_spinnerAdapter);
		
		//学科下拉列表数据适配
		des_spinnerAdapter=new ArrayAdapter<String>(this,R.layout.spinner_style_18, desNames);
		des_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		searchDes_discipline_spinner.setAdapter(des_spinnerAdapter);
		
		//题型下拉列表数据适配
		type_spinnerAdapter=new ArrayAdapter<String>(this,R.layout.spinner_style_18, typeNames);
		type_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		searchDes_question_spinner.setAdapter(type_spinnerAdapter);
		 
		// listeners() runs before the first loads because it sets gradeIndex, gradeName, desIndex
		// and desName from the student and the intent, and the first requests read those fields.
		listeners();
		 
		getViewQueTypicalThreadData();//典型问答请求数据
		getViewQueStuSelectConditionsThreadData();//全部问题请求数据
	 }
	 /**
	  * 根据专业ID查找学科名称
	  * @param disId 专业ID
	  */
	  public void getDisByDisname(long disId){
		  // Looks up the dictionary entry of class 10001 with this id; if nothing is found,
		  // desName keeps its previous value.
		  SysDict sdict=formUtil.getDictByClassId(10001, (int)disId);
		  if(sdict!=null){
			  desName=sdict.getType_name();
		  }
	  }
	  
	 /**
	  * 根据年级id查询年级名称
	  * @param gradeId 年级id
	  */
	  public void getGradeByGradeName(int gradeId){
		  // If no entry matches, gradeName keeps its previous value, which the all-questions
		  // search then sends.
		  SysDict sdict=formUtil.getGradeNameByGradeId(gradeId);
		  if(sdict!=null){
			  gradeName=sdict.getType_name();
		  }
	  }
	 /**
	  * 获取从前一个Activity传入的查询内容的条件
	  */
	 public void getIntentFromComeActivity(){
		 Intent getIntent=getIntent();
		 int intentDes=getIntent.getIntExtra("CHINESE_SEARCHDES_INTENT", 0);
		 // A missing extra reads as 0, which is treated as "no subject given".
		 if(intentDes!=0){
			 intentComeDes=intentDes;
		 }
	 }
	 /**
	  * 控件事件监听的方法
	  */
	 public void listeners(){
		 //典型问答监听事件
		 searchDes_questionsTypic_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(SearchDesActivity.this,MyQuestionDetail.class);
				// The row position is shifted down by one to index viewQueTypicals, so position 1
				// opens the first question.
				intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTypicals.get(arg2-1).getId());//问题id
				intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE",1);//问题操作状态 0回复问题 1查看问题 2都不是
				InterceptLogin intercept=new InterceptLogin();
				intercept.intercept(SearchDesActivity.this, intent,IActivityIntent.ACTIVITYTOLOGINTOSearchDesActivity);
				}
		});
		 
		 //查看全部问题
		 searchDes_questionsAll_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				try {
					// As with the typical list, position 1 maps to index 0; positions past the end
					// of ques do nothing.
					int listIndex=arg2-1;
					if(ques!=null&&listIndex<ques.size()){
					switch(ques.get(listIndex).getType()){
					case 0://0问题
						// A plain question whose queZtId parses to 1 opens SubmitQuestionsActivity
						// with its id and stops there. A null, empty or other numeric queZtId
						// falls through to the detail screen in reply mode (type 0). A non-numeric
						// value throws NumberFormatException, which the catch below only prints,
						// so nothing opens.
						if(ques.get(listIndex).getQueZtId()!=null&&ques.get(listIndex).getQueZtId().length()>0){
						int z=Integer.parseInt(ques.get(listIndex).getQueZtId());
						if(z==1){
							Intent intent = new Intent(SearchDesActivity.this,SubmitQuestionsActivity.class);
							intent.putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", ques.get(listIndex).getId());//获得总问题ID
							InterceptLogin intercept=new InterceptLogin();
							intercept.intercept(SearchDesActivity.this, intent, IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity);
							break;
						}
						}
						Intent intent=new Intent(SearchDesActivity.this,MyQuestionDetail.class);
						intent.putExtra("QUESTION_QUESTIONDETAIL_ID", ques.get(listIndex).getId());//问题id
						intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE",0);//问题操作状态 0回复问题 1查看问题 2都不是
						InterceptLogin intercept=new InterceptLogin();
						intercept.intercept(SearchDesActivity.this, intent,IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail);
						break;
					// Replies open the detail screen in view mode (type 1); any type other than 0
					// or 1 does nothing.
					case 1://1回复
						Intent intent1=new Intent(SearchDesActivity.this,MyQuestionDetail.class);
						intent1.putExtra("QUESTION_QUESTIONDETAIL_ID", ques.get(listIndex).getId());//问题id
						intent1.putExtra("QUESTION_QUESTIONDETAIL_TYPE",1);//问题操作状态 0回复问题 1查看问题 2都不是
						InterceptLogin intercept1=new InterceptLogin();
						intercept1.intercept(SearchDesActivity.this, intent1,IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail);
						break;
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		 });
		 
		 searchDes_back_button.setOnClickListener(this);//返回
		 search_des_typical_myTab.setOnClickListener(this);//典型问题
		 search_des_all_myTab.setOnClickListener(this);//全部问题
		 searchDes_searchSubmit_button.setOnClickListener(this);//搜索框提交
		 searchDes_asking_imagebutton.setOnClickListener(this);//我要提问
		 
		 // The student's grade id is passed straight to setSelection as the spinner position, and
		 // its name is looked up for the name-based search.
		 if(getGradeId!=0){
			 gradeIndex=getGradeId;
			 getGradeByGradeName(gradeIndex);
			 searchDes_grade_spinner.setSelection(gradeIndex, true);
		 }
		 
		 //年级下拉事件
		 searchDes_grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking the "年级" placeholder at position 0 is ignored, so it does not clear an
				// earlier grade. A real grade rebuilds the subject list for that grade and
				// replaces the subject adapter, but does not reload the results itself.
				if(arg2!=0){
					typicalPage=1;
					allPage=1;
					gradeIndex=gradeIds.get(arg2);
					gradeName=gradeNames.get(arg2);
					setDes();
					des_spinnerAdapter=new ArrayAdapter<String>(SearchDesActivity.this,R.layout.spinner_style_18, desNames);
					des_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					searchDes_discipline_spinner.setAdapter(des_spinnerAdapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		 //根据专业ID查询控件焦点
		 if(intentComeDes!=0){
			 desIndex=intentComeDes;
			 getDisByDisname(desIndex);
			 searchDes_discipline_spinner.setSelection(desIndex, true);
		 }
		 
		 // setType is run again because desIndex may have just been set from the intent, so the
		 // type list is narrowed to that subject.
		 setType();
		 type_spinnerAdapter=new ArrayAdapter<String>(this,R.layout.spinner_style_18, typeNames);
		 type_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		 searchDes_question_spinner.setAdapter(type_spinnerAdapter);
		 //学科下拉列表事件
		 searchDes_discipline_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Unlike the grade spinner, position 0 is accepted here and sets desIndex back
					// to 0, so setType then loads types for all subjects.
					typicalPage=1;
					allPage=1;
					desIndex=desIds.get(arg2);
					desName=desNames.get(arg2);
					setType();
					type_spinnerAdapter=new ArrayAdapter<String>(SearchDesActivity.this,R.layout.spinner_style_18, typeNames);
					type_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					searchDes_question_spinner.setAdapter(type_spinnerAdapter);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
		 });
		 //题型下拉列表事件
		 searchDes_question_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// This is the only spinner that reloads results: both lists are cleared and
					// their first pages requested with the current grade, subject, type and
					// keyword.
					typicalPage=1;
					allPage=1;
					typeIndex=typeIds.get(arg2);
					typeName=typeNames.get(arg2);
					typicalPage=1;
					allPage=1;
					questionsTypicAdapter.removeAll();//删除列表数据
					questionsAllAdapter.remoceAll();
					getViewQueTypicalThreadData();//典型问答请求数据
					getViewQueStuSelectConditionsThreadData();//全部问题请求数据
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
		 });
	 }
	/**
	 * 点击事件处理
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchDes_back_button://回退
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			break;
		case R.id.searchDes_asking_imagebutton:
			//我要提问
			Intent intentasking = new Intent(this,SubmitQuestionsActivity.class);
			startActivity(intentasking);
			break;
		case R.id.search_des_typical_myTab://典型问题
			// Tab clicks only act when they switch lists, and listSate is updated so refresh and
			// load-more target the list now shown.
			if(listSate!=0){
				search_des_typical_myTab.setfootSelected();
				search_des_all_myTab.setfootOutSelected();
				searchDes_questionsTypic_listView.setVisibility(View.VISIBLE);
				searchDes_questionsAll_listView.setVisibility(View.GONE);
				search_des_typical_myTab.setTextColorSelected();
				search_des_all_myTab.setTextColorOutSelected();
				listSate=0;
			}
			break;
		case R.id.searchDes_searchSubmit_button://点击搜索
			// The keyword is read only when this button is pressed; typing alone does not change
			// searchTitle, which the later page loads reuse.
			searchTitle=searchDes_keyWord_editText.getText().toString();
			typicalPage=1;
			allPage=1;
			questionsTypicAdapter.removeAll();//删除列表数据
			questionsAllAdapter.remoceAll();
			getViewQueTypicalThreadData();//典型问答请求数据
			getViewQueStuSelectConditionsThreadData();//全部问题请求数据
			break;
		case R.id.search_des_all_myTab://全部问题
			if(listSate!=1){	
				search_des_typical_myTab.setfootOutSelected();
				search_des_all_myTab.setfootSelected();
				searchDes_questionsTypic_listView.setVisibility(View.GONE);
				searchDes_questionsAll_listView.setVisibility(View.VISIBLE);
				search_des_all_myTab.setTextColorSelected();
				search_des_typical_myTab.setTextColorOutSelected();
				listSate=1;
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 控件绑定的方法
	 */
	public void findViews(){
		searchDes_back_button=(ImageButton) findViewById(R.id.searchDes_back_button);
		searchDes_asking_imagebutton=(ImageButton) findViewById(R.id.searchDes_asking_imagebutton);
		searchDes_grade_spinner=(Spinner) findViewById(R.id.searchDes_grade_spinner);
		searchDes_discipline_spinner=(Spinner) findViewById(R.id.searchDes_discipline_spinner);
		searchDes_question_spinner=(Spinner) findViewById(R.id.searchDes_question_spinner);
		searchDes_keyWord_editText=(EditText) findViewById(R.id.searchDes_keyWord_editText);
		searchDes_searchSubmit_button=(Button) findViewById(R.id.searchDes_searchSubmit_button);
		search_des_typical_myTab=(MyTab) findViewById(R.id.search_des_typical_myTab);
		search_des_all_myTab=(MyTab) findViewById(R.id.search_des_all_myTab);
		// Starts with the typical tab selected, which matches listSate's initial value of 0.
		search_des_all_myTab.setfootOutSelected();
		search_des_typical_myTab.setText("典型问答");
		search_des_all_myTab.setText("全部问题");
		search_des_typical_myTab.setTextColorSelected();
		search_des_all_myTab.setTextColorOutSelected();
		searchDes_questionsTypic_listView=(XListView) findViewById(R.id.searchDes_questionsTypic_listView);
		searchDes_questionsAll_listView=(XListView) findViewById(R.id.searchDes_questionsAll_listView);
	}

	/**
	 * 下拉刷新监听事件
	 */
	public void onRefresh() {
		// Only the visible list reloads its first page. A failed reload keeps its page.
		switch(listSate){
		case 0://典型问答
			getViewQueTypicalThreadData();
			break;
		case 1://全部问题
			getViewQueStuSelectConditionsThreadData();
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the page held in typicalPage or allPage; those counters only advance
		// when a page comes back non-empty.
		switch(listSate){
		case 0://典型问答
			getViewQueTypicalMoreThreadData();
			break;
		case 1://全部问题
			getViewQueStuSelectConditionsMoreThreadData();
			break;
		}
		
	}
	
	private void onLoad(XListView lv) {
		// Both the refresh and load-more indicators are stopped, because the same method ends
		// either kind of load; the refresh time shows the current day only.
		lv.stopRefresh();
		lv.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date =new Date();
		lv.setRefreshTime(sdf.format(date));
	}
	
	/**
	 * 典型问答数据刷新类
	 */
	public void getViewQueTypicalThreadData(){
			// First-page load. A non-empty result replaces the list with a new adapter, and
			// typicalPage is set to 2 so the next load-more asks for page 2. An empty result
			// leaves the old rows and the page counter as they were.
			Handler handlerRecord = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// The result list is element 0 of the parcelable array stored under the same
					// key that was passed to BaseThread.
					if(msg.getData().getParcelableArrayList("getSearchDesThreadThread_BYClass_First_data")!=null&&msg.getData().getParcelableArrayList("getSearchDesThreadThread_BYClass_First_data").size()>0){
						List<ViewQueTypical> viewQueTypicalsFirst=(List<ViewQueTypical>) msg.getData().getParcelableArrayList("getSearchDesThreadThread_BYClass_First_data").get(0);
						if(viewQueTypicalsFirst!=null&&viewQueTypicalsFirst.size()>0){
						viewQueTypicals=viewQueTypicalsFirst;
						questionsTypicAdapter=new QuestionsTypicAdapter(SearchDesActivity.this,viewQueTypicals);
						searchDes_questionsTypic_listView.setAdapter(questionsTypicAdapter);
						searchDes_questionsTypic_listView.setPullLoadEnable(true);
						typicalPage=2;
						}			
					}
					// onLoad runs even when no rows arrived, so the pull indicator always stops.
					onLoad(searchDes_questionsTypic_listView);
				}
				
			};
			BaseThread baseThread = new BaseThread(handlerRecord, "getSearchDesThreadThread_BYClass_First_data") {
				
				@Override
				public Object sendM() {
					// sendM reads gradeIndex, desIndex, typeIndex and searchTitle when it runs,
					// not when the load was requested, and always asks for page 1.
					GetViewQueTypicalForSearch getViewQueTypicalForSearch=new GetViewQueTypicalForSearch();
					List<ViewQueTypical> viewQueTypicalsRun=getViewQueTypicalForSearch.getViewQueTypicalForSearch(gradeIndex, desIndex, 
							typeIndex, searchTitle, 1);
					return viewQueTypicalsRun;
				}
			};
			baseThread.start();
	}
	
	/**
	 * 典型问答数据刷新类
	 */
	public void getViewQueTypicalMoreThreadData(){
			Handler handlerRecord = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Non-empty pages are appended to the current adapter and the page counter
					// advances; an empty page shows a toast saying everything is shown and leaves
					// the counter unchanged.
					if(msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYClass_More_data")!=null&&msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYClass_More_data").size()>0){
						List<ViewQueTypical> viewQueTypicalsTea=(List<ViewQueTypical>) msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYClass_More_data").get(0);
						if(viewQueTypicalsTea!=null&&viewQueTypicalsTea.size()>0){
							for(ViewQueTypical viewQueTypical:viewQueTypicalsTea){
								questionsTypicAdapter.addList(viewQueTypical);
							}
							typicalPage++;
							questionsTypicAdapter.notifyDataSetChanged();
						}else{
							Toast.makeText(SearchDesActivity.this, "已全部展示,谢谢！", 1000).show();
						}
					}
					onLoad(searchDes_questionsTypic_listView);			
				}
			};
			BaseThread baseThread = new BaseThread(handlerRecord, "getCollectionTeasALLThread_BYClass_More_data") {
			
				@Override
				public Object sendM() {
					GetViewQueTypicalForSearch getViewQueTypicalForSearch=new GetViewQueTypicalForSearch();
					List<ViewQueTypical> viewQueTypicalsRun=getViewQueTypicalForSearch.getViewQueTypicalForSearch(gradeIndex, desIndex, 
							typeIndex, searchTitle, typicalPage);
					return viewQueTypicalsRun;
				}
			};
			baseThread.start();
	}
	
	/**
	 * 全部问题数据刷新类
	 */
	public void getViewQueStuSelectConditionsThreadData(){
			// Same flow as the typical first load: a non-empty result replaces ques with a new
			// adapter and sets allPage to 2, while an empty result leaves the old rows and page.
			Handler handlerRecord = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if(msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_First_data")!=null&&msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_First_data").size()>0){
						List<ViewQueStu> quesFirst=(List<ViewQueStu>) msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_First_data").get(0);
						if(quesFirst!=null&&quesFirst.size()>0){
						ques=quesFirst;
						questionsAllAdapter=new QuestionsAllAdapter(SearchDesActivity.this,ques);
						searchDes_questionsAll_listView.setAdapter(questionsAllAdapter);
						searchDes_questionsAll_listView.setPullLoadEnable(true);
						allPage=2;
						}			
					}
					onLoad(searchDes_questionsAll_listView);
				}
				
			};
			BaseThread baseThread = new BaseThread(handlerRecord, "getViewQueStuSelectConditionsThread_BYClass_First_data") {
				
				@Override
				public Object sendM() {
					GetViewQueStuSelectConditions getViewQueStuSelectConditions=new GetViewQueStuSelectConditions();
					// This search takes names, not ids, in the order subject, grade, type; a null
					// name is passed through as null.
					List<ViewQueStu> viewQueStusRun=getViewQueStuSelectConditions.getViewQueStuSelectConditions(desName, gradeName, typeName, searchTitle, 1);
					return viewQueStusRun;
				}
			};
			baseThread.start();
	}
	
	/**
	 * 全部问题数据刷新类
	 */
	public void getViewQueStuSelectConditionsMoreThreadData(){
			Handler handlerRecord = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Same append-or-toast rule as the typical load-more, applied to ques and
					// allPage.
					if(msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_More_data")!=null&&msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_More_data").size()>0){
						List<ViewQueStu> viewQueStusTea=(List<ViewQueStu>) msg.getData().getParcelableArrayList("getViewQueStuSelectConditionsThread_BYClass_More_data").get(0);
						if(viewQueStusTea!=null&&viewQueStusTea.size()>0){
							for(ViewQueStu viewQueStu:viewQueStusTea){
								questionsAllAdapter.addList(viewQueStu);
							}
							allPage++;
							questionsAllAdapter.notifyDataSetChanged();
						}else{
							Toast.makeText(SearchDesActivity.this, "已全部展示,谢谢！", 1000).show();
						}
					}
					onLoad(searchDes_questionsAll_listView);
				}
			};
			BaseThread baseThread = new BaseThread(handlerRecord, "getViewQueStuSelectConditionsThread_BYClass_More_data") {
				
				@Override
				public Object sendM() {
					GetViewQueStuSelectConditions getViewQueStuSelectConditions=new GetViewQueStuSelectConditions();
					List<ViewQueStu> viewQueStusRun=getViewQueStuSelectConditions.getViewQueStuSelectConditions(desName, gradeName, typeName, searchTitle, allPage);
					return viewQueStusRun;
				}
			};
			baseThread.start();
	}
	
	/**
	 * 查询年级
	 */
	public void setGrade(){
		// The "年级" placeholder with id 0 goes first so spinner position 0 means no grade;
		// dictionary ids are parsed with Integer.parseInt, so a non-numeric id would throw here.
		gradeNames=new ArrayList<String>();
		gradeIds=new ArrayList<Integer>();
		gradeNames.add("年级");
		gradeIds.add(0);
		List<SysDict> grades=new ArrayList<SysDict>();
		grades=formUtil.grade();
		if(grades!=null){
			for(SysDict sysDict:grades){
				String id=sysDict.getType_id();
				String name=sysDict.getType_name();
				gradeIds.add(Integer.parseInt(id));
				gradeNames.add(name);
			}
		}
	}
	
	/**
	 * 查询学科
	 */
	public void setDes(){
		desNames=new ArrayList<String>();
		desIds=new ArrayList<Integer>();
		desNames.add("学科");
		desIds.add(0);
		List<GradeDesViewForm> deses=new ArrayList<GradeDesViewForm>();
		// A chosen grade narrows the subjects to that grade; with gradeIndex 0 every subject is
		// listed.
		if(gradeIndex!=0){
			deses=formUtil.des(gradeIndex);
		}else{
			deses=formUtil.des();
		}
		if(deses!=null){
			for(GradeDesViewForm desViewForm:deses){
				desNames.add(desViewForm.getSd2_des());
				desIds.add(Integer.valueOf(desViewForm.getYgd_des_id()));
			}	
		}
	}
	
	/**
	 * 查询题型
	 */
	public void setType(){
		typeNames=new ArrayList<String>();
		typeIds=new ArrayList<Integer>();
		typeNames.add("题型");
		typeIds.add(0);
		List<DesTypeViewForm> types=new ArrayList<DesTypeViewForm>();
		// A chosen subject narrows the types to that subject; with desIndex 0 every type is
		// listed.
		if(desIndex!=0){
			types=formUtil.queType(desIndex);
		}else{
			types=formUtil.queType();
		}
		if(types!=null){
			for(DesTypeViewForm sysDict:types){
				typeNames.add(sysDict.getSd2_type());
				typeIds.add(Integer.valueOf(sysDict.getType_id()));
			}
		}
	}
	
	/**
	 * 典型问答adapter
	 */
	public class QuestionsTypicAdapter extends BaseAdapter{
		
		private Context context;
		
		private List<ViewQueTypical> viewQueTypicals;

		/**
		 * The list created here is at once replaced by qts, so the adapter shares the caller's
		 * list and addList also grows the activity's viewQueTypicals.
		 */
		public QuestionsTypicAdapter(Context context,List<ViewQueTypical> qts){
			this.context=context;
			viewQueTypicals=new ArrayList<ViewQueTypical>();
			this.viewQueTypicals=qts;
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

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every call; convertView is not reused.
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			LinearLayout ll=(LinearLayout) inflater.inflate(R.layout.activity2_listview, null);
			
			TextView activity2_listView_class_textView=(TextView) ll.findViewById(R.id.activity2_listView_class_textView);//学科
			TextView activity2_listView_title_textView=(TextView) ll.findViewById(R.id.activity2_listView_title_textView);//题目
			TextView activity2_listView_content_textView=(TextView) ll.findViewById(R.id.activity2_listView_content_textView);//内容
			TextView activity2_listView_dianbo_textView=(TextView) ll.findViewById(R.id.activity2_listView_dianbo_textView);//点播量
			MyStars activity2_listview_myStars=(MyStars) ll.findViewById(R.id.activity2_listview_myStars);
			TextView activity2_listView_evlation_textView=(TextView) ll.findViewById(R.id.activity2_listView_evlation_textView);
			
			activity2_listView_title_textView.setText(viewQueTypicals.get(position).getQueTitle());
			StringBuffer sb=new StringBuffer();
			// The class line reads grade, subject and type joined by "|", for example
			// "G1|Math|Choice".
			sb.append(viewQueTypicals.get(position).getQueGrade()).append("|").append(viewQueTypicals.get(position).getQueDisc()).append("|")
			.append(viewQueTypicals.get(position).getQueType());
			activity2_listView_class_textView.setText(sb.toString());
			activity2_listView_content_textView.setText(viewQueTypicals.get(position).getQueContent());
			activity2_listView_dianbo_textView.setText(viewQueTypicals.get(position).getClick().toString());
			// Stars are drawn only when an average exists. The average is truncated to a whole
			// number and then multiplied by 10, so 3.7 becomes 3 and then 30.
			if(viewQueTypicals.get(position).getAvgStart()!=null){
				activity2_listview_myStars.setStarsSize(MyStars.SMALL_STARS);
				activity2_listview_myStars.setHasText(false);
				activity2_listview_myStars.setStarsCount(Double.valueOf(viewQueTypicals.get(position).getAvgStart()).intValue()*10);
				activity2_listview_myStars.setHasCount(false);
				activity2_listview_myStars.setViews();
			}
			
			
			return ll;
		}

		/**
		 * Callers must call notifyDataSetChanged afterwards, as the load-more handler does once
		 * per page.
		 */
		public void addList(ViewQueTypical vqt){
			viewQueTypicals.add(vqt);
		}
		
		/**
		 * The list passed in at construction is emptied in place, so the activity's list stays
		 * the same as the adapter's.
		 */
		public void removeAll(){
			viewQueTypicals.clear();
			notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 全部问题adapter
	 */
	public class QuestionsAllAdapter extends BaseAdapter{
		
		private Context context;
		private List<ViewQueStu> ques;
		
		/**
		 * As in QuestionsTypicAdapter, the new list is replaced by qbs, so rows added here also
		 * appear in the activity's ques.
		 */
		public QuestionsAllAdapter(Context context,List<ViewQueStu> qbs){
			this.context=context;
			ques=new ArrayList<ViewQueStu>();
			ques=qbs;
		}
		
		public int getCount() {
			return ques.size();
		}

		public Object getItem(int position) {
			return ques.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			LinearLayout ll=(LinearLayout) inflater.inflate(R.layout.questioncollection_listview, null);
			TextView questionCollection_listView_title_textView=(TextView) ll.findViewById(R.id.questionCollection_listView_title_textView);
			TextView questionCollection_listView_content_textView=(TextView) ll.findViewById(R.id.questionCollection_listView_content_textView);
			TextView questionCollection_listView_class_textView=(TextView) ll.findViewById(R.id.questionCollection_listView_class_textView);
			CheckBox questionCollection_listView_select_checkBox=(CheckBox) ll.findViewById(R.id.questionCollection_listView_select_checkBox);
			// The layout's selection checkbox is hidden, since rows here are only opened and not
			// selected.
			questionCollection_listView_select_checkBox.setVisibility(View.GONE);
			StringBuffer sb=new StringBuffer();
			sb.append(ques.get(position).getQueGrade()).append("|").append(ques.get(position).getQueDisc()).append("|")
			.append(ques.get(position).getQueType());
			questionCollection_listView_class_textView.setText(sb.toString());
			questionCollection_listView_title_textView.setText(ques.get(position).getQueTitle());
			questionCollection_listView_content_textView.setText(ques.get(position).getQueContent());
			return ll;
		}
		
		public void addList(ViewQueStu bean){
			ques.add(bean);
		}
		
		/**
		 * The list passed in at construction is emptied in place, so the activity's ques field
		 * stays the same as the adapter's.
		 */
		public void remoceAll(){
			ques.clear();
			notifyDataSetChanged();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that hitOperation last registered.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the hit receiver is registered again and the service is started
		// again each time the screen becomes visible.
		hitOperation();
	}
	/**
	 * 点击率执行方法
	 */
	public void hitOperation(){
		// The earlier receiver is unregistered before a new one is made, so at most one HitRecord
		// is registered by this activity at a time.
		if(hitRecord!=null){
			unregisterReceiver(hitRecord);
		}
		hitRecord=new HitRecord(SearchDesActivity.this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);//注册广播
		// The service is started through an action string on the application context rather than
		// through an explicit class.
		Intent intent1 =new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent1);//启动service
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // The page start and end calls are paired in onResume and onPause so Umeng records the
	    // time spent on this screen.
	    MobclickAgent.onPageStart("SearchDesActivity"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	    
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("SearchDesActivity");
	    MobclickAgent.onPause(this);
	}
	    
}
