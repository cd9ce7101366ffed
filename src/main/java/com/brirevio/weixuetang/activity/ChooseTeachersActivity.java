/*
 * Lets a student choose a teacher and hands that choice back to the activity that started it. Two
 * paged XListViews show collected teachers and all teachers, filtered by the grade, discipline and
 * area spinners and a name box. Every fetch runs in a BaseThread whose sendM result comes back to
 * a Handler created on the UI thread, which then rebuilds or extends the matching adapter.
 * Pressing a row's choose button records the teacher and discipline ids, fetches that teacher's
 * details and opens a full-screen popup where a radio group and two hour spinners set a time
 * limit. Confirming or removing packs the ids, a flag and the hours into the result intent and
 * finishes; the filter fields and page counters are shared by listeners, worker threads and
 * handlers.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewCollectionTea;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.GetCollectionTeas;
import com.brirevio.weixuetang.http.get.GetViewTeacher;
import com.brirevio.weixuetang.http.get.GetViewTeacherId;
import com.brirevio.weixuetang.pojo.SysArea;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.MyTab;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is the click listener for the header, tab and popup buttons and the XListView
 * listener for both lists, so onRefresh and onLoadMore choose the list from teacherState rather
 * than from which list fired.
 */
public class ChooseTeachersActivity extends Activity implements XListView.IXListViewListener, View.OnClickListener {
	/** 弹框显示的父布局 */
	private LinearLayout choose_teachers_linearLayout;
	/** 返回按钮  */
	private ImageButton choose_Teachers_back_button;
	/** 年级  */
	private Spinner choose_Teachers_grade_spinner;
	/** 学科  */
	private Spinner choose_Teachers_discipline_spinner;
	/** 地区  */
	private Spinner choose_Teachers_area_spinner;
	/** 老师或者机构文本框 */
	private EditText choose_Teachers_teacherOrSchool_editText;
	/** 搜索按钮 */
	private Button choose_Teachers_search_button;
	/** 我的老师 */
	private MyTab choose_teacher_collcation_myTab;
	/** 全部老师 */
	private MyTab choose_teacher_all_myTab;
	/** 老师头像 */
	private ImageView teacherDetail_all_head_imageView;
	/** 星级 */
	private MyStars choose_teacher_speific_myStars;
	/** 老师名字 */
	private TextView teacherDetail_all_name_textView;
	/** 老师昵称 */
	private TextView teacherDetail_all_nickName_textView;
	/** 地区 */
	private TextView teacherDetail_all_city_textView;
	/** 学科  */
	private TextView teacherDetail_all_des_textView;
	/** 大学*/
	private TextView teacherDetail_all_professional_textView;
	/** 教学院校 */
	private TextView teacherDetail_all_school_textView;
	/** 年级 */
	private TextView myteachers_listview_all_grade_textView;
	/** 在线 */
	private TextView teacherDetail_all_state_textView;
	/** 限时 */
	private RadioGroup choose_teacher_speific_choose_radioGroup;
	/**
	 * Radio buttons of the popup's time-limit group; their checked state reaches
	 * returnDataToTeacherId only through the tag set by the group's listener.
	 */
	private RadioButton choose_teacher_speific_timeOut_back_radioButton;
	private RadioButton choose_teacher_speific_timeOut_other_radioButton;
	/**
	 * Both hour spinners share one adapter; each writes its own chosen hour into timeOutBackIndex
	 * or timeOutOtherIndex.
	 */
	private Spinner choose_teacher_speific_timeOut_back_spinner;
	private Spinner choose_teacher_speific_timeOut_other_spinner;
	/** 确定按钮 */
	private Button choose_teacher_speific_sure_button;
	/** 解除按钮  */
	private Button choose_teacher_speific_remove__button;
	/** 再次选择按钮  */
	private Button choose_teacher_speific_again_button;
	/** 返回按钮  */
	private Button choose_teacher_speific_back_button;
	/** 我的老师数据展示 */
	private XListView choose_Teachers_teachers_listView;
	/** 全部老师数据展示 */
	private XListView choose_Teachers_all_teachers_listView;
	
	/** 老师弹框 */
	PopupWindow choose_pop;
	/** 老师弹框展示层 */
	private View choose_pop_view;
	
	/** 年级下标*/
	private int gradeIndex;
	/** 学科下标*/
	private int discIndex;
	/** 年级、学科下拉选择的次数 */
	private int firstCome = 0;
	/** 相应的es的学科ID  */
	private int chooseTeaDes = 0;
	/**
	 * Each label list runs parallel to an id list: entry i of grades is what is shown, entry i of
	 * gradeIds is what is stored on selection. Index 0 holds a placeholder label with id 0.
	 */
	private List<String> grades;
	private List<Integer> gradeIds;
	private List<String> discs;
	private List<Integer> discIds;
	/**
	 * Filled by setTimeOut with ten entries, labels "1小时" to "10小时" and ids 1 to 10.
	 */
	private List<String> timeOutNames;
	private List<Integer> timeOutIds;
	/**
	 * Rebuilt by setAreas and setAreasDialog; the area listener reads both at the selected
	 * position.
	 */
	private List<String> areas;
	private List<Integer> areaIds;
	/**
	 * Parallel arrays for the city dialog: the dialog lists getareasItemsList and its click
	 * handler reads the id at the same index from getareasIdItemsList.
	 */
	private String[] getareasItemsList;
	private String[] getareasIdItemsList;
	/** 内容适配器*/
	private ArrayAdapter<String> grade_spinnerAdapter;
	/**
	 * Replaced whenever its backing list is rebuilt, since a new ArrayAdapter is created each time
	 * rather than the old one being updated.
	 */
	private ArrayAdapter<String> disc_spinnerAdapter;
	private ArrayAdapter<String> timeOut_adapter;
	private ArrayAdapter<String> area_spinnerAdapter;
	/** 年级*/
	private int gradeId = 0;
	/** 科目*/
	private int disId = 0;
	/** 地区*/
	private int areaId = 0;
	/** 查询老师名字*/
	private String name = null;
	/** 展示的页数  */
	private int page = 1;
	/** 全部老师展示的页数 */
	private int pageAll = 1;
	
	/** 状态= 0 表示在我的老师；1表示全部老师*/
	private int teacherState = 0;
	
	/**
	 * Each non-empty first-page reply replaces these with new adapters bound to the reply's list,
	 * so a reference to an older adapter does not see later rows.
	 */
	private TeachersAdapter teachersAdapter;
	private TeachersAllAdapter teachersAllAdapter;
	/**
	 * One image loader shared by both list adapters and the detail popup.
	 */
	SetImageView setImageView = new SetImageView();
	/** 我的老师*/
	List<ViewCollectionTea> viewCollectionTeas = new ArrayList<ViewCollectionTea>();
	/** 全部老师 */
	List<ViewTeacher> viewTeachers = new ArrayList<ViewTeacher>();
	/** 限时时间 */
	private int time = 0;
	/** 是否指定老师 */
	private int isSpecify = 0;
	/** 选择老师的时候 */
	private int chooseTeacherId;
	/** 老师详细信息 */
	private ViewTeacher viewTeacher;
	/**
	 * Obtained in a field initializer, so it is created with this activity during construction,
	 * before onCreate runs; all grade, discipline and area lookups go through it.
	 */
	FormUtil formUtil = FormUtil.getInstance(this);
	/** 标识 */
	private String tag;
	
	/**
	 * Replaced by new lists on every getCityDialog call, so a dialog never shows cities left over
	 * from an earlier province.
	 */
	private List<String> areasList = new ArrayList<String>();
	private List<String> areaIdsList = new ArrayList<String>();
	/** 城市 */
	private String cityIndex;
	/** 地区 */
	private int areaIndex;
	/** 地区名字 */
	private String areaNameIndex;
	/**
	 * Supplies the logged-in student, whose id is sent with every collected-teacher request and
	 * whose grade is the default grade filter.
	 */
	StudentApplication studentApplication;
	private int stuId;
	/** 限时下标*/
	private int timeOutBackIndex;
	/**
	 * Stays 0 until the other spinner reports a selection; after that it holds an hour id from 1
	 * to 10.
	 */
	private int timeOutOtherIndex;
	
	/**
	 * Sets the layout and enter animation, reads the student id and grade from the application,
	 * then hands off to init. getId is unboxed with intValue, so it must be non-null; the grade is
	 * optional and used only when present.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_teachers);
		overridePendingTransition(R.anim.translucent_enter,
				 R.anim.translucent_exit_for_enter);
		studentApplication=(StudentApplication)getApplicationContext();
		stuId = studentApplication.getYbkStudentApplaction().getId().intValue();
		
		if(studentApplication.getYbkStudentApplaction().getGradeId() != null){
			gradeIndex = studentApplication.getYbkStudentApplaction().getGradeId().intValue();
		}
		
		init();
	}
	

	/**
	 * 老师弹框
	 */
	private void initChooseTeaPopMenu(View view) {
		// Acts as a toggle: a showing popup is dismissed and dropped, otherwise a new full-screen,
		// focusable PopupWindow is built around the single view inflated in findViews and centred
		// over the root layout. Because that view is reused, the detail fields keep their last
		// values between showings until getTeacherDetailData overwrites them.
		if (choose_pop != null && choose_pop.isShowing()) {
			choose_pop.dismiss();
			choose_pop = null;
		} else {
			choose_pop = new PopupWindow(choose_pop_view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			choose_pop.setBackgroundDrawable(new BitmapDrawable());
			choose_pop.showAtLocation(choose_teachers_linearLayout, Gravity.CENTER, 0, 0);
			choose_pop.setFocusable(true);
			choose_pop.setTouchable(true);
			choose_pop.setOutsideTouchable(true);
		}
	}

	/**
	 * Order matters: views must be found before anything touches them, the intent must be read
	 * before the spinners because setDis and the spinner selections use gradeIndex and discIndex,
	 * and both adapters must be set before the two first-page fetches whose replies replace them.
	 */
	public void init() {
		/** 获得相关控件*/
		findViews();
		/** 读取传入的年级、学科*/
		intentInit(); 
		/**  下拉控件的初始化 */
		sipnnerInit();
		/** 监听器安装*/
		listeners();
		/** 适配器安装*/
		teachersAdapter = new TeachersAdapter(this, viewCollectionTeas);
		// Both lists register this activity as their pull listener; which list actually reloads is
		// decided by teacherState.
		choose_Teachers_teachers_listView.setAdapter(teachersAdapter);
		choose_Teachers_teachers_listView.setPullLoadEnable(true);
		choose_Teachers_teachers_listView.setXListViewListener(this);
		
		teachersAllAdapter = new TeachersAllAdapter(this, viewTeachers);
		choose_Teachers_all_teachers_listView.setAdapter(teachersAllAdapter);
		choose_Teachers_all_teachers_listView.setPullLoadEnable(true);
		choose_Teachers_all_teachers_listView.setXListViewListener(this);
	    /** 数据获取*/
		getCollectionTeasThreadData();
		getCollectionTeasAllThreadData();
	}

	/**
	 * The extras carry the caller's discipline and grade, each defaulting to 0 when missing. A
	 * grade of 0 falls back to the student's own grade if one is set, so the grade filter stays 0
	 * only when neither source supplies one.
	 */
	public void intentInit() {
		Intent intent = getIntent();
		discIndex = intent.getIntExtra("SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT", 0);
		gradeIndex = intent.getIntExtra("SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT",0);
		if(gradeIndex == 0){
			if(studentApplication.getYbkStudentApplaction().getGradeId() != null){
				gradeIndex = studentApplication.getYbkStudentApplaction().getGradeId().intValue();
			}
		}
	}

	/**
	 * 下拉控件的初始化
	 */
	public void sipnnerInit() {
		
		// The four lists are built before their adapters; setDis depends on gradeIndex already
		// holding the chosen grade.
		setGrades();
		setDis();
		setAreas();
		setTimeOut();
		/** 时间获取*/
		timeOut_adapter = new ArrayAdapter<String>(this, R.layout.spinner_style_13,
				timeOutNames);
		timeOut_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		choose_teacher_speific_timeOut_back_spinner.setAdapter(timeOut_adapter);
		choose_teacher_speific_timeOut_other_spinner.setAdapter(timeOut_adapter);
		/** 限时 */
		choose_teacher_speific_timeOut_back_spinner
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// The position is mapped through timeOutIds, so picking the fourth entry
						// (position 3) stores 4.
						timeOutBackIndex = timeOutIds.get(arg2);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		/** 限时 */
		choose_teacher_speific_timeOut_other_spinner
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						timeOutOtherIndex = timeOutIds.get(arg2);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		
		/** 年级 */
		grade_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18,
				grades);
		grade_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		choose_Teachers_grade_spinner.setAdapter(grade_spinnerAdapter);
		// The second argument asks for an animated move; gradeIndex is passed straight through as
		// the position.
		choose_Teachers_grade_spinner.setSelection(gradeIndex,true);
		/** 学科 */
		disc_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18,
				discs);
		disc_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		choose_Teachers_discipline_spinner.setAdapter(disc_spinnerAdapter);
		choose_Teachers_discipline_spinner.setSelection(discIndex,true);
		/** 地区 */
		area_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18,
				areas);
		area_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		choose_Teachers_area_spinner.setAdapter(area_spinnerAdapter);
		
		
		// On a grade change the discipline list is rebuilt for the new grade and a new adapter is
		// set on the discipline spinner; this listener starts no fetch itself.
		choose_Teachers_grade_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){    
            @Override    
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,    
                    long arg3) {
            	// Stores the grade id, not the position; the placeholder at position 0 stores 0,
            	// which setDis treats as no grade and so loads every discipline.
            	gradeIndex = gradeIds.get(arg2);
            	setDis();
            	/** 学科 */
        		disc_spinnerAdapter = new ArrayAdapter<String>(ChooseTeachersActivity.this, R.layout.spinner_style_18,
        				discs);
        		disc_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        		choose_Teachers_discipline_spinner.setAdapter(disc_spinnerAdapter);
            	firstCome += 1;
            }    
            @Override    
            public void onNothingSelected(AdapterView<?> arg0) {    
            }    
        });
		
		// A discipline change is the only spinner change that reloads data: both lists are
		// emptied, both page counters return to 1 and both first pages are fetched again with the
		// new filter.
		choose_Teachers_discipline_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){    
            @Override    
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,    
                    long arg3) {
            	discIndex = discIds.get(arg2);
            	teachersAdapter.removeALL();
            	teachersAllAdapter.removeAll();
            	// Reset before the fetch; if the first page then comes back empty, page stays 1
            	// and the next pull-up asks for page 1 again.
            	page = 1;
            	getCollectionTeasThreadData();
            	pageAll = 1;
                getCollectionTeasAllThreadData();
            	firstCome += 1;
            }    
            @Override    
            public void onNothingSelected(AdapterView<?> arg0) {    
            }    
        });
		
		// Stores the chosen area id and label and opens the city dialog; no fetch starts here, so
		// the area takes effect at the next discipline change, search or pull-down refresh.
		choose_Teachers_area_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){    
            @Override    
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,    
                    long arg3) {  
            	areaIndex = areaIds.get(arg2);
            	areaNameIndex = areas.get(arg2);
            	// Runs for every selected entry, including the placeholder whose id is 0.
            	getCityDialog(areaIndex);
            }   
            @Override    
            public void onNothingSelected(AdapterView<?> arg0) {    
            }    
        });
	}
	
	/**
	 * 获得城市对话框
	 */
	public void getCityDialog(int areaFather){
		// Loads the cities whose parent is areaFather and, if any exist, shows them in a list
		// dialog. With a null or empty result no dialog appears and areaIndex keeps the id set by
		// the spinner listener.
		List<SysArea> sysAreas = formUtil.getSysAreaCitys(String.valueOf(areaFather));
		areasList = new ArrayList<String>();
		areaIdsList = new ArrayList<String>();
		if(sysAreas != null && sysAreas.size() > 0){
			for(SysArea sysArea : sysAreas){
				areasList.add(sysArea.getArea());
				areaIdsList.add(sysArea.getArea_id());
			}
			getareasItemsList = new String[areasList.size()];
			// toArray fills the pre-sized array and returns it, so labels and ids end up at
			// matching indexes.
			getareasItemsList = areasList.toArray(getareasItemsList);
			
			getareasIdItemsList = new String[areaIdsList.size()];
			getareasIdItemsList = areaIdsList.toArray(getareasIdItemsList);
			
			new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setItems(getareasItemsList,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							// Picking the entry at index 2 sets areaIndex to the id at index 2 of
							// getareasIdItemsList, parsed from its string, and cityIndex to the
							// label at index 2, then rebuilds the spinner to show that city.
							areaIndex = Integer.valueOf(getareasIdItemsList[which]);
							cityIndex = getareasItemsList[which];
							setAreasDialog();
						}
					}
			).show();
		}
	}
	
	/**
	 * 地区显示
	 */
	public void setAreasDialog(){
		// Rebuilds the area spinner from the placeholder and provinces plus one extra last entry
		// naming the chosen province and city, and selects it. The province part of the label
		// comes from areaNameIndex, so the area listener must have set it first.
		areas = new ArrayList<String>();
		areaIds = new ArrayList<Integer>();
		areas.add("地区");
		areaIds.add(0);
		List<SysArea> sysAreas = new ArrayList<SysArea>();
		sysAreas = formUtil.getSysAreaProvinces();
		if(areas != null){
			for(SysArea sysArea : sysAreas){
				areas.add(sysArea.getArea());
				areaIds.add(Integer.valueOf(sysArea.getArea_id()));
			}
		}
		// The label is the province name followed directly by the city name with no separator; the
		// matching id is the city's, which keeps areaIds parallel to areas.
		areas.add(areaNameIndex + cityIndex);
		areaIds.add(areaIndex);
		/** 地区 */
		area_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18,
				areas);
		area_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		choose_Teachers_area_spinner.setAdapter(area_spinnerAdapter);
		// size()-1 is the appended entry: with 3 provinces the list holds 5 entries (placeholder,
		// 3 provinces, city) and position 4 is selected.
		choose_Teachers_area_spinner.setSelection(areaIds.size()-1,true);
	}
	
	/**
	 * Wires the header, tab and popup buttons to onClick and the list rows to the teacher page. A
	 * row click and the choose button inside the row are separate: the row opens the teacher page,
	 * the button opens the popup.
	 */
	public void listeners() {
		choose_teacher_collcation_myTab.setOnClickListener(this);
		choose_teacher_all_myTab.setOnClickListener(this);
		choose_Teachers_back_button.setOnClickListener(this);
		
		choose_Teachers_teachers_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent intentCollectTeacher = new Intent(ChooseTeachersActivity.this,
								TeacherIndexActivity.class);
						// The list position is one ahead of the list index, so position 1 opens
						// the first teacher; the collected teacher's account id is sent under the
						// teacher id key.
						intentCollectTeacher.putExtra("TEACHERINDEX_ID", viewCollectionTeas.get(position-1).getCollAccId());
						startActivity(intentCollectTeacher);
					}
				});
		
		choose_Teachers_all_teachers_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent intentTeacher = new Intent(ChooseTeachersActivity.this,
								TeacherIndexActivity.class);
						// getId is wrapped in a Long so the extra is stored as a long value.
						intentTeacher.putExtra("TEACHERINDEX_ID",Long.valueOf(viewTeachers.get(position-1).getId()));
						startActivity(intentTeacher);
					}
				});
		
		/**  搜索  */
		choose_Teachers_search_button.setOnClickListener(this);
		
		// tag records the checked time-limit option: the button with the back id sets "other" and
		// any other id sets "back". Until the group reports a change tag stays null, which
		// returnDataToTeacherId handles like any value other than "back".
		choose_teacher_speific_choose_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.choose_teacher_speific_timeOut_back_radioButton){
					tag = "other";
				}else{
					tag = "back";
				}
			}
		});
		/** 确认  */
		choose_teacher_speific_sure_button.setOnClickListener(this);
		/** 解除 */
		choose_teacher_speific_remove__button.setOnClickListener(this);
		/** 再次选择 */
		choose_teacher_speific_again_button.setOnClickListener(this);
		/** 返回按钮 */
		choose_teacher_speific_back_button.setOnClickListener(this);
		
	}

	/**
	 * Handles every button routed to this activity. The popup's again and back buttons only
	 * dismiss it; remove and confirm return a result and finish; the header back button finishes
	 * without a result; search and the tabs act on the lists.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 再次选择按钮 */
		case R.id.choose_teacher_speific_again_button:
			
			if (choose_pop!=null&&choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop=null;
			}
			break;
		/** 解除按钮 */
		case R.id.choose_teacher_speific_remove__button:
			
			/** 弹框消失  */
			if (choose_pop!=null&&choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop=null;
			}
			// A teacher id of 0 is sent back when the choice is removed, with no discipline id. The
			// time still goes with it.
			chooseTeacherId = 0;
			chooseTeaDes = 0;
			returnDataToTeacherId();
			break;
		/** 确认按钮 */
		case R.id.choose_teacher_speific_sure_button:
			// Returns the chooseTeacherId and chooseTeaDes set by the last row button pressed.
			returnDataToTeacherId();
			break;
			
		/** 返回按钮 */
		case R.id.choose_teacher_speific_back_button:
			
			if (choose_pop!=null&&choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop=null;
			}
			break;
			
		// setResult is not called on this path, so the caller receives the default canceled
		// result.
		case R.id.choose_Teachers_back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
			/** 搜索结果 */
		case R.id.choose_Teachers_search_button:
			// The box's text replaces name even when empty, so after a search name is an empty
			// string rather than null; both lists are then cleared and reloaded from page 1.
			name = choose_Teachers_teacherOrSchool_editText.getText().toString();
			page = 1;
			pageAll = 1;
			teachersAdapter.removeALL();
			teachersAllAdapter.removeAll();
			getCollectionTeasThreadData();
			getCollectionTeasAllThreadData();
			break;
			/** 我的老师 */
		case R.id.choose_teacher_collcation_myTab:
			// Only switches when the other tab is active, so tapping the current tab does nothing.
			// Switching changes which list is visible and which one onRefresh and onLoadMore act
			// on; no data is fetched.
			if(teacherState != 0){
				choose_teacher_collcation_myTab.setfootSelected();
				choose_teacher_all_myTab.setfootOutSelected();
				
				choose_teacher_collcation_myTab.setTextColorSelected();
				choose_teacher_all_myTab.setTextColorOutSelected();
				choose_Teachers_all_teachers_listView.setVisibility(View.GONE);
				choose_Teachers_teachers_listView.setVisibility(View.VISIBLE);
				teacherState = 0;
			}
			break;
			/** 全部老师 */
		case R.id.choose_teacher_all_myTab:
			if(teacherState != 1){
				choose_teacher_collcation_myTab.setfootOutSelected();
				choose_teacher_all_myTab.setfootSelected();
				
				choose_teacher_all_myTab.setTextColorSelected();
				choose_teacher_collcation_myTab.setTextColorOutSelected();
				choose_Teachers_teachers_listView.setVisibility(View.GONE);
				choose_Teachers_all_teachers_listView.setVisibility(View.VISIBLE);
				teacherState = 1;
			}
			break;
		default:
			break;
		}
	}

	/**  获得相关控件*/
	public void findViews() {
		// Finds the main screen's views, styles the tabs to match the starting teacherState of 0
		// (my teachers selected), and inflates the popup layout once into choose_pop_view, whose
		// child views are looked up here and reused by every popup.
		choose_teachers_linearLayout = (LinearLayout) findViewById(R.id.choose_teachers_linearLayout);
		choose_Teachers_back_button = (ImageButton) findViewById(R.id.choose_Teachers_back_button);
		choose_Teachers_grade_spinner = (Spinner) findViewById(R.id.choose_Teachers_grade_spinner);
		choose_Teachers_discipline_spinner = (Spinner) findViewById(R.id.choose_Teachers_discipline_spinner);
		choose_Teachers_area_spinner = (Spinner) findViewById(R.id.choose_Teachers_area_spinner);
		choose_Teachers_teacherOrSchool_editText = (EditText) findViewById(R.id.choose_Teachers_teacherOrSchool_editText);
		choose_Teachers_search_button = (Button) findViewById(R.id.choose_Teachers_search_button);
		choose_teacher_collcation_myTab = (MyTab) findViewById(R.id.choose_teacher_collcation_myTab);
		choose_teacher_all_myTab = (MyTab) findViewById(R.id.choose_teacher_all_myTab);
		choose_teacher_all_myTab.setfootOutSelected();
		choose_teacher_collcation_myTab.setTextColorSelected();
		choose_teacher_all_myTab.setTextColorOutSelected();
		choose_teacher_collcation_myTab.setText("我的老师");
		choose_teacher_all_myTab.setText("全部老师");
		choose_Teachers_teachers_listView = (XListView) findViewById(R.id.choose_Teachers_teachers_listView);
		choose_Teachers_all_teachers_listView = (XListView) findViewById(R.id.choose_Teachers_all_teachers_listView);
		
		// Inflated without a parent because it becomes the content of a PopupWindow rather than
		// part of the activity layout.
		choose_pop_view = getLayoutInflater().inflate(R.layout.choose_teacher_speific, null);
		teacherDetail_all_head_imageView = (ImageView) choose_pop_view.findViewById(R.id.teacherDetail_all_head_imageView);
		choose_teacher_speific_myStars = (MyStars) choose_pop_view.findViewById(R.id.choose_teacher_speific_myStars);
		teacherDetail_all_name_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_name_textView);
		teacherDetail_all_nickName_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_nickName_textView);
		teacherDetail_all_city_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_city_textView);
		teacherDetail_all_des_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_des_textView);
		teacherDetail_all_professional_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_professional_textView);
		teacherDetail_all_school_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_school_textView);
		myteachers_listview_all_grade_textView = (TextView) choose_pop_view.findViewById(R.id.myteachers_listview_all_grade_textView);
		teacherDetail_all_state_textView = (TextView) choose_pop_view.findViewById(R.id.teacherDetail_all_state_textView);
		choose_teacher_speific_choose_radioGroup = (RadioGroup) choose_pop_view.findViewById(R.id.choose_teacher_speific_choose_radioGroup);
		choose_teacher_speific_timeOut_back_radioButton = (RadioButton) choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_back_radioButton);
		choose_teacher_speific_timeOut_other_radioButton = (RadioButton) choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_other_radioButton);
		choose_teacher_speific_timeOut_back_spinner = (Spinner) choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_back_spinner);
		choose_teacher_speific_timeOut_other_spinner = (Spinner) choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_other_spinner);
		choose_teacher_speific_sure_button = (Button) choose_pop_view.findViewById(R.id.choose_teacher_speific_sure_button);
		choose_teacher_speific_remove__button = (Button) choose_pop_view.findViewById(R.id.choose_teacher_speific_remove__button);
		choose_teacher_speific_again_button = (Button) choose_pop_view.findViewById(R.id.choose_teacher_speific_again_button);
		choose_teacher_speific_back_button = (Button) choose_pop_view.findViewById(R.id.choose_teacher_speific_back_button);
		
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// Only the visible tab's list is reloaded, starting again from page 1. A failed reload
		// keeps its page.
		switch (teacherState) {
		case 0:
			getCollectionTeasThreadData();
			break;

		case 1:
			getCollectionTeasAllThreadData();
			break;
		default:
			break;
		}
	}

	/** 上拉添加 */
	@Override
	public void onLoadMore() {
		// Load-more follows the visible tab just like onRefresh; each more-fetch asks for the page
		// held in page or pageAll.
		switch (teacherState) {
		case 0:
			getCollectionTeasThreadMoreData();
			break;

		case 1:
			getCollectionTeasAllThreadMoreData();
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both the refresh and the load-more indicator whichever started the fetch, and stamps
	 * the header with today's date as yyyy-MM-dd. Each of the four list handlers calls it, even on
	 * an empty reply.
	 */
	private void onLoad(XListView xlv) {
		xlv.stopRefresh();
		xlv.stopLoadMore();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		xlv.setRefreshTime(sdf.format(date));
	}

	/** 选择老师列表 */
	public class TeachersAdapter extends BaseAdapter {
		/**
		 * The initializer's list is replaced by the constructor argument, which is kept by
		 * reference, so addList writes into the same list object the caller passed in.
		 */
		private List<ViewCollectionTea> teachers = new ArrayList<ViewCollectionTea>();
		private Context context;

		public TeachersAdapter(Context context, List<ViewCollectionTea> teachers) {
			this.context = context;
			this.teachers = teachers;
		}

		@Override
		public int getCount() {
			return teachers.size();
		}

		@Override
		public Object getItem(int position) {
			return teachers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A new row is inflated on every call, so each row starts from the layout's defaults,
			// including the online label, which is only changed when state is 1.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.choose_teachers_listview, null);

			/**  老师的头像 */
			ImageView choose_teachers_listview_head_imageView = (ImageView) linearLayout
					.findViewById(R.id.choose_teachers_listview_head_imageView);
			/** 老师的星级 */
			MyStars choose_teachers_listview_myStars = (MyStars) linearLayout
					.findViewById(R.id.choose_teachers_listview_myStars);
			/**  老师姓名 */
			TextView choose_teachers_listview_name_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_name_textView);
			/**  城市 */
			TextView choose_teachers_listview_city_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_city_textView);
			/**  所在学科 */
			TextView choose_teachers_listview_des_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_des_textView);
			/**  解答 */
			TextView choose_teachers_listview_answers_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_answers_textView);
			/**  老师大学 */
			TextView choose_teachers_listview_professional_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_professional_textView);
			/**  学校 */
			TextView choose_teachers_listview_school_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_school_textView);
			/**  老师年级 */
			TextView choose_teachers_listview_grade_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_grade_textView);
			/**  老师的评价 */
			TextView choose_teachers_listview_evulation_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_evulation_textView);
			/**  老师在线状态 */
			TextView choose_teachers_listview_state_imageView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_state_imageView);
			
			/** 选择老师*/
			Button choose_teachers_listview_choose_imageView = (Button) linearLayout
					.findViewById(R.id.choose_teachers_listview_choose_imageView);
			
			/** 老师的头像 */
			if(teachers.get(position).getFacePic() != null && teachers.get(position).getFacePic().length() > 0){
				// The face picture is loaded only for a non-empty path; null or empty falls back
				// to the bundled head image.
				setImageView.setImageView(teachers.get(position).getFacePic(), choose_teachers_listview_head_imageView, ChooseTeachersActivity.this);
			}else{
				choose_teachers_listview_head_imageView.setImageResource(R.drawable.head);
			}
			
			/** 老师的星级 */
			if(teachers.get(position).getAvgStart() != null){
				choose_teachers_listview_myStars.setStarsSize(MyStars.SMALL_STARS);
				choose_teachers_listview_myStars.setHasText(false);
				// The average is reduced with intValue and scaled by 10, so an average whose
				// intValue is 4 passes 40. Without an average the stars are left as the layout
				// defines them.
				choose_teachers_listview_myStars.setStarsCount(teachers.get(position).getAvgStart().intValue() * 10);
				choose_teachers_listview_myStars.setHasCount(false);
				choose_teachers_listview_myStars.setViews();
			}
			
			/**  老师姓名 */
			if(teachers.get(position).getIsNickname() == 0){
				// An isNickname of 0 shows the real name; any other value shows the nickname.
				choose_teachers_listview_name_textView.setText(teachers.get(position).getRealname());
			}else{
				choose_teachers_listview_name_textView.setText(teachers.get(position).getNickname());
			}
			
			/**  城市 */
			choose_teachers_listview_city_textView.setText(teachers.get(position).getAddress());
			
			
			/**  所在学科 */
			choose_teachers_listview_des_textView.setText(teachers.get(position).getDiscipline());
			
			
			/**  解答 */
			choose_teachers_listview_answers_textView.setText(teachers.get(position).getAnsCount()+"个解答");
			
			/**  老师大学 */
			choose_teachers_listview_professional_textView.setText(teachers.get(position).getProfessional());
			
			/**  学校 */
			choose_teachers_listview_school_textView.setText(teachers.get(position).getSchool());
			
			/**  老师年级 */
			choose_teachers_listview_grade_textView.setText(teachers.get(position).getGradeFrom() + "~" + teachers.get(position).getGradeTo());
			
			/**  老师的评价 */
			choose_teachers_listview_evulation_textView.setText(teachers.get(position).getEvaCount()+"个评价");
			
			/**  老师在线状态 */
			if(teachers.get(position).getState() == 1){
				choose_teachers_listview_state_imageView.setText("在线");
				choose_teachers_listview_state_imageView.setVisibility(View.VISIBLE);
			}
			
			// The listener captures position, so it reads the teacher at that index of the
			// adapter's current list when the button is pressed.
			choose_teachers_listview_choose_imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The id is set before the detail fetch starts because its worker reads
					// chooseTeacherId; the popup opens at once and shows the previous details
					// until the reply fills them in. getCollAccId and getDisciplineId are unboxed,
					// so both must be non-null.
					chooseTeacherId = teachers.get(position).getCollAccId().intValue();
					chooseTeaDes = teachers.get(position).getDisciplineId().intValue();
					getTeacherDetailData();
					initChooseTeaPopMenu(v);
				}
			});
			
			return linearLayout;
		}
		
		/**
		 * Each added teacher triggers its own notifyDataSetChanged, so appending a page of n
		 * teachers notifies the list n times.
		 */
		public void addList(ViewCollectionTea teacher) {
			teachers.add(teacher);
			notifyDataSetChanged();
		}
		
		/**
		 * Swaps in a new empty list instead of clearing, so the list the adapter was built with,
		 * and anything else holding it, keeps its entries.
		 */
		public void removeALL(){
			teachers = new ArrayList<ViewCollectionTea>();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Same row building as TeachersAdapter over ViewTeacher entries; the choose button records the
	 * plain teacher id instead of a collected-account id.
	 */
	public class TeachersAllAdapter extends BaseAdapter {
		private List<ViewTeacher> teachers = new ArrayList<ViewTeacher>();
		private Context context;

		public TeachersAllAdapter(Context context, List<ViewTeacher> teachers) {
			this.context = context;
			this.teachers = teachers;
		}

		@Override
		public int getCount() {
			return teachers.size();
		}

		@Override
		public Object getItem(int position) {
			return teachers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.choose_teachers_listview_all, null);

			/**  老师的头像 */
			ImageView choose_teachers_listview_all_head_imageView = (ImageView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_head_imageView);
			/** 老师的星级 */
			MyStars choose_teachers_listview_all_myStars = (MyStars) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_myStars);
			/**  老师姓名 */
			TextView choose_teachers_listview_all_name_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_name_textView);
			/**  城市 */
			TextView choose_teachers_listview_all_city_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_city_textView);
			/**  所在学科 */
			TextView choose_teachers_listview_all_des_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_des_textView);
			/**  解答 */
			TextView choose_teachers_listview_all_answers_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_answers_textView);
			/**  老师大学 */
			TextView choose_teachers_listview_all_professional_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_professional_textView);
			/**  学校 */
			TextView choose_teachers_listview_all_school_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_school_textView);
			/**  老师年级 */
			TextView choose_teachers_listview_all_grade_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_grade_textView);
			/**  老师的评价 */
			TextView choose_teachers_listview_all_evulation_textView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_evulation_textView);
			/**  老师在线状态 */
			TextView choose_teachers_listview_all_state_imageView = (TextView) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_state_imageView);
			
			/** 选择老师*/
			Button choose_teachers_listview_all_choose_imageView = (Button) linearLayout
					.findViewById(R.id.choose_teachers_listview_all_choose_imageView);
			
			/** 老师的头像 */
			if(teachers.get(position).getFacePic() != null && teachers.get(position).getFacePic().length() > 0){
				setImageView.setImageView(teachers.get(position).getFacePic(), choose_teachers_listview_all_head_imageView, ChooseTeachersActivity.this);
			}else{
				choose_teachers_listview_all_head_imageView.setImageResource(R.drawable.head);
			}
			
			/** 老师的星级 */
			if(teachers.get(position).getAvgStart() != null){
				choose_teachers_listview_all_myStars.setStarsSize(MyStars.SMALL_STARS);
				choose_teachers_listview_all_myStars.setHasText(false);
				choose_teachers_listview_all_myStars.setStarsCount(teachers.get(position).getAvgStart().intValue() * 10);
				choose_teachers_listview_all_myStars.setHasCount(false);
				choose_teachers_listview_all_myStars.setViews();
			}
			
			/**  老师姓名 */
			if(teachers.get(position).getIs_nickname() == 0){
				choose_teachers_listview_all_name_textView.setText(teachers.get(position).getRealname());
			}else{
				choose_teachers_listview_all_name_textView.setText(teachers.get(position).getNickname());
			}
			
			/**  城市 */
			choose_teachers_listview_all_city_textView.setText(teachers.get(position).getAddress());
			
			
			/**  所在学科 */
			choose_teachers_listview_all_des_textView.setText(teachers.get(position).getDiscipline());
			
			
			/**  解答 */
			choose_teachers_listview_all_answers_textView.setText(teachers.get(position).getAnsCount()+"个解答");
			
			/**  老师大学 */
			choose_teachers_listview_all_professional_textView.setText(teachers.get(position).getProfessional());
			
			/**  学校 */
			choose_teachers_listview_all_school_textView.setText(teachers.get(position).getSchool());
			
			/**  老师年级 */
			choose_teachers_listview_all_grade_textView.setText(teachers.get(position).getGradeFrom() + "~" + teachers.get(position).getGradeTo());
			
			/**  老师的评价 */
			choose_teachers_listview_all_evulation_textView.setText(teachers.get(position).getEvaCount()+"个评价");
			
			/**  老师在线状态 */
			if(teachers.get(position).getState() == 1){
				choose_teachers_listview_all_state_imageView.setText("在线");
				choose_teachers_listview_all_state_imageView.setVisibility(View.VISIBLE);
			}
			
			choose_teachers_listview_all_choose_imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// getId is used directly as the chosen id; getDisciplineId is unboxed, so it
					// must be non-null.
					chooseTeacherId = teachers.get(position).getId();
					chooseTeaDes = teachers.get(position).getDisciplineId().intValue();
					getTeacherDetailData();
					initChooseTeaPopMenu(v);
				}
			});
			return linearLayout;
		}
		
		public void addList(ViewTeacher teacher) {
			
			notifyDataSetChanged();
		}
		
		/**
		 * Replaces the backing list with a new empty one rather than clearing the old one.
		 */
		public void removeAll(){
			teachers = new ArrayList<ViewTeacher>();
			notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Builds the grade lists from the local dictionary: the "年级" placeholder with id 0 first, then
	 * each entry's type name with its type id parsed as an int. A dictionary of n grades yields
	 * n+1 positions, position 1 holding the first entry; a non-numeric type id makes parseInt
	 * throw.
	 */
	public void setGrades() {
		grades = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();
		
		grades.add("年级");
		gradeIds.add(0);
		List<SysDict> gradeSys = new ArrayList<SysDict>();
		gradeSys = formUtil.grade();
		if(grades != null){
			for(SysDict sysDict : gradeSys){
				String id = sysDict.getType_id();
				String name = sysDict.getType_name();
				gradeIds.add(Integer.parseInt(id));
				grades.add(name);
			}
		}
	}

	/**
	 * Builds the discipline lists for the grade in gradeIndex, or for all grades when it is 0,
	 * each label paired with its id parsed by Integer.valueOf. A null result leaves only the "学科"
	 * placeholder.
	 */
	public void setDis() {
		discs = new ArrayList<String>();
		discIds = new ArrayList<Integer>();
		discs.add("学科");
		discIds.add(0);
		List<GradeDesViewForm> dises = new ArrayList<GradeDesViewForm>();
		if(gradeIndex != 0){
			dises = formUtil.des(gradeIndex);
		}else{
			dises = formUtil.des();
		}
		
		if(dises != null){
			for(GradeDesViewForm gradeDesViewForm : dises){
				discs.add(gradeDesViewForm.getSd2_des());
				discIds.add(Integer.valueOf(gradeDesViewForm.getYgd_des_id()));
			}
		}
	}
	
	/**
	 * Builds the province list behind the "地区" placeholder with id 0; setAreasDialog repeats this
	 * and then appends the chosen city.
	 */
	public void setAreas() {
		areas = new ArrayList<String>();
		areaIds = new ArrayList<Integer>();
		areas.add("地区");
		areaIds.add(0);
		List<SysArea> sysAreas = new ArrayList<SysArea>();
		sysAreas = formUtil.getSysAreaProvinces();
		if(areas != null){
			for(SysArea sysArea : sysAreas){
				areas.add(sysArea.getArea());
				areaIds.add(Integer.valueOf(sysArea.getArea_id()));
			}
		}
	}
	
		/** 我的老师  */
		public void getCollectionTeasThreadData(){
		  	// Fetches page 1 of the collected teachers for the current filters. A non-empty reply
		  	// replaces the list and its adapter, so the rows shown are exactly that page; an empty
		  	// reply leaves whichever adapter is already set.
		  	Handler handlerRecord = new Handler(){
		  		@SuppressWarnings("unchecked")
				@Override
		  		public void handleMessage(Message msg) {
		  			super.handleMessage(msg);
			  			// The reply arrives in the message's data bundle under the same key given
			  			// to BaseThread; element 0 of that parcelable list is the List returned by
			  			// sendM.
			  			if(msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data")!=null && msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data").size()>0){
				 			
			  				List<ViewCollectionTea> viewCollectionTeasFirst = (List<ViewCollectionTea>) msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data").get(0);
				 			if(viewCollectionTeasFirst!=null && viewCollectionTeasFirst.size()>0){
				 				viewCollectionTeas = viewCollectionTeasFirst;
				 				teachersAdapter = new TeachersAdapter(ChooseTeachersActivity.this, viewCollectionTeas);
				 				choose_Teachers_teachers_listView.setAdapter(teachersAdapter);
				 				choose_Teachers_teachers_listView.setPullLoadEnable(true);
								// page always names the next page to request. It changes only
								// after a non-empty reply, so an empty reply leaves it unchanged.
								// For example, the first load asks for page 1 and leaves page at 2
								// for the first pull-up.
								page = 2;
							}
				 		}
			  			// Called whether or not the reply had data, so the pull indicators stop
			  			// either way.
			  			onLoad(choose_Teachers_teachers_listView);
		  		}
		  	};
		  	
			// sendM runs on the worker thread. It reads gradeIndex, discIndex, areaIndex and name
			// when the thread runs, not when this method is called, so a change made before then
			// alters the request.
			BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasThread_BYStuId_First_data"){
				@Override
				public Object sendM() {
					GetCollectionTeas getCollectionTeas = new GetCollectionTeas();
					// Requests page 1 with the current grade id, discipline id, area id, name and
					// the student's id; name is null until the first search.
					List<ViewCollectionTea> viewCollectionTeasRun = getCollectionTeas.getCollectionTeas(gradeIndex,discIndex, areaIndex, name, stuId, 1);
					return viewCollectionTeasRun;
				}
			};
			baseThread.start();
		}
		
		
		/** 上拉加载  */
		public void getCollectionTeasThreadMoreData(){
		  	// Fetches the next page of collected teachers and appends it to the current adapter. A
		  	// non-empty reply advances page by one: after the first load page 2 is requested and
		  	// success leaves page at 3. An empty list in the reply shows the "已全部展示" toast and
		  	// leaves page unchanged.
		  	Handler handlerRecord = new Handler(){
		  		@SuppressWarnings("unchecked")
				@Override
		  		public void handleMessage(Message msg) {
		  			super.handleMessage(msg);
		  			if(msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data")!=null && msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data").size()>0){
		  				List<ViewCollectionTea> viewQueTypicalsMore = (List<ViewCollectionTea>) msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data").get(0);
				 			if(viewQueTypicalsMore!=null && viewQueTypicalsMore.size()>0){
				 				// viewCollectionTeas is pointed at the adapter's own list before
				 				// appending, so row clicks, which index viewCollectionTeas, see
				 				// the same entries the rows are drawn from.
				 				viewCollectionTeas = teachersAdapter.teachers;
				 				for(ViewCollectionTea viewCollectionTea : viewQueTypicalsMore){
				 					teachersAdapter.addList(viewCollectionTea);
				 				}
								page += 1;
							}else{
								Toast.makeText(ChooseTeachersActivity.this, "已全部展示，谢谢！", 1000).show();
							}	
				 			
				 		}
		  			onLoad(choose_Teachers_teachers_listView);
		  		}
		  	};
		  	BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasThread_BYStuId_More_data"){
				@Override
				public Object sendM() {
					GetCollectionTeas getCollectionTeas = new GetCollectionTeas();
					// page is read when the worker runs and advanced only in the handler, so the
					// request uses whatever value page holds at that moment.
					List<ViewCollectionTea> viewCollectionTeasRun = getCollectionTeas.getCollectionTeas(gradeIndex,discIndex, areaIndex, name, stuId, page);
					return viewCollectionTeasRun;
				}
			};
			baseThread.start();
		}
		
		/** 全部老师  */
		public void getCollectionTeasAllThreadData(){
		  	// Counterpart of the collected first load for the all-teachers list: page 1 is
		  	// requested, and a non-empty reply replaces viewTeachers and its adapter and leaves
		  	// pageAll at 2.
		  	Handler handlerRecord = new Handler(){
		  		@SuppressWarnings("unchecked")
				@Override
		  		public void handleMessage(Message msg) {
		  			super.handleMessage(msg);
			  			if(msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data")!=null && msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data").size()>0){
				 			
			  				List<ViewTeacher> viewTeachersFirst = (List<ViewTeacher>) msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data").get(0);
				 			if(viewTeachersFirst!=null && viewTeachersFirst.size()>0){
				 				viewTeachers = viewTeachersFirst;
				 				teachersAllAdapter = new TeachersAllAdapter(ChooseTeachersActivity.this, viewTeachers);
				 				choose_Teachers_all_teachers_listView.setAdapter(teachersAllAdapter);
				 				choose_Teachers_all_teachers_listView.setPullLoadEnable(true);
				 				pageAll = 2;
							}
				 		}
			  			
			  			onLoad(choose_Teachers_all_teachers_listView);
		  		}
		  	};
			BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasALLThread_BYStuId_First_data"){
				@Override
				public Object sendM() {
					GetViewTeacher getViewTeacher = new GetViewTeacher();
					// Same filters as the collected request except that no student id is sent.
					List<ViewTeacher> viewCollectionTeasAllRun = getViewTeacher.getViewTeacher(gradeIndex,discIndex, areaIndex, name, 1);
					return viewCollectionTeasAllRun;
				}
			};
			baseThread.start();
		}
		/** 上拉加载 */
		public void getCollectionTeasAllThreadMoreData(){
		  	// Next page of all teachers: entries are appended straight to the adapter's list, the
		  	// adapter is notified once, and pageAll advances by one; an empty list in the reply
		  	// shows the same toast.
		  	Handler handlerRecord = new Handler(){
		  		@SuppressWarnings("unchecked")
				@Override
		  		public void handleMessage(Message msg) {
		  			super.handleMessage(msg);
		  			if(msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data")!=null && msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data").size()>0){
		  				List<ViewTeacher> viewTeachersMore = (List<ViewTeacher>) msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data").get(0);
				 			if(viewTeachersMore!=null && viewTeachersMore.size()>0){
				 				// As in the collected branch, row clicks index viewTeachers, so it
				 				// is aligned with the adapter's list before appending.
				 				viewTeachers = teachersAllAdapter.teachers;
				 				for(ViewTeacher viewAllTea : viewTeachersMore){
				 					viewTeachers.add(viewAllTea);
				 				}
								teachersAllAdapter.notifyDataSetChanged();
								pageAll += 1;
							}else{
								Toast.makeText(ChooseTeachersActivity.this, "已全部展示，谢谢！", 1000).show();
							}
				 		}
		  			
		  			onLoad(choose_Teachers_all_teachers_listView);
		  		}
		  	};
		  	BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasALLThread_BYStuId_More_data"){
				@Override
				public Object sendM() {
					GetViewTeacher getViewTeacher = new GetViewTeacher();
					List<ViewTeacher> viewTeachersRun = getViewTeacher.getViewTeacher(gradeIndex,discIndex, areaIndex, name, pageAll);
					return viewTeachersRun;
				}
			};
			baseThread.start();
		}
		
		/**
		  * 返回数据，老师 
		  */
		public void returnDataToTeacherId(){
			// Picks the hours and the specify flag from tag: "back" takes the back spinner's hour
			// and sets isSpecify to 1; any other value, null included, takes the other spinner's
			// hour and sets isSpecify to 0. For example, tag "back" with the back spinner on "3小时"
			// returns time 3 and isSpecify 1.
			if("back".equals(tag)){
				time = timeOutBackIndex;
				isSpecify = 1;
			}else{
				time = timeOutOtherIndex;
				isSpecify = 0;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// chooseTeacherId is an int widened to long for this key; after the remove button it
			// is 0.
			bundle.putLong("SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA", chooseTeacherId);
			bundle.putInt("SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA", chooseTeaDes);
			bundle.putInt("SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA", isSpecify);
			bundle.putInt("SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA", time);
			intent.putExtras(bundle);
			// The caller recognises this reply by its result code and the four extra keys above.
			// The teacher id is sent as a long and the rest as ints.
			setResult(IActivityIntent.SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT,intent);
			// The result is set before finishing so the caller receives it when this activity
			// closes; the exit animation is the same as the header back button's.
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
		}
		
		/**
		 * 获得当前老师详细信息
		 */
		public void getTeacherDetailData(){
		  	// Fetches the details of chooseTeacherId and fills the popup's fields in the handler.
		  	// Unlike the list handlers it does not call onLoad, and a null or empty reply leaves
		  	// the fields as they were.
		  	Handler handlerRecord = new Handler(){
				@Override
		  		public void handleMessage(Message msg) {
		  			super.handleMessage(msg);
			  			if(msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data")!=null && msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").size()>0){
			  				viewTeacher = (ViewTeacher) msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").get(0);
			  				if(viewTeacher!=null){
			  					// Only a null picture falls back to the bundled head image here;
			  					// an empty string is still passed to the loader.
			  					if(viewTeacher.getFacePic() != null){
			  						setImageView.setImageView(viewTeacher.getFacePic(), teacherDetail_all_head_imageView, ChooseTeachersActivity.this);
			  					}else{
			  						teacherDetail_all_head_imageView.setImageResource(R.drawable.head);
			  					}
			  					
			  					// Without an average the stars are reset to 0, so an earlier
			  					// teacher's rating does not stay in the reused popup.
			  					if(viewTeacher.getAvgStart() != null){
			  						choose_teacher_speific_myStars.setStarsSize(MyStars.SMALL_STARS);
			  						choose_teacher_speific_myStars.setHasText(false);
			  						choose_teacher_speific_myStars.setStarsCount(viewTeacher.getAvgStart().intValue() * 10);
			  						choose_teacher_speific_myStars.setHasCount(false);
			  						choose_teacher_speific_myStars.setViews();
								}else{
			  						choose_teacher_speific_myStars.setStarsCount(0);
			  						choose_teacher_speific_myStars.setViews();
								}
			  					
			  					teacherDetail_all_name_textView.setText(viewTeacher.getName());
			  					teacherDetail_all_nickName_textView.setText(viewTeacher.getNickname());
			  					teacherDetail_all_city_textView.setText(viewTeacher.getAddress());
			  					teacherDetail_all_des_textView.setText(viewTeacher.getDiscipline());
			  					teacherDetail_all_professional_textView.setText(viewTeacher.getProfessional());
			  					teacherDetail_all_school_textView.setText(viewTeacher.getSchool());
			  					myteachers_listview_all_grade_textView.setText(viewTeacher.getGradeFrom() + "~" + viewTeacher.getGradeTo());
			  					// The online label is shown for state 1 and hidden otherwise,
			  					// since the reused popup view must not keep an earlier teacher's
			  					// state.
			  					if(viewTeacher.getState() == 1){
			  						teacherDetail_all_state_textView.setText("在线");
			  						teacherDetail_all_state_textView.setVisibility(View.VISIBLE);
			  					}else{
			  						teacherDetail_all_state_textView.setVisibility(View.GONE);
			  					}
			  				}
				 		}
		  		}
		  	};
		  	
		  	BaseThread baseThread = new BaseThread(handlerRecord,"getTeacherDetailThread_BYStuId_First_data"){
				@Override
				public Object sendM() {
					GetViewTeacherId getViewTeacherId = new GetViewTeacherId();
					// Returns a single ViewTeacher, which the handler reads back as element 0 of
					// the parcelable list.
					ViewTeacher viewTeacherRun = getViewTeacherId.getViewTeacher(chooseTeacherId);
					return viewTeacherRun;
				}
			};
		    baseThread.start();
		}
		
		
		/**
		 * Builds the ten hour choices shared by both time spinners; label and id come from the
		 * same i, so the stored value equals the hour count.
		 */
		public void setTimeOut(){
			timeOutNames = new ArrayList<String>();
			timeOutIds = new ArrayList<Integer>();
			for(int i = 1; i <=10; i++){
				timeOutNames.add(i+"小时");
				timeOutIds.add(i);
			}
		}
		/**
		 * Receiver registered in hitOperation; kept so it can be unregistered when onStart runs
		 * again and on destroy.
		 */
		private HitRecord hitRecord;
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the receiver registered by the most recent hitOperation call.
			unregisterReceiver(hitRecord);
		}
		
		/**启动服务*/
		@Override
		protected void onStart() {
			// onStart runs each time the activity becomes visible, so hitOperation repeats on
			// every return to this screen.
			super.onStart();
			hitOperation();
		}
		
		public void hitOperation(){
			// A receiver from an earlier onStart is unregistered first, so at most one HitRecord
			// is registered by this activity at a time.
			if(hitRecord != null){
				unregisterReceiver(hitRecord);
			}
			hitRecord = new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord, intentFilter);
			Intent intent1 = new Intent();
			// The service is started by its action name through the application context.
			intent1.setAction("com.brirevio.weixuetang.activity.HitService");
			getApplicationContext().startService(intent1);
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// The analytics page name must match the one given to onPageEnd in onPause so the
			// start and end calls pair up.
			MobclickAgent.onPageStart("ChooseTeachersActivity");
			MobclickAgent.onResume(this);
			
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("ChooseTeachersActivity");
			MobclickAgent.onPause(this);
		}
		
}
