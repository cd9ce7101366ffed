/*
 * Shows a textbook chapter outline filtered by three cascading spinners (publisher, discipline,
 * grade plus semester) and opens a question screen for a chosen section. init reads the logged-in
 * student, binds the views, fills the spinners from FormUtil lookups, then attaches the tree
 * ListView. Picking a publisher reloads disciplines and reselects one, picking a discipline
 * reloads the grade-semester list, and picking a grade-semester asks CoursesList for the highest
 * chapter id and rebuilds the tree. The tree is a flat list of visible rows: expanding inserts
 * child rows after their parent, collapsing removes the deeper rows that follow it. The index and
 * name fields hold the current selection and are handed on to the next screen.
 */
package com.brirevio.weixuetang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.weixuetang.db.form.CoursesList;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.ChaptersCatalogueView;
import com.brirevio.weixuetang.form.GradeSemViewForm;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkCatalogue;
import com.brirevio.weixuetang.util.TreeElement;

import java.util.ArrayList;
import java.util.List;

public class Activity3 extends ExitActivity{
	/**
	 * Created during field initialisation with the activity as context, before onCreate runs.
	 */
	FormUtil formUtil=FormUtil.getInstance(this);//调用单例模式
	
	private Spinner activity3_layout_grade_spinner;//学段年级的spinner
	private Spinner activity3_layout_discipline_spinner;//学科的spinner
	private Spinner activity3_layout_publish_spinner;//出版社的spinner
	private ListView activity3_layout_list_listView;//用来显示的列表
	private ArrayAdapter<TreeElement> adapter = null;//用来分配数据的适配器
	private ArrayAdapter<String> gradeAdapter;//学段年级对应的适配器
	private ArrayAdapter<String> disciplineAdapter; //学科对应的适配器
	private ArrayAdapter<String> publishAdapter; //出版社对应的适配器

	/**
	 * grades, semesters, gradeSemesters, gradeId and semesterId are parallel lists: the entries at
	 * one grade spinner position in each describe the same option, so they must always be filled
	 * together.
	 */
	private List<String> grades;//学段的状态，例如：初中，高中等
	private List<String> semesters;//学期的状态：上册与下册
	private List<String> gradeSemesters;//学段学期组合起来的状态：初中上册高中上册等
	private List<String> disciplines;//学科状态
	private List<String> publishs;//出版社状态
	private List<Integer> gradeId;//学段对应的id
	private List<Integer> semesterId;//学期对应的id
	private List<Integer> disciplineId;//学科对应的id
	private List<Integer> publishId;//出版社对应的id
	private List<Integer> gradeDes;//目前暂时没用到。。。
	private int publishIndex;//保存点击过的出版社对应的ID
	private int gradeIndex;//保存点击过的学段对应的ID
	private int disciplineIndex;//保存点击过的学科对应的ID
	private int semesterIndex;//保存点击过的学期对应的ID
	private int gradeDesIndex;//目前暂时没用到。。。
	private String gradeName;//用来保存一个学段对应的名称
	private String semesterName;//用来保存一个学期对应的名称
	private String disName;//用来保存一个学科对应的名称
	private String publishName;//用来保存一个出版社对应的名字
	private int maxChapterId;//使用该存放目前最大目录的id，用来确定查询的目录下限
	/**
	 * Flat list of the rows currently shown, in display order; an expanded parent's children sit
	 * directly after it.
	 */
	private ArrayList<TreeElement> elements = new ArrayList<TreeElement>();//用来保存节点的树
	private List<YbkCatalogue> catalogues = new ArrayList<YbkCatalogue>();
	private StudentApplication studentApplication;//用来获取登录学生主体
	private Long stuId;//用来存放学生ID
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity3_layout);
		init();
	}
	
	/**
	 * Activity初始化调用的方法
	 */
	public void init(){
		// The cast requires the application class to be StudentApplication; stuId stays null when
		// nobody is logged in, which setgrades checks.
		studentApplication=(StudentApplication)getApplicationContext();
		if(studentApplication.getYbkStudentApplaction()!=null){
			stuId=studentApplication.getYbkStudentApplaction().getId();
		}else{
			stuId=null;
		}
		findViews();//初始化各个控件
		setSpinner();//设置各个spinner的状态
		initViews();//初始化显示的listView
	}
	
	/**
	 * 初始化ListView
	 */
	public void initViews(){
		adapter = new TreeViewAdapter(getApplicationContext(), R.layout.outline, elements);
		activity3_layout_list_listView.setAdapter(adapter);
		activity3_layout_list_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only rows with children toggle; a leaf row is a section and opens the question
				// screen instead.
				if (elements.get(position).isMhasChild()){
					if (elements.get(position).isExpanded()){
						elements.get(position).setExpanded(false);
						TreeElement element = elements
								.get(position);
						List<TreeElement> tem = new ArrayList<TreeElement>();
						// Collapsing removes every following row deeper than the clicked one and
						// stops at the first row at the same or a higher level, so grandchildren
						// of an expanded child go too.
						for (int i = position + 1; i < elements.size(); i++) {
							if (element.getLevel() >= elements
									.get(i).getLevel())
								break;
							tem.add(elements.get(i));
						}
						elements.removeAll(tem);
						adapter.notifyDataSetChanged();
					} else {
						TreeElement obj = elements.get(position);
						obj.setExpanded(true);
						int level = obj.getLevel() + 1;
						List<TreeElement> childList = obj.getChildList();
						// Each child is inserted at the same index, so later ones push earlier
						// ones down and the order reverses; setElements adds children from last to
						// first, which assumes getChildList keeps addChild order and makes them
						// show in query order.
						for (TreeElement children : childList) {
							children.setLevel(level);
							children.setExpanded(false);
							elements.add(position + 1, children);
						}
						adapter.notifyDataSetChanged();
					}
				}else{
					// Passes the section id and title plus the current publisher, discipline,
					// grade and semester ids and names to TypicalQueOfCourse.
					Intent intent=new Intent(Activity3.this,TypicalQueOfCourse.class);
					intent.putExtra("Activity3ChapterId",elements.get(position).getId());
					intent.putExtra("Activity3ChapterName",elements.get(position).getOutlineTitle());
					intent.putExtra("Activity3publishIndex",publishIndex);
					intent.putExtra("Activity3publishName",publishName);
					intent.putExtra("Activity3disciplineIndex",disciplineIndex);
					intent.putExtra("Activity3disciplineName",disName);
					intent.putExtra("Activity3gradeIndex",gradeIndex);
					intent.putExtra("Activity3gradeName",gradeName);
					intent.putExtra("Activity3semesterIndex",semesterIndex);
					intent.putExtra("Activity3semesterName",semesterName);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 初始化各个控件
	 */
	public void findViews(){
		activity3_layout_grade_spinner=(Spinner)findViewById(R.id.activity3_layout_grade_spinner);
		activity3_layout_discipline_spinner=(Spinner)findViewById(R.id.activity3_layout_discipline_spinner);
		activity3_layout_publish_spinner=(Spinner)findViewById(R.id.activity3_layout_publish_spinner);
		activity3_layout_list_listView=(ListView)findViewById(R.id.activity3_layout_list_listView);
	}

	
	/**
	 * 获得并初始化当前出版社的列表，以及默认的出版社
	 */
	public void setPublishs(){
		//初始化状态列表
		publishs=new ArrayList<String>();
		publishId=new ArrayList<Integer>();
		List<ChaptersCatalogueView> lists=new ArrayList<ChaptersCatalogueView>();
		//获取出版社列表
		for(SysDict version:formUtil.version()){
			String id=version.getType_id();
			String name=version.getType_name();
			publishs.add(name);
			// Integer.parseInt throws NumberFormatException if a type id is not numeric.
			publishId.add(Integer.parseInt(id));
		}
		//设置一个默认的出版社id，在活动最开始的时候需要
		publishIndex=publishId.get(0);
		publishName=publishs.get(0);
	}
	
	/**
	 * 获得并初始化当前学科的状态列表
	 */
	public void setDis(){
		//初始化状态列表以及获得数据
		disciplines=new ArrayList<String>();
		disciplineId=new ArrayList<Integer>();
		List<ChaptersCatalogueView> listss=new ArrayList<ChaptersCatalogueView>();
		/**
		 * 设定好id以及学科的状态
		 */
		for(SysDict discipline:formUtil.disc()){
			disciplines.add(discipline.getType_name());
			disciplineId.add(Integer.valueOf(discipline.getType_id()));
		}
	}
	
	/**
	 * 获得并初始化学期状态列表以及学科列表的中默认状态
	 */
	public void setgrades( ){
		//状态以及id数组列表初始化
		grades=new ArrayList<String>();
		semesters=new ArrayList<String>();
		gradeSemesters=new ArrayList<String>();
		gradeId=new ArrayList<Integer>();
		semesterId=new ArrayList<Integer>();
		//登陆的话就是获取登陆的学生的年级与学期
		if(stuId!=null&&stuId!=0){
			//获取相关用户的年级信息，如果没有则设定为一个默认值
			if(studentApplication.getYbkStudentApplaction().getGradeId()!=null&&studentApplication.getYbkStudentApplaction().getGradeId()!=0){
				// A logged-in student's own grade goes first in the list; a null or zero grade id
				// falls back to 1.
				gradeIndex=studentApplication.getYbkStudentApplaction().getGradeId().intValue();
			}
			else
			{
				gradeIndex=1;
			}
			SysDict sysDict=formUtil.getGradeNameByGradeId(gradeIndex);
			//设定年级信息
			grades.add(sysDict.getType_name());
			gradeId.add(gradeIndex);
			//设定为上学期
			semesters.add("上册");
			semesterId.add(1);
			// This prepended entry shifts every FormUtil row down by one position, which the
			// parallel lists keep in step.
			gradeSemesters.add(grades.get(0)+semesters.get(0));
		}
		List<ChaptersCatalogueView> listss=new ArrayList<ChaptersCatalogueView>();
		/**
		 * 设定好id，年级学期以及组合过后的学段学期信息
		 */
		for(GradeSemViewForm gradeSemes:formUtil.semester()){
			gradeSemesters.add(gradeSemes.getSd1_grade()+gradeSemes.getSd2_sem_name());
			gradeId.add(gradeSemes.getGrade_id());
			semesterId.add(gradeSemes.getSem_id());
			grades.add(gradeSemes.getSd1_grade());
			semesters.add(gradeSemes.getSd2_sem_name());
		}
		//设定默认年级学期id
		gradeIndex=gradeId.get(0);
		semesterIndex=semesterId.get(0);
		gradeName=grades.get(0);
		semesterName=semesters.get(0);
	}
	
	/**
	 * 设定三个下拉列表的组合
	 */
	public void setSpinner(){
		//在三个Spinner的显示中添加数据适配器，列表为每个表的信息
		setPublishs();
		setgrades();
		setDis();
		//初始化布局的
		publishAdapter=new ArrayAdapter<String>(this, R.layout.spinner_style_18, publishs);
		//结合上面数据List与系统的自带布局，为三个Spinner设定显示的内容 
		publishAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		activity3_layout_publish_spinner.setAdapter(publishAdapter);
		disciplineAdapter=new ArrayAdapter<String>(this, R.layout.spinner_style_18, disciplines);
		disciplineAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		activity3_layout_discipline_spinner.setAdapter(disciplineAdapter);
		gradeAdapter=new ArrayAdapter<String>(this, R.layout.spinner_style_18, gradeSemesters);
		gradeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		activity3_layout_grade_spinner.setAdapter(gradeAdapter);
		
		//三个Spinner的监听器设定
		//出版社的监听器
		activity3_layout_publish_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//当点击出版社列表的时候，更新之后也要更新学科列表
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A new publisher rebuilds the discipline list and adapter, which also resets that
				// spinner's items.
				setDis();
				disciplineAdapter=new ArrayAdapter<String>(Activity3.this, R.layout.spinner_style_18, disciplines);
				disciplineAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				activity3_layout_discipline_spinner.setAdapter(disciplineAdapter);
				publishIndex=publishId.get(position);
				publishName=publishs.get(position);
				// Grade and semester are cleared until the grade-semester spinner fires again with
				// a real selection.
				gradeIndex=0;
				semesterIndex=0;
				disciplineIndex=2;
				// Reselecting position 1 fires the discipline listener, which overwrites
				// disciplineIndex from disciplineId and in turn reloads the grade-semester list.
				activity3_layout_discipline_spinner.setSelection(1, true);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		//学段学期的监听器
		activity3_layout_grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//更新对应选中的id，然后重新设定listView的信息与显示
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The positions in the parallel lists map the spinner choice to grade and semester
				// ids and names.
				gradeIndex=gradeId.get(position);
				semesterIndex=semesterId.get(position);
				gradeName=grades.get(position);
				semesterName=semesters.get(position);
				CoursesList Courses=new CoursesList(Activity3.this);
				maxChapterId=0;
				// Highest chapter id for the current four filters; setElements queries every
				// chapter number from 1 up to it, and 0 means nothing was found.
				maxChapterId=Courses.getMaxChapterId(publishIndex, gradeIndex, disciplineIndex, semesterIndex);
				setElements();
				// setElements replaced elements with a new list object, so a new adapter is bound
				// to make the ListView show it.
				adapter = new TreeViewAdapter(getApplicationContext(), R.layout.outline, elements);
				activity3_layout_list_listView.setAdapter(adapter);
				
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		//科目的监听器
		activity3_layout_discipline_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//更新选中学科的id与名称，然后重新设定年级学期列表
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a discipline stores its id and name, then rebuilds the grade-semester
				// list so that spinner fires its own listener and refreshes the tree.
				disciplineIndex=disciplineId.get(position);
				disName=disciplines.get(position);
				setgrades();
				gradeAdapter=new ArrayAdapter<String>(Activity3.this, R.layout.spinner_style_18, gradeSemesters);
				gradeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				activity3_layout_grade_spinner.setAdapter(gradeAdapter);
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Preselecting discipline position 1 at start-up sets off the discipline then
		// grade-semester cascade that first fills the tree.
		disciplineIndex=2;
		activity3_layout_discipline_spinner.setSelection(1,true);
	}
	
	
	/**
	 * 当上面的状态发生变化的时候，需要更新该列表
	 * 使用的状态是
	 * 出版社id，学段id，学期id，学科id
	 */
	public void setElements( ){
		// Starts from an empty list, so earlier expansion state is discarded on every refresh.
		elements=new ArrayList<TreeElement>();
		int elementplus=1;
		if(maxChapterId!=0){
			// Chapter numbers 1 to maxChapterId inclusive; numbers with no rows are skipped.
			for(int i=1;i<maxChapterId+1;i++){
				List<ChaptersCatalogueView> chaptersCatalogueViewList=new ArrayList<ChaptersCatalogueView>();
				
				chaptersCatalogueViewList=formUtil.chapter(gradeIndex, disciplineIndex, semesterIndex, publishIndex, i);
				
				if(chaptersCatalogueViewList!=null&&chaptersCatalogueViewList.size()>0){
					// The parent row's id comes from elementplus, which also counts children, so
					// ids jump: a first chapter with 3 sections gets id "1" and the next chapter
					// "5". Its title joins the chapter type name and title of the first row.
					TreeElement x=new TreeElement(elementplus+"",chaptersCatalogueViewList.get(0).getChapter_type_name()+chaptersCatalogueViewList.get(0).getTitle());// 目录父亲
					elementplus++;
					
					// Rows are added from last to first so that the insertion at expand time puts
					// them back in query order.
					for(int j=chaptersCatalogueViewList.size()-1;j>=0;j--){
						// A child's id is the catalogue row id, which the leaf click passes on as
						// the chapter id.
						TreeElement ele=new TreeElement(chaptersCatalogueViewList.get(j).getId()+"", chaptersCatalogueViewList.get(j).getContent());// 目录儿子
						x.addChild(ele);
						elementplus++;
					}
					elements.add(x);
				}
			}
		}else{
			// Shown when no chapter exists for the selection; the list stays empty.
			Toast.makeText(Activity3.this, "未找到相关结果！", 1000).show();
		}
		
		//默认展开第一个章节目录
		if(elements.size()>0){
			TreeElement obj=elements.get(0);
			obj.setExpanded(true);
			
			int level = obj.getLevel() + 1;
			List<TreeElement> childList = obj.getChildList();
			for (TreeElement children : childList) {
				children.setLevel(level);
				children.setExpanded(false);
				elements.add(1, children);
			}
			adapter.notifyDataSetChanged();
		}
		
		
	}
	
	
	/**
	 * 显示信息的适配器配置类
	 *
	 */
	private class TreeViewAdapter extends ArrayAdapter {
		private Holder holder;
		Bitmap expand;// 展开节点显示的图标
		Bitmap collapse;// 隐藏节点显示的图标
		private List<TreeElement> elements;
		private LayoutInflater inflater;// 布局文件实例化对象
		private Context context;
		private int selectPosition;

		public TreeViewAdapter(Context context, int textViewResourceId,
				List objects) {
			// No objects are passed to the superclass; getCount and getView use this class's own
			// list instead.
			super(context, textViewResourceId);
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Holds the list it was given, not a copy, so click handlers that change elements must
			// call notifyDataSetChanged on this adapter.
			elements = objects;

			// 初始化图标位图对象
			collapse = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.outline_list_collapse);
			expand = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.outline_list_expand);
		}

		// 得到条目数
		public int getCount() {
			return elements.size();
		}

		// 根据pos得到条目
		public Object getItem(int position) {
			// Returns the position rather than the TreeElement; callers read the element from
			// elements directly.
			return position;
		}

		// 得到条目id
		public long getItemId(int position) {
			return position;
		}

		// 获得视图
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call without reusing convertView, so the layout
			// always matches the row's level.
			LinearLayout layout = null;
			TreeElement element = elements.get(position);
			int level = element.getLevel();
			// Level 0 rows use the chapter layout; any deeper row uses the detail layout.
			if (level == 0) {
				layout = (LinearLayout) inflater.inflate(
						R.layout.outline_charpter, null);
			} else {
				layout = (LinearLayout) inflater.inflate(R.layout.outline_detail,
						null);
			}

			holder = new Holder();
			holder.imageView = (ImageView) layout.findViewById(R.id.icon);
			holder.textView = (TextView) layout.findViewById(R.id.text);
			layout.setTag(holder);
			holder.textView.setText(element.getOutlineTitle());

			if (!element.isMhasChild()) {
				holder.imageView.setImageBitmap(collapse);
				// Leaf rows hide the icon but keep its space, so the text
				// lines up with parent rows.
				holder.imageView.setVisibility(View.INVISIBLE);
				holder.textView.setTextColor(getResources().getColor(R.color.color_content));
			} else {
				// An expanded parent shows the expand icon and orange-red text; a collapsed one
				// shows the collapse icon and the normal content colour.
				if (element.isExpanded()) {
					holder.imageView.setImageBitmap(expand);
					holder.textView.setTextColor(Color.rgb(234, 61, 0));
				} else {
					holder.imageView.setImageBitmap(collapse);
					holder.textView.setTextColor(getResources().getColor(R.color.color_content));
				}
			}
			return layout;
		}

		class Holder {
			ImageView imageView;
			TextView textView;
		}
	}

	
}
