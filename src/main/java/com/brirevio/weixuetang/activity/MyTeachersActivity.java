/*
 * Shows a student's collected teachers and a searchable list of all teachers in two tabs, each an
 * XListView with pull-to-refresh and load-more paging. The grade, discipline and area spinners and
 * the name/school text field set filter fields that each background BaseThread reads when it
 * fetches a page. Each fetch is given a Handler and a key string, and the handler reads the result
 * from the message bundle under that key and updates the list. In edit mode, checkboxes on the
 * collected list gather teachers and their ids, and the delete button sends those ids as one
 * semicolon-joined string. teacherState (0 or 1) picks which tab refresh and load-more act on, and
 * the lifecycle hooks register a broadcast receiver, start a service and report page start and end
 * to MobclickAgent.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewCollectionTea;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.GetCollectionTeas;
import com.brirevio.weixuetang.http.get.GetViewTeacher;
import com.brirevio.weixuetang.http.post.DeleteCollectionTeachers;
import com.brirevio.weixuetang.pojo.SysArea;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.MyTab;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements IXListViewListener so both lists report pull-down and load-more to
 * onRefresh/onLoadMore, and OnClickListener so every button and tab is dispatched by view id in
 * onClick.
 */
public class MyTeachersActivity extends Activity implements XListView.IXListViewListener, View.OnClickListener{
	
	private ImageButton myTeachers_back_imageButton;//返回按钮
	private ImageButton myteachers_edit_imageButton;//编辑按钮
	private Spinner myTeachers_grade_spinner;
	private Spinner myTeachers_discipline_spinner;
	private Spinner myTeachers_area_spinner;
	private EditText myTeachers_teacherOrSchool_editText;
	private Button myTeachers_search_button;
	private MyTab myTeachers_collcation_myTab;//收藏的老师栏
	private MyTab myTeachers_all_myTab;//所有老师栏
	private Button myTeachers_delete_button;
	private Button myTeachers_reset_button;
	private RelativeLayout myTeachers_edit_linearLayout;
	
	private XListView myTeachers_teachers_listView;
	private XListView myTeachers_all_teachers_listView;
	private TeachersAdapter teachersAdapter;
	private TeachersAllAdapter teachersAllAdapter;
	/**
	 * Shared by both adapters to load a teacher's face picture into a row's ImageView.
	 */
	SetImageView setImageView = new SetImageView();
	private RelativeLayout myTeachers_teachers_listView_relativeLayout;
	
	/**
	 * Created and registered only once per activity instance by hitOperation, and unregistered in
	 * onDestroy.
	 */
	private HitRecord hitRecord;
	
	//Spinner初始化
	//年级
	private ArrayAdapter<String> grade_spinnerAdapter;
	/**
	 * Parallel to gradeIds: spinner position i shows grades.get(i) and selects gradeIds.get(i).
	 * Position 0 is the placeholder "年级" with id 0, which setDis treats as no grade chosen.
	 */
	private List<String> grades;
	private List<Integer> gradeIds;
	//学科
	private ArrayAdapter<String> disc_spinnerAdapter;
	/**
	 * Parallel to discIds, with placeholder "学科"/0 at position 0; rebuilt by setDis whenever the
	 * grade changes.
	 */
	private List<String> discs;
	private List<Integer> discIds;
	//地区
	private ArrayAdapter<String> area_spinnerAdapter;
	/**
	 * Parallel to areaIds, with placeholder "地区"/0 at position 0 until setAreasDialog replaces
	 * position 0 with the chosen province and city.
	 */
	private List<String> areas;
	private List<Integer> areaIds;
	
	/**
	 * Counts onItemSelected callbacks across all three spinners together; the filters react only
	 * once it exceeds 2. The first three callbacks are therefore ignored, and after them firstCome
	 * is 3 so the next selection passes the check.
	 */
	private int firstCome=0;
	/**
	 * gradeIndex, discIndex and areaIndex are the filter ids passed to every fetch; they start at
	 * 0, the same id the placeholder entries carry.
	 */
	private int gradeIndex;
	private int discIndex;
	private int areaIndex;
	/**
	 * Province name kept so setAreasDialog can label the spinner with province plus city.
	 */
	private String areaNameIndex;
	/**
	 * Name or school filter; stays null until the search button is first pressed.
	 */
	private String nameStr=null;
	/**
	 * Next page to request for each tab. It starts at 1, is reset to 1 on search, is set to 2 by a
	 * non-empty first page and otherwise advances only after a non-empty page arrives.
	 */
	private int collectionPage=1;
	private int allPage=1;
	/**
	 * 0 while the collected tab is shown, 1 while the all-teachers tab is shown; onRefresh and
	 * onLoadMore switch on it.
	 */
	private int teacherState=0;
	
	/**
	 * Source of the grade, discipline and province lists used to fill the spinners.
	 */
	FormUtil formUtil = FormUtil.getInstance(this);
	
	/**
	 * Rows of the collected list. A non-empty first-page result replaces this reference with a new
	 * list; load-more appends to it. The item click reads from it by position.
	 */
	List<ViewCollectionTea> viewCollectionTeas = new ArrayList<ViewCollectionTea>();
	/**
	 * Rows of the all-teachers list, replaced and appended in the same way as viewCollectionTeas.
	 */
	List<ViewTeacher> viewTeachers = new ArrayList<ViewTeacher>();
	
	/**
	 * collAccIds of the checked rows in edit mode; split joins them into the string sent by
	 * DeleteMyQues.
	 */
	private List<Integer> deleteCollectionTeaIds = new ArrayList<Integer>();
	private String collTeas;
	private Long stuId;
	private StudentApplication studentApplication;
	
	/**
	 * Read both by TeachersAdapter.getView and by the collected list's item click, so one flag
	 * controls checkbox display and whether a tap opens a teacher.
	 */
	private boolean isEdit=false;
	
	/**
	 * The checked teacher objects. They restore checkbox state when a row is redrawn and pick the
	 * rows to remove after a successful delete.
	 */
	private List<ViewCollectionTea> collectionTeas = new ArrayList<ViewCollectionTea>();
	
	/**
	 * getareasItemsList holds the city names and getareasIdItemsList their ids at the same index;
	 * the dialog's chosen index reads both.
	 */
	private String[] getareasItemsList;
	private String[] getareasIdItemsList;
	
	/**
	 * Name of the city picked in the dialog, appended to the province name by setAreasDialog.
	 */
	private String cityIndex;
	
	private List<String> areasList = new ArrayList<String>();
	private List<String> areaIdsList = new ArrayList<String>();
	/**
	 * Reused by split; its length is reset to 0 at the start of each call.
	 */
	StringBuffer sb = new StringBuffer();

	/**
	 * Assigned in every TeachersAdapter.getView call, so it holds the background of the most
	 * recently built row.
	 */
	LinearLayout myteachers_listView_bg_color;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myteachers);
		this.overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);//进入时的动画
		
		// stuId must be read before init, because the collected-list fetch started there calls
		// stuId.intValue().
		studentApplication=(StudentApplication)this.getApplicationContext();
		stuId = studentApplication.getYbkStudentApplaction().getId();
		init();
	}

	public void init(){
		//获取数据
		getCollectionTeasThreadData();
		getCollectionTeasAllThreadData();

		findViews();
		sipnnerInit();
		listeners();

		
		//加载我的老师列表
		teachersAdapter = new TeachersAdapter(MyTeachersActivity.this, viewCollectionTeas);
		myTeachers_teachers_listView.setAdapter(teachersAdapter);
		myTeachers_teachers_listView.setPullLoadEnable(true); //设置为上拉刷新
		myTeachers_teachers_listView.setXListViewListener(this);
		
		//加载所有的老师列表
		teachersAllAdapter= new TeachersAllAdapter(this, viewTeachers);
		myTeachers_all_teachers_listView.setAdapter(teachersAllAdapter);
		myTeachers_all_teachers_listView.setPullLoadEnable(true); //设置为上拉刷新
		myTeachers_all_teachers_listView.setXListViewListener(this);
	}
	
	/**
	 * Fills the three spinner lists, then installs adapters using the spinner_style_18 layout. The
	 * initial selection callbacks the spinners then deliver are the ones firstCome skips.
	 */
	public void sipnnerInit(){
		//年级数据
		setGrades();
		//学科数据
		setDis();
		//地区数据
		setAreas();
		
		grade_spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18, grades);
		grade_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		myTeachers_grade_spinner.setAdapter(grade_spinnerAdapter);
		
		disc_spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18, discs);
		disc_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		myTeachers_discipline_spinner.setAdapter(disc_spinnerAdapter);
		
		area_spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18, areas);
		area_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		myTeachers_area_spinner.setAdapter(area_spinnerAdapter);
	}

	
	public void listeners(){
		//我的老师listView
		myTeachers_teachers_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//点击条目则进入相应老师的首页
				if(isEdit==false){
					Intent intentCollectTeacher = new Intent(MyTeachersActivity.this,TeacherIndexActivity.class);
					// Positions are offset by one for the list's header row, so arg2 of 1 maps to
					// viewCollectionTeas index 0.
					intentCollectTeacher.putExtra("TEACHERINDEX_ID", viewCollectionTeas.get(arg2-1).getCollAccId());
					startActivity(intentCollectTeacher);
				}
			}
		});
		//所有老师listView
		myTeachers_all_teachers_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//点击条目则进入相应老师的首页
				Intent intentViewTeachers = new Intent(MyTeachersActivity.this,TeacherIndexActivity.class);
				// Uses the same extra key as the collected list, but passes the teacher's getId
				// wrapped as a Long instead of a collAccId.
				intentViewTeachers.putExtra("TEACHERINDEX_ID", Long.valueOf(viewTeachers.get(arg2-1).getId()));
				startActivity(intentViewTeachers);
			}
		});
		//spinner选择监听
		//年级
		myTeachers_grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// A grade choice resets both page counters, stores the grade id and rebuilds the
				// discipline list for that grade. Setting the new adapter resets the discipline
				// spinner. No fetch happens here; the search button fetches.
				if(firstCome>2){
					collectionPage=1;
					allPage=1;
					// Choosing position 2 sets gradeIndex to gradeIds.get(2), the id of the second
					// dictionary grade after the placeholder.
					gradeIndex=gradeIds.get(arg2);
					setDis();
					disc_spinnerAdapter = new ArrayAdapter<String>(MyTeachersActivity.this,R.layout.spinner_style_18, discs);
					disc_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					myTeachers_discipline_spinner.setAdapter(disc_spinnerAdapter);
				}
				firstCome++;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		//学科
		myTeachers_discipline_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(firstCome>2){
					collectionPage=1;
					allPage=1;
					discIndex=discIds.get(arg2);
				}
				firstCome++;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		//地区
		myTeachers_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(firstCome>2){
					// areaIndex holds the province id until a city is picked in the dialog, which
					// then overwrites it with the city id.
					areaIndex=areaIds.get(arg2);
					areaNameIndex = areas.get(arg2);
					//进入地区分类对话框
					getCityDialog(areaIndex);
				}
				firstCome++;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			
			}
		});
		
		myTeachers_collcation_myTab.setOnClickListener(this);
		myTeachers_all_myTab.setOnClickListener(this);
		myTeachers_search_button.setOnClickListener(this);
		
		myTeachers_back_imageButton.setOnClickListener(this);
		myteachers_edit_imageButton.setOnClickListener(this);
		myTeachers_delete_button.setOnClickListener(this);
		myTeachers_reset_button.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.myTeachers_back_imageButton:
				//结束当前界面
				this.finish();
				this.overridePendingTransition(R.anim.translucent_enter_for_exit, R.anim.translucent_exit);
		        break;
			case R.id.myteachers_edit_imageButton:
				//编辑按钮
				myTeachers_edit_linearLayout.setVisibility(View.VISIBLE);
				teachersAdapter.editList();
			    break;
			case R.id.myTeachers_search_button:
				// Search resets both page counters and captures the text before refetching page 1
				// of both tabs with the current filters.
				collectionPage=1;
				allPage=1;
				nameStr=myTeachers_teacherOrSchool_editText.getText().toString();
				//先清空数据
				teachersAdapter.removeALL();
				teachersAllAdapter.removeAll();
				getCollectionTeasThreadData();
				getCollectionTeasAllThreadData();
			    break;
			case R.id.myTeachers_collcation_myTab:
				//判断当前状态，若为0，则点击无反映，为1，则转为0状态
				if(teacherState == 0){
					
				}else{
					myTeachers_collcation_myTab.setfootSelected();
					myTeachers_all_myTab.setfootOutSelected();
					
					myTeachers_collcation_myTab.setTextColorSelected();
					myTeachers_all_myTab.setTextColorOutSelected();
					
					// The collected list sits inside a RelativeLayout, so that layout is toggled;
					// the all-teachers list is toggled directly.
					myTeachers_all_teachers_listView.setVisibility(View.GONE);
					myTeachers_teachers_listView_relativeLayout.setVisibility(View.VISIBLE);
					
					teacherState = 0;
				}
			    break;
			case R.id.myTeachers_all_myTab:
				
				//判断当前状态，若为1，则点击无反映，否则转为1状态
				if(teacherState == 1){
					
				}else{
					myTeachers_collcation_myTab.setfootOutSelected();
					myTeachers_all_myTab.setfootSelected();
					
					myTeachers_all_myTab.setTextColorSelected();
					myTeachers_collcation_myTab.setTextColorOutSelected();
					
					myTeachers_teachers_listView_relativeLayout.setVisibility(View.GONE);
					myTeachers_all_teachers_listView.setVisibility(View.VISIBLE);
					
					teacherState = 1;
				}
			    break;
			case R.id.myTeachers_delete_button:
				// The delete request is started and edit mode is left at once, without waiting for
				// the reply. The selection lists are reset only by the success handler.
				DeleteMyQues();
				teachersAdapter.notEditList();
				myTeachers_edit_linearLayout.setVisibility(View.GONE);
			    break;
			case R.id.myTeachers_reset_button:
				// Discards the selections, then notEditList redraws the rows, and each checkbox is
				// rebuilt from the now empty collectionTeas.
				deleteCollectionTeaIds.clear();
				collectionTeas.clear();
				teachersAdapter.notEditList();
				myTeachers_edit_linearLayout.setVisibility(View.GONE);
			    break;
		} 
	}

	public void findViews(){
		myTeachers_back_imageButton = (ImageButton)this.findViewById(R.id.myTeachers_back_imageButton);
		myteachers_edit_imageButton = (ImageButton)this.findViewById(R.id.myteachers_edit_imageButton);
		myTeachers_grade_spinner = (Spinner)this.findViewById(R.id.myTeachers_grade_spinner);
		myTeachers_discipline_spinner = (Spinner)this.findViewById(R.id.myTeachers_discipline_spinner);
		myTeachers_area_spinner = (Spinner)this.findViewById(R.id.myTeachers_area_spinner);
		myTeachers_teacherOrSchool_editText = (EditText)this.findViewById(R.id.myTeachers_teacherOrSchool_editText);
		myTeachers_search_button = (Button)this.findViewById(R.id.myTeachers_search_button);
		myTeachers_collcation_myTab = (MyTab)this.findViewById(R.id.myTeachers_collcation_myTab);
		myTeachers_all_myTab = (MyTab)this.findViewById(R.id.myTeachers_all_myTab);		
		//设置metab第一个label为选中
		myTeachers_all_myTab.setfootOutSelected();
		myTeachers_collcation_myTab.setTextColorSelected();
		myTeachers_all_myTab.setTextColorOutSelected();
		myTeachers_collcation_myTab.setText("我的老师");
		myTeachers_all_myTab.setText("所有老师");
		
		myTeachers_teachers_listView = (XListView)this.findViewById(R.id.myTeachers_teachers_listView);
		myTeachers_all_teachers_listView = (XListView)this.findViewById(R.id.myTeachers_all_teachers_listView);
		myTeachers_edit_linearLayout = (RelativeLayout)this.findViewById(R.id.myTeachers_edit_linearLayout);
		myTeachers_delete_button = (Button)this.findViewById(R.id.myTeachers_delete_button);
		myTeachers_reset_button = (Button)this.findViewById(R.id.myTeachers_reset_button);
		
		myTeachers_teachers_listView_relativeLayout = (RelativeLayout)this.findViewById(R.id.myTeachers_teachers_listView_relativeLayout);
	}
	
	@Override
	public void onRefresh() {
		//下拉刷新数据
		switch(teacherState){
			case 0:
				getCollectionTeasThreadData();
				break;
			case 1:
				getCollectionTeasAllThreadData();
				break;
		}
	}

	@Override
	public void onLoadMore() {
		//加载更多
		switch(teacherState){
		case 0:
			getCollectionTeasThreadMoreData();
			break;
		case 1:
			getCollectionTeasAllThreadMoreData();
			break;
	}
	}
	
	/**
	 * Ends both the refresh and the load-more indicators on the given list and stamps today's date
	 * as yyyy-MM-dd. All four fetch handlers call it whatever the result, so the indicator always
	 * stops.
	 */
	private void onLoad(XListView xlv) {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        xlv.setRefreshTime(sdf.format(date));
    }
	
	//第一次收藏老师线程
	public void getCollectionTeasThreadData(){
		// The bundle entry under the key is a list whose element 0 is the result list. Only a
		// non-empty result replaces the list and adapter and sets the next page to 2; a missing or
		// empty result keeps the current rows.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//更新数据
				if(msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data")!=null&&msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data").size()>0){
					//得到数据
					List<ViewCollectionTea> viewCollectionTeasFirst =(List<ViewCollectionTea>)msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_First_data").get(0);
					//对数据进行显示
					if (viewCollectionTeasFirst != null && viewCollectionTeasFirst.size() > 0) {
						viewCollectionTeas = viewCollectionTeasFirst;
						//重新加载数据
						teachersAdapter = new TeachersAdapter(MyTeachersActivity.this,viewCollectionTeas);
						myTeachers_teachers_listView.setAdapter(teachersAdapter);
						myTeachers_teachers_listView.setPullLoadEnable(true); //设置为上拉刷新
						collectionPage=2;
					}
				}
				onLoad(myTeachers_teachers_listView);
			}
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasThread_BYStuId_First_data"){
			@Override
			public Object sendM() {
				GetCollectionTeas getCollectionTeas = new GetCollectionTeas();
				// sendM runs inside the started BaseThread and reads the filter fields as they are
				// at that moment; the page is fixed at 1 and stuId is narrowed to int.
				List<ViewCollectionTea> viewCollectionTeasRun = getCollectionTeas.getCollectionTeas(gradeIndex, discIndex,areaIndex,nameStr,stuId.intValue(),1);
				return viewCollectionTeasRun;
			}
		};
		baseThread.start();
	}
	
	//更多收藏老师线程
	public void getCollectionTeasThreadMoreData(){
		// Appends each returned teacher and advances collectionPage only when the page is
		// non-empty. The toast shows only when the bundle entry exists but its result list is null
		// or empty.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//更新数据
				if(msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data")!=null&&msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data").size()>0){
					//得到数据
					List<ViewCollectionTea> viewQueTypicalsMore =(List<ViewCollectionTea>)msg.getData().getParcelableArrayList("getCollectionTeasThread_BYStuId_More_data").get(0);
					//对数据进行显示
					if (viewQueTypicalsMore != null && viewQueTypicalsMore.size() > 0) {
						//加载数据
						for(ViewCollectionTea viewCollectionTea:viewQueTypicalsMore){
							viewCollectionTeas.add(viewCollectionTea);
							teachersAdapter.notifyDataSetChanged();
						}
						// After the first page collectionPage is 2; a load-more returning rows
						// appends them and makes it 3, and a following empty page shows the toast
						// and leaves it at 3.
						collectionPage++;
					}else{
						Toast.makeText(MyTeachersActivity.this, "已全部展示，谢谢！", 1000).show();
					}
				}
				onLoad(myTeachers_teachers_listView);
			}
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasThread_BYStuId_More_data"){
			@Override
			public Object sendM() {
				GetCollectionTeas getCollectionTeas = new GetCollectionTeas();
				// Requests the page in collectionPage as read when the thread runs; the handler,
				// not this thread, advances the counter.
				List<ViewCollectionTea> viewCollectionTeasRun = getCollectionTeas.getCollectionTeas(gradeIndex, discIndex,areaIndex,nameStr,stuId.intValue(),collectionPage);
				return viewCollectionTeasRun;
			}
		};
		baseThread.start();
	}
	
	//所有老师第一次线程
	public void getCollectionTeasAllThreadData(){
		// Same flow as the collected first page, but for the all-teachers list, setting allPage to
		// 2 on a non-empty result.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//更新数据
				if(msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data")!=null&&msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data").size()>0){
					//得到数据
					List<ViewTeacher> viewTeachersFirst =(List<ViewTeacher>)msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_First_data").get(0);
					//对数据进行显示
					if (viewTeachersFirst != null && viewTeachersFirst.size() > 0) {
						viewTeachers = viewTeachersFirst;
						//重新加载数据
						teachersAllAdapter= new TeachersAllAdapter(MyTeachersActivity.this, viewTeachers);
						myTeachers_all_teachers_listView.setAdapter(teachersAllAdapter);
						myTeachers_all_teachers_listView.setPullLoadEnable(true); //设置为上拉刷新
						allPage=2;
					}
				}
				onLoad(myTeachers_all_teachers_listView);
			}
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasALLThread_BYStuId_First_data"){
			@Override
			public Object sendM() {
				GetViewTeacher getViewTeacher = new GetViewTeacher();
				List<ViewTeacher> viewCollectionTeasAllRun = getViewTeacher.getViewTeacher(gradeIndex, discIndex,areaIndex,nameStr,1);
				//对数据进行排序
				setOrder(viewCollectionTeasAllRun);
				return viewCollectionTeasAllRun;
			}
		};
		baseThread.start();
	}
	
	/**
	 * Orders teachers with state 1 first, then all other states ascending; equal states compare as
	 * 0. Collections.sort is stable, so teachers with the same state keep the server's order. For
	 * example, states 0,1,2,1 become 1,1,0,2.
	 */
	private static void setOrder(List<ViewTeacher> list) {
		//按是否在线进行排序
		Collections.sort(list, new Comparator<ViewTeacher>() {
			public int compare(ViewTeacher o1, ViewTeacher o2) {
				int flag = 0;
				// When two states differ and neither is 1, flag is 1 exactly when o1's state is
				// larger, which sorts ascending.
				if (o1.getState() != o2.getState()) {
					if (o1.getState() == 1) {
						flag = -1;
					} else if (o2.getState() == 1) {
						flag = 1;
					} else {
						if (o1.getState() >= o2.getState()) {
							flag = 1;
						} else {
							flag = -1;
						}
					}
				} else {
					flag = 0;
				}

				return flag;
			}
		});
	}
	
	//更多所有老师线程
	public void getCollectionTeasAllThreadMoreData(){
		// Appends a non-empty page and notifies the adapter once after the loop, then advances
		// allPage; an empty page shows the toast.
		Handler handlerRecord = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//更新数据
				if(msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data")!=null&&msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data").size()>0){
					//得到数据
					List<ViewTeacher> viewTeachersMore =(List<ViewTeacher>)msg.getData().getParcelableArrayList("getCollectionTeasALLThread_BYStuId_More_data").get(0);
					//对数据进行显示
					if (viewTeachersMore != null && viewTeachersMore.size() > 0) {
						//加载数据
						for(ViewTeacher viewAllTea:viewTeachersMore){
							viewTeachers.add(viewAllTea);
						}
						teachersAllAdapter.notifyDataSetChanged();
						allPage++;
					}else{
						Toast.makeText(MyTeachersActivity.this, "已全部展示，谢谢！", 1000).show();
					}
				}
				onLoad(myTeachers_all_teachers_listView);
			}
		};
		
		BaseThread baseThread = new BaseThread(handlerRecord,"getCollectionTeasALLThread_BYStuId_More_data"){
			@Override
			public Object sendM() {
				GetViewTeacher getViewTeacher = new GetViewTeacher();
				List<ViewTeacher> viewTeachersRun = getViewTeacher.getViewTeacher(gradeIndex, discIndex,areaIndex,nameStr,allPage);
				//对数据进行排序
				setOrder(viewTeachersRun);
				return viewTeachersRun;
			}
		};
		baseThread.start();
	}
	
	
	/**
	 * Holds the same list object the activity passes in, so removeList and removeALL change
	 * viewCollectionTeas for as long as the two references match.
	 */
	public class TeachersAdapter extends BaseAdapter{
		
		private List<ViewCollectionTea> teachers = new ArrayList<ViewCollectionTea>();
		private Context context;
		
		public TeachersAdapter(Context context,List<ViewCollectionTea> teachers){
			this.context=context;
			this.teachers=teachers;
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
			LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.myteachers_listview, null);
			ImageView myteachers_listview_head_imageView=(ImageView)linearLayout.findViewById(R.id.myteachers_listview_head_imageView);
			MyStars myteachers_listView_avg_myStars=(MyStars)linearLayout.findViewById(R.id.myteachers_listView_avg_myStars);
			TextView myteachers_listview_name_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_name_textView);
			TextView myteachers_listview_city_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_city_textView);
			TextView myteachers_listview_des_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_des_textView);
			TextView myteachers_listview_answers_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_answers_textView);
			TextView myteachers_listview_professional_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_professional_textView);
			TextView myteachers_listview_school_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_school_textView);
			TextView myteachers_listview_grade_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_grade_textView);
			TextView myteachers_listview_evulation_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_evulation_textView);
			TextView myteachers_listview_state_imageView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_state_imageView);
			
			final CheckBox myTeachers_listView_select_checkBox=(CheckBox)linearLayout.findViewById(R.id.myTeachers_listView_select_checkBox);
			
			myteachers_listView_bg_color = (LinearLayout)linearLayout.findViewById(R.id.myteachers_listView_bg_color);
			
			// A non-empty picture URL is loaded through setImageView; otherwise the default head
			// drawable is shown.
			if (teachers.get(position).getFacePic() != null && teachers.get(position).getFacePic().length() > 0) {
				setImageView.setImageView(teachers.get(position).getFacePic(),
						myteachers_listview_head_imageView, MyTeachersActivity.this);
			} else {
				myteachers_listview_head_imageView
						.setImageResource(R.drawable.head);
			}
			//平均评分星级
			if(teachers.get(position).getAvgStart()!=null){
				myteachers_listView_avg_myStars.setStarsSize(MyStars.SMALL_STARS);
				myteachers_listView_avg_myStars.setHasText(false);
				
				// The star count is the average scaled by 10 after intValue, so any fraction is
				// dropped first; an average of 3.7 would give 30.
				myteachers_listView_avg_myStars.setStarsCount(teachers.get(position).getAvgStart().intValue()*10);
				
				myteachers_listView_avg_myStars.setHasCount(false);
				
				myteachers_listView_avg_myStars.setViews();
			}
			//老师姓名
			if(teachers.get(position).getIsNickname()==0){
				myteachers_listview_name_textView.setText(teachers.get(position).getRealname());
			}else{
				myteachers_listview_name_textView.setText(teachers.get(position).getNickname());
			}
			//老师地区
			myteachers_listview_city_textView.setText(teachers.get(position).getAddress());
			//老师教授学科
			myteachers_listview_des_textView.setText(teachers.get(position).getDiscipline());
			//老师解答题目总数
			myteachers_listview_answers_textView.setText(teachers.get(position).getAnsCount()+"个解答");
			//老师职称
			myteachers_listview_professional_textView.setText(teachers.get(position).getProfessional());
			//老师学校
			myteachers_listview_school_textView.setText(teachers.get(position).getSchool());
			//老师年级
			myteachers_listview_grade_textView.setText(teachers.get(position).getGradeFrom()+"~"+teachers.get(position).getGradeTo());
			//老师评价次数
			myteachers_listview_evulation_textView.setText(teachers.get(position).getEvaCount()+"个评价");
			//老师在线状态，1表示在线
			if(teachers.get(position).getState()==1){
				myteachers_listview_state_imageView.setText("在线");
				myteachers_listview_state_imageView.setVisibility(View.VISIBLE);
			}
			
			// In edit mode the checkbox is shown and a tap on the row background toggles it, which
			// fires the checked-change listener set below.
			if(isEdit==true){
				myTeachers_listView_select_checkBox.setVisibility(View.VISIBLE);
				// 点击条目切换复选框的选中状态
				myteachers_listView_bg_color.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The checkbox listener below keeps the selection lists.
						if (myTeachers_listView_select_checkBox.isChecked()) {
							myTeachers_listView_select_checkBox.setChecked(false);
						} else {
							myTeachers_listView_select_checkBox.setChecked(true);
						}
					}
				});
		    }
			
			// The state is restored from collectionTeas before the listener is attached, so
			// restoring a checked row does not add it to the selection lists a second time.
			myTeachers_listView_select_checkBox.setChecked(collectionTeas.contains(teachers.get(position)));
			myTeachers_listView_select_checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					
					// Checking adds the teacher and its collAccId as an Integer. Unchecking
					// removes every matching id through the iterator, which allows removal during
					// the loop, and removes the first equal teacher object.
					if (isChecked) {
						collectionTeas.add(teachers.get(position));
						deleteCollectionTeaIds.add(Integer.valueOf(teachers.get(position).getCollAccId().intValue()));
					} else {
						Iterator it = deleteCollectionTeaIds.iterator();
						while (it.hasNext()) {
							Integer id = (Integer) it.next();
							if (id.intValue() == teachers.get(position).getCollAccId().intValue()) {
								it.remove();
							}
						}
						collectionTeas.remove(teachers.get(position));
					}
				}
			});
			
			return linearLayout;
		}
		
		/**
		 * isEdit is an activity field, so this also changes how the collected list's item click
		 * behaves.
		 */
		public void editList(){
			isEdit=true;
			this.notifyDataSetChanged();
		}
		
		/**
		 * Only removes from the list; callers must call notifyDataSetChanged themselves.
		 */
		public void removeList(ViewCollectionTea tea){
			teachers.remove(tea);
		}
		public void notEditList(){
			isEdit=false;
			this.notifyDataSetChanged();
		}
		/**
		 * Clears the adapter's list in place, so viewCollectionTeas stays the same list.
		 */
		public void removeALL(){
			teachers.clear();
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Read-only rows for the all-teachers tab; no edit mode or checkboxes.
	 */
	public class TeachersAllAdapter extends BaseAdapter{
		
		private List<ViewTeacher> teachers = new ArrayList<ViewTeacher>();
		private Context context;
		
		public TeachersAllAdapter(Context context,List<ViewTeacher> teachers){
			this.context=context;
			this.teachers=teachers;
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

		/**
		 * Builds the same row fields as TeachersAdapter from the myteachers_listview_all layout,
		 * reading the nickname flag through getIs_nickname.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.myteachers_listview_all, null);
			ImageView myteachers_listview_all_head_imageView=(ImageView)linearLayout.findViewById(R.id.myteachers_listview_all_head_imageView);
			MyStars myteacher_listView_all_avg_myStars=(MyStars)linearLayout.findViewById(R.id.myteacher_listView_all_avg_myStars);
			TextView myteachers_listview_all_name_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_name_textView);
			TextView myteachers_listview_all_city_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_city_textView);
			TextView myteachers_listview_all_des_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_des_textView);
			TextView myteachers_listview_all_answers_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_answers_textView);
			TextView myteachers_listview_all_professional_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_professional_textView);
			TextView myteachers_listview_all_school_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_school_textView);
			TextView myteachers_listview_all_grade_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_grade_textView);
			TextView myteachers_listview_all_evulation_textView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_evulation_textView);
			TextView myteachers_listview_all_state_imageView=(TextView)linearLayout.findViewById(R.id.myteachers_listview_all_state_imageView);
			
			
			if (teachers.get(position).getFacePic() != null && teachers.get(position).getFacePic().length() > 0) {
				setImageView.setImageView(teachers.get(position).getFacePic(),
						myteachers_listview_all_head_imageView, MyTeachersActivity.this);
			} else {
				myteachers_listview_all_head_imageView
						.setImageResource(R.drawable.head);
			}
			//平均评分星级
			if(teachers.get(position).getAvgStart()!=null){
				myteacher_listView_all_avg_myStars.setStarsSize(MyStars.SMALL_STARS);
				myteacher_listView_all_avg_myStars.setHasText(false);
				
				myteacher_listView_all_avg_myStars.setStarsCount(teachers.get(position).getAvgStart().intValue()*10);
				
				myteacher_listView_all_avg_myStars.setHasCount(false);
				
				myteacher_listView_all_avg_myStars.setViews();
			}
			//老师姓名
			if(teachers.get(position).getIs_nickname()==0){
				myteachers_listview_all_name_textView.setText(teachers.get(position).getRealname());
			}else{
				myteachers_listview_all_name_textView.setText(teachers.get(position).getNickname());
			}
			//老师地区
			myteachers_listview_all_city_textView.setText(teachers.get(position).getAddress());
			//老师教授学科
			myteachers_listview_all_des_textView.setText(teachers.get(position).getDiscipline());
			//老师解答题目总数
			myteachers_listview_all_answers_textView.setText(teachers.get(position).getAnsCount()+"个解答");
			//老师职称
			myteachers_listview_all_professional_textView.setText(teachers.get(position).getProfessional());
			//老师学校
			myteachers_listview_all_school_textView.setText(teachers.get(position).getSchool());
			//老师年级
			myteachers_listview_all_grade_textView.setText(teachers.get(position).getGradeFrom()+"~"+teachers.get(position).getGradeTo());
			//老师评价次数
			myteachers_listview_all_evulation_textView.setText(teachers.get(position).getEvaCount()+"个评价");
			//老师在线状态，1表示在线
			if(teachers.get(position).getState()==1){
				myteachers_listview_all_state_imageView.setText("在线");
				myteachers_listview_all_state_imageView.setVisibility(View.VISIBLE);
			}
			
			return linearLayout;
		}
		
		/**
		 * Swaps in a new empty list rather than clearing the current one, so viewTeachers keeps
		 * its items while the adapter shows none.
		 */
		public void removeAll(){
			teachers = new ArrayList<ViewTeacher>();
			this.notifyDataSetChanged();
		}
	}
	
	//初始化年级
	public void setGrades(){
		// Starts with the placeholder at position 0, then adds each dictionary grade.
		// Integer.parseInt throws NumberFormatException if a type_id is not numeric.
		grades = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();
		grades.add("年级");
		gradeIds.add(0);
		List<SysDict> gradeSys = new ArrayList<SysDict>();
		gradeSys=formUtil.grade();
		if(grades!=null){
			String id;
			String name;
			for(SysDict sysDict:gradeSys){
				id=sysDict.getType_id();
				name=sysDict.getType_name();
				gradeIds.add(Integer.parseInt(id));
				grades.add(name);
			}
		}
	}
	
	//初始化学科
	public void setDis(){
		discs = new ArrayList<String>();
		discIds = new ArrayList<Integer>();
		discs.add("学科");
		discIds.add(0);
		
		List<GradeDesViewForm> dises= new ArrayList<GradeDesViewForm>();
		// A grade id other than 0 limits the disciplines to that grade; 0 loads the full list.
		if(gradeIndex!=0){
			dises=formUtil.des(gradeIndex);
		}else{
			dises=formUtil.des();
		}
		
		// A null result from formUtil leaves only the placeholder entry.
		if(dises!=null){
			for(GradeDesViewForm gradeDesViewForm:dises){
				discs.add(gradeDesViewForm.getSd2_des());
				discIds.add(Integer.valueOf(gradeDesViewForm.getYgd_des_id()));
			}
		}
	}
	
	//初始化地区
	public void setAreas(){
		// Lists the placeholder followed by every province from formUtil.
		areas = new ArrayList<String>();
		areaIds = new ArrayList<Integer>();
		areas.add("地区");
		areaIds.add(0);
		List<SysArea> sysAreas = new ArrayList<SysArea>();
		sysAreas=formUtil.getSysAreaProvinces();
		if(areas!=null){
			for(SysArea sysArea:sysAreas){
				areas.add(sysArea.getArea());
				areaIds.add(Integer.valueOf(sysArea.getArea_id()));
			}
		}
	}
	
	//设置地区Dialog
	public void setAreasDialog(){
		// Rebuilds the area spinner with position 0 showing the province name followed directly by
		// the city name and carrying the city id now in areaIndex. All provinces follow, and
		// setting the new adapter puts the spinner back on position 0.
		areas = new ArrayList<String>();
		areaIds = new ArrayList<Integer>();
		areas.add(areaNameIndex+cityIndex);
		areaIds.add(areaIndex);
		
		List<SysArea> sysAreas = new ArrayList<SysArea>();
		
		FormUtil formUtil = new FormUtil(this);

		sysAreas=formUtil.getSysAreaProvinces();
		if(areas!=null){
			for(SysArea sysArea:sysAreas){
				areas.add(sysArea.getArea());
				areaIds.add(Integer.valueOf(sysArea.getArea_id()));
			}
		}
		area_spinnerAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18, areas);
		area_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		myTeachers_area_spinner.setAdapter(area_spinnerAdapter);
	}
	
	public void DeleteMyQues(){
		// On a "true" reply, each checked teacher is removed from the shown list and both
		// selection lists are replaced with new empty ones. Any other reply shows the failure
		// toast and keeps the selections.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 更新数据
				if (msg.getData().getParcelableArrayList("deleteMyQuesThread_First_data") != null && msg.getData().getParcelableArrayList("deleteMyQuesThread_First_data").size() > 0) {
					// 得到数据
					List s = (List) msg.getData().getParcelableArrayList("deleteMyQuesThread_First_data").get(0);

					// 对数据进行显示
					if (s != null && s.size() > 0) {
						if (((String)s.get(0)).equals("true")) {
							Toast.makeText(MyTeachersActivity.this, "删除成功!", 1000).show();
							//动态刷新界面
							for(ViewCollectionTea queStu:collectionTeas){
								// Removing from both keeps the activity and adapter lists in
								// step. Removing an item that is absent does nothing.
								viewCollectionTeas.remove(queStu);
								teachersAdapter.removeList(queStu);
								teachersAdapter.notifyDataSetChanged();
							}
							//同时置空要删除的数据
							deleteCollectionTeaIds = new ArrayList<Integer>();
							collectionTeas = new ArrayList<ViewCollectionTea>();
						} else {
							Toast.makeText(MyTeachersActivity.this, "删除失败!", 1000).show();
						}
					}
				}
			}
		};

		BaseThread baseThread = new BaseThread(handlerRecord,
				"deleteMyQuesThread_First_data") {
			@Override
			public Object sendM() {
				// The ids are joined when the thread runs; if nothing is checked, split returns
				// null and that null is what is passed with stuId.
				collTeas=split(deleteCollectionTeaIds);
				DeleteCollectionTeachers collectionTeachers = new DeleteCollectionTeachers();
				String delRun = collectionTeachers.deleteCollectionTeachers(collTeas,stuId);
				List<String> strs = new ArrayList<String>();
				strs.add(delRun);

				// Wrapped in a one-element list so the handler can read the reply as element 0.
				return strs;
			}
		};
		baseThread.start();
	}
	
	/**
	 * Joins the ids with semicolons and drops the trailing one: 12, 7, 30 gives "12;7;30;" and
	 * then "12;7;30". A null or empty list returns null.
	 */
	public String split(List<Integer> queList) {
		if (queList != null && queList.size() > 0) {
			sb.setLength(0);
			for (Integer questionStr : queList) {
				sb.append(questionStr).append(";");
			}

			String str = sb.toString();

			return str.substring(0, sb.length() - 1);
		}else{
			return null;
		}
	}
	
	
	//获取城市Dialog
	public void getCityDialog(int areaFather) {
		FormUtil formUtil = new FormUtil(this);

		List<SysArea> sysAreas = formUtil.getSysAreaCitys(String.valueOf(areaFather));

		areasList = new ArrayList<String>();
		areaIdsList = new ArrayList<String>();

		if (sysAreas != null && sysAreas.size() > 0) {
			for (SysArea sysArea:sysAreas) {// 执行sql返回的对象
				areasList.add(sysArea.getArea());
				areaIdsList.add(sysArea.getArea_id());
			}

			getareasItemsList = new String[areasList.size()];
			getareasItemsList = areasList.toArray(getareasItemsList);

			getareasIdItemsList = new String[areaIdsList.size()];
			getareasIdItemsList = areaIdsList.toArray(getareasIdItemsList);

			new AlertDialog.Builder(this)
					.setTitle("请选择")
					.setItems(getareasItemsList,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The chosen index reads both parallel arrays, giving the city
									// id as an Integer and the city name, before the area spinner
									// is rebuilt.
									areaIndex = Integer.valueOf(getareasIdItemsList[which]);
									cityIndex=getareasItemsList[which];
									setAreasDialog();
								}
							}).show();
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销广播
		unregisterReceiver(hitRecord);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();
	}
	
	/**
	 * onStart runs on every start, so the null check registers the receiver only once per
	 * instance. The service is started with an action-only intent on each start.
	 */
	public void hitOperation(){
		//注册广播(动态注册广播)
		if(hitRecord==null){
			hitRecord= new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
			registerReceiver(hitRecord,intentFilter);
		}
		
		//启动HitService
		Intent intent1= new Intent("com.brirevio.weixuetang.activity.HitService");
		this.getApplicationContext().startService(intent1);
	}
	
	
	public void onResume() {
		super.onResume();
		// Page start and end are reported under the same name "MyTeachersActivity", so onPause
		// must mirror these calls.
		MobclickAgent.onPageStart("MyTeachersActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyTeachersActivity");
		MobclickAgent.onPause(this);
	}
}
