/*
 * Shows an account's transaction records grouped into month panels, each panel a header, a list
 * and an empty-state placeholder. onCreate reads the account id from the application object, then
 * initView builds the month labels and query keys and starts one background fetch per month
 * offset. Each fetch's handler runs on the main thread, dismisses the progress dialog and binds a
 * TardeStreamAdapter to the matching panel's list, then sizes that list with CountListLength.
 * Tapping a panel header toggles its list. onStart re-registers a broadcast receiver and starts a
 * service, and onResume/onPause report page views to the analytics agent.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.form.ViewTrading;
import com.brirevio.weixuetang.http.get.GetTardeStream;
import com.brirevio.weixuetang.util.GetTimeDifference;
import com.brirevio.weixuetang.util.view.CountListLength;

import java.util.ArrayList;
import java.util.List;

public class TardeStreamActivity extends Activity implements View.OnClickListener{
	private ImageButton tarde_stream_Back_button;
	private StudentApplication studentApplication;
	/**
	 * Created in showProgressDialog and set back to null by the first handler that dismisses it,
	 * so later responses skip the dismiss.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Reassigned by every bound response, so it refers only to the adapter bound most recently;
	 * each ListView keeps its own adapter regardless.
	 */
	private TardeStreamAdapter tardeStreamAdapter;
	private LinearLayout tarde_stream_linearLayout1,
						 tarde_stream_linearLayout2,
						 tarde_stream_linearLayout3,
						 tarde_stream_linearLayout4,
						 tarde_stream_linearLayout5,
						 tarde_stream_linearLayout6;
	
	private ListView tarde_stream_tarde1_listView,
					 tarde_stream_tarde2_listView,
					 tarde_stream_tarde3_listView,
					 tarde_stream_tarde4_listView,
					 tarde_stream_tarde5_listView,
					 tarde_stream_tarde6_listView;
	
	private TextView tarde_stream_month_textView1,
					 tarde_stream_month_textView2,
					 tarde_stream_month_textView3,
					 tarde_stream_month_textView4,
					 tarde_stream_month_textView5,
					 tarde_stream_month_textView6;
	
	private LinearLayout tarde_stream_noItem_linearLayout1,
						 tarde_stream_noItem_linearLayout2,
						 tarde_stream_noItem_linearLayout3,
						 tarde_stream_noItem_linearLayout4,
						 tarde_stream_noItem_linearLayout5,
						 tarde_stream_noItem_linearLayout6;
	
	/**
	 * Expanded flags for the six panels, where 1 means the list is showing. Panel 1 starts at 1,
	 * so its first tap collapses it, while the other panels expand on their first tap. These start
	 * values have to agree with each panel's initial visibility.
	 */
	private int show1=1,show2=0,show3=0,show4=0,show5=0,show6=0;
	/**
	 * Stays null when the application holds no student object; every background fetch reads it as
	 * it stands.
	 */
	private Long accId;
	private HitRecord hitRecord;
	/**
	 * Overwritten by each response handler with that response's list. The adapters keep their own
	 * references, so replacing this field does not change rows already bound.
	 */
	List<ViewTrading> viewTradings = new ArrayList<ViewTrading>();
	/**
	 * Display labels indexed by month offset, where offset 0 is the current month.
	 */
	List<String> months = new ArrayList<String>();
	/**
	 * Query keys indexed by the same offset that getTardeStreamData receives, each one the first
	 * seven characters of that month's first-day string.
	 */
	List<String> submitMonths = new ArrayList<String>();
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(TardeStreamActivity.this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tarde_stream);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);
		// The cast succeeds only when the manifest's application class is StudentApplication.
		studentApplication = (StudentApplication)getApplicationContext();
		if(studentApplication.getYbkStudentApplaction()!=null){
			accId = studentApplication.getYbkStudentApplaction().getId();
		}
		// findViews must run before initView, because initView sets the label views and the fetch
		// handlers write to the list views.
		init();
	}
	
	public void init(){
		findViews();
		initView();
		listeners();	
	}
	
	public void initView(){
		GetTimeDifference GetTimeDifference=new GetTimeDifference();
		/*显示进度条*/
		showProgressDialog();
		// Runs for offsets 0 to 6, seven fetches in all, while only six panels exist. Offset 6
		// gets a label and a request, but its response matches no case in the handler's switch.
		for (int i = 0; i < 7; i++) {
			// The key is added before getTardeStreamData(i) is called, because the background
			// thread reads submitMonths.get(i) and would fail if the entry were missing.
			submitMonths.add(GetTimeDifference.lastMonFirstDay(i).substring(0, 7));
			if(i==0){
				months.add("本月");
			}else{
				months.add(GetTimeDifference.lastMon(i)+"月");	
			}
			/*得到交易流水数据*/
			getTardeStreamData(i);
		}
		// The list holds seven labels after the loop; only the first six are shown.
		if (months != null && months.size() > 0) {
			tarde_stream_month_textView1.setText(months.get(0));
			tarde_stream_month_textView2.setText(months.get(1));
			tarde_stream_month_textView3.setText(months.get(2));
			tarde_stream_month_textView4.setText(months.get(3));
			tarde_stream_month_textView5.setText(months.get(4));
			tarde_stream_month_textView6.setText(months.get(5));
		}
	}
	
	public void findViews(){
		tarde_stream_Back_button = (ImageButton) findViewById(R.id.tarde_stream_Back_button);
		//布局
		tarde_stream_linearLayout1 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout1);
		tarde_stream_month_textView1 = (TextView) findViewById(R.id.tarde_stream_month_textView1);
		tarde_stream_tarde1_listView = (ListView) findViewById(R.id.tarde_stream_tarde1_listView);
		tarde_stream_noItem_linearLayout1 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout1);
		tarde_stream_linearLayout2 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout2);
		tarde_stream_month_textView2 = (TextView) findViewById(R.id.tarde_stream_month_textView2);
		tarde_stream_tarde2_listView = (ListView) findViewById(R.id.tarde_stream_tarde2_listView);
		tarde_stream_noItem_linearLayout2 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout2);
		tarde_stream_linearLayout3 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout3);
		tarde_stream_month_textView3 = (TextView) findViewById(R.id.tarde_stream_month_textView3);
		tarde_stream_tarde3_listView = (ListView) findViewById(R.id.tarde_stream_tarde3_listView);
		tarde_stream_noItem_linearLayout3 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout3);
		tarde_stream_linearLayout4 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout4);
		tarde_stream_month_textView4 = (TextView) findViewById(R.id.tarde_stream_month_textView4);
		tarde_stream_tarde4_listView = (ListView) findViewById(R.id.tarde_stream_tarde4_listView);
		tarde_stream_noItem_linearLayout4 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout4);
		tarde_stream_linearLayout5 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout5);
		tarde_stream_month_textView5 = (TextView) findViewById(R.id.tarde_stream_month_textView5);
		tarde_stream_tarde5_listView = (ListView) findViewById(R.id.tarde_stream_tarde5_listView);
		tarde_stream_noItem_linearLayout5 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout5);
		tarde_stream_linearLayout6 = (LinearLayout) findViewById(R.id.tarde_stream_linearLayout6);
		tarde_stream_month_textView6 = (TextView) findViewById(R.id.tarde_stream_month_textView6);
		tarde_stream_tarde6_listView = (ListView) findViewById(R.id.tarde_stream_tarde6_listView);
		tarde_stream_noItem_linearLayout6 = (LinearLayout) findViewById(R.id.tarde_stream_noItem_linearLayout6);
		
		
		// The lists are disabled so they do not take item clicks. The only tappable part of a row
		// is the remark text, which gets its own listener in the adapter.
		tarde_stream_tarde1_listView.setEnabled(false);
		tarde_stream_tarde2_listView.setEnabled(false);
		tarde_stream_tarde3_listView.setEnabled(false);
		tarde_stream_tarde4_listView.setEnabled(false);
		tarde_stream_tarde5_listView.setEnabled(false);
		tarde_stream_tarde6_listView.setEnabled(false);
	
	}
	
	public void listeners(){
		tarde_stream_Back_button.setOnClickListener(this);
		tarde_stream_linearLayout1.setOnClickListener(this);
		tarde_stream_linearLayout2.setOnClickListener(this);
		tarde_stream_linearLayout3.setOnClickListener(this);
		tarde_stream_linearLayout4.setOnClickListener(this);
		tarde_stream_linearLayout5.setOnClickListener(this);
		tarde_stream_linearLayout6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each header click flips its panel's flag. Expanding shows the list, and also shows the
		// placeholder when the list has no rows. Collapsing hides both.
		switch (v.getId()) {
		case R.id.tarde_stream_Back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			break;
		case R.id.tarde_stream_linearLayout1:
			if (show1 == 0) {
				tarde_stream_tarde1_listView.setVisibility(View.VISIBLE);
				show1 = 1;
				// getCount is 0 when no adapter has been set yet: the response may still be
				// pending, or the month may have been empty. Once shown, the placeholder stays
				// visible if data arrives later, until the panel is collapsed.
				if (tarde_stream_tarde1_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout1.setVisibility(View.VISIBLE);
				}
			} else {
				tarde_stream_tarde1_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout1.setVisibility(View.GONE);
				show1 = 0;
			}
			break;
		case R.id.tarde_stream_linearLayout2:
			if (show2 == 0) {
				tarde_stream_tarde2_listView.setVisibility(View.VISIBLE);
				if (tarde_stream_tarde2_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout2.setVisibility(View.VISIBLE);
				}
				show2 = 1;
			} else {
				tarde_stream_tarde2_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout2.setVisibility(View.GONE);
				show2 = 0;
			}
			break;
		case R.id.tarde_stream_linearLayout3:
			if (show3 == 0) {
				tarde_stream_tarde3_listView.setVisibility(View.VISIBLE);
				if (tarde_stream_tarde3_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout3.setVisibility(View.VISIBLE);
				}
				show3 = 1;
			} else {
				tarde_stream_tarde3_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout3.setVisibility(View.GONE);
				show3 = 0;
			}
			break;
		case R.id.tarde_stream_linearLayout4:
			if (show4 == 0) {
				tarde_stream_tarde4_listView.setVisibility(View.VISIBLE);
				if (tarde_stream_tarde4_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout4.setVisibility(View.VISIBLE);
				}
				show4 = 1;
			} else {
				tarde_stream_tarde4_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout4.setVisibility(View.GONE);
				show4 = 0;
			}
			break;
		case R.id.tarde_stream_linearLayout5:
			if (show5 == 0) {
				tarde_stream_tarde5_listView.setVisibility(View.VISIBLE);
				if (tarde_stream_tarde5_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout5.setVisibility(View.VISIBLE);
				}
				show5 = 1;
			} else {
				tarde_stream_tarde5_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout5.setVisibility(View.GONE);
				show5 = 0;
			}
			break;
		case R.id.tarde_stream_linearLayout6:
			if (show6 == 0) {
				tarde_stream_tarde6_listView.setVisibility(View.VISIBLE);
				if (tarde_stream_tarde6_listView.getCount() == 0) {
					tarde_stream_noItem_linearLayout6.setVisibility(View.VISIBLE);
				}
				show6 = 1;
			} else {
				tarde_stream_tarde6_listView.setVisibility(View.GONE);
				tarde_stream_noItem_linearLayout6.setVisibility(View.GONE);
				show6 = 0;
			}
			break;
		default:
			break;
		}	
	}
	
	/*得到交易流水*/
 	public void getTardeStreamData(final int lastMonth){
		// The Handler binds to the thread that creates it, here the main thread through onCreate,
		// so handleMessage may touch views. lastMonth is captured so that each response updates
		// only its own panel.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The key must match the one passed to BaseThread below, or every response is
				// ignored; null and empty results leave the list untouched.
				if (msg.getData().getParcelableArrayList("GETSTUDENTTARDINGSTREAM_First_DATA")!=null&&msg.getData().getParcelableArrayList("GETSTUDENTTARDINGSTREAM_First_DATA").size()>0) {
					// The payload is a list whose first element is the month's own list, hence the
					// get(0) and the cast.
					viewTradings = (List<ViewTrading>) msg.getData().getParcelableArrayList("GETSTUDENTTARDINGSTREAM_First_DATA").get(0);
					//结束加载进度条
					if(progressDialog!=null){
						progressDialog.dismiss();
						progressDialog=null;
					}
					// An empty month list leaves the panel without an adapter, so its getCount
					// stays 0 and the placeholder appears on expand.
					if (viewTradings != null && viewTradings.size() > 0) {
						// Offsets 0 to 5 map to panels 1 to 6. For example, lastMonth 2 binds list
						// 3, whose header shows months.get(2).
						switch (lastMonth) {
						case 0:
							/*获取本月数据*/
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde1_listView.setAdapter(tardeStreamAdapter);
							// setAdapter already refreshes the list, which is why the other cases
							// omit this call.
							tardeStreamAdapter.notifyDataSetChanged();
							
							CountListLength countListLength1=new CountListLength();
							// This runs only after setAdapter, so it receives the list with its
							// new adapter already in place.
							countListLength1.setListViewHeightBasedOnChildren(tarde_stream_tarde1_listView);
							break;
						case 1:
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde2_listView.setAdapter(tardeStreamAdapter);
							
							CountListLength countListLength2=new CountListLength();
							countListLength2.setListViewHeightBasedOnChildren(tarde_stream_tarde2_listView);
							break;
						case 2:
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde3_listView.setAdapter(tardeStreamAdapter);
							
							CountListLength countListLength3=new CountListLength();
							countListLength3.setListViewHeightBasedOnChildren(tarde_stream_tarde3_listView);
							break;
						case 3:
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde4_listView.setAdapter(tardeStreamAdapter);
							
							CountListLength countListLength4=new CountListLength();
							countListLength4.setListViewHeightBasedOnChildren(tarde_stream_tarde4_listView);
							break;
						case 4:
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde5_listView.setAdapter(tardeStreamAdapter);
							
							CountListLength countListLength5=new CountListLength();
							countListLength5.setListViewHeightBasedOnChildren(tarde_stream_tarde5_listView);
							break;
						case 5:
							tardeStreamAdapter = new TardeStreamAdapter(TardeStreamActivity.this, viewTradings);
							tarde_stream_tarde6_listView.setAdapter(tardeStreamAdapter);
							
							CountListLength countListLength6=new CountListLength();
							countListLength6.setListViewHeightBasedOnChildren(tarde_stream_tarde6_listView);
							break;
						default:
							break;
						}
					}
				} 
			}
		};
		// The request runs in sendM off the main thread. Its result goes back under the same key
		// that handleMessage reads.
		new BaseThread(handlerRecord, "GETSTUDENTTARDINGSTREAM_First_DATA") {
			@Override
			public Object sendM() {
				GetTardeStream getTardeStream=new GetTardeStream();
				// accId may be null here. The 0 is passed as it stands, and the month key is
				// picked by this call's offset.
				List<ViewTrading> viewTradingsRun = getTardeStream.getTardeStream(accId,0,submitMonths.get(lastMonth));
				return viewTradingsRun;
			}
		}.start();
	}

	//adapter
	public class TardeStreamAdapter extends BaseAdapter{
		private Context context;
		/**
		 * The initial empty list is replaced in the constructor by the caller's list, which is
		 * stored by reference, not copied. A null list would make getCount throw.
		 */
		private List<ViewTrading> viewTradings = new ArrayList<ViewTrading>();
		public TardeStreamAdapter(Context context,List<ViewTrading> qts) {
			this.context = context;
			viewTradings = qts;
		}

		@Override
		public int getCount() {
			return viewTradings.size();
		}
		@Override
		public Object getItem(int position) {
			return viewTradings.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they do not stay stable if the list changes.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored. Because of this, the
			// black text colour and the click listener set below never carry over to another row;
			// reusing convertView would mean resetting both.
			LayoutInflater tardeStreamListView = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout tardeStreamListViewLayout = (LinearLayout) tardeStreamListView.inflate(R.layout.tarde_stream_listview, null);
			TextView tarde_stream_listview_que_time = (TextView) tardeStreamListViewLayout.findViewById(R.id.tarde_stream_listview_que_time);
			TextView tarde_stream_listview_que_tarding = (TextView) tardeStreamListViewLayout.findViewById(R.id.tarde_stream_listview_que_tarding);
			TextView tarde_stream_listview_que_remaining_sum = (TextView) tardeStreamListViewLayout.findViewById(R.id.tarde_stream_listview_que_remaining_sum);
			TextView tarde_stream_listview_que_remark = (TextView) tardeStreamListViewLayout.findViewById(R.id.tarde_stream_listview_que_remark);
			//时间
			if (viewTradings.get(position).getTradTime() != null && viewTradings.get(position).getTradTime().length() > 0) {
				tarde_stream_listview_que_time.setText(viewTradings.get(position).getTradTime().subSequence(5, 16));
			}
			//交易类型
			long type=viewTradings.get(position).getTradType();
			
			int num=viewTradings.get(position).getTradAmount();
			
			// is_down is true for types 0, 2, 3 and 5. These rows show the record's question title
			// and open its detail page on tap. Types 1, 4 and 6 to 9 show a fixed black label and
			// are not tappable. Type 0 and type 2 amounts show a minus sign, and all the others
			// show a plus.
			boolean is_down;
			// The long type is narrowed to int for the switch, so a value outside int range would
			// wrap before it is matched.
			switch ((int)type) {
			case 0:
				is_down=true;
				tarde_stream_listview_que_tarding.setText( "-"+num);
				tarde_stream_listview_que_remark.setText(viewTradings.get(position).getQueTitle());
				break;
			case 1://支付宝充值
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("支付宝充值");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			case 2:
				is_down=true;
				tarde_stream_listview_que_tarding.setText( "-"+num);
				tarde_stream_listview_que_remark.setText(viewTradings.get(position).getQueTitle());
				break;
			case 3:
				is_down=true;
				tarde_stream_listview_que_tarding.setText("+"+num);
				tarde_stream_listview_que_remark.setText(viewTradings.get(position).getQueTitle());
				break;
			case 4://退争议款
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("退争议款");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			case 5:
				is_down=true;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText(viewTradings.get(position).getQueTitle());
				break;
			case 6://充值卡充值
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("充值卡充值");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			case 7://体验卡充值
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("体验卡充值");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			case 8://注册赠
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("注册赠送金豆");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			case 9://后台充值金豆
				is_down=false;
				tarde_stream_listview_que_tarding.setText( "+"+num);
				tarde_stream_listview_que_remark.setText("人工后台充值");
				tarde_stream_listview_que_remark.setTextColor(Color.BLACK);
				break;
			// Unknown types set no amount text, so the amount view keeps whatever text the row
			// layout provides.
			default:
				is_down=false;
				tarde_stream_listview_que_remark.setText(viewTradings.get(position).getQueTitle());
				break;
			}
			// Concatenating with "" turns the remaining balance into text, whatever its numeric
			// type.
			tarde_stream_listview_que_remaining_sum.setText(""+viewTradings.get(position).getTradLast());
			Log.i("交易流水 备注", "类型"+type+"=="+"备注："+viewTradings.get(position).getQueTitle()+"==");
			if(is_down){
				// The order id is converted with intValue() and sent with type 0; a null order id
				// would throw when the remark is tapped.
				tarde_stream_listview_que_remark.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent =new Intent(TardeStreamActivity.this,MyQuestionDetail.class);
						intent.putExtra("QUESTION_QUESTIONDETAIL_ID",
								viewTradings.get(position).getTradOrderId()
								.intValue());	
						intent.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 0);
						startActivity(intent);
					}
				});
			}
		
			return tardeStreamListViewLayout;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// hitRecord is assigned in onStart, which runs before the activity can be destroyed
		// through the normal lifecycle.
		unregisterReceiver(hitRecord);
	}

	@Override
	protected void onStart() {
		super.onStart();
		hitOperation();
	}
	
	/**
	 * Any previous receiver is unregistered first, so repeated onStart calls leave only one
	 * receiver registered. The service is then started with an action-only intent on the
	 * application context.
	 */
	public void hitOperation(){
		if(hitRecord!=null){
			unregisterReceiver(hitRecord);
		}
		hitRecord=new HitRecord(TardeStreamActivity.this);
		IntentFilter intentFilter=new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent=new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name given here has to match the one in onPause, so each page start is paired
		// with its page end.
		MobclickAgent.onPageStart("TardeStreamActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TardeStreamActivity");
		MobclickAgent.onPause(this); 
	}
	
}
