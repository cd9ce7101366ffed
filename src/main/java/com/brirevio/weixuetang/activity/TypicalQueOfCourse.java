/*
 * Shows a pull-to-refresh list of typical questions for one textbook chapter, filtered by four
 * cascading spinners (version, grade plus semester, medium, chapter) that are filled from the
 * local FormUtil database. On creation the intent's ids seed row 0 of each spinner and the first
 * page is fetched; later rebuilds put a "请选择" placeholder with id 0 in row 0, and every listener
 * ignores row 0. Picking a version, grade or medium only rebuilds the dependent spinner lists,
 * while picking a chapter clears the list and starts a new first-page load. Pages come from
 * GetViewQueTypicalsForCatalogue on BaseThread workers, and the results return through Handlers.
 * requestSeq, firstLoadPending and page keep first loads and load-more requests from mixing their
 * results.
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
import com.brirevio.weixuetang.form.ChapterView;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.GradeSemViewForm;
import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.get.GetViewQueTypicalsForCatalogue;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the back button and as the XListView listener for
 * pull-to-refresh and load-more.
 */
public class TypicalQueOfCourse extends Activity implements View.OnClickListener, XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	private ImageButton typical_que_of_course_back_button;

	private Spinner typical_que_of_course_version_spinner;
	private Spinner typical_que_of_course_grade_spinner;
	private Spinner typical_que_of_course_disc_spinner;
	private Spinner typical_que_of_course_chapter_spinner;
	private XListView typical_que_of_course_questions_listView;
	
	private ArrayAdapter<String> version_spinnerAdapter;
	private ArrayAdapter<String> grade_spinnerAdapter;
	private ArrayAdapter<String> des_spinnerAdapter;
	private ArrayAdapter<String> chapter_spinnerAdapter;
	/**
	 * Each name list is index-aligned with its id list, so one spinner position picks both; row 0
	 * holds the intent's value on first entry and the placeholder with id 0 afterwards.
	 */
	private List<String> versionNames;
	private List<Integer> versionIds;
	private List<String> gradeNames;
	private List<String> semesterNames;
	private List<String> gradeSemesterNames;
	private List<Integer> gradeIds;
	private List<Integer> semesterIds;
	private List<String> desNames;
	private List<Integer> desIds;
	private List<String> chapterNames;
	private List<Integer> chapterIds;
	
	/**
	 * Ids of the current selections; the set* queries read them, and the load threads copy them
	 * when they are built.
	 */
	private int versionIndex,gradeIndex,semesterIndex,desIndex,chapterIndex;
	/**
	 * Intent extras, used only while isInit is 0 to seed row 0 of each spinner.
	 */
	private int publish1,dis1,grade1,semester1,chapterId1;
	private String publishName1,disName1,gradeName1,semesterName1,chapterName1;
	
	/**
	 * QuestionsAdapter keeps this same list object, so clicks indexed into this field see what the
	 * adapter shows; a successful first load swaps in a new list for both.
	 */
	private List<ViewQueTypical> viewQueTypicals = new ArrayList<ViewQueTypical>();
	// db
	FormUtil formUtil = FormUtil.getInstance(this);
	// 当前选中的名称
	private String versionName = null, gradeName = null, semesterName = null, desName = null,chapterName=null;
	
	/**
	 * Next page to request; starts at 1, is 2 after a non-empty first page and rises by one after
	 * each non-empty load-more.
	 */
	private int page = 1;
	// 当前首次加载请求的序号，用于丢弃过期的返回
	private int requestSeq = 0;
	// 首次加载是否尚未返回
	private boolean firstLoadPending = false;
	/**
	 * Rebuilt by each non-empty first load; load-more appends into whichever adapter is current.
	 */
	QuestionsAdapter questionsAdapter;
	// 0:初次进入   1：已经进入
	private int isInit = 0; // 判断是否是第一次进入
	/**
	 * Registered at most once in hitOperation and unregistered in onDestroy.
	 */
	private HitRecord hitRecord;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.typical_que_of_course);
		//activity平滑效果
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		// intentInit must run before init, because the set* methods read the extras it stores.
		intentInit();
		init();

	}
	public void intentInit(){
		Intent intent = getIntent();
		// The chapter id arrives as a decimal string and is parsed, while the other ids are int
		// extras defaulting to 0; a missing chapter extra makes Integer.valueOf throw.
		chapterIndex = Integer.valueOf(intent.getStringExtra("Activity3ChapterId"));
		chapterName1 = intent.getStringExtra("Activity3ChapterName");
		publish1 = intent.getIntExtra("Activity3publishIndex", 0);
		publishName1 = intent.getStringExtra("Activity3publishName");
		dis1 = intent.getIntExtra("Activity3disciplineIndex", 0);
		disName1 = intent.getStringExtra("Activity3disciplineName");
		grade1 = intent.getIntExtra("Activity3gradeIndex", 0);
		gradeName1 = intent.getStringExtra("Activity3gradeName");
		semester1 = intent.getIntExtra("Activity3semesterIndex", 0);
		semesterName1 = intent.getStringExtra("Activity3semesterName");
	}

	/**
	 * Order matters: setGrades sets gradeIndex before setDes filters media by it, and setDes sets
	 * desIndex before setchapter queries with it; isInit is raised only after all four lists
	 * exist, so only this pass seeds row 0 from the intent.
	 */
	public void init() {
		findViews();
		questionsAdapter = new QuestionsAdapter(TypicalQueOfCourse.this, viewQueTypicals);
		typical_que_of_course_questions_listView.setAdapter(questionsAdapter);
		typical_que_of_course_questions_listView.setPullLoadEnable(true);// 上拉加载
		typical_que_of_course_questions_listView.setXListViewListener(this);// 设置为本类
		// 设置版本
		setVersion();
		// 设置年级学期
		setGrades();
		// 设置介质内容
		setDes();
		// 设置教材目录
		setchapter();
		// 初次进入修改isInit 值
		isInit++;
		// 版本Adapter
		version_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, versionNames);
		// Each ArrayAdapter wraps the list object current at this moment; the set* methods later
		// create new lists, so the listeners build fresh adapters instead of notifying these.
		version_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		typical_que_of_course_version_spinner.setAdapter(version_spinnerAdapter);
		// 年级学期Adapter
		grade_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, gradeSemesterNames);
		grade_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		typical_que_of_course_grade_spinner.setAdapter(grade_spinnerAdapter);
		// 介质Adapter
		des_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, desNames);
		des_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		typical_que_of_course_disc_spinner.setAdapter(des_spinnerAdapter);
		// 教材目录Adapter
		chapter_spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style_18, chapterNames);
		chapter_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		typical_que_of_course_chapter_spinner.setAdapter(chapter_spinnerAdapter);
		// 添加各种监听
		listeners();
		// 线程写入数据
		getViewQueTypicalsForCataloatueThreadDate();
	}

	// 根据程序id获取对象
	public void findViews() {
		// 返回按钮
		typical_que_of_course_back_button = (ImageButton) findViewById(R.id.typical_que_of_course_back_button);
		// 版本
		typical_que_of_course_version_spinner = (Spinner) findViewById(R.id.typical_que_of_course_version_spinner);
		// 年级
		typical_que_of_course_grade_spinner = (Spinner) findViewById(R.id.typical_que_of_course_grade_spinner);
		// 教材
		typical_que_of_course_disc_spinner = (Spinner) findViewById(R.id.typical_que_of_course_disc_spinner);
		// 目录
		typical_que_of_course_chapter_spinner = (Spinner) findViewById(R.id.typical_que_of_course_chapter_spinner);
		// 问题列表
		typical_que_of_course_questions_listView = (XListView) findViewById(R.id.typical_que_of_course_questions_listView);
	}

	// 给各种组件添加监听器
	public void listeners() {
		typical_que_of_course_back_button.setOnClickListener(this);
		typical_que_of_course_questions_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intentQueDetail = new Intent(TypicalQueOfCourse.this, MyQuestionDetail.class);
				// The click position counts one row ahead of the adapter's items, so one is
				// subtracted to index viewQueTypicals.
				intentQueDetail.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTypicals.get(position - 1).getId());
				intentQueDetail.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
				InterceptLogin intercept = new InterceptLogin();
				// The detail intent is not started here; InterceptLogin receives it together with
				// a request-code constant.
				intercept.intercept(TypicalQueOfCourse.this, intentQueDetail, IActivityIntent.ACTIVITYTOLOGINTOMyQuestionDetail);
			}
		});

		// 版本下拉框
		typical_que_of_course_version_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is skipped, so selecting the seeded or placeholder row triggers no
				// rebuild.
				if (position != 0) {
					// Only the chapter spinner starts a load; this selection just narrows the
					// chapter list and resets page.
					page = 1;
					versionIndex = versionIds.get(position);// 版本id
					versionName = versionNames.get(position);// 版本名称
					// 切换版本后设置目录
					setchapter();
					// 教材目录Adapter
					chapter_spinnerAdapter = new ArrayAdapter<String>(TypicalQueOfCourse.this,
							R.layout.spinner_style_18, chapterNames);
					chapter_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					typical_que_of_course_chapter_spinner.setAdapter(chapter_spinnerAdapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 年级学期下拉框
		typical_que_of_course_grade_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					page = 1;
					gradeIndex = gradeIds.get(position); // 年级id
					// Grade and semester ids come from the same row, since the spinner shows them
					// combined.
					semesterIndex = semesterIds.get(position);// 学期id
					// 通过选择年级Id设置介质内容
					setDes();
					// 年级学期导致介质内容改变，同时目录内容跟着介质内容改变
					setchapter();
					// 介质Adapter
					des_spinnerAdapter = new ArrayAdapter<String>(TypicalQueOfCourse.this, R.layout.spinner_style_18,
							desNames);
					des_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					typical_que_of_course_disc_spinner.setAdapter(des_spinnerAdapter);
					// 目录Adapter
					chapter_spinnerAdapter = new ArrayAdapter<String>(TypicalQueOfCourse.this,
							R.layout.spinner_style_18, chapterNames);
					chapter_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					typical_que_of_course_chapter_spinner.setAdapter(chapter_spinnerAdapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 介质下拉框
		typical_que_of_course_disc_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					page = 1;
					desIndex = desIds.get(position);// 介质id
					desName = desNames.get(position);// 介质名称
					// 选择介质同时介质内容更改，目录也跟着改变
					setchapter();
					// 目录Adapter
					chapter_spinnerAdapter = new ArrayAdapter<String>(TypicalQueOfCourse.this,
							R.layout.spinner_style_18, chapterNames);
					chapter_spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					typical_que_of_course_chapter_spinner.setAdapter(chapter_spinnerAdapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 目录下拉框
		typical_que_of_course_chapter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					page = 1;// 查询第一页
					chapterIndex = chapterIds.get(position);// 选中目录id
					chapterName = chapterNames.get(position);// 选中目录名称
					//移除原有数据
					questionsAdapter.removeAll();
					getViewQueTypicalsForCataloatueThreadDate();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(TypicalQueOfCourse.this, MyQuestionDetail.class);
		// Same lookup as the anonymous item listener, but this one starts the detail activity
		// directly.
		intent.putExtra("QUESTION_QUESTIONDETAIL_ID", viewQueTypicals.get(position - 1).getId());
		intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.typical_que_of_course_back_button:
			finish();
			//activity平滑效果
			overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			break;
		default:
			break;
		}
	}

	/**
	 * ListView上拉加载
	 */
	@Override
	public void onLoadMore() {
		// While a first load is outstanding, page can still be 1 after a chapter pick, so a
		// load-more now would fetch page 1 a second time; the request is dropped and only its
		// indicator is stopped.
		if (firstLoadPending) {
			typical_que_of_course_questions_listView.stopLoadMore();
			return;
		}
		// 线程加载更多数据
		getViewQueTypicalsForCataloatueMoreThreadDate();
	}

	/**
	 * ListView下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Restarts from page 1; the first-load handler replaces the list instead of appending to
		// it, and a failed refresh leaves page as it was.
		// 线程重新加载数据
		getViewQueTypicalsForCataloatueThreadDate();
	}

	private void onLoad() {
		// Called by every handler that is not discarded as stale, with or without data, so both
		// indicators stop; the refresh time shows only the date.
		typical_que_of_course_questions_listView.stopRefresh();
		typical_que_of_course_questions_listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		typical_que_of_course_questions_listView.setRefreshTime(sdf.format(date));
	}

	/**
	 * 给版本下拉框赋值
	 */
	public void setVersion() {
		versionNames = new ArrayList<String>();
		versionIds = new ArrayList<Integer>();
		// The first build uses the intent's publisher as row 0; later builds start with the
		// placeholder whose id is 0.
		if (isInit == 0) {
			versionNames.add(publishName1);
			versionIds.add(publish1);
		} else {
			versionNames.add("请选择");
			versionIds.add(0);
		}
		List<SysDict> versions = new ArrayList<SysDict>();
		// FormUtil may return null here, in which case only row 0 remains; each type_id is parsed
		// as an int, so it must be numeric.
		versions = formUtil.version();
		if (versions != null) {
			for (SysDict sysDict : versions) {
				String id = sysDict.getType_id();
				String name = sysDict.getType_name();
				versionIds.add(Integer.parseInt(id));
				versionNames.add(name);
			}
		}
		// setVersion runs only from init while isInit is 0, so this is publish1.
		versionIndex = versionIds.get(0);
	}

	/**
	 * 给年级下拉框赋值
	 */
	public void setGrades() {
		gradeNames = new ArrayList<String>();
		semesterNames = new ArrayList<String>();
		gradeSemesterNames = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();
		semesterIds = new ArrayList<Integer>();
		if (isInit == 0) {
			// Row 0 joins grade and semester names without a separator, matching the rows the loop
			// adds.
			gradeSemesterNames.add(gradeName1+semesterName1);
			gradeNames.add(gradeName1);
			semesterNames.add(semesterName1);
			gradeIds.add(grade1);
			semesterIds.add(semester1);
		} else {
			gradeSemesterNames.add("请选择");
			gradeNames.add("");
			semesterNames.add("");
			gradeIds.add(0);
			semesterIds.add(0);
		}
		List<GradeSemViewForm> gradeSemViewForms = new ArrayList<GradeSemViewForm>();
		gradeSemViewForms = formUtil.semester();
		// Only gradeSemesterNames and the two id lists grow in this loop; gradeNames and
		// semesterNames keep just row 0.
		for (GradeSemViewForm gradeSemViewForm : gradeSemViewForms) {
			gradeSemesterNames.add(gradeSemViewForm.getSd1_grade() + gradeSemViewForm.getSd2_sem_name());
			gradeIds.add(gradeSemViewForm.getGrade_id());
			semesterIds.add(gradeSemViewForm.getSem_id());
		}
		// setGrades runs only from init, so these take grade1 and semester1.
		gradeIndex = gradeIds.get(0);// 年级Id
		semesterIndex = semesterIds.get(0);// 学期Id
	}

	/**
	 * 给介质内容下拉框赋值
	 */
	public void setDes() {
		desNames = new ArrayList<String>();
		desIds = new ArrayList<Integer>();
		if (isInit == 0) {
			desNames.add(disName1);
			desIds.add(dis1);
		} else {
			desNames.add("请选择");
			desIds.add(0);
		}
		List<GradeDesViewForm> gradeDesViewForms = new ArrayList<GradeDesViewForm>();
		// With a grade chosen, media are filtered by it; with gradeIndex 0, all media are listed.
		if (gradeIndex != 0) {
			gradeDesViewForms = formUtil.des(gradeIndex);// 根据年级id查询
		} else {
			gradeDesViewForms = formUtil.des();
		}
		if (gradeDesViewForms != null) {
			for (GradeDesViewForm gradeDesViewForm : gradeDesViewForms) {
				desNames.add(gradeDesViewForm.getSd2_des());// 介质名称
				desIds.add(gradeDesViewForm.getYgd_des_id());// 介质id
			}
		}
		// After init this is 0 each time a grade is picked, until a medium is picked.
		desIndex = desIds.get(0);
	}

	/**
	 * 给教材目录下拉框赋值
	 */
	public void setchapter() {
		chapterNames = new ArrayList<String>();
		chapterIds = new ArrayList<Integer>();
		// Unlike the other set* methods, this one never resets chapterIndex, so the previous
		// chapter stays in effect until a new chapter row is chosen.
		if (isInit == 0) {
			chapterNames.add(chapterName1);
			chapterIds.add(chapterIndex);
		} else {
			chapterNames.add("请选择");
			chapterIds.add(0);
		}
		List<ChapterView> chapters = new ArrayList<ChapterView>();
		// Chapters are filtered by all four current ids at once.
		chapters = formUtil.chapter2(gradeIndex, desIndex, semesterIndex, versionIndex);
		if (chapters != null) {
			for (ChapterView chapterView : chapters) {
				chapterNames.add(chapterView.getContent());
				chapterIds.add(chapterView.getId());
			}
		}
	}

	/**
	 * 初始化加载线程
	 */
	public void getViewQueTypicalsForCataloatueThreadDate() {
		// Incrementing requestSeq makes any in-flight first load or load-more stale, since both
		// handlers compare their number against it.
		final int requestNo = ++requestSeq;
		final int gradeArg = gradeIndex, desArg = desIndex, chapterArg = chapterIndex;
		// Set before the thread starts, so onLoadMore is blocked until this request's handler
		// runs; a stale handler leaves the flag for the newer request to clear.
		firstLoadPending = true;

		// Created on the UI thread, so handleMessage runs there and may touch the views.
		Handler handlerRecord = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (requestNo != requestSeq) {
					return;
				}
				firstLoadPending = false;

				// The worker's result is read as element 0 of the parcelable list stored under the
				// same key given to BaseThread; a missing or empty wrapper goes straight to
				// onLoad.
				if (msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueThread_First_data") != null
						&& msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueThread_First_data").size() > 0) {
					List<ViewQueTypical> viewQueTypicalsFirst = (List<ViewQueTypical>) msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueThread_First_data").get(0);
					if (viewQueTypicalsFirst != null && viewQueTypicalsFirst.size() > 0) {
						// A non-empty page replaces the list and the adapter outright instead of
						// appending, so a refresh adds no duplicates; an empty page leaves the
						// list and page unchanged.
						viewQueTypicals = viewQueTypicalsFirst;
						questionsAdapter = new QuestionsAdapter(TypicalQueOfCourse.this, viewQueTypicals);
						typical_que_of_course_questions_listView.setAdapter(questionsAdapter);
						typical_que_of_course_questions_listView.setPullLoadEnable(true);// 上拉加载
						page = 2;
						questionsAdapter.notifyDataSetChanged();
					}
				}
				onLoad();
			}

		};

		BaseThread baseThread = new BaseThread(handlerRecord, "getViewQueTypicalsForCataloatueThread_First_data") {

			@Override
			public Object sendM() {
				GetViewQueTypicalsForCatalogue getViewQueTypicalsForCatalogue = new GetViewQueTypicalsForCatalogue();
				// sendM sends gradeIndex, desIndex and chapterIndex as they were when the
				// thread was built, and always page 1. Version and semester are not
				// sent; they only filter the chapter list.
				List<ViewQueTypical> viewQueTypicalsRun = getViewQueTypicalsForCatalogue.getViewQueTypicalsForCatalogue(
						gradeArg, desArg, chapterArg, 1);
				return viewQueTypicalsRun;
			}

		};
		baseThread.start();

	}
	
	/**
	 * 加载更多线程
	 */
	public void getViewQueTypicalsForCataloatueMoreThreadDate() {
		// Reads requestSeq without incrementing it, so a first load started after this call makes
		// this result stale, while another load-more does not.
		final int requestNo = requestSeq;
		// Filters and page are copied now, so spinner changes or page updates during the request
		// do not alter it.
		final int gradeArg = gradeIndex, desArg = desIndex, chapterArg = chapterIndex, pageArg = page;

		Handler handlerRecord = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (requestNo != requestSeq) {
					return;
				}

				// Same wrapper layout as the first load, under this thread's own key.
				if (msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueMoreThread_First_data") != null
						&& msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueMoreThread_First_data").size() > 0) {
					List<ViewQueTypical> viewQueTypicalsMore = (List<ViewQueTypical>) msg.getData().getParcelableArrayList("getViewQueTypicalsForCataloatueMoreThread_First_data").get(0);
					if (viewQueTypicalsMore != null && viewQueTypicalsMore.size() > 0) {
						for (ViewQueTypical viewQueTypical : viewQueTypicalsMore) {
							// Items go through the adapter into the shared list, which keeps click
							// indices aligned with the rows.
							questionsAdapter.addList(viewQueTypical);
						}
						// page advances only on a non-empty result; after page 2 arrives, page
						// becomes 3.
						page++;
						questionsAdapter.notifyDataSetChanged();
					} else {
						// An empty page means nothing more to load; page stays the same, so the
						// next pull asks for that page again.
						Toast.makeText(TypicalQueOfCourse.this, "已全部展示，谢谢！", 1000).show();
					}
				}
				onLoad();
			}

		};

		BaseThread baseThread = new BaseThread(handlerRecord, "getViewQueTypicalsForCataloatueMoreThread_First_data") {

			@Override
			public Object sendM() {
				GetViewQueTypicalsForCatalogue getViewQueTypicalsForCatalogue = new GetViewQueTypicalsForCatalogue();
				List<ViewQueTypical> viewQueTypicalsRun = getViewQueTypicalsForCatalogue.getViewQueTypicalsForCatalogue(
						gradeArg, desArg, chapterArg, pageArg);
				return viewQueTypicalsRun;
			}

		};
		baseThread.start();

	}

	/**
	 * ListView Adapter
	 */
	public class QuestionsAdapter extends BaseAdapter {

		private Context context;
		private List<ViewQueTypical> viewQueTypicals;

		public QuestionsAdapter(Context context, List<ViewQueTypical> qts) {
			this.context = context;
			viewQueTypicals = new ArrayList<ViewQueTypical>();
			// Keeps the caller's list object rather than a copy; the ArrayList created on the line
			// before is replaced at once.
			viewQueTypicals = qts;
		}

		@Override
		public int getCount() {
			return viewQueTypicals.size();
		}

		@Override
		public Object getItem(int position) {
			return viewQueTypicals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on each call and filled from the item at position.
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.activity2_listview, null);
			TextView activity2_listView_class_textView = (TextView) linearLayout
					.findViewById(R.id.activity2_listView_class_textView);
			TextView activity2_listView_title_textView = (TextView) linearLayout
					.findViewById(R.id.activity2_listView_title_textView);
			TextView activity2_listView_content_textView = (TextView) linearLayout
					.findViewById(R.id.activity2_listView_content_textView);
			TextView activity2_listView_dianbo_textView = (TextView) linearLayout
					.findViewById(R.id.activity2_listView_dianbo_textView);
			MyStars activity2_listview_myStars = (MyStars) linearLayout.findViewById(R.id.activity2_listview_myStars);
			TextView activity2_listView_evlation_textView = (TextView) linearLayout.findViewById(R.id.activity2_listView_evlation_textView);
			// 写入数据
			activity2_listView_title_textView.setText(viewQueTypicals.get(position).getQueTitle());
			StringBuffer sb = new StringBuffer();
			// The class line joins grade, discipline and type with "|": values A, B and C give
			// "A|B|C".
			sb.append(viewQueTypicals.get(position).getQueGrade()).append("|").append(viewQueTypicals.get(position).getQueDisc())
					.append("|").append(viewQueTypicals.get(position).getQueType());
			activity2_listView_class_textView.setText(sb.toString());
			activity2_listView_content_textView.setText(viewQueTypicals.get(position).getQueContent());
			activity2_listView_dianbo_textView.setText(viewQueTypicals.get(position).getClick().toString());
			// Rows without an average keep the star view as inflated.
			if(viewQueTypicals.get(position).getAvgStart()!=null){
				activity2_listview_myStars.setStarsSize(MyStars.SMALL_STARS);
				activity2_listview_myStars.setHasText(false);
				// The average is truncated before scaling: 3.7 becomes 3, then 30.
				activity2_listview_myStars.setStarsCount(Double.valueOf(viewQueTypicals.get(position).getAvgStart())
						.intValue() * 10);
				activity2_listview_myStars.setHasCount(false);
				activity2_listview_myStars.setViews();
			}
			
			return linearLayout;
		}
		
		/**
		 * 添加ViewQueTypical
		 * @param vqt
		 */
		public void addList(ViewQueTypical vqt){
			// Does not notify; callers call notifyDataSetChanged after appending a batch.
			viewQueTypicals.add(vqt);
		}
		
		/**
		 * 移除所有数据
		 */
		public void removeAll(){
			// Clears the shared list, so the activity's viewQueTypicals empties too, and refreshes
			// the view at once.
			viewQueTypicals.clear();//移除所有数据
			notifyDataSetChanged();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the single registration made in hitOperation.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the receiver guard in hitOperation keeps a single registration
		// while the service is started each time.
		hitOperation();
	}
	/**
	 * 点击记录广播
	 */
	public void hitOperation() {
		// Registers the receiver only once per activity instance, even though onStart repeats.
		if (hitRecord == null) {
			hitRecord = new HitRecord(this);
			IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");// 选择的动作
			registerReceiver(hitRecord, intentFilter);
		}

		// The service is started from the application context with an implicit action intent on
		// every onStart.
		Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired with onPause's onPageEnd under the same page name.
		MobclickAgent.onPageStart("TypicalQueOfCourse");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TypicalQueOfCourse");
		MobclickAgent.onPause(this);
	}

}
