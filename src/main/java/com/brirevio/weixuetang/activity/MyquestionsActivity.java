/*
 * Shows the signed-in student's questions in a pull-to-refresh, paged list and lets draft rows be
 * selected and deleted. Loading the first page, loading more and deleting each start a BaseThread:
 * its sendM does the network call off the main thread, and a Handler created here on the main
 * thread applies the result. BaseThread is given the same bundle key that the Handler reads back.
 * The activity's queStus is the same list object the inner adapter holds, so adding or removing
 * items followed by notifyDataSetChanged updates the rows, while a first-page load swaps in a new
 * list and a new adapter. The isEdit flag moves rows into a mode where draft rows gain a check
 * box, and checking a box fills deleteDraftQueIds and deleteQueStus, which the delete call
 * consumes.
 */
package com.brirevio.weixuetang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.http.get.GetViewQueStuId;
import com.brirevio.weixuetang.http.post.DeleteMyQuestions;
import com.brirevio.weixuetang.util.GetTimeDifference;
import com.brirevio.weixuetang.util.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** 我的问答
 */
public class MyquestionsActivity extends Activity implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener  {
	/**
	 * Source of the signed-in student's id, read once in onCreate into stuId, which every page
	 * request uses.
	 */
	private StudentApplication application;
	/**
	 * Broadcast receiver created and registered only on the first hitOperation call, guarded by
	 * its null check, and unregistered in onDestroy.
	 */
	private HitRecord hitRecord;
	private ImageButton myquestion_back_button, myquestion_refesh_imageButton, myquestion_edit_imageButton;
	private RelativeLayout myquestion_edit_linearLayout;
	private Button myquestions_delete_button, myquestion_reset_button;
	private XListView myquestions_questions_listView;
	MyquestionsAdapter myquestionsAdapter;
	/**
	 * isEdit is 0 in browse mode and 1 in edit mode. editList and notEditList set it, onItemClick
	 * ignores taps while it is 1, and getView shows check boxes on draft rows only while it is 1.
	 */
	private int stuId, isEdit;
	private int myQuestionsHttpStatce = 0;
	/**
	 * 列表中创建的选择框
	 */
	private List<CheckBox> cb = new ArrayList<CheckBox>();
	/**
	 * init and getEvaluationsData hand this very list object to MyquestionsAdapter, so adding to
	 * it or removing from it here changes what the rows show after notifyDataSetChanged.
	 */
	private List<ViewQueStu> queStus = new ArrayList<ViewQueStu>();
	/**
	 * Next page number for load-more. It starts at 1, becomes 2 after a non-empty first-page
	 * reply, and goes up by one after each non-empty extra page. An empty or failed reply leaves
	 * it unchanged.
	 */
	private int page = 1;
	//删除草稿问答的集合
	private List<Integer> deleteDraftQueIds = new ArrayList<Integer>();
	/**
	 * Kept in step with deleteDraftQueIds: the ids go to the server, while these objects are the
	 * ones removed from the list once the server reports success.
	 */
	private List<ViewQueStu> deleteQueStus = new ArrayList<ViewQueStu>();
	//删除草稿问答的集合拼接字符串
	private String deleteDraftQuestionIds;
	/**
	 *拼接字符串 
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * 拼接字符串
	 */
	public String split(List<Integer> queList){
		// Joins ids with ';' and drops the trailing separator, e.g. [12, 7] builds "12;7;" and
		// returns "12;7". A null or empty list returns null. The shared sb is cleared first so an
		// earlier call leaves nothing behind. It is called from the delete worker thread.
		if(queList!=null&&queList.size()>0){
			sb.setLength(0);
			for(Integer questionStr:queList){
				sb.append(questionStr).append(";");
			}
			String str = sb.toString();
			return str.substring(0,sb.length()-1);
		}
		return null;
	}
	/**
	 * * 显示进度对话框
	 */
	private ProgressDialog progressDialog;
	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		// Builds a fresh dialog on every call and keeps it in progressDialog, so the delete
		// handler can dismiss it and clear the field when the reply arrives.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myquestions);
		// Sets the opening animation. The exit animation is set after finish() in onClick.
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		application = (StudentApplication) getApplication();
		//获取用的id
		stuId = application.getYbkStudentApplaction().getId().intValue();
		// init must run after setContentView, since findViews looks the widgets up in that layout.
		init();
	}
	
	public void init(){
		findViews();
		myquestionsAdapter = new MyquestionsAdapter(this, queStus);
		myquestions_questions_listView.setAdapter(myquestionsAdapter);
		myquestions_questions_listView.setPullLoadEnable(true);
		// Routes the list's pull-down and load-more gestures to onRefresh and onLoadMore below.
		myquestions_questions_listView.setXListViewListener(this);
		//获取我的问答数据
		getEvaluationsData();
		myquestion_back_button.setOnClickListener(this);
		myquestion_refesh_imageButton.setOnClickListener(this);
		myquestion_edit_imageButton.setOnClickListener(this);
		myquestions_delete_button.setOnClickListener(this);
		myquestion_reset_button.setOnClickListener(this);
		myquestions_questions_listView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are read at position-1, so list position 1 maps to queStus index 0. Type 1 rows are
		// the ones getView tags as typical Q&A, and a type other than 0 or 1 does nothing.
		int typeTemp = queStus.get(position-1).getType();
		switch (typeTemp) {
		case 0:
			// Taps open nothing in edit mode, so a tap meant to select a draft does not leave the
			// screen.
			if(isEdit == 0){
				if(queStus.get(position-1).getQueZtId()!=null&&queStus.get(position-1).getQueZtId().length()>0){
					int ztId = Integer.parseInt(queStus.get(position-1).getQueZtId());
					//草稿类型
					if(ztId ==1 ||ztId ==10 ){
						Intent intent = new Intent(MyquestionsActivity.this,
								SubmitQuestionsActivity.class);
						intent.putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT",
								queStus.get(position-1).getId());
						intent.putExtra("MYQUESTION_SUBMITQUESTIONS_ZT_INTENT", queStus.get(position-1).getQueZtId());
						startActivity(intent);
						break;
					}
				}
				// Every other type-0 status, and rows with no status at all, open the detail
				// screen with type 0.
				Intent intent = new Intent(MyquestionsActivity.this,
						MyQuestionDetail.class);
				intent.putExtra("QUESTION_QUESTIONDETAIL_ID",
						queStus.get(position-1).getId());
				intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
				startActivity(intent);
			}
			break;
		case 1:
			if(isEdit == 0){
				Intent intent = new Intent(MyquestionsActivity.this,
						MyQuestionDetail.class);
				intent.putExtra("QUESTION_QUESTIONDETAIL_ID",
						queStus.get(position-1).getId());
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
		//返回
		case R.id.myquestion_back_button:
			finish();
			// The closing animation is set after finish(), so it applies to this screen leaving.
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		case R.id.myquestion_refesh_imageButton:
			// The reload fetches page 1 and replaces the list; a failed one leaves page as it was.
			getEvaluationsData();
			break;
		case R.id.myquestion_edit_imageButton:
			// The edit button toggles. From browse mode it shows the delete/reset bar and enters
			// edit mode. From edit mode it hides the bar, replaces both selection lists with empty
			// ones and returns to browse mode.
			if (isEdit == 0) {
				myquestion_edit_linearLayout.setVisibility(View.VISIBLE);
				myquestionsAdapter.editList();
			} else {
				myquestion_edit_linearLayout.setVisibility(View.GONE);
				deleteQueStus = new ArrayList<ViewQueStu>();
				deleteDraftQueIds = new ArrayList<Integer>();
				myquestionsAdapter.notEditList();
				break;
			}
			myquestion_edit_linearLayout.setVisibility(View.VISIBLE);
			myquestionsAdapter.editList();
			break;
		case R.id.myquestions_delete_button:
			// The dialog stays up while the delete runs on its worker thread. The bar is hidden
			// and edit mode is left at once, without waiting for the reply. The selection lists
			// stay filled until a reply of success clears them.
			showProgressDialog();
			//删除草稿
			DeleteMyQues();
			myquestion_edit_linearLayout.setVisibility(View.GONE);
			myquestionsAdapter.notEditList();
			break;
		case R.id.myquestion_reset_button:
			// Cancels without deleting: the selection is dropped and the rows are redrawn without
			// check boxes.
			myquestion_edit_linearLayout.setVisibility(View.GONE);
			deleteQueStus = new ArrayList<ViewQueStu>();
			deleteDraftQueIds = new ArrayList<Integer>();
			myquestionsAdapter.notEditList();
			break;
		default:
			break;
		}
	}
	/**
	 * 找到控件
	 */
	public void findViews(){
		myquestion_back_button = (ImageButton) findViewById(R.id.myquestion_back_button);
		myquestion_refesh_imageButton = (ImageButton) findViewById(R.id.myquestion_refesh_imageButton);
		myquestion_edit_imageButton = (ImageButton) findViewById(R.id.myquestion_edit_imageButton);
		myquestions_questions_listView = (XListView) findViewById(R.id.myquestions_questions_listView);
		myquestion_edit_linearLayout = (RelativeLayout) findViewById(R.id.myquestion_edit_linearLayout);
		myquestions_delete_button = (Button) findViewById(R.id.myquestions_delete_button);
		myquestion_reset_button = (Button) findViewById(R.id.myquestion_reset_button);
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		//获取我的问答列表
		getEvaluationsData();
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		getEvaluationsMoreData();
	}
	/*** 停止刷新加载*/
	private void onLoad() {
		// Ends whichever pull animation is running, refresh or load-more, and stamps the list's
		// refresh time with today's date in yyyy-MM-dd form.
		myquestions_questions_listView.stopRefresh();
		myquestions_questions_listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		myquestions_questions_listView.setRefreshTime(sdf.format(date));
	}
	/**
	 * 获取我的问答数据
	 */
	@SuppressWarnings("unchecked")
	public void getEvaluationsData() {
		// Created on the calling thread, here the main thread, so handleMessage can touch views
		// and the adapter safely.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData()
						.getParcelableArrayList("myQuestionThread_First_data") != null
						&& msg.getData().getParcelableArrayList(
								"myQuestionThread_First_data").size() > 0) {
					// The first element of the parcelable list is taken as the question list
					// through an unchecked cast.
					List<ViewQueStu> queStu = (List) msg
							.getData()
							.getParcelableArrayList(
									"myQuestionThread_First_data").get(0);
									// Only a non-empty first page replaces the list: queStus and a
									// new adapter built on it are swapped in. page jumps to 2, so
									// the next load-more asks for the second page. An empty page
									// keeps the old rows.
									if(queStu!=null&&queStu.size()>0){
										myquestionsAdapter.removeAll();
										queStus = queStu;
										myquestionsAdapter = new MyquestionsAdapter(MyquestionsActivity.this, queStus);
										myquestions_questions_listView.setAdapter(myquestionsAdapter);
										myquestions_questions_listView.setPullLoadEnable(true);
										page = 2;
									}
				}
				// Called whatever the reply holds, so the pull indicator stops even when no rows
				// changed.
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"myQuestionThread_First_data") {
			public Object sendM() {
				GetViewQueStuId getViewQueStuId = new GetViewQueStuId();
				// Always the first page: onCreate and onStart both load it, and the first reply moves page on.
				List<ViewQueStu> viewQueStusRun = getViewQueStuId.getViewQueStuId(stuId,1);
				return viewQueStusRun;
			}
		};
		baseThread.start();
	}
	/**
	 * 获取更多
	 */
	@SuppressWarnings("unchecked")
	public void getEvaluationsMoreData() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData()
						.getParcelableArrayList("myQuestionMoreThread_First_data") != null
						&& msg.getData().getParcelableArrayList(
								"myQuestionMoreThread_First_data").size() > 0) {
					List<ViewQueStu> queStusMore = (List) msg
							.getData()
							.getParcelableArrayList(
									"myQuestionMoreThread_First_data").get(0);
									// Items are appended to queStus, the list the current adapter
									// holds, so notifyDataSetChanged shows them below the existing
									// rows. page moves on only when items arrived; an empty page
									// shows the 'all shown' toast instead.
									if(queStusMore!=null&&queStusMore.size()>0){
										for(ViewQueStu viewQueStu:queStusMore){
											queStus.add(viewQueStu);
										}
								page++;
								myquestionsAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(MyquestionsActivity.this, "已全部展示,谢谢!", 1000).show();
							}
				}
				onLoad();
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"myQuestionMoreThread_First_data") {
			public Object sendM() {
				GetViewQueStuId getViewQueStuId = new GetViewQueStuId();
				// page is read when the worker runs, so it holds the value left by the last
				// successful load.
				List<ViewQueStu> viewQueStusRun = getViewQueStuId.getViewQueStuId(stuId,page);
				return viewQueStusRun;
			}
		};
		baseThread.start();
	}
	/**
	 * 删除草稿问答
	 */
	@SuppressWarnings("unchecked")
	public void DeleteMyQues() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData()
						.getParcelableArrayList("deleteMyQuesThread_First_data") != null
						&& msg.getData().getParcelableArrayList(
								"deleteMyQuesThread_First_data").size() > 0) {
					// The reply is a list of one string with the server's answer. The dialog is
					// closed before the answer is looked at, and an empty list changes nothing
					// further.
					List<String> s = (List) msg
							.getData()
							.getParcelableArrayList(
									"deleteMyQuesThread_First_data").get(0);
					//关闭进度条
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if(s!=null&&s.size()>0){
						// Only the exact string "true" counts as success. Every selected item then
						// leaves queStus and the adapter's list, and both selection lists are
						// reset. Any other answer shows the failure toast and keeps the selection.
						if(s.get(0).equals("true")){
							Toast.makeText(MyquestionsActivity.this, "删除成功!", 1000).show();
							for(ViewQueStu viewQueStu:deleteQueStus){
								queStus.remove(viewQueStu);
								myquestionsAdapter.removeList(viewQueStu);
								myquestionsAdapter.notifyDataSetChanged();
							}
							deleteQueStus=new ArrayList<ViewQueStu>();
							deleteDraftQueIds =new ArrayList<Integer>();
						}
						else
							Toast.makeText(MyquestionsActivity.this, "删除失败!", 1000).show();
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"deleteMyQuesThread_First_data") {
			public Object sendM() {
				// When nothing is selected, no request is sent and an empty reply is returned.
				if(deleteDraftQueIds!=null&&deleteDraftQueIds.size()>0){
					// The selected ids go to DeleteMyQuestions as one ';'-separated string; the
					// string is also kept in deleteDraftQuestionIds.
					deleteDraftQuestionIds = split(deleteDraftQueIds);
				} else {
					return new ArrayList<String>();
				}
				DeleteMyQuestions deleteMyQuestions = new DeleteMyQuestions();
				String delRun = deleteMyQuestions.
						deleteMyQuestions(deleteDraftQuestionIds);
				List<String> strs = new ArrayList<String>();
				strs.add(delRun);
				return strs;
			}
		};
		baseThread.start();
	}
	/**
	 * 适配器
	 */
	public class MyquestionsAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Set by the constructor to the activity's list. removeAll repoints it at a new empty list
		 * without touching the activity's field.
		 */
		private List<ViewQueStu> queStus;
		public MyquestionsAdapter(Context context, List<ViewQueStu> mqbs) {
			this.context = context;
			this.queStus = mqbs;
		}
		@Override
		public int getCount() {
			return queStus.size();
		}
		@Override
		public Object getItem(int position) {
			return queStus.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("ResourceAsColor")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new row and ignores convertView, so every row is rebuilt from
			// the current item, isEdit and the selection lists.
			LayoutInflater btl = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linear = (LinearLayout) btl.inflate(
					R.layout.myquestions_listview, null);
			final LinearLayout myquestions_listView_select_linearLayout = (LinearLayout) 
					linear.findViewById(R.id.myquestions_listView_select_linearLayout);
			//类别
			TextView myquestions_listView_class_textView = (TextView) linear
					.findViewById(R.id.myquestions_listView_class_textView);
			//状态
			TextView myquestions_listView_state_imageView = (TextView) linear
					.findViewById(R.id.myquestions_listView_state_imageView);
			//时间
			TextView myquestions_listView_time_textView = (TextView) linear
					.findViewById(R.id.myquestions_listView_time_textView);
			//选择框
			final CheckBox myquestions_listView_select_checkBox = (CheckBox) linear
					.findViewById(R.id.myquestions_listView_select_checkBox);
			// Every check box inflated is appended to cb, one per getView call.
			cb.add(myquestions_listView_select_checkBox);
			//标题
			TextView myquestions_listView_title_textView = (TextView) linear
					.findViewById(R.id.myquestions_listView_title_textView);
			//内容
			TextView myquestions_listView_content_textView = (TextView) linear
					.findViewById(R.id.myquestions_listView_content_textView);
			//典型问答
			TextView myquestion_listView_typicalQue_textView = (TextView) linear
					.findViewById(R.id.myquestion_listView_typicalQue_textView);
			final RelativeLayout myquestions_listView_bg_color = (RelativeLayout) linear
					.findViewById(R.id.myquestions_listView_bg_color);
			final LinearLayout myquestions_listView_contant_color = (LinearLayout) linear
					.findViewById(R.id.myquestions_listView_contant_color);
			//小升初四年级|英语|同步练习-填空
			StringBuffer sb = new StringBuffer();
			sb.append(queStus.get(position).getQueGrade()).append("|").
			append(queStus.get(position).getQueDisc()).append("|")
			.append(queStus.get(position).getQueType());
			myquestions_listView_class_textView.setText(sb.toString());
			//标题
			myquestions_listView_title_textView.setText(queStus.get(position).getQueTitle());
			//内容
			myquestions_listView_content_textView.setText(queStus.get(position).getQueContent());
			
			//有多久
			if(queStus.get(position).getTime()!=null&&queStus.get(position).getTime().length()>0){
				// The time is shown only when getTime() is non-empty, while the text itself comes
				// from getTimes() passed through timeDifference.
				GetTimeDifference GetTimeDifference = new GetTimeDifference();
				myquestions_listView_time_textView.setText(GetTimeDifference.
						timeDifference(queStus.get(position).getTimes()));
			}
			// Typical rows (type 1) show the typical tag and hide the status badge with INVISIBLE,
			// which keeps its space in the layout.
			if(queStus.get(position).getType() == 1){
				//典型问答
				myquestion_listView_typicalQue_textView.setVisibility(View.VISIBLE);
				myquestions_listView_state_imageView.setVisibility(View.INVISIBLE);
			}else{
				//如果不是
				if(queStus.get(position).getQueZtId()!=null&&queStus.get(position).getQueZtId().length()>0){
					// Status codes map to badges: 1 draft, 4 answered, 2, 3, 11 and 12 awaiting an
					// answer, 9 reported, 10 returned, and any other code evaluated. Each
					// Integer.parseInt reads the same string again.
					if(Integer.parseInt(queStus.get(position).getQueZtId()) == 1){
					//草稿
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_draft_state);
					myquestions_listView_state_imageView.setTextColor(context.getResources().getColor(R.color.draft_color));
					myquestions_listView_state_imageView.setText("草稿");
					}else if(Integer.parseInt(queStus.get(position).getQueZtId()) == 4){
					//已解答
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_alreadyanswer);
					myquestions_listView_state_imageView.setTextColor(context.getResources().getColor(R.color.alreadyanswer_color));
					myquestions_listView_state_imageView.setText("已解答");
					}else if(Integer.parseInt(queStus.get(position).getQueZtId()) == 2||
							Integer.parseInt(queStus.get(position).getQueZtId()) ==3||
							Integer.parseInt(queStus.get(position).getQueZtId()) ==11||
							Integer.parseInt(queStus.get(position).getQueZtId()) ==12){
					//待解答
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_wantanswer);
					myquestions_listView_state_imageView.setTextColor(context.getResources().getColor(R.color.wantanswer_color));
					myquestions_listView_state_imageView.setText("待解答");
					}else if(Integer.parseInt(queStus.get(position).getQueZtId()) ==9){
					//被举报
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_bereport);
					myquestions_listView_state_imageView.setTextColor(context.getResources().getColor(R.color.bereport_color));
					myquestions_listView_state_imageView.setText("被举报");
					}else if(Integer.parseInt(queStus.get(position).getQueZtId()) ==10){
					//被退回
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_bereturned);
					myquestions_listView_state_imageView.setTextColor(context.getResources().getColor(R.color.bereturnted_color));
					myquestions_listView_state_imageView.setText("被退回");
				}else{
					//其他状态已评价
					myquestions_listView_state_imageView.setBackgroundResource(R.drawable.bg_other_state);
					myquestions_listView_state_imageView.setTextColor(Color.rgb(255, 255, 255));
					myquestions_listView_state_imageView.setText("已评价");
					}
					// Only in edit mode, and only for status 1, does a row show its check box and
					// get the tap handler. Returned drafts (status 10) stay unselectable here.
					if (queStus.get(position).getQueZtId() != null &&
							queStus.get(position).getQueZtId().length() > 0) {
						//编辑状态
						if (isEdit == 1) {
							if(Integer.parseInt(queStus.get(position).getQueZtId()) == 1){
								//草稿
								//显示
								myquestions_listView_select_checkBox.setVisibility(View.VISIBLE);
								//删除点击
								myquestions_listView_select_linearLayout.setOnClickListener(new View.OnClickListener() {
									@SuppressLint("ResourceAsColor")
									@SuppressWarnings("deprecation")
									@Override
									public void onClick(View v) {
										// A tap on the row toggles the box. setChecked also fires
										// the OnCheckedChangeListener attached below, which runs
										// its own add or remove on the selection lists.
										if(myquestions_listView_select_checkBox.isChecked()){
											//取消
											for (Iterator<Integer> it = deleteDraftQueIds.iterator(); it.hasNext();) {
												Integer attCul = it.next();
												if (attCul == queStus.get(position).getId()) {
													it.remove();
												}
											}
											myquestions_listView_bg_color.setBackgroundResource(R.drawable.rounded_9bbfe6_top);
											myquestions_listView_contant_color.setBackgroundResource(R.drawable.rounded_ffffff_bottom);
											myquestions_listView_select_checkBox.setChecked(false);
										}else{
											deleteDraftQueIds.add(queStus.get(position).getId());
											deleteQueStus.add(queStus.get(position));
											//选择的内容颜色
											myquestions_listView_bg_color.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
											myquestions_listView_contant_color.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
											myquestions_listView_select_checkBox.setChecked(true);
										}
									}
								});
							}
						}
					}
				}
			}
			// A redrawn row shows the selection it had.
			if (deleteQueStus.contains(queStus.get(position))) {
				// This runs before the change listener is attached, so restoring the tick does not
				// add the item to the selection lists again.
				myquestions_listView_select_checkBox.setChecked(true);
				myquestions_listView_bg_color.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
				myquestions_listView_contant_color.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
			}
			//监听事件
			myquestions_listView_select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@SuppressWarnings("deprecation")
				@SuppressLint("ResourceAsColor")
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Checking adds the id and the item. Unchecking removes every matching id, and
					// through removeAll with a singleton list every copy of the item, where
					// List.remove would drop only one.
					if (isChecked) {
						deleteDraftQueIds.add(queStus.get(position).getId());
						deleteQueStus.add(queStus.get(position));
						//选择的内容颜色
						myquestions_listView_bg_color.setBackgroundResource(R.drawable.rounded_fcfbd6_top);
						myquestions_listView_contant_color.setBackgroundResource(R.drawable.rounded_fcfbd6_bottom);
					} else {
						for (Iterator<Integer> it = deleteDraftQueIds.iterator(); it.hasNext();) {
							Integer attCul = it.next();
							if (attCul == queStus.get(position).getId()) {
								it.remove();
							}
						}
						deleteQueStus.removeAll(Collections.singletonList(queStus.get(position)));
						myquestions_listView_bg_color.setBackgroundResource(R.drawable.rounded_9bbfe6_top);
						myquestions_listView_contant_color.setBackgroundResource(R.drawable.rounded_ffffff_bottom);
					}
				}
			});
			return linear;
		}
		//移除
		public void removeList(ViewQueStu bean){
		    // Removes the first element equal to bean from the adapter's list. The caller must
		    // call notifyDataSetChanged to redraw.
		    queStus.remove(bean);
		}
		//移除全部
		public void removeAll(){
			// Gives the adapter a new empty list without notifying; the activity's queStus keeps
			// its items.
			queStus = new ArrayList<ViewQueStu>();
		}
		//编辑
		public void editList() {
			// Writes the activity's isEdit and redraws the rows, so draft rows gain their check
			// boxes.
			isEdit = 1;
			notifyDataSetChanged();
		}
		/**
		 * 完成
		 */
		public void notEditList() {
			// Returns to browse mode and redraws the rows without check boxes. The selection lists
			// are left for the caller to clear.
			isEdit = 0;
			notifyDataSetChanged();
		}
	}
	@Override
	protected void onDestroy() {
		// Undoes the single registration made in hitOperation.
		super.onDestroy();
		// 取消广播
		unregisterReceiver(hitRecord);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart: the receiver is registered only once, but a service start is sent
		// each time.
		hitOperation();
		// Every return to the foreground reloads the first page, so edits made on the submit or
		// detail screen show up.
		getEvaluationsData();
	}
	//统计
	public void hitOperation() {
		if (hitRecord == null) {
			hitRecord = new HitRecord(this);
			IntentFilter hitFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
			// A receiver is registered on the first onStart and unregistered in onDestroy.
			this.registerReceiver(hitRecord, hitFilter);
		}
		// The service is started by its action string through the application context.
		Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one given to onPageEnd in onPause, so the analytics library
		// can pair start and end.
		MobclickAgent.onPageStart("MyquestionsActivity");
		MobclickAgent.onResume(this); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyquestionsActivity");
		MobclickAgent.onPause(this);
	}
}
