/*
 * Shows one question in detail: either a question the student submitted, with the teacher's
 * answer, prices and the student's own evaluation, or a typical question whose answer is unlocked
 * by paying gold beans, with rating statistics and a paged list of evaluations. onCreate reads the
 * intent extras, findViews binds widgets, and getDataOperation starts the fetches that fit the
 * mode. Each fetch pairs a BaseThread, whose sendM makes the server call, with a Handler that
 * reads the result under a shared key and fills the views. The fetches share fields such as the
 * file lists, isPay and type, and nothing orders their completion, so the renderers recheck those
 * fields.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.brirevio.weixuetang.form.ViewEvaluation;
import com.brirevio.weixuetang.form.ViewFile;
import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.form.ViewQueRecommend;
import com.brirevio.weixuetang.form.ViewQueTypical;
import com.brirevio.weixuetang.http.get.CheckIsAlerdy;
import com.brirevio.weixuetang.http.get.CheckQueTypicalPay;
import com.brirevio.weixuetang.http.get.GetAmountBalance;
import com.brirevio.weixuetang.http.get.GetTypicalDetail;
import com.brirevio.weixuetang.http.get.GetViewEvaluationByTypicalId;
import com.brirevio.weixuetang.http.get.GetViewQueAnsEval;
import com.brirevio.weixuetang.http.get.GetViewQueRecommend;
import com.brirevio.weixuetang.http.get.UpdateEvaluation;
import com.brirevio.weixuetang.http.post.AddCollectionQuestion;
import com.brirevio.weixuetang.http.post.DeleteCollectionQuestion;
import com.brirevio.weixuetang.http.post.GetViewFile;
import com.brirevio.weixuetang.http.question.AddEvaluation;
import com.brirevio.weixuetang.http.question.AddTypicalQuePay;
import com.brirevio.weixuetang.pojo.YbkAmount;
import com.brirevio.weixuetang.pojo.YbkEvaluation;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.DateBase;
import com.brirevio.weixuetang.util.view.CheckThumbnail;
import com.brirevio.weixuetang.util.view.MyCountRatio;
import com.brirevio.weixuetang.util.view.MyGridView;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.XListViewToScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Acts as the click listener for every widget registered in listeners() and as the pull-to-refresh
 * listener of the typical-question evaluation list, so onClick dispatches on view id while
 * onRefresh and onLoadMore drive the evaluation paging.
 */
public class MyQuestionDetail extends Activity implements XListViewToScrollView.IXListViewListener,
		View.OnClickListener {
	private StudentApplication studentApplication;
	/**
	 * Shared image loader: GridViewAdapter.getView hands it each path and target ImageView, so the
	 * question grid and the answer grid both load their pictures through this one instance.
	 */
	SetImageView setImageView = new SetImageView();
	private RelativeLayout myQuestionDetail_title_include;// 标题
	private LinearLayout myQuestionDetail_question_include;// 问题
	private LinearLayout myQuestionDetail_price_include;// 实收金额和出价金额
	private LinearLayout myQuestionDetail_answer_include;// 老师回答
	private LinearLayout myQuestionDetail_pay_include;// 金豆提醒和支付操作
	private LinearLayout myQuestionDetail_evaluation_include;// 评价
	private LinearLayout myQuestionDetail_evaluationedit_include;// 添加评价
	private LinearLayout myQuestion_detail_evalTypical_include;// 基题的评论

	/**
	 * Adapter of the evaluation list. getEvaluationsData replaces it on each first-page load and
	 * getEvaluationsMoreData appends to it, which assumes a non-empty first page has already
	 * created it.
	 */
	TypicalEvalAdapter typicalEvalAdapter;// 基题评价显示
	private TypicalEvalAdapter evalAdapter;
	/**
	 * Filled by the handler of getViewQueTypicalData. The balance check, the pay request, the
	 * recharge dialog and the payment page all read its price or teacher id, so they can only run
	 * after that fetch has delivered a result.
	 */
	private ViewQueTypical viewQueTypical;// 点播时的点播题
	/**
	 * Created up front so the isPlaying and reset calls in music, stopMusic and onDestroy have an
	 * instance before anything has been played; music releases it and builds a new player for each
	 * recording.
	 */
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * Holds only the most recently shown dialog. showProgressDialog replaces the reference on each
	 * call, and the handlers of the collection, evaluation, balance and payment-check requests
	 * dismiss whichever dialog it points to at that moment.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Last known gold-bean balance, 0 until getUserBalanceThreadDate or toAlipay copies it from
	 * ybkAmount. toPayDialog and toAlipay subtract it from the question price to get the amount
	 * still to be paid.
	 */
	private int accAmount = 0;

	/**
	 * Builds and shows a new progress dialog on each call and stores it in progressDialog. It has
	 * no cancel handling of its own, so the matching request handler has to dismiss it once the
	 * result arrives.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this); // 初始化ProgressDialog
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 窗口保持常亮
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.myquestion_detail);
		// Activity跳转动画
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit_for_enter);
		finalBitmap = BaseFinalBitmap.finalBitmapInit(this);
		studentApplication = (StudentApplication) getApplication();
		// The logged-in student id comes from the application object and is sent with every
		// request below, so it is read before intentInit and init start any fetch.
		stuId = studentApplication.getYbkStudentApplaction().getId();
		// intentInit has to run before init because getDataOperation, called from init, switches
		// on the queType and fromPage values that intentInit sets.
		intentInit();
		init();
	}

	private Bitmap bitmap;
	private FinalBitmap finalBitmap;
	private int allQueId;// 每个题Id
	private long stuId;

	/**
	 * Defaults are id 0, type 1 and fromPage 0. A caller that passes only an id and type 1, as the
	 * recommendation clicks in onClick do, therefore lands in the typical-question pay mode, flag
	 * 2 in getDataOperation.
	 */
	public void intentInit() {
		Intent intent = getIntent();
		allQueId = intent.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0);
		queType = intent.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);// 默认从精品题过来
		fromPage = intent.getIntExtra("QUESTIONS_QUESTIONDTETAIL_FROM", 0);
	}

	/**
	 * findViews must come first because every later step touches the bound widgets. The fetches
	 * started by getDataOperation and checkQueIsColl report back through handlers, so the
	 * listeners can be attached after those fetches have been started.
	 */
	public void init() {
		findViews();
		// The question grid starts out bound to picQueUrls itself, which is still empty at this
		// point; setFiles later replaces this adapter once getFiles has filled the list.
		gridViewAdapter = new GridViewAdapter(getApplicationContext(),
				picQueUrls);
		myquestion_detail_question_girdView.setAdapter(gridViewAdapter);
		getDataOperation();
		checkQueIsColl();
		listeners();
		listenersForListView();
	}

	/**
	 * Maps the entry mode to a fetch plan: queType 0 gives flag 1 (submitted question); queType 1
	 * with fromPage 0 gives flag 2 (typical question that may need paying); queType 1 with
	 * fromPage 1 gives flag 3 and sets isRemmendQue to 1 so the answer is shown without paying.
	 * Any other combination leaves flag 0 and nothing is fetched. The numbered steps give only the
	 * start order, since each fetch reports back on its own.
	 */
	public void getDataOperation()
	{// 加载View
		int flag = 0;// 判断操作过程
		switch (queType) {
		case 0:// 表示从提交的问题进入
			// filequeansType is the file category that getFiles sends to the server, so it is set
			// before getFiles is called: 0 asks for a submitted question's files, 2 for the files
			// of a typical question.
			filequeansType = 0;
			flag = 1;
			break;
		case 1:// 表示从精品题或是评价页面进入
			switch (fromPage) {
			case 0:
				filequeansType = 2;// 表示获取该typical对应的question的文件路径
				flag = 2;
				break;
			case 1:
				filequeansType = 2;
				// Set before getViewQueTypicalData starts, because its handler reads isRemmendQue
				// to route an unpaid typical question to setViewQuePayEval instead of
				// setViewQueTypical.
				isRemmendQue = 1;// 有答案只是显示用
				flag = 3;
				break;
			}
			break;
		}
		switch (flag) {// 具体操作过程↓
		// Submitted-question mode fetches no evaluation list, because the student's own evaluation
		// arrives inside the ViewQueAnsEval record.
		case 1:// 从提交的问题进入
			// 第一步获取viewQueAnsEval
			getViewQueAnsEvalData();
			// 第二步获取文件
			getFiles();
			// 第三步获取viewQueRecommends
			getViewQueRecommendData();
			break;
		case 2:
			// 第一步获取viewQueTyoical
			getViewQueTypicalData();
			// 第二步获取文件
			getFiles();// 基题展示问题和答案，所以问题和答案都可以有文件
			// 第三步获取viewQueRecommends
			getViewQueRecommendData();
			// 第四步获取viewEvaluations
			getEvaluationsData();
			break;
		case 3:
			// 第一步获取viewQueTyoical
			getViewQueTypicalData();
			// 第二步获取文件
			getFiles();
			// 第三步获取viewQueRecommends
			getViewQueRecommendData();
			// Same four fetches as flag 2; the two modes differ only in isRemmendQue, which
			// decides how the typical-question result is rendered.
			getEvaluationsData();
			break;
		}
	}

	/**
	 * 0 for a submitted question, 1 for a typical question. Besides choosing the mode, it is sent
	 * with the recommendation, collection and collection-check requests, and onClick accepts a
	 * queType 1 evaluation without a speed rating.
	 */
	private int queType;// 题目的类型，题库题 精品题，其他
	/**
	 * Read only when queType is 1: 0 selects the pay flow, 1 selects showing the answer directly.
	 */
	private int fromPage;

	/**
	 * Up to three recommendations from getViewQueRecommendData. The recommendation slot clicks
	 * index it at 0, 1 and 2, which works only once the matching slot has been filled and made
	 * visible.
	 */
	private List<ViewQueRecommend> viewQueRecommends;

	// 设置提交问题的显示
	public void setViewQueAnsEval() {
		// Renders the submitted-question record held in viewQueAnsEval. The class line joins
		// grade, discipline and type with '|', and string concatenation prints 'null' for any part
		// that is missing.
		question_detail_question_title_textView.setText(viewQueAnsEval
				.getQueTitle());
		question_detail_question_content_textView.setText(viewQueAnsEval
				.getQueContent());
		question_detail_question_class_textView
				.setText(viewQueAnsEval.getQueGrade() + "|"
						+ viewQueAnsEval.getQueDisc() + "|"
						+ viewQueAnsEval.getQueType());
		// Name fallback: a non-empty nickname wins. Otherwise a name longer than four characters
		// is cut to its first four plus '...', so 'abcdefg' becomes 'abcd...'. A name of four or
		// fewer characters, or a null one, is set as it is.
		if (viewQueAnsEval.getStuName() != null
				&& viewQueAnsEval.getStuName().length() > 0) { // 学生用户的昵称可能为空
			myQuestionDetail_user_textView.setText(viewQueAnsEval.getStuName());
		} else if (viewQueAnsEval.getName() != null
				&& viewQueAnsEval.getName().length() > 4) {
			myQuestionDetail_user_textView.setText(viewQueAnsEval.getName()
					.substring(0, 4) + "...");
		} else {
			myQuestionDetail_user_textView.setText(viewQueAnsEval.getName());
		}
		myQuestionDetail_submitTime_textView.setText(viewQueAnsEval
				.getQueSubmittime());

		// Status id 9 is the one case in which the stored reason is shown, in a dialog titled as a
		// report reason.
		if (viewQueAnsEval.getQueZtId() == 9) {
			new AlertDialog.Builder(this)
					.setTitle("举报原因")
					.setIcon(R.drawable.icon_64)
					.setMessage(viewQueAnsEval.getReason())
					.setPositiveButton("确定", null).show();
		}
		// getAnsId returns a boxed Long, so both the null check and the comparison with 0L are
		// needed. Without an answer, the price, answer and evaluation sections are left as the
		// layout defines them.
		if (viewQueAnsEval.getAnsId() != null
				&& viewQueAnsEval.getAnsId() != 0L) {
			// 设置出价金豆和实收金豆
			myQuestionDetail_price_include.setVisibility(View.VISIBLE);
			// The received-beans line shows the question price and the offered-beans line shows
			// the trade amount; both come straight from the record without formatting.
			myquestion_detail_price_reality.setText("实收金豆："
					+ viewQueAnsEval.getQuePrice() + "个");
			myquestion_detail_price_give.setText("出价金豆："
					+ viewQueAnsEval.getTradAmount() + "个");
			myQuestionDetail_answer_include.setVisibility(View.VISIBLE);
			// 设置老师的信息
			myQuestionDetail_answerContent_textView.setVisibility(View.VISIBLE);
			// isNickName 0 shows the teacher's real name and any other value shows the answering
			// teacher's display name; both typical-question renderers use the same rule.
			if(viewQueAnsEval.getIsNickName()==0){
				myQuestionDetail_teacherName_textView.setText(viewQueAnsEval
						.getRealName());
			}else{
				myQuestionDetail_teacherName_textView.setText(viewQueAnsEval
						.getAnsTea());
			}
			
			
			myQuestionDetail_answerTime_textView.setText(viewQueAnsEval
					.getAnsSubmittime());
			myQuestionDetail_exam_textView.setText(viewQueAnsEval
					.getAnsTesting());
			myQuestionDetail_dirctory_textView.setText(viewQueAnsEval
					.getCataContent() + "");
			myQuestionDetail_thought_textView.setText(viewQueAnsEval
					.getAnsThinking());
			myQuestionDetail_level_textView.setText(viewQueAnsEval
					.getDifficulty());
			myQuestionDetail_answerContent_textView
					.setText(viewQueAnsEval.getAnsContent());

			// An existing evaluation is displayed. When the status id is 14, the edit panel is
			// opened as well and isFirstEvaluation becomes 1, so the submit button in onClick
			// calls updateEvaluation instead of postEvaluation.
			if (viewQueAnsEval.getEvaId() != null
					&& viewQueAnsEval.getEvaId() != 0L) {
				if (viewQueAnsEval.getQueZtId() == 14) {
					myQuestionDetail_evaluationedit_include
							.setVisibility(View.VISIBLE);
					type = 0;
					isFirstEvaluation = 1;// 评价时走更新
				}
				// 设置评价
				myQuestionDetail_evaluation_include.setVisibility(View.VISIBLE);
				// Ratings are passed to MyStars multiplied by 10, the same scale that evaString
				// and setStarsImageViews use, so a rating of 4 becomes 40. A null rating leaves
				// the widget untouched.
				if (viewQueAnsEval.getQualitystars() != null) {// 星级评分
					myquestion_detail_evalcation_qualityStars_myStars
							.setStarsSize(MyStars.SMALL_STARS);
					myquestion_detail_evalcation_qualityStars_myStars
							.setHasText(true);
					myquestion_detail_evalcation_qualityStars_myStars
							.setStarsCount(viewQueAnsEval.getQualitystars().intValue() * 10);
					myquestion_detail_evalcation_qualityStars_myStars
							.setHasCount(false);
					myquestion_detail_evalcation_qualityStars_myStars
							.setViews();
				}
				if (viewQueAnsEval.getTimestarts() != null) {
					myquestion_detail_evalcation_speedStars_myStars
							.setStarsSize(MyStars.SMALL_STARS);
					myquestion_detail_evalcation_speedStars_myStars
							.setHasText(true);
					myquestion_detail_evalcation_speedStars_myStars
							.setStarsCount(viewQueAnsEval.getTimestarts().intValue() * 10);
					myquestion_detail_evalcation_speedStars_myStars
							.setHasCount(false);
					myquestion_detail_evalcation_speedStars_myStars.setViews();
				}

				myQuestionDetail_evaluationsRemark_textView
						.setText(viewQueAnsEval.getEvaRemark());
				myQuestionDetail_evlauationUser_textView
						.setText(viewQueAnsEval.getStuName());
				// 评价时间
				myQuestionDetail_evaluationTime_textView
						.setText(viewQueAnsEval.getTime());
			} else {
				// 如果没有评价就显示出评价编辑键
				myQuestionDetail_evaluationedit_include
						.setVisibility(View.VISIBLE);
				// type 0 marks an evaluation of a submitted question's answer, while the paid
				// typical-question paths set it to 1. It is sent along with the rating in
				// postEvaluation and updateEvaluation.
				type = 0;
			}
		}

	}

	/**
	 * Set only in submitted-question mode. onClick tests it for null to decide which teacher id
	 * and which student id to pass on.
	 */
	private ViewQueAnsEval viewQueAnsEval;

	/**
	 * Whether this student has already evaluated the paid typical question. It is taken from the
	 * detail result only when the question was paid for, and setViewQuePayEval reads it to decide
	 * whether to open the edit panel.
	 */
	private boolean hasEval = false;
	/**
	 * Decides whether the title-bar collection button adds or removes. checkQueIsColl sets it true
	 * on 'isAlerdy', a successful add sets it true, and a successful delete sets it false.
	 */
	private boolean hasColl = false;

	// 设置基题的显示
	public void setViewQueTypical() {
		// Renders a typical question that has not been paid for. The question part mirrors
		// setViewQuePayEval, but isPay ends up false here, so the answer audio and answer picture
		// clicks reply with a toast instead of opening the content.
		myQuestionDetail_question_include.setVisibility(View.VISIBLE);
		question_detail_question_title_textView.setText(viewQueTypical
				.getQueTitle());
		question_detail_question_content_textView.setText(viewQueTypical
				.getQueContent());
		question_detail_question_class_textView
				.setText(viewQueTypical.getQueGrade() + "|"
						+ viewQueTypical.getQueDisc() + "|"
						+ viewQueTypical.getQueType());
		// 基题时不显示提交题的用户信息
		myQuestionDetail_userLogo_textView.setVisibility(View.INVISIBLE);
		// INVISIBLE rather than GONE keeps the space of the submitter row, so the submit time
		// beside it stays in place.
		myQuestionDetail_user_textView.setVisibility(View.INVISIBLE);
		myQuestionDetail_submitTime_textView.setText(viewQueTypical
				.getCreateTime());
		myQuestionDetail_answer_include.setVisibility(View.VISIBLE);
		
		if(viewQueTypical.getIsNickName()==0){
			myQuestionDetail_teacherName_textView.setText(viewQueTypical
					.getRealName());
		}else{
			myQuestionDetail_teacherName_textView.setText(viewQueTypical
					.getAnsTea());
		}
		
		// A typical question carries a single timestamp, so the answer time repeats the creation
		// time.
		myQuestionDetail_answerTime_textView.setText(viewQueTypical
				.getCreateTime());
		myQuestionDetail_exam_textView.setText(viewQueTypical.getAnsTesting());
		myQuestionDetail_dirctory_textView.setText(viewQueTypical
				.getCataContent() + "");
		myQuestionDetail_thought_textView.setText(viewQueTypical
				.getAnsThinking());
		myQuestionDetail_level_textView.setText(viewQueTypical.getDifficulty());
		myQuestionDetail_answerContent_textView.setText(viewQueTypical
				.getAnsContent());
		// isRemmendQue 0 hides the answer text and shows the pay panel with the price. A value of
		// 1 shows the answer and also its pictures and recording if getFiles has already returned;
		// when the files arrive later, setFiles shows them.
		if (isRemmendQue == 0) {// 无答案只是展示
			myQuestionDetail_answerContent_textView.setVisibility(View.GONE);
			// 点播按钮显示和金豆显示
			myquestionpay_jindou_textView.setText("" + viewQueTypical.getQuePrice());
			myQuestionDetail_pay_include.setVisibility(View.VISIBLE);
		} else if (isRemmendQue == 1) {// 有答案展示
			myQuestionDetail_answerContent_textView.setVisibility(View.VISIBLE);
			if (picAnsUrls != null && picAnsUrls.size() > 0) {
				myquestion_detail_answer_girdView.setVisibility(View.VISIBLE);
			}
			if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
				myquestion_detail_answer_recordPlay_relativeLayout
						.setVisibility(View.VISIBLE);
			}
		}
		// 基题八星评价
		myQuestion_detail_evalTypical_include.setVisibility(View.VISIBLE);
		if (viewQueTypical.getClick() != null) {
			myQuestion_detail_typicalEval_dianboCount_textView
					.setText(""+viewQueTypical.getClick());
		}
		if (viewQueTypical.getCount() != null) {
			myQuestion_detail_typicalEval_evalCount_textView
					.setText(""+viewQueTypical.getCount());
		}
		// avgStart is a string. It is parsed as a double and truncated before scaling, so '3.7'
		// becomes 3 and then 30, and this header never shows a half star. An empty or null value
		// leaves the widget untouched.
		if (viewQueTypical.getAvgStart() != null
				&& viewQueTypical.getAvgStart().length() > 0) {
			myquestion_detail_tapicaleval_star_myStars.setStarsSize(MyStars.BIG_STARS);
			myquestion_detail_tapicaleval_star_myStars.setHasText(false);
			myquestion_detail_tapicaleval_star_myStars.setStarsCount(Double
					.valueOf(viewQueTypical.getAvgStart()).intValue() * 10);
			myquestion_detail_tapicaleval_star_myStars.setHasCount(true);
			myquestion_detail_tapicaleval_star_myStars.setViews();
		}
		// The distribution rows run from five stars down: fiveStart fills the first row and
		// oneStart the fifth, matching the order of the names in setEvalSpinner. A missing count
		// is shown as 0.
		myquestion_detail_tapicaleval_myCountRatio.setStarsImageSize(MyCountRatio.SMALL_STARS);
		if (viewQueTypical.getFiveStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setOneStarsCount(viewQueTypical.getFiveStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setOneStarsCount(0);
		}
		if (viewQueTypical.getFourStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setTwoStarsCount(viewQueTypical.getFourStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setTwoStarsCount(0);
		}
		if (viewQueTypical.getThreeStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setThreeStarsCount(viewQueTypical.getThreeStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setThreeStarsCount(0);
		}
		if (viewQueTypical.getTwoStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setFourStarsCount(viewQueTypical.getTwoStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setFourStarsCount(0);
		}
		if (viewQueTypical.getOneStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setFiveStarsCount(viewQueTypical.getOneStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setFiveStarsCount(0);
		}
		myquestion_detail_tapicaleval_myCountRatio.setViews();
		// isPay false makes onClick and the answer grid listener refuse the answer media until the
		// question is paid for; setViewQuePayEval sets it back to true.
		isPay = false;

		// The answer recording row and picture grid are shown even before payment, so the student
		// can see that they exist; opening them is blocked by isPay.
		if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
			myquestion_detail_answer_recordPlay_relativeLayout
					.setVisibility(View.VISIBLE);
		}

		// Before payment the grid holds a single placeholder name, whatever the number of answer
		// pictures; CheckThumbnail is handed that name before the adapter uses it.
		if (picAnsUrls != null && picAnsUrls.size() > 0) {
			myquestion_detail_answer_girdView.setVisibility(View.VISIBLE);
			String thumbnail = "favorites_nopicture_icon.png";
			CheckThumbnail checkThumbnail = new CheckThumbnail();
			checkThumbnail.checkThumbnail(getApplicationContext(), thumbnail);
			List<String> thumbnails = new ArrayList<String>();
			if (picAnsUrls.size() == 1) {
				thumbnails.add(thumbnail);
			} else {
				thumbnails.add(thumbnail);
			}
			AnsGridViewAdapter = new GridViewAdapter(
					getApplicationContext(), thumbnails);
			myquestion_detail_answer_girdView.setAdapter(AnsGridViewAdapter);
		}
	}

	// 设置已点播基题的详细信息显示
	public void setViewQuePayEval() {
		// Renders a typical question whose answer may be seen, either after payment (typicalType
		// 1) or in display mode (isRemmendQue 1). It sets isPay so that the answer media clicks go
		// through.
		isPay = true;
		myQuestionDetail_question_include.setVisibility(View.VISIBLE);

		question_detail_question_title_textView.setText(viewQueTypical
				.getQueTitle());
		question_detail_question_content_textView.setText(viewQueTypical
				.getQueContent());
		question_detail_question_class_textView
				.setText(viewQueTypical.getQueGrade() + "|"
						+ viewQueTypical.getQueDisc() + "|"
						+ viewQueTypical.getQueType());

		// 基题时不显示提交题的用户信息
		myQuestionDetail_userLogo_textView.setVisibility(View.INVISIBLE);
		myQuestionDetail_user_textView.setVisibility(View.INVISIBLE);
		myQuestionDetail_submitTime_textView.setText(viewQueTypical
				.getCreateTime());
		myQuestionDetail_answer_include.setVisibility(View.VISIBLE);
		if(viewQueTypical.getIsNickName()==0){
			myQuestionDetail_teacherName_textView.setText(viewQueTypical
					.getRealName());
		}else{
			myQuestionDetail_teacherName_textView.setText(viewQueTypical
					.getAnsTea());
		}
		myQuestionDetail_answerTime_textView.setText(viewQueTypical
				.getCreateTime());
		myQuestionDetail_exam_textView.setText(viewQueTypical.getAnsTesting());
		myQuestionDetail_dirctory_textView.setText(viewQueTypical
				.getCataContent() + "");
		myQuestionDetail_thought_textView.setText(viewQueTypical
				.getAnsThinking());
		myQuestionDetail_level_textView.setText(viewQueTypical.getDifficulty());
		myQuestionDetail_answerContent_textView.setText(viewQueTypical
				.getAnsContent());

		// 基题八星评价
		myQuestion_detail_evalTypical_include.setVisibility(View.VISIBLE);
		if (viewQueTypical.getClick() != null) {
			myQuestion_detail_typicalEval_dianboCount_textView
					.setText(""+viewQueTypical.getClick());
		}
		if (viewQueTypical.getCount() != null) {
			myQuestion_detail_typicalEval_evalCount_textView
					.setText(""+viewQueTypical.getCount());
		}
		if (viewQueTypical.getAvgStart() != null
				&& viewQueTypical.getAvgStart().length() > 0) {
			myquestion_detail_tapicaleval_star_myStars.setStarsSize(MyStars.BIG_STARS);
			myquestion_detail_tapicaleval_star_myStars.setHasText(false);
			myquestion_detail_tapicaleval_star_myStars.setStarsCount(Double
					.valueOf(viewQueTypical.getAvgStart()).intValue() * 10);
			myquestion_detail_tapicaleval_star_myStars.setHasCount(true);
			myquestion_detail_tapicaleval_star_myStars.setViews();
		}
		myquestion_detail_tapicaleval_myCountRatio.setStarsImageSize(MyCountRatio.SMALL_STARS);
		if (viewQueTypical.getFiveStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setOneStarsCount(viewQueTypical.getFiveStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setOneStarsCount(0);
		}
		if (viewQueTypical.getFourStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setTwoStarsCount(viewQueTypical.getFourStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setTwoStarsCount(0);
		}
		if (viewQueTypical.getThreeStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setThreeStarsCount(viewQueTypical.getThreeStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setThreeStarsCount(0);
		}
		if (viewQueTypical.getTwoStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setFourStarsCount(viewQueTypical.getTwoStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setFourStarsCount(0);
		}
		if (viewQueTypical.getOneStart() != null) {
			myquestion_detail_tapicaleval_myCountRatio
					.setFiveStarsCount(viewQueTypical.getOneStart().intValue());
		} else {
			myquestion_detail_tapicaleval_myCountRatio.setFiveStarsCount(0);
		}
		myquestion_detail_tapicaleval_myCountRatio.setViews();
		// 点播后尚未评论时可评论
		if (isRemmendQue != 1) {
			// In display mode the edit panel is never opened; otherwise it opens only when the
			// detail result reported no evaluation yet. The speed row is hidden because onClick
			// accepts a queType 1 evaluation without a speed rating, and type becomes 1 for the
			// request.
			if (!hasEval) {// 没有评论
				myQuestionDetail_evaluationedit_include
						.setVisibility(View.VISIBLE);
				myQuestionDetail_speed_linearLayout.setVisibility(View.GONE);
				type = 1;
			}
		}
		// 文件（问题和答案的文件）
		if (picAnsUrls != null && picAnsUrls.size() > 0) {
			// setFiles is called here only if the answer pictures are already loaded; otherwise
			// the getFiles handler calls it when they arrive.
			myquestion_detail_answer_girdView.setVisibility(View.VISIBLE);
			setFiles();
		}
		if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
						myquestion_detail_answer_recordPlay_relativeLayout
								.setVisibility(View.VISIBLE);
		}
		// 显示答案
		myQuestionDetail_answerContent_textView.setVisibility(View.VISIBLE);
		// 不显示速度评价
		myquestion_detail_evalcation_speed_linearLayout
				.setVisibility(View.GONE);
	}

	// 文件的设置,问题需要查看，答案的操作应为有权限全部设置
	public void setFiles() {
		// Binds whatever getFiles collected. Question pictures and the question recording show
		// whenever they are present. Answer media show for a submitted question (filequeansType
		// 0), and for a typical question (2) only when hasPayTypical is 1 or isRemmendQue is 1.
		// The answer grid adapter is replaced whenever answer pictures exist.
		if (picQueUrls != null && picQueUrls.size() > 0) {
			gridViewAdapter = new GridViewAdapter(getApplicationContext(),
					picQueUrls);
			myquestion_detail_question_girdView.setAdapter(gridViewAdapter);
			myquestion_detail_question_girdView.setVisibility(View.VISIBLE);

		}
		if (musicQueUrl != null && musicQueUrl.length() > 0) {
			// 设置问题的声音(有数据就能出来)
			myquestion_detail_question_recordPlay_relativeLayout
					.setVisibility(View.VISIBLE);
			// The label joins the play prompt with the recording's note, which getFiles stores as
			// the length text.
			myquestion_detail_question_recordPlay_textView
					.setText(playMusic + queMusicLength);
		}
		if (picAnsUrls != null && picAnsUrls.size() > 0) {
			// 答案的图片
			AnsGridViewAdapter = new GridViewAdapter(getApplicationContext(),
					picAnsUrls);
			myquestion_detail_answer_girdView.setAdapter(AnsGridViewAdapter);
			if (filequeansType == 0) {
				// 提交问题的答案图片显示
				myquestion_detail_answer_girdView.setVisibility(View.VISIBLE);
			}
			if (filequeansType == 2
					&& (hasPayTypical == 1 || isRemmendQue == 1)) {
				// 基题答案图片是否显示
				myquestion_detail_answer_girdView.setVisibility(View.VISIBLE);
			}
		}
		if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
			// 答案的声音
			myquestion_detail_answer_recordPlay_textView.setText(stopMusic
					+ ansMusicLength);
			if (filequeansType == 0) {
				// 提交问题的答案声音显示
				myquestion_detail_answer_recordPlay_relativeLayout
						.setVisibility(View.VISIBLE);
			}
			if (filequeansType == 2
					&& (hasPayTypical == 1 || isRemmendQue == 1)) {
				// 基题答案声音是否显示
				myquestion_detail_answer_recordPlay_relativeLayout
						.setVisibility(View.VISIBLE);
			}
		}
	}

	// 设置推荐题的信息显示
	public void setViewQueRecommends1() {
		// Fills the first slot from element 0. getClick is unboxed with intValue, so the
		// recommendation must carry a click count. avgStart is truncated to whole stars and
		// multiplied by 10, as in the typical-question header.
		activity2_listView_remmend1_linearLayout.setVisibility(View.VISIBLE);
		new ViewQueRecommend();
		ViewQueRecommend viewQueRecommend = viewQueRecommends.get(0);
		activity2_listView_remmend1_title_textView.setText(viewQueRecommend
				.getQueTitle());
		activity2_listView_remmend1_content_textView.setText(viewQueRecommend
				.getQueContent());
		if (viewQueRecommend.getAvgStart() != null
				&& viewQueRecommend.getAvgStart().length() > 0) {
			myquestion_detail_answer_remmend1_myStars.setStarsSize(MyStars.SMALL_STARS);
			myquestion_detail_answer_remmend1_myStars.setHasText(false);
			myquestion_detail_answer_remmend1_myStars.setStarsCount(Double
					.valueOf(viewQueRecommend.getAvgStart()).intValue() * 10);
			myquestion_detail_answer_remmend1_myStars.setHasCount(false);
			myquestion_detail_answer_remmend1_myStars.setViews();
		}
		activity2_listView_remmend1_dianbo_textView.setText(viewQueRecommend
				.getClick().intValue()
				+ "");
	}

	/**
	 * Same as setViewQueRecommends1 but for element 1; it is called only when the list holds at
	 * least two entries.
	 */
	public void setViewQueRecommends2() {
		activity2_listView_remmend2_linearLayout.setVisibility(View.VISIBLE);
		new ViewQueRecommend();
		ViewQueRecommend viewQueRecommend = viewQueRecommends.get(1);
		activity2_listView_remmend2_title_textView.setText(viewQueRecommend
				.getQueTitle());
		activity2_listView_remmend2_content_textView.setText(viewQueRecommend
				.getQueContent());
		if (viewQueRecommend.getAvgStart() != null
				&& viewQueRecommend.getAvgStart().length() > 0) {
			myquestion_detail_answer_remmend2_myStars.setStarsSize(MyStars.SMALL_STARS);
			myquestion_detail_answer_remmend2_myStars.setHasText(false);
			myquestion_detail_answer_remmend2_myStars.setStarsCount(Double
					.valueOf(viewQueRecommend.getAvgStart()).intValue() * 10);
			myquestion_detail_answer_remmend2_myStars.setHasCount(false);
			myquestion_detail_answer_remmend2_myStars.setViews();
		}
		activity2_listView_remmend2_dianbo_textView.setText(viewQueRecommend
				.getClick().intValue()
				+ "");
	}

	/**
	 * Same as setViewQueRecommends1 but for element 2; it is called only when exactly three
	 * entries arrived.
	 */
	public void setViewQueRecommends3() {
		activity2_listView_remmend3_linearLayout.setVisibility(View.VISIBLE);
		new ViewQueRecommend();
		ViewQueRecommend viewQueRecommend = viewQueRecommends.get(2);
		activity2_listView_remmend3_title_textView.setText(viewQueRecommend
				.getQueTitle());
		activity2_listView_remmend3_content_textView.setText(viewQueRecommend
				.getQueContent());
		if (viewQueRecommend.getAvgStart() != null
				&& viewQueRecommend.getAvgStart().length() > 0) {
			myquestion_detail_answer_remmend3_myStars.setStarsSize(MyStars.SMALL_STARS);
			myquestion_detail_answer_remmend3_myStars.setHasText(false);
			myquestion_detail_answer_remmend3_myStars.setStarsCount(Double
					.valueOf(viewQueRecommend.getAvgStart()).intValue() * 10);
			myquestion_detail_answer_remmend3_myStars.setHasCount(false);
			myquestion_detail_answer_remmend3_myStars.setViews();
		}
		activity2_listView_remmend3_dianbo_textView.setText(viewQueRecommend
				.getClick().intValue()
				+ "");
	}

	/**
	 * Picture paths of the question and of the answer. The getFiles handler appends to them,
	 * putting categories 0 and 2 in the question list and 1 and 3 in the answer list. setFiles,
	 * the renderers and the grid click listeners read them.
	 */
	private List<String> picQueUrls = new ArrayList<String>();
	private List<String> picAnsUrls = new ArrayList<String>();
	/**
	 * File category sent with the GetViewFile request and tested in setFiles: 0 for a submitted
	 * question, 2 for a typical question.
	 */
	private int filequeansType = 0;
	/**
	 * Read in setFiles as one of the conditions for showing a typical question's answer media.
	 */
	private int hasPayTypical = 0;
	/**
	 * 1 when the page was opened with fromPage 1, meaning the answer is shown without the pay
	 * flow; 0 otherwise.
	 */
	private int isRemmendQue = 0;
	/**
	 * One recording per side is kept: if several recordings for the same side arrive, the last one
	 * in the list wins. The matching length fields hold the file note that is shown next to the
	 * play prompt.
	 */
	private String musicQueUrl;
	private String musicAnsUrl;
	private String queMusicLength;
	private String ansMusicLength;
	private GridViewAdapter gridViewAdapter;
	private GridViewAdapter AnsGridViewAdapter;

	/**
	 * Fetches the submitted-question record. The same pattern repeats in every fetch below.
	 * BaseThread gets the handler and a key, and its sendM makes the server call. The handler then
	 * reads element 0 of the parcelable list stored under that same key, so the two key strings
	 * must match. Views are touched only inside the handlers.
	 */
	public void getViewQueAnsEvalData() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A missing or empty list means no result; nothing is rendered and the sections
				// keep their layout state.
				if (msg.getData().getParcelableArrayList(
						"myquestiondetail_byid_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"myquestiondetail_byid_data")
								.size() > 0) {
					viewQueAnsEval = (ViewQueAnsEval) msg
							.getData()
							.getParcelableArrayList(
									"myquestiondetail_byid_data").get(0);
					if (viewQueAnsEval != null) {
						setViewQueAnsEval();
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"myquestiondetail_byid_data") {
			@Override
			public Object sendM() {
				GetViewQueAnsEval getViewQueAnsEval = new GetViewQueAnsEval();
				ViewQueAnsEval viewQueAnsEvalRun = getViewQueAnsEval
						.getViewQueAnsEvals(allQueId);
				return viewQueAnsEvalRun;
			}
		};
		baseThread.start();
	}

	// 基题通过queId查找对应的typical
	public void getViewQueTypicalData() {
		// The result list is positional: element 0 is an Integer typicalType, element 1 the
		// ViewQueTypical, and element 2 a Boolean telling whether this student already evaluated
		// it. typicalType -1 renders nothing. A value of 0 (unpaid) goes to setViewQueTypical, or
		// to setViewQuePayEval in display mode. A value of 1 (paid) reads element 2 into hasEval
		// and goes to setViewQuePayEval. addTypicalQuePay and checkQueTypId call this again after
		// a successful payment.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"getViewQueTypicalThread_BYid_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getViewQueTypicalThread_BYid_data")
								.size() > 0) {
					ArrayList ts = (ArrayList) msg
							.getData()
							.getParcelableArrayList(
									"getViewQueTypicalThread_BYid_data")
							.get(0);

					if (ts != null && ts.size() > 0) {
						int typicalType = (Integer) ts.get(0);
						if (typicalType != -1) {
							viewQueTypical = (ViewQueTypical) ts.get(1);
							if (typicalType == 0) {// 没有被点播过
								if (isRemmendQue == 0) {
									setViewQueTypical();
								} else if (isRemmendQue == 1) {
									setViewQuePayEval();
								}
							} else if (typicalType == 1) {// 被点播过
								// Element 2 is read only when typicalType is 1, so for an unpaid
								// question hasEval keeps its previous value.
								hasEval = (Boolean) ts.get(2);// 是否有评价
								setViewQuePayEval();
							}
						}
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getViewQueTypicalThread_BYid_data") {
			@Override
			public Object sendM() {
				GetTypicalDetail getTypicalDetail = new GetTypicalDetail();
				// The student id is narrowed to int for this request, so only its low 32 bits are
				// sent; getUserBalanceThreadDate does the same.
				ArrayList typicalFlg = getTypicalDetail.getTypicalDetail(
						(int) stuId, allQueId);
				return typicalFlg;
			}
		};
		baseThread.start();

	}

	// 获取推荐题
	public void getViewQueRecommendData() {
		// Loads recommendations for this question and its queType. One to three entries fill that
		// many slots. A list of more than three makes the heading visible but fills no slot, and
		// an empty list changes nothing.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"myquestiondetail_recommend_byid_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"myquestiondetail_recommend_byid_data")
								.size() > 0) {
					viewQueRecommends = (List<ViewQueRecommend>) msg
							.getData()
							.getParcelableArrayList(
									"myquestiondetail_recommend_byid_data")
							.get(0);
					if (viewQueRecommends != null && viewQueRecommends.size() > 0) {
						activity2_base_remmend_textView.setVisibility(View.VISIBLE);// 设置题目文字的显示

						if (viewQueRecommends.size() == 1) {
							setViewQueRecommends1();
							activity2_listView_remmend1_linearLayout
									.setVisibility(View.VISIBLE);
						} else if (viewQueRecommends.size() == 2) {
							setViewQueRecommends1();
							setViewQueRecommends2();
							activity2_listView_remmend1_linearLayout
									.setVisibility(View.VISIBLE);
							activity2_listView_remmend2_linearLayout
									.setVisibility(View.VISIBLE);
						} else if (viewQueRecommends.size() == 3) {
							setViewQueRecommends1();
							setViewQueRecommends2();
							setViewQueRecommends3();
							activity2_listView_remmend1_linearLayout
									.setVisibility(View.VISIBLE);
							activity2_listView_remmend2_linearLayout
									.setVisibility(View.VISIBLE);
							activity2_listView_remmend3_linearLayout
									.setVisibility(View.VISIBLE);
						}

					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"myquestiondetail_recommend_byid_data") {
			@Override
			public Object sendM() {
				GetViewQueRecommend getViewQueRecommend = new GetViewQueRecommend();
				List<ViewQueRecommend> viewQueRecommendRun = getViewQueRecommend
						.getViewQueRecommend(allQueId, queType);
				return viewQueRecommendRun;
			}
		};
		baseThread.start();
	}

	// 获取该基题下的评价
	private List<ViewEvaluation> evaluations;
	/**
	 * true by default so that submitted-question mode, which never runs setViewQueTypical, can
	 * play and open the answer media; only the unpaid typical renderer sets it to false.
	 */
	private boolean isPay = true;

	/**
	 * Loads the first page of evaluations for this id using the shared page counter. A non-empty
	 * result replaces the adapter, enables pull-to-load and moves page on, for example from 1 to
	 * 2, so the next load-more asks for page 2. onRefresh resets page to 1 before calling this;
	 * otherwise a refresh would request whatever page came next.
	 */
	public void getEvaluationsData() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"getViewEvaluationsThread_BYTypicalId_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getViewEvaluationsThread_BYTypicalId_First_data")
								.size() > 0) {
					// The adapter keeps this list itself, and TypicalEvalAdapter.addList appends
					// to it when more pages arrive.
					evaluations = (List<ViewEvaluation>) msg
							.getData()
							.getParcelableArrayList(
									"getViewEvaluationsThread_BYTypicalId_First_data")
							.get(0);
					if (evaluations != null && evaluations.size() > 0) {
						myQuestion_detail_evalTypical_include
								.setVisibility(View.VISIBLE);
						typicalEvalAdapter = new TypicalEvalAdapter(
								MyQuestionDetail.this, evaluations);
						myQuestion_detail_typicalEval_evals_listView
								.setAdapter(typicalEvalAdapter);
						myQuestion_detail_typicalEval_evals_listView
								.setPullLoadEnable(true);
						page++;
					}
				}

				// Called whether or not data arrived, so the list's refresh and load-more
				// indicators stop once the handler runs.
				onLoad(myQuestion_detail_typicalEval_evals_listView);

			}
		};
		BaseThread baseThread = new BaseThread(
				handlerRecord,
				"getViewEvaluationsThread_BYTypicalId_First_data") {
			@Override
			public Object sendM() {
				GetViewEvaluationByTypicalId getViewEvaluationByTypicalId = new GetViewEvaluationByTypicalId();
				List<ViewEvaluation> viewEvaluationsRun = getViewEvaluationByTypicalId
						.getViewEvaluationByTypicalId(allQueId, page);
				return viewEvaluationsRun;
			}
		};
		baseThread.start();
	}

	private int page = 1;

	// 加载更多基题评论
	public void getEvaluationsMoreData() {
		// Appends the next page to the existing adapter. Pull-to-load is enabled only after a
		// non-empty first page, which is also when typicalEvalAdapter is created. An empty page
		// shows the all-shown toast and leaves page unchanged, so a later pull asks for the same
		// page again.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"getViewEvaluationsThread_BYTypicalId_More_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getViewEvaluationsThread_BYTypicalId_More_data")
								.size() > 0) {
					List<ViewEvaluation> eval = (List<ViewEvaluation>) msg
							.getData()
							.getParcelableArrayList(
									"getViewEvaluationsThread_BYTypicalId_More_data")
							.get(0);
					if (eval != null && eval.size() > 0) {
						for (ViewEvaluation v : eval) {
							typicalEvalAdapter.addList(v);
						}
						// page advances only after a non-empty page, which keeps it one ahead of
						// the last page shown: after pages 1 and 2 it holds 3.
						page++;
						typicalEvalAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(MyQuestionDetail.this, "已全部展示，谢谢！",
								1000).show();
					}
				}

				onLoad(myQuestion_detail_typicalEval_evals_listView);

			}
		};
		BaseThread baseThread = new BaseThread(
				handlerRecord,
				"getViewEvaluationsThread_BYTypicalId_More_data") {
			@Override
			public Object sendM() {
				GetViewEvaluationByTypicalId getViewEvaluationByTypicalId = new GetViewEvaluationByTypicalId();
				List<ViewEvaluation> viewEvaluationsRun = getViewEvaluationByTypicalId
						.getViewEvaluationByTypicalId(allQueId, page);
				return viewEvaluationsRun;
			}
		};
		baseThread.start();
	}

	// 获取问题下的文件(获取图片和录音)
	public void getFiles() {
		// Fetches the picture and recording entries for the question and its answer, using the
		// filequeansType field as the category. The handler sorts each entry by its own category
		// (0 and 2 for the question, 1 and 3 for the answer) and by file type (0 picture, 1
		// recording), then calls setFiles once.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.getData().getParcelableArrayList(
						"myQuestionDetailFileThread_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"myQuestionDetailFileThread_First_data")
								.size() > 0) {

					List<ViewFile> queAnsImageFiles = (List<ViewFile>) msg
							.getData()
							.getParcelableArrayList(
									"myQuestionDetailFileThread_First_data")
							.get(0);
					if (queAnsImageFiles != null && queAnsImageFiles.size() > 0) {
						for (ViewFile file : queAnsImageFiles) {
							String filePath = "http://www.learnhub.example"
									+ file.getFilePath();
							// This local variable shadows the field of the same name, so the
							// sorting reads each file's own category while the field keeps the
							// requested one that setFiles checks.
							int filequeansType = file.getFilequeansType();
							switch (filequeansType) {// 0、2为问题文件，1、3为答案文件；fileType 0为图片，1为录音
							case 0:
								if (file.getFileType() == 0) {
									// The lists keep the path as the server returned it; music
									// prepends the host when a recording is not a local file.
									picQueUrls.add(file.getFilePath());
								} else if (file.getFileType() == 1) {
									musicQueUrl = file.getFilePath();
									queMusicLength = file.getFileNote();
								}
								break;
							case 1:
								if (file.getFileType() == 0) {
									picAnsUrls.add(file.getFilePath());
								} else if (file.getFileType() == 1) {
									musicAnsUrl = file.getFilePath();
									ansMusicLength = file.getFileNote();
								}
								break;
							case 2:
								if (file.getFileType() == 0) {
									picQueUrls.add(file.getFilePath());
								} else if (file.getFileType() == 1) {
									musicQueUrl = file.getFilePath();
									queMusicLength = file.getFileNote();
								}
								break;
							case 3:
								if (file.getFileType() == 0) {
									picAnsUrls.add(file.getFilePath());
								} else if (file.getFileType() == 1) {
									musicAnsUrl = file.getFilePath();
									ansMusicLength = file.getFileNote();
								}
								break;
							}
						}
						// Reached only when at least one file came back; with no files, setFiles
						// is not called.
						setFiles();
					}
				}
				super.handleMessage(msg);
			}
		};

		BaseThread getFilesThread = new BaseThread(
				handler,
				"myQuestionDetailFileThread_First_data") {

			@Override
			public Object sendM() {
				GetViewFile getViewFile = new GetViewFile();
				List<ViewFile> filesRun = getViewFile.getViewFile(allQueId,
						filequeansType);
				return filesRun;
			}
		};
		getFilesThread.start();

	}

	/**
	 * Parallel lists built by setEvalSpinner: the name at each position pairs with the index at
	 * the same position, 0 for all evaluations and 1 to 5 for five stars down to one.
	 */
	private List<Integer> typicalEvalStarIndexs;
	private List<String> typicalEvalStarNames;
	private ArrayAdapter<String> typicalSpinnerAdapter;
	private Integer typicalEvalStarSelectedIndexs;

	/**
	 * Evaluation kind sent with postEvaluation and updateEvaluation: 0 for a submitted question's
	 * answer, 1 for a paid typical question.
	 */
	private int type = 0;// 评价类型，提交给评价接口

	/**
	 * Sends the edited rating through UpdateEvaluation with the current star fields, the remark,
	 * the id, the student id and type. On success the evaluation block is redrawn from those same
	 * local values, with the student's name from the application object and the current time,
	 * instead of being reloaded from the server.
	 */
	public void updateEvaluation() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"updateEvaluationThread_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"updateEvaluationThread_First_DATA")
								.size() > 0) {
					ArrayList flag = (ArrayList) msg
							.getData()
							.getParcelableArrayList(
									"updateEvaluationThread_First_DATA")
							.get(0);
					// The progress dialog is closed only when a result list arrived; if the list
					// is missing, the handler does nothing and the dialog stays up.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (flag != null && flag.size() > 0) {
						boolean isOk = (Boolean) flag.get(0);
						if (isOk) {
							// 设置评论的星级和评论内容(存在0)

							if (evaQualitystars != 0) {
								// A rating of 0 means unrated and is not drawn, so an evaluation
								// without a speed rating shows no speed stars.
								myquestion_detail_evalcation_qualityStars_myStars
										.setStarsSize(MyStars.SMALL_STARS);
								myquestion_detail_evalcation_qualityStars_myStars
										.setHasText(true);
								myquestion_detail_evalcation_qualityStars_myStars
										.setStarsCount(evaQualitystars * 10);
								myquestion_detail_evalcation_qualityStars_myStars
										.setHasCount(false);
								myquestion_detail_evalcation_qualityStars_myStars
										.setViews();
							}

							if (evaTimestars != 0) {
								myquestion_detail_evalcation_speedStars_myStars
										.setStarsSize(MyStars.SMALL_STARS);
								myquestion_detail_evalcation_speedStars_myStars
										.setHasText(true);
								myquestion_detail_evalcation_speedStars_myStars
										.setStarsCount(evaTimestars * 10);
								myquestion_detail_evalcation_speedStars_myStars
										.setHasCount(false);
								myquestion_detail_evalcation_speedStars_myStars
										.setViews();
							}
							myQuestionDetail_evaluationsRemark_textView
									.setText(evaRemark);
							myQuestionDetail_evlauationUser_textView
									.setText(studentApplication
											.getYbkStudentApplaction()
											.getName());
							myQuestionDetail_evaluationTime_textView
									.setText(DateBase.date2String(new Date()));
							myQuestionDetail_evaluation_include
									.setVisibility(View.VISIBLE);
							myQuestionDetail_evaluationedit_include
									.setVisibility(View.GONE);
						} else if (!MyQuestionDetail.this.isFinishing()) {
							// The failure dialog is skipped while the activity is finishing, so no
							// dialog is opened for a window that is going away.
							new AlertDialog.Builder(MyQuestionDetail.this)
									.setTitle("评价失败")
									.setIcon(R.drawable.icon_64)
									.setMessage("评价失败！")
									.setPositiveButton("确定", null).show();
						}
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"updateEvaluationThread_First_DATA") {
			@Override
			public Object sendM() {
				UpdateEvaluation  updateEvaluation = new UpdateEvaluation();
				// The boolean outcome is wrapped in a list because the handler expects a list as
				// element 0 under the key and reads the outcome at that list's index 0.
				boolean b = updateEvaluation.updateEvaluation((long) evaQualitystars,
						(long) evaTimestars, evaRemark, (long) allQueId, stuId, type);
				ArrayList jons = new ArrayList();
				jons.add(b);
				return jons;
			}
		};
		baseThread.start();
	}

	/** 提交评论 */
	public void postEvaluation() {
		// Creates a new evaluation through AddEvaluation. The submit button chooses this over
		// updateEvaluation when isFirstEvaluation is 0, and the result is handled the same way as
		// in updateEvaluation.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"upLoadEvaluationThread_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"upLoadEvaluationThread_First_data")
								.size() > 0) {
					ArrayList flag = (ArrayList) msg
							.getData()
							.getParcelableArrayList(
									"upLoadEvaluationThread_First_data").get(0);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (flag != null && flag.size() > 0) {
						boolean isOk = (Boolean) flag.get(0);
						if (isOk) {
							// 设置评论的星级和评论内容(存在0)

							if (evaQualitystars != 0) {
								myquestion_detail_evalcation_qualityStars_myStars
										.setStarsSize(MyStars.SMALL_STARS);
								myquestion_detail_evalcation_qualityStars_myStars
										.setHasText(true);
								myquestion_detail_evalcation_qualityStars_myStars
										.setStarsCount(evaQualitystars * 10);
								myquestion_detail_evalcation_qualityStars_myStars
										.setHasCount(false);
								myquestion_detail_evalcation_qualityStars_myStars
										.setViews();
							}

							if (evaTimestars != 0) {
								myquestion_detail_evalcation_speedStars_myStars
										.setStarsSize(MyStars.SMALL_STARS);
								myquestion_detail_evalcation_speedStars_myStars
										.setHasText(true);
								myquestion_detail_evalcation_speedStars_myStars
										.setStarsCount(evaTimestars * 10);
								myquestion_detail_evalcation_speedStars_myStars
										.setHasCount(false);
								myquestion_detail_evalcation_speedStars_myStars
										.setViews();
							}
							myQuestionDetail_evaluationsRemark_textView
									.setText(evaRemark);
							myQuestionDetail_evlauationUser_textView
									.setText(studentApplication
											.getYbkStudentApplaction()
											.getName());
							myQuestionDetail_evaluationTime_textView
									.setText(DateBase.date2String(new Date()));
							myQuestionDetail_evaluation_include
									.setVisibility(View.VISIBLE);
							myQuestionDetail_evaluationedit_include
									.setVisibility(View.GONE);
						} else if (!MyQuestionDetail.this.isFinishing()) {
							new AlertDialog.Builder(MyQuestionDetail.this)
									.setTitle("评价失败")
									.setIcon(R.drawable.icon_64)
									.setMessage("评价失败！")
									.setPositiveButton("确定", null).show();
						}
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"upLoadEvaluationThread_First_data") {
			@Override
			public Object sendM() {
				AddEvaluation addEvaluation = new AddEvaluation();
				boolean b = addEvaluation.addEvaluation((long) evaQualitystars,
						(long) evaTimestars, evaRemark, (long) allQueId, stuId, type);
				ArrayList jons = new ArrayList();
				jons.add(b);
				return jons;
			}
		};
		baseThread.start();
	}

	/** 加入收藏 */
	public void addCollQues() {
		// Adds this question to the student's collection, sending collType 0 and the queType. The
		// server answers with a string: 'true' marks the button as collected and sets hasColl,
		// 'isAlerdy' only shows a notice without touching hasColl, and any other answer reports
		// failure.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"addCollQuesThread_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"addCollQuesThread_First_data")
								.size() > 0) {
					List flag = (List) msg
							.getData()
							.getParcelableArrayList(
									"addCollQuesThread_First_data").get(0);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (flag != null && flag.size() > 0) {
						String isOk = (String) flag.get(0);
						if (isOk.equals("true")) {
							myQuestionDetail_collection_button
									.setImageResource(R.drawable.collect);
							Toast.makeText(MyQuestionDetail.this, "收藏成功!",
									1000).show();
							hasColl = true;
						} else if (isOk.equals("isAlerdy")) {
							Toast.makeText(MyQuestionDetail.this, "您已经收藏了!",
									1000).show();

						} else {
							Toast.makeText(MyQuestionDetail.this, "收藏失败!",
									1000).show();
						}
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"addCollQuesThread_First_data") {
			@Override
			public Object sendM() {
				AddCollectionQuestion addCollectionQuestion = new AddCollectionQuestion();
				String s = addCollectionQuestion.addCollectionQuestion(
						(long) allQueId, stuId, (long) queType, collType);
				List ds = new ArrayList();
				ds.add(s);
				return ds;
			}
		};
		baseThread.start();

	}

	// 跳转支付宝
	public void toAlipay() {
		// Opens the payment page in whatever app handles an ACTION_VIEW URI, passing the student
		// id, the question id and the shortfall, which is the question price minus the known
		// balance. With a price of 50 and a balance of 30, the request asks for 20.
		if (ybkAmount != null) {
			accAmount = ybkAmount.getAccAmount();
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri
				.parse("http://www.learnhub.example/alipay/tradeAlipay.action?accId="
						+ stuId
						+ "&accType=0"
						+ "&queId="
						+ allQueId
						+ "&tradPaytype=1"
						+ "&quePrice="
						+ (viewQueTypical.getQuePrice().intValue() - accAmount));

		intent.setData(content_url);
		startActivity(intent);
	}

	// 点播基题
	public void addTypicalQuePay() {
		// Pays for the typical question from the balance, passing the student id, the question id,
		// the answering teacher's id, the price and two fixed values. On success it reloads the
		// detail and meanwhile shows the answer and its media, opens the edit panel, hides the pay
		// panel and sets type to 1. A false result or missing data shows a toast instead.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"addTypicalQuePay") != null
						&& msg.getData()
								.getParcelableArrayList("addTypicalQuePay")
								.size() > 0) {
					ArrayList flag = (ArrayList) msg.getData()
							.getParcelableArrayList("addTypicalQuePay")
							.get(0);
					if (flag != null && flag.size() > 0) {
						boolean b = (Boolean) flag.get(0);
						if (b) {
							Toast.makeText(MyQuestionDetail.this,
									"点播成功！" + "", 1000).show();
							// The reload brings back typicalType 1 and the evaluation flag, so
							// setViewQuePayEval redraws the page in its paid state.
							getViewQueTypicalData();
							myQuestionDetail_answerContent_textView
									.setVisibility(View.VISIBLE);
							if (picAnsUrls != null && picAnsUrls.size() > 0) {
								myquestion_detail_answer_girdView
										.setVisibility(View.VISIBLE);
							}
							if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
								myquestion_detail_answer_recordPlay_relativeLayout
										.setVisibility(View.VISIBLE);// 显示
							}
							myQuestionDetail_evaluationedit_include
									.setVisibility(View.VISIBLE);
							myQuestionDetail_pay_include
									.setVisibility(View.GONE);
							type = 1;// 表示点评问题的答案
						} else {
							Toast.makeText(MyQuestionDetail.this, "点播失败！",
									1000).show();
						}
					} else {
						Toast.makeText(MyQuestionDetail.this,
								"网络连接有误，请检查网络！", 1000).show();
					}
				} else {
					Toast.makeText(MyQuestionDetail.this, "网络连接有误，请检查网络！",
							1000).show();
				}

			}
		};
		BaseThread baseThread = new BaseThread(handler,
				"addTypicalQuePay") {
			@Override
			public Object sendM() {

				AddTypicalQuePay addTypicalQuePay = new AddTypicalQuePay();
				boolean b = addTypicalQuePay
						.addTypicalQuePay(stuId, (long) allQueId,
								viewQueTypical.getAnsTeaId(),
								viewQueTypical.getQuePrice(), 2L, 2L);
				ArrayList returnList = new ArrayList();
				returnList.add(b);
				return returnList;
			}
		};
		baseThread.start();

	}

	private TextView myQuestionDetail_evaluationUserLogo_textView;// 评价用户头像
	private LinearLayout activity2_listView_remmend1_linearLayout;
	private LinearLayout activity2_listView_remmend2_linearLayout;
	private LinearLayout activity2_listView_remmend3_linearLayout;

	private TextView myQuestion_detail_typicalEval_dianboCount_textView;
	private TextView myQuestion_detail_typicalEval_evalCount_textView;
	private MyStars myquestion_detail_tapicaleval_star_myStars;
	private MyCountRatio myquestion_detail_tapicaleval_myCountRatio;
	private Spinner myQuestion_detail_typicalEval_StarsSelect_spinner;
	private XListViewToScrollView myQuestion_detail_typicalEval_evals_listView;

	private ImageButton myquestionDetail_Back_button;
	/**
	 * Sent with the add-collection request.
	 */
	private int collType = 0;// 单题收藏

	/**
	 * Binds every widget. Most lookups search inside their include container rather than the whole
	 * window, so an id only has to be unique within that container; the evaluation statistics
	 * views are found on the activity itself. Everything else in the class uses these fields, so
	 * this must run before any fetch result or listener.
	 */
	public void findViews() {
		// 主体include
		myQuestionDetail_title_include = (RelativeLayout) findViewById(R.id.myQuestionDetail_title_include);
		myQuestionDetail_question_include = (LinearLayout) findViewById(R.id.myQuestionDetail_question_include);
		myQuestionDetail_price_include = (LinearLayout) findViewById(R.id.myQuestionDetail_price_include);
		myQuestionDetail_answer_include = (LinearLayout) findViewById(R.id.myQuestionDetail_answer_include);
		myQuestionDetail_pay_include = (LinearLayout) findViewById(R.id.myQuestionDetail_pay_include);
		myQuestionDetail_evaluation_include = (LinearLayout) findViewById(R.id.myQuestionDetail_evaluation_include);
		myQuestionDetail_evaluationedit_include = (LinearLayout) findViewById(R.id.myQuestionDetail_evaluationedit_include);
		myQuestion_detail_evalTypical_include = (LinearLayout) findViewById(R.id.myQuestion_detail_evalTypical_include);
		// 价格
		myquestion_detail_price_reality = (TextView) myQuestionDetail_price_include
				.findViewById(R.id.myquestion_detail_price_reality);
		myquestion_detail_price_give = (TextView) myQuestionDetail_price_include
				.findViewById(R.id.myquestion_detail_price_give);
		// 头部分
		myquestionDetail_Back_button = (ImageButton) myQuestionDetail_title_include
				.findViewById(R.id.myquestionDetail_Back_button);
		myQuestionDetail_collection_button = (ImageButton) myQuestionDetail_title_include
				.findViewById(R.id.myQuestionDetail_collection_button);
		// 问题部分
		question_detail_question_title_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.question_detail_question_title_textView);
		question_detail_question_content_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.question_detail_question_content_textView);
		question_detail_question_class_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.question_detail_question_class_textView);
		myquestion_detail_question_recordPlay_relativeLayout = (RelativeLayout) myQuestionDetail_question_include
				.findViewById(R.id.myquestion_detail_question_recordPlay_relativeLayout);
		myquestion_detail_question_recordPlay_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.myquestion_detail_question_recordPlay_textView);
		myQuestionDetail_play_imageButton = (ImageButton) myQuestionDetail_question_include
				.findViewById(R.id.myQuestionDetail_play_imageButton);
		myquestion_detail_question_girdView = (MyGridView) myQuestionDetail_question_include
				.findViewById(R.id.myquestion_detail_question_girdView);
		myQuestionDetail_userLogo_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.myQuestionDetail_userLogo_textView);
		myQuestionDetail_user_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.myQuestionDetail_user_textView);
		myQuestionDetail_submitTime_textView = (TextView) myQuestionDetail_question_include
				.findViewById(R.id.myQuestionDetail_submitTime_textView);
		// 问题答案部分
		activity2_listView_remmend1_linearLayout = (LinearLayout) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend1_linearLayout);
		// The recommendation slots are looked up inside the answer include, so they are on screen
		// only while that container is visible.
		activity2_listView_remmend2_linearLayout = (LinearLayout) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend2_linearLayout);
		activity2_listView_remmend3_linearLayout = (LinearLayout) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend3_linearLayout);
		myQuestionDetail_teacherName_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_teacherName_textView);
		myQuestionDetail_answerTime_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_answerTime_textView);
		myQuestionDetail_exam_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_exam_textView);
		myQuestionDetail_dirctory_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_dirctory_textView);
		myQuestionDetail_thought_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_thought_textView);
		myQuestionDetail_level_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_level_textView);
		myQuestionDetail_answerContent_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_answerContent_textView);
		myquestion_answer_info_linearLayout = (LinearLayout) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_answer_info_linearLayout);
		myquestion_detail_answer_recordPlay_relativeLayout = (RelativeLayout) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_recordPlay_relativeLayout);
		myquestion_detail_answer_recordPlay_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_recordPlay_textView);
		myQuestionDetail_answer_play_imageButton = (ImageButton) myQuestionDetail_answer_include
				.findViewById(R.id.myQuestionDetail_answer_play_imageButton);
		myquestion_detail_answer_girdView = (MyGridView) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_girdView);
		// 推荐题
		activity2_base_remmend_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_base_remmend_textView);
		activity2_listView_remmend1_title_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend1_title_textView);
		myquestion_detail_answer_remmend1_myStars = (MyStars) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_remmend1_myStars);
		activity2_listView_remmend1_dianbo_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend1_dianbo_textView);
		activity2_listView_remmend1_content_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend1_content_textView);

		activity2_listView_remmend2_title_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend2_title_textView);
		activity2_listView_remmend2_content_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend2_content_textView);
		myquestion_detail_answer_remmend2_myStars = (MyStars) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_remmend2_myStars);
		activity2_listView_remmend2_dianbo_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend2_dianbo_textView);

		activity2_listView_remmend3_title_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend3_title_textView);
		activity2_listView_remmend3_content_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend3_content_textView);
		myquestion_detail_answer_remmend3_myStars = (MyStars) myQuestionDetail_answer_include
				.findViewById(R.id.myquestion_detail_answer_remmend3_myStars);
		activity2_listView_remmend3_dianbo_textView = (TextView) myQuestionDetail_answer_include
				.findViewById(R.id.activity2_listView_remmend3_dianbo_textView);
		// 点播部分
		myquestionpay_jindou_textView = (TextView) myQuestionDetail_pay_include
				.findViewById(R.id.myquestionpay_jindou_textView);
		myquestionpay_dianbo_button = (Button) myQuestionDetail_pay_include
				.findViewById(R.id.myquestionpay_dianbo_button);
		myquestionpay_collection_button = (Button) myQuestionDetail_pay_include
				.findViewById(R.id.myquestionpay_collection_button);
		// 评论部分
		myquestion_detail_evalcation_qualityStars_myStars = (MyStars) myQuestionDetail_evaluation_include
				.findViewById(R.id.myquestion_detail_evalcation_qualityStars_myStars);
		myquestion_detail_evalcation_speed_linearLayout = (LinearLayout) myQuestionDetail_evaluation_include
				.findViewById(R.id.myquestion_detail_evalcation_speed_linearLayout);

		myquestion_detail_evalcation_speedStars_myStars = (MyStars) myQuestionDetail_evaluation_include
				.findViewById(R.id.myquestion_detail_evalcation_speedStars_myStars);
		myQuestionDetail_evaluationsRemark_textView = (TextView) myQuestionDetail_evaluation_include
				.findViewById(R.id.myQuestionDetail_evaluationsRemark_textView);
		myQuestionDetail_evaluationUserLogo_textView = (TextView) myQuestionDetail_evaluation_include
				.findViewById(R.id.myQuestionDetail_evaluationUserLogo_textView);
		myQuestionDetail_evlauationUser_textView = (TextView) myQuestionDetail_evaluation_include
				.findViewById(R.id.myQuestionDetail_evlauationUser_textView);
		myQuestionDetail_evaluationTime_textView = (TextView) myQuestionDetail_evaluation_include
				.findViewById(R.id.myQuestionDetail_evaluationTime_textView);
		// 评论添加部分
		myQuestionDetail_evaluationedit_qualityStars1_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityStars1_imageView);
		myQuestionDetail_evaluationedit_qualityStars2_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityStars2_imageView);
		myQuestionDetail_evaluationedit_qualityStars3_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityStars3_imageView);
		myQuestionDetail_evaluationedit_qualityStars4_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityStars4_imageView);
		myQuestionDetail_evaluationedit_qualityStars5_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityStars5_imageView);
		myQuestionDetail_evaluationedit_qualityString_textView = (TextView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_qualityString_textView);
		myQuestionDetail_evaluationedit_speedStars1_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedStars1_imageView);
		myQuestionDetail_evaluationedit_speedStars2_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedStars2_imageView);
		myQuestionDetail_evaluationedit_speedStars3_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedStars3_imageView);
		myQuestionDetail_evaluationedit_speedStars4_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedStars4_imageView);
		myQuestionDetail_evaluationedit_speedStars5_imageView = (ImageView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedStars5_imageView);
		myQuestionDetail_evaluationedit_speedString_textView = (TextView) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_speedString_textView);
		myQuestionDetail_evaluationedit_evaluationsRemark_editView = (EditText) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_evaluationsRemark_editView);
		myQuestionDetail_evaluationedit_button = (Button) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_evaluationedit_button);
		myQuestionDetail_speed_linearLayout = (LinearLayout) myQuestionDetail_evaluationedit_include
				.findViewById(R.id.myQuestionDetail_speed_linearLayout);
		// 基题评论部分
		myQuestion_detail_typicalEval_dianboCount_textView = (TextView) findViewById(R.id.myQuestion_detail_typicalEval_dianboCount_textView);
		myQuestion_detail_typicalEval_evalCount_textView = (TextView) findViewById(R.id.myQuestion_detail_typicalEval_evalCount_textView);
		myquestion_detail_tapicaleval_star_myStars = (MyStars) findViewById(R.id.myquestion_detail_tapicaleval_star_myStars);
		myquestion_detail_tapicaleval_myCountRatio = (MyCountRatio) findViewById(R.id.myquestion_detail_tapicaleval_myCountRatio);
		myQuestion_detail_typicalEval_StarsSelect_spinner = (Spinner) findViewById(R.id.myQuestion_detail_typicalEval_StarsSelect_spinner);
		myQuestion_detail_typicalEval_evals_listView = (XListViewToScrollView) findViewById(R.id.myQuestion_detail_typicalEval_evals_listView);
	}

	/**
	 * Builds the six star-filter options and their indices, binds them to the spinner and then
	 * hides it, so the filter is prepared but not offered.
	 */
	public void setEvalSpinner() {
		// spinner 设置
		typicalEvalStarNames = new ArrayList<String>();
		typicalEvalStarIndexs = new ArrayList<Integer>();
		typicalEvalStarNames.add("全部评价");
		typicalEvalStarIndexs.add(0);
		typicalEvalStarNames.add("五星评价");
		typicalEvalStarIndexs.add(1);
		typicalEvalStarNames.add("四星评价");
		typicalEvalStarIndexs.add(2);
		typicalEvalStarNames.add("三星评价");
		typicalEvalStarIndexs.add(3);
		typicalEvalStarNames.add("两星评价");
		typicalEvalStarIndexs.add(4);
		typicalEvalStarNames.add("一星评价");
		typicalEvalStarIndexs.add(5);
		typicalSpinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style_13, typicalEvalStarNames);
		typicalSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		myQuestion_detail_typicalEval_StarsSelect_spinner
				.setAdapter(typicalSpinnerAdapter);
		myQuestion_detail_typicalEval_StarsSelect_spinner
				.setVisibility(View.GONE);
	}

	// XListView设置
	@Override
	public void onRefresh() {
		// The page counter is shared with load-more, so it is reset before the first page is
		// fetched again.
		page = 1;
		getEvaluationsData();
	}

	@Override
	public void onLoadMore() {
		getEvaluationsMoreData();
	}

	/**
	 * Stops both indicators, since it is called after either kind of load, and stamps the refresh
	 * time with today's date only, in yyyy-MM-dd form.
	 */
	private void onLoad(XListViewToScrollView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		listView.setRefreshTime(sdf.format(date));
	}

	// 星级(乘以10)对应的评价文字
	public String evaString(int index) {
		// Maps a score on the x10 scale by its tens digit: 0 to 19 give 很差, the 20s 较差, the 30s
		// 一般, the 40s 较好 and the 50s 很好. For example 35 / 10 = 3 gives 一般. A tens digit outside 0
		// to 5, such as 60 or -15, returns the empty string.
		String s = "";
		switch (index / 10) {
		case 0:
			s = "很差";
			break;
		case 1:
			s = "很差";
			break;
		case 2:
			s = "较差";
			break;
		case 3:
			s = "一般";
			break;
		case 4:
			s = "较好";
			break;
		case 5:
			s = "很好";
			break;
		}
		return s;
	}

	// 按星级(乘以10)设置五个星星图片：满星、半星、空星
	public void setStarsImageViews(List<ImageView> imageViews, int index) {
		// Draws index / 10 full stars, then a half star if there is a remainder, then fills the
		// rest with empty stars. For 35 that is three full stars, a half fourth star and an empty
		// fifth one. It expects five ImageViews and an index from 0 to 50; an index above 50
		// addresses a sixth view.
		int i;
		for (i = 1; i <= index / 10; i++) {
			imageViews.get(i - 1).setImageResource(R.drawable.fillstars);
		}
		if (index % 10 != 0) {
			imageViews.get(i - 1).setImageResource(R.drawable.halfstars);
			i++;
		}
		if (i <= 5) {
			for (; i <= 5; i++) {
				imageViews.get(i - 1).setImageResource(R.drawable.whitestars);
			}
		}
	}

	private ImageButton myQuestionDetail_play_imageButton;
	private TextView myQuestionDetail_dirctory_textView;// 学年时没有目录
	private TextView myquestion_detail_question_recordPlay_textView;
	/**
	 * 0 when the question recording was started last, 1 for the answer recording; the completion
	 * listeners in music read it to reset the matching label, icon and state.
	 */
	private int playStyle = 0;
	/**
	 * Prompt texts shown before the recording length: playMusic while stopped, stopMusic while
	 * playing.
	 */
	private String playMusic = "语音播放  ";
	private String stopMusic = "停止播放  ";

	// 回答老师的Id
	private long teaId;

	@Override
	public void onClick(View v) {
		// Single dispatcher for all registered clicks, switching on the view id.
		switch (v.getId()) {
		case R.id.activity2_listView_remmend1_linearLayout:
			// A recommendation opens another instance of this activity with its typical id and
			// type 1. No fromPage extra is added, so the new page starts in pay mode.
			Intent intent_remmend1 = new Intent(this, MyQuestionDetail.class);
			intent_remmend1.putExtra("QUESTION_QUESTIONDETAIL_ID",
					viewQueRecommends.get(0).getTypicalId().intValue());
			intent_remmend1.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent_remmend1);
			break;
		case R.id.activity2_listView_remmend2_linearLayout:
			Intent intent_remmend2 = new Intent(this, MyQuestionDetail.class);
			intent_remmend2.putExtra("QUESTION_QUESTIONDETAIL_ID",
					viewQueRecommends.get(1).getTypicalId().intValue());
			intent_remmend2.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent_remmend2);
			break;
		case R.id.activity2_listView_remmend3_linearLayout:
			Intent intent_remmend3 = new Intent(this, MyQuestionDetail.class);
			intent_remmend3.putExtra("QUESTION_QUESTIONDETAIL_ID",
					viewQueRecommends.get(2).getTypicalId().intValue());
			intent_remmend3.putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
			startActivity(intent_remmend3);
			break;
		case R.id.myquestionDetail_Back_button:
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		case R.id.myQuestionDetail_collection_button:// 收藏或取消收藏
			// The progress dialog shown here is dismissed by the add or delete handler; hasColl
			// picks which of the two requests runs.
			showProgressDialog();
			if (!hasColl) {
				addCollQues();
			} else {
				DeleteCollQues();
			}
			break;
		case R.id.myQuestionDetail_teacherName_textView:
			// When both records are set, the typical question's teacher wins because it is
			// assigned second. When neither is set, teaId keeps its previous value, which is 0 at
			// first.
			if (viewQueAnsEval != null) {// 从提交问题进入点击老师姓名
			teaId = viewQueAnsEval.getAnsTeaId();
			}
			if (viewQueTypical != null) {// 从基题进入点击老师姓名
				teaId = viewQueTypical.getAnsTeaId();
			}
			//点击后则跳转到老师的信息页面
			Intent intentToTeacherIndex = new Intent(this,
					TeacherIndexActivity.class);
			intentToTeacherIndex.putExtra("TEACHERINDEX_ID", teaId);// 老师的Id
			startActivity(intentToTeacherIndex);
			break;
		case R.id.myQuestionDetail_user_textView:
		case R.id.myQuestionDetail_evlauationUser_textView:
			// Opens the student info page and closes this one. The submitter's id is attached only
			// in submitted-question mode; from a typical question the page opens without it.
			Intent intent = new Intent(this, StuInfoActivity.class);
			if (viewQueAnsEval != null) {
				// 传递问题提交者的学生Id
				intent.putExtra("MYQUESTIONDETAILTOSTUINFO",
						viewQueAnsEval.getQueStuId());
			}
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,
					R.anim.translucent_exit);
			break;
		case R.id.myquestion_detail_answer_recordPlay_relativeLayout:
		case R.id.myQuestionDetail_answer_play_imageButton:
			// Answer playback is refused until isPay is true. playStyle is set before music starts
			// so its completion listener resets the answer controls, and answerPlayState records
			// the toggle.
			if (isPay) {
				// 答案播放和停止
				if (answerPlayState == 0) {
					playStyle = 1;
					myquestion_detail_answer_recordPlay_textView
							.setText(stopMusic + ansMusicLength);
					myQuestionDetail_answer_play_imageButton
							.setBackgroundResource(R.drawable.sound_playing);
					answerPlayState = 1;
					music(musicAnsUrl);
				} else {
					myquestion_detail_answer_recordPlay_textView
							.setText(playMusic + ansMusicLength);
					myQuestionDetail_answer_play_imageButton
							.setBackgroundResource(R.drawable.sound_play);
					answerPlayState = 0;
					stopMusic();
				}
			} else {
				Toast.makeText(this, "请点播后再查看！", 1000).show();
			}
			break;
		case R.id.myquestion_detail_question_recordPlay_relativeLayout:
		case R.id.myQuestionDetail_play_imageButton:
			// 问题录音播放和停止
			if (questionPlayState == 0) {
				// Question playback needs no payment; playStyle 0 routes the completion reset to
				// the question controls.
				playStyle = 0;
				myquestion_detail_question_recordPlay_textView
						.setText(stopMusic + queMusicLength);
				myQuestionDetail_play_imageButton
						.setBackgroundResource(R.drawable.sound_playing);
				questionPlayState = 1;
				music(musicQueUrl);
			} else {
				myquestion_detail_question_recordPlay_textView
						.setText(playMusic + queMusicLength);
				myQuestionDetail_play_imageButton
						.setBackgroundResource(R.drawable.sound_play);
				questionPlayState = 0;
				stopMusic();
			}
			break;
		case R.id.myquestionpay_dianbo_button:
			// The button stays unclickable until the balance handler has answered, so repeated
			// taps cannot start several balance checks and payments.
			showProgressDialog();
			myquestionpay_dianbo_button.setClickable(false);// 防止重复点击
			getUserBalanceThreadDate();
			break;
		case R.id.myquestionpay_collection_button:
			showProgressDialog();
			addCollQues();
			break;
		case R.id.myQuestionDetail_evaluationedit_button:
			// A quality rating is required in every case; a speed rating is required unless
			// queType is 1. A typical question rated 4 for quality and 0 for speed is submitted,
			// while a submitted question with the same ratings gets the speed toast.
			// isFirstEvaluation then picks update or create.
			evaRemark = myQuestionDetail_evaluationedit_evaluationsRemark_editView
					.getText().toString();
			if (evaQualitystars > 0) {
				if (evaTimestars > 0 || queType == 1) {
					showProgressDialog();
					if (isFirstEvaluation == 1) {
						// 编辑操作
						updateEvaluation();
					} else {
						// 非编辑操作
						postEvaluation();
					}
				} else {
					Toast.makeText(this, "请对答题的速度评价！", 1000).show();
				}
			} else {
				Toast.makeText(this, "请对答题的质量评价！", 1000).show();
			}
			break;
		// Each star tap repaints all five stars up to the tapped one and stores that star's number
		// as the rating; the speed stars below follow the same pattern with evaTimestars.
		case R.id.myQuestionDetail_evaluationedit_qualityStars1_imageView:
			myQuestionDetail_evaluationedit_qualityStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars2_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars3_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityString_textView.setText("很差");
			evaQualitystars = 1;
			break;
		case R.id.myQuestionDetail_evaluationedit_qualityStars2_imageView:
			myQuestionDetail_evaluationedit_qualityStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars3_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityString_textView.setText("较差");
			evaQualitystars = 2;
			break;
		case R.id.myQuestionDetail_evaluationedit_qualityStars3_imageView:
			myQuestionDetail_evaluationedit_qualityStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityString_textView.setText("一般");
			evaQualitystars = 3;
			break;
		case R.id.myQuestionDetail_evaluationedit_qualityStars4_imageView:
			myQuestionDetail_evaluationedit_qualityStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars4_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_qualityString_textView.setText("较好");
			evaQualitystars = 4;
			break;
		case R.id.myQuestionDetail_evaluationedit_qualityStars5_imageView:
			myQuestionDetail_evaluationedit_qualityStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars4_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityStars5_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_qualityString_textView.setText("很好");
			evaQualitystars = 5;
			break;
		case R.id.myQuestionDetail_evaluationedit_speedStars1_imageView:
			myQuestionDetail_evaluationedit_speedStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars2_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars3_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedString_textView.setText("很差");
			evaTimestars = 1;
			break;
		case R.id.myQuestionDetail_evaluationedit_speedStars2_imageView:
			myQuestionDetail_evaluationedit_speedStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars3_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedString_textView.setText("较差");
			evaTimestars = 2;
			break;
		case R.id.myQuestionDetail_evaluationedit_speedStars3_imageView:
			myQuestionDetail_evaluationedit_speedStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars4_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedString_textView.setText("一般");
			evaTimestars = 3;
			break;
		case R.id.myQuestionDetail_evaluationedit_speedStars4_imageView:
			myQuestionDetail_evaluationedit_speedStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars4_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars5_imageView
					.setImageResource(R.drawable.star_out_big);
			myQuestionDetail_evaluationedit_speedString_textView.setText("较好");
			evaTimestars = 4;
			break;
		case R.id.myQuestionDetail_evaluationedit_speedStars5_imageView:
			myQuestionDetail_evaluationedit_speedStars1_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars2_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars3_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars4_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedStars5_imageView
					.setImageResource(R.drawable.star_fill_big);
			myQuestionDetail_evaluationedit_speedString_textView.setText("很好");
			evaTimestars = 5;
			break;
		}
	}

	/**
	 * Ratings from 1 to 5 picked in the edit panel. 0 means not yet rated; the submit check
	 * rejects that for quality, and the result handlers skip drawing it.
	 */
	private int evaTimestars = 0;
	private int evaQualitystars = 0;

	private int createBy = 1;

	YbkEvaluation ybkEvaluation = new YbkEvaluation();
	/**
	 * Read from the edit field at submit time and reused by the success handlers to show the
	 * remark without reloading.
	 */
	private String evaRemark;

	/**
	 * Registers this activity as the listener of every clickable widget, which requires findViews
	 * to have run. Hidden views such as unfilled recommendation slots get listeners too, but they
	 * receive no taps while they are not visible.
	 */
	public void listeners() {
		myQuestionDetail_evaluationedit_qualityStars1_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_qualityStars2_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_qualityStars3_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_qualityStars4_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_qualityStars5_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_speedStars1_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_speedStars2_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_speedStars3_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_speedStars4_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_speedStars5_imageView
				.setOnClickListener(this);
		myQuestionDetail_evaluationedit_button.setOnClickListener(this);
		// 问题播放和停止
		myquestion_detail_question_recordPlay_relativeLayout
				.setOnClickListener(this);
		myQuestionDetail_play_imageButton.setOnClickListener(this);
		// 答案播放和停止
		myquestion_detail_answer_recordPlay_relativeLayout
				.setOnClickListener(this);
		myQuestionDetail_answer_play_imageButton.setOnClickListener(this);
		// 点播
		myquestionpay_dianbo_button.setOnClickListener(this);

		// 推荐题
		activity2_listView_remmend1_linearLayout.setOnClickListener(this);
		activity2_listView_remmend2_linearLayout.setOnClickListener(this);
		activity2_listView_remmend3_linearLayout.setOnClickListener(this);
		// 收藏
		myQuestionDetail_collection_button.setOnClickListener(this);
		myquestionDetail_Back_button.setOnClickListener(this);
		// 用户名和老师名
		myQuestionDetail_user_textView.setOnClickListener(this);
		myQuestionDetail_evlauationUser_textView.setOnClickListener(this);
		myquestionpay_collection_button.setOnClickListener(this);
		myQuestionDetail_teacherName_textView.setOnClickListener(this);
	}

	/** listView单击事件*/

	public void listenersForListView() {
		// question的Gridview监听(跳转到查看大图页面)
		myquestion_detail_question_girdView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The question grid opens the viewer without any payment check. The whole
						// path list goes in as the single element of a parcelable list under
						// 'picResource', together with the tapped path and the question recording.
						if (picQueUrls != null && picQueUrls.size() > 0) {
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(),
									PictestActivity.class);
							// 保存相关数据(传递至PictestActivity)

							ArrayList picResource = new ArrayList();
							picResource.add(picQueUrls);
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("picResource",
									picResource);
							intent.putExtras(bundle);
							intent.putExtra("picPath",
									picQueUrls.get(position));
							intent.putExtra("recordPath", musicQueUrl);
							MyQuestionDetail.this.startActivity(intent);

						}
					}
				});

		// 答案(存在)的Gridview监听(跳转到查看大图页面)
		myquestion_detail_answer_girdView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Answer pictures open only once isPay is true; otherwise a toast asks the
						// user to pay first.
						if (isPay) {
							if (picAnsUrls != null && picAnsUrls.size() > 0) {
								Intent intent = new Intent();
								intent.setClass(getApplicationContext(),
										PictestActivity.class);
								// 保存相关数据(传递至PictestActivity)
								ArrayList picResource = new ArrayList();
								picResource.add(picAnsUrls);
								Bundle bundle = new Bundle();
								bundle.putParcelableArrayList("picResource",
										picResource);
								intent.putExtras(bundle);
								intent.putExtra("picPath",
										picAnsUrls.get(position));
								intent.putExtra("recordPath", musicAnsUrl);
								MyQuestionDetail.this.startActivity(intent);
							}
						} else {
							Toast.makeText(MyQuestionDetail.this, "请点播后再查看！",
									1000).show();
						}

					}
				});
	}

	// 查询金豆余额，足够则点播，否则提示充值
	public void getUserBalanceThreadDate() {
		// Reads the student's balance and compares it with the question price. Enough balance goes
		// straight to addTypicalQuePay, while too little, or no balance record, opens toPayDialog.
		// With a balance of 30 and a price of 50, the dialog offers to recharge 20. The pay button
		// becomes clickable again on every path, including a missing result.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"getSubmitQuestions_UserBalance_Date") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getSubmitQuestions_UserBalance_Date").size() > 0) {
					ybkAmount = (YbkAmount) msg.getData()
							.getParcelableArrayList("getSubmitQuestions_UserBalance_Date")
							.get(0);
					// Checked with isShowing, so the dialog is closed only if it is still on
					// screen.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					if (ybkAmount != null) {
						accAmount = ybkAmount.getAccAmount();
						// getQuePrice is boxed and is unboxed for the comparison, so the typical
						// question must carry a price.
						if (ybkAmount.getAccAmount() >= viewQueTypical
								.getQuePrice()) {
							addTypicalQuePay();
						} else {
							toPayDialog();
						}
					} else {
						// A null balance is handled like an insufficient one; accAmount keeps its
						// earlier value, so the shortfall is computed from that value.
						toPayDialog();
					}
					myquestionpay_dianbo_button.setClickable(true);
				} else {
					myquestionpay_dianbo_button.setClickable(true);
					Toast.makeText(MyQuestionDetail.this,
							"网络连接有误，请检查网络！", 1000).show();
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord, "getSubmitQuestions_UserBalance_Date") {
			@Override
			public Object sendM() {
				GetAmountBalance getAmountBalance = new GetAmountBalance();
				YbkAmount getBalance = getAmountBalance
						.getAmountBalance((int) stuId);
				return getBalance;
			}
		};
		baseThread.start();
	}

	// 余额不足时提示充值
	public void toPayDialog() {

		// Shows the balance and the shortfall (price minus accAmount) and, on confirm, opens the
		// payment page plus a second dialog. That dialog's neutral button asks the server whether
		// the payment went through, and its negative button opens the payment page again.
		new AlertDialog.Builder(MyQuestionDetail.this)
				.setTitle("充值提醒")
				.setIcon(R.drawable.icon_64)
				.setMessage(
						"您的金豆余额为" + accAmount + "个"
								+ "，需要充值"
								+ (viewQueTypical.getQuePrice() - accAmount)
								+ "个，是否立即充值？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 需要跳转到充值页面
						toAlipay();
						new AlertDialog.Builder(MyQuestionDetail.this)
						.setTitle("请您在新打开的窗口完成支付！")
						.setIcon(R.drawable.icon_64)
						.setMessage(
								"支付完成前请不要关闭此窗口\n"
								+ "支付完成后，请根据结果选择\n"
								+ "支付失败时，请拨打客服电话  400-000-0000")
						.setNeutralButton("支付成功", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// Writes the private mShowing flag that Dialog keeps, found on
									// the superclass of the dialog's runtime class. Setting it
									// true lets the automatic dismissal after this button click go
									// ahead, so the prompt closes while the payment check runs.
									Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);
									field.set(dialog,true);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// 后台查询充值是否到账了
								showProgressDialog();
								// The progress dialog opened just before is closed by the
								// checkQueTypId handler.
								checkQueTypId();
							}
						}).setNegativeButton("重新支付", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// Setting mShowing false makes the automatic dismissal after
									// the click treat the dialog as already hidden, so the prompt
									// stays on screen while the payment page is opened again.
									Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);
									field.set(dialog,false);
								} catch (Exception e) {
									e.printStackTrace();
								}
								toAlipay();
							}
						}
						).show();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}


	/**
	 * Most recent balance record; it starts as an empty object and is replaced by each balance
	 * fetch.
	 */
	private YbkAmount ybkAmount = new YbkAmount();

	//播放录音
	protected void music(String filePathGet) {
		// Plays a recording path. If the path names an existing local file, the current player is
		// stopped and released, and a new one reads the file through its descriptor and is
		// prepared synchronously. Otherwise the path is treated as server-relative: the host is
		// prepended, and the player prepares asynchronously and starts in onPrepared. In both
		// cases a completion listener on the new player resets the controls picked by playStyle.
		File file = new File(filePathGet);
		if (file.exists()) {
			try {
				if (mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				if (mp != null) {
					mp.release();
				}
				// Each call builds a fresh player, so the completion listener has to be attached
				// to it again here.
				mp = new MediaPlayer();
				FileInputStream fis = new FileInputStream(file);
				try {
					// The stream can be closed right after setDataSource, because the player needs
					// the descriptor only during that call.
					mp.setDataSource(fis.getFD());
				} finally {
					fis.close();
				}
				mp.setVolume(12, 12);
				mp.prepare();
				mp.start();
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (playStyle == 0) {
							myquestion_detail_question_recordPlay_textView
									.setText(playMusic + queMusicLength);
							myQuestionDetail_play_imageButton
									.setBackgroundResource(R.drawable.sound_play);
							questionPlayState = 0;
						} else {
							myquestion_detail_answer_recordPlay_textView
									.setText(playMusic + ansMusicLength);
							myQuestionDetail_answer_play_imageButton
									.setBackgroundResource(R.drawable.sound_play);
							answerPlayState = 0;
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {
			if (mp.isPlaying()) {
				mp.stop();
				mp.reset();
			}
			if (mp != null) {
				mp.release();
			}
			mp = new MediaPlayer();
			mp.reset();// 重置音频文件
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setVolume(12, 12);
			try {
				mp.setDataSource("http://www.learnhub.example" + filePathGet);
				mp.prepareAsync();// 准备 播放
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
					player.start();// 开始
				}
			});
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (playStyle == 0) {
						myquestion_detail_question_recordPlay_textView
								.setText(playMusic + queMusicLength);
						myQuestionDetail_play_imageButton
								.setBackgroundResource(R.drawable.sound_play);
						questionPlayState = 0;
					} else {
						myquestion_detail_answer_recordPlay_textView
								.setText(playMusic + ansMusicLength);
						myQuestionDetail_answer_play_imageButton
								.setBackgroundResource(R.drawable.sound_play);
						answerPlayState = 0;
					}
				}
			});
		}
	}

	// 停止播放录音
	public void stopMusic() {
		// reset puts the player back to idle without releasing it and fires no completion
		// callback, so callers restore the labels and play state themselves, as onClick does.
		if (mp != null) {
			mp.reset();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onStart registered and releases the player; a recording
		// that is still playing is reset first.
		super.onDestroy();
		unregisterReceiver(hitRecord);
		if (questionPlayState == 1 || answerPlayState == 1) {
			stopMusic();
		}
		if (mp != null) {
			mp.release();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registration happens on every start, so hitOperation first drops any receiver left from
		// an earlier start to avoid registering it twice.
		hitOperation();
	}

	private HitRecord hitRecord;

	// 注册广播接收并启动服务
	public void hitOperation() {
		if (hitRecord != null) {
			unregisterReceiver(hitRecord);
		}
		// A new HitRecord bound to this activity listens for the app-wide broadcast action
		// registered below.
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		// The service is started by its action name through the application context on every start
		// of the activity.
		Intent intent1 = new Intent("com.brirevio.weixuetang.activity.HitService");
		getApplicationContext().startService(intent1);
	}

	// 充值后查询点播是否成功
	public void checkQueTypId() {
		// Called after the user reports a finished payment; it asks the server whether this
		// student has paid for this question. A true answer repeats the success steps of
		// addTypicalQuePay: reload, show the answer and media, open the edit panel, hide the pay
		// panel and set type to 1. A false answer asks the user to retry, and a missing result
		// shows a network toast.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA")
								.size() > 0) {
					List checkAnsPayRun = (List) msg
							.getData()
							.getParcelableArrayList(
									"MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA")
							.get(0);
					// The field is cleared after dismissing, so a later handler finds null and
					// skips its own dismiss.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (checkAnsPayRun != null && checkAnsPayRun.size() > 0) {
						boolean state = (Boolean) checkAnsPayRun.get(0);
						if (state) {
							Toast.makeText(MyQuestionDetail.this, "点播成功！",
									1000).show();
							getViewQueTypicalData();
							myQuestionDetail_answerContent_textView
									.setVisibility(View.VISIBLE);
							if (picAnsUrls != null && picAnsUrls.size() > 0) {
								myquestion_detail_answer_girdView
										.setVisibility(View.VISIBLE);
							}
							if (musicAnsUrl != null && musicAnsUrl.length() > 0) {
								myquestion_detail_answer_recordPlay_relativeLayout
										.setVisibility(View.VISIBLE);
							}
							myQuestionDetail_evaluationedit_include
									.setVisibility(View.VISIBLE);
							myQuestionDetail_pay_include
									.setVisibility(View.GONE);
							type = 1;
						} else {
							Toast.makeText(MyQuestionDetail.this,
									"您充值的金豆尚未到账，请重试！", 1000).show();
						}
					}
				} else {
					Toast.makeText(MyQuestionDetail.this, "网络连接错误", 1000)
							.show();
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA") {
			@Override
			public Object sendM() {
				CheckQueTypicalPay checkQueTypicalPay = new CheckQueTypicalPay();
				List checkAnsPayRun = checkQueTypicalPay.checkQueTypId(
						allQueId, stuId);
				return checkAnsPayRun;
			}
		};
		baseThread.start();
	}

	// 查询是否已收藏
	public void checkQueIsColl() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"MYQUESTIONDETAIL_CHECKISCOLL_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"MYQUESTIONDETAIL_CHECKISCOLL_First_DATA")
								.size() > 0) {
					List checkIsCollRun = (List) msg
							.getData()
							.getParcelableArrayList(
									"MYQUESTIONDETAIL_CHECKISCOLL_First_DATA")
							.get(0);
					// Only the exact answer 'isAlerdy' marks the question as collected; any other
					// answer leaves hasColl false.
					if (checkIsCollRun != null && checkIsCollRun.size() > 0
							&& ((String) checkIsCollRun.get(0)).equals("isAlerdy")) {
						hasColl = true;
						myQuestionDetail_collection_button
								.setImageResource(R.drawable.collect);
					}
				} else {
					Toast.makeText(MyQuestionDetail.this, "网络连接错误", 1000)
							.show();
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"MYQUESTIONDETAIL_CHECKISCOLL_First_DATA") {
			// The list lives on the anonymous thread object and is created together with it, so
			// each check starts with an empty list.
			List list = new ArrayList();

			@Override
			public Object sendM() {
				CheckIsAlerdy checkIsAlerdy = new CheckIsAlerdy();
				String checkIsCollRun = checkIsAlerdy.checkIsAlerdy(allQueId,
						stuId, queType);
				list.add(checkIsCollRun);
				return list;
			}
		};
		baseThread.start();
	}

	/** 取消收藏 */
	public void DeleteCollQues() {
		// Removes this question from the student's collection, sending the id as a string. 'true'
		// switches the icon to the empty one and clears hasColl, while any other answer reports
		// failure. A missing answer list leaves the progress dialog open.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList(
						"deleteCollQuesThread_First_data") != null
						&& msg.getData()
								.getParcelableArrayList(
										"deleteCollQuesThread_First_data")
								.size() > 0) {
					List flag = (List) msg
							.getData()
							.getParcelableArrayList(
									"deleteCollQuesThread_First_data").get(0);
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (flag != null && flag.size() > 0) {
						if (((String) flag.get(0)).equals("true")) {
							myQuestionDetail_collection_button
									.setImageResource(R.drawable.collectempty);
							Toast.makeText(MyQuestionDetail.this, "收藏已取消!",
									1000).show();
							hasColl = false;
						} else {
							Toast.makeText(MyQuestionDetail.this, "取消收藏失败!",
									1000).show();
						}
					} else {
						Toast.makeText(MyQuestionDetail.this,
								"网络有误，请检查网络~！", 1000).show();
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"deleteCollQuesThread_First_data") {
			@Override
			public Object sendM() {
				DeleteCollectionQuestion deleteCollectionQuestion = new DeleteCollectionQuestion();
				String s = deleteCollectionQuestion.deleteCollectionQuestion(
						String.valueOf(allQueId), stuId);
				List<String> ds = new ArrayList<String>();
				ds.add(s);
				return ds;
			}
		};
		baseThread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking for the analytics library, paired with onPageEnd and onPause below so each
		// visit is recorded as a start and an end.
		MobclickAgent.onPageStart("MyQuestionDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyQuestionDetail");
		MobclickAgent.onPause(this);
	}

	// 图片网格适配器
	public class GridViewAdapter extends BaseAdapter {
		/**
		 * Grid of picture paths for the question or the answer. The adapter keeps the list the
		 * caller passed in, and each getView call inflates a fresh cell and hands its path and
		 * ImageView to setImageView.
		 */
		private Context context;
		private List<String> imageViewUrls;

		public GridViewAdapter(Context context, List<String> imageViewUrls) {
			super();
			this.context = context;
			this.imageViewUrls = imageViewUrls;
		}

		@Override
		public int getCount() {
			return imageViewUrls.size();
		}

		@Override
		public Object getItem(int position) {
			return imageViewUrls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout gridLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.submitquestion_gridview, null);
			ImageView imageView = (ImageView) gridLayout
					.findViewById(R.id.submitQuestion_gridView_img);
			setImageView.setImageView(imageViewUrls.get(position), imageView,
					MyQuestionDetail.this);
			return gridLayout;
		}

		public void addList(String filePath) {

			notifyDataSetChanged();
		}
	}

	// 基题评价列表适配器
	public class TypicalEvalAdapter extends BaseAdapter {
		/**
		 * Evaluation list adapter over the list it was given. addList appends to that same list,
		 * and the caller calls notifyDataSetChanged afterwards, as getEvaluationsMoreData does.
		 */
		Context context;
		List<ViewEvaluation> evaluations;

		public TypicalEvalAdapter(Context context, List<ViewEvaluation> evaluations) {
			this.context = context;
			this.evaluations = evaluations;
		}

		@Override
		public int getCount() {
			return evaluations.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) layoutInflater.inflate(
					R.layout.myquestion_detail_typicaleval_listview, null);
			MyStars myquestion_detail_tapicaleval_listView_star_myStars = (MyStars) layout
					.findViewById(R.id.myquestion_detail_tapicaleval_listView_star_myStars);
			TextView myquestion_detail_typicaleva_listView_content_textView = (TextView) layout
					.findViewById(R.id.myquestion_detail_typicaleva_listView_content_textView);
			TextView myQuestion_detail_typicalEval_listView_user_textView = (TextView) layout
					.findViewById(R.id.myQuestion_detail_typicalEval_listView_user_textView);
			TextView myquestion_detail_typicaleva_listView_time_textView = (TextView) layout
					.findViewById(R.id.myquestion_detail_typicaleva_listView_time_textView);
			// Quality stars use the same x10 scale; since each row is inflated new, a null rating
			// simply leaves the widget in its layout state.
			if (evaluations.get(position).getEvaQualitystars() != null) {
				myquestion_detail_tapicaleval_listView_star_myStars.setStarsSize(MyStars.SMALL_STARS);
				myquestion_detail_tapicaleval_listView_star_myStars.setHasText(false);
				myquestion_detail_tapicaleval_listView_star_myStars
						.setStarsCount(evaluations.get(position)
								.getEvaQualitystars().intValue() * 10);
				myquestion_detail_tapicaleval_listView_star_myStars.setHasCount(false);
				myquestion_detail_tapicaleval_listView_star_myStars.setViews();
			}
			myquestion_detail_typicaleva_listView_content_textView
					.setText(evaluations.get(position).getEvaRemark());
			myQuestion_detail_typicalEval_listView_user_textView
					.setText(evaluations.get(position).getNickname());
			myquestion_detail_typicaleva_listView_time_textView
					.setText(evaluations.get(position).getEvaTime());
			myQuestion_detail_typicalEval_listView_user_textView
					.setText(evaluations.get(position).getNickname());
			return layout;
		}

		public void addList(ViewEvaluation ve) {
			evaluations.add(ve);
		}
	}


	private Button myquestionpay_collection_button;
	/**
	 * 1 when an existing evaluation may be edited, which setViewQueAnsEval sets for status 14; it
	 * makes the submit button call updateEvaluation.
	 */
	private int isFirstEvaluation = 0;// 为1时提交评价走更新
	/**
	 * Playback toggles for the two recordings, 0 stopped and 1 playing. onClick flips them, the
	 * completion listeners reset them, and onDestroy checks them.
	 */
	private int questionPlayState = 0;
	private int answerPlayState = 0;

	private TextView myquestion_detail_price_reality;// 实收金豆
	private TextView myquestion_detail_price_give;// 给出的金豆
	private TextView myQuestionDetail_user_textView;// 提交问题用户名字
	private TextView myQuestionDetail_answerTime_textView;// 回答时间
	private TextView myQuestionDetail_level_textView;// 难度
	private TextView myQuestionDetail_teacherName_textView; // 教师名字
	private TextView myQuestionDetail_exam_textView; // 考点
	private TextView myQuestionDetail_thought_textView; // 思路


	private TextView question_detail_question_title_textView;
	private TextView question_detail_question_content_textView;
	private TextView question_detail_question_class_textView;
	private TextView myQuestionDetail_answerContent_textView;



	private ImageButton myQuestionDetail_answer_play_imageButton;
	private ImageButton myQuestionDetail_collection_button;
	private TextView myQuestionDetail_userLogo_textView;
	private TextView myQuestionDetail_submitTime_textView;//问题提交时间
	private LinearLayout myquestion_answer_info_linearLayout;// 回答的问题相关信息的linearlayout


	private TextView activity2_base_remmend_textView;
	private TextView activity2_listView_remmend1_title_textView;
	private MyStars myquestion_detail_answer_remmend1_myStars;
	private TextView activity2_listView_remmend1_dianbo_textView;
	private TextView activity2_listView_remmend1_content_textView;
	private TextView activity2_listView_remmend2_title_textView;
	private MyStars myquestion_detail_answer_remmend2_myStars;
	private TextView activity2_listView_remmend2_dianbo_textView;
	private TextView activity2_listView_remmend2_content_textView;
	private TextView activity2_listView_remmend3_title_textView;
	private MyStars myquestion_detail_answer_remmend3_myStars;
	private TextView activity2_listView_remmend3_dianbo_textView;
	private TextView activity2_listView_remmend3_content_textView;



	// 询问点播的控件
	private TextView myquestionpay_jindou_textView;
	private Button myquestionpay_dianbo_button;

	// 评论
	private MyStars myquestion_detail_evalcation_qualityStars_myStars;// 质量
	/**
	 * Speed part of the evaluation display, hidden for paid typical questions.
	 */
	private LinearLayout myquestion_detail_evalcation_speed_linearLayout;
	private MyStars myquestion_detail_evalcation_speedStars_myStars;// 速度
	private TextView myQuestionDetail_evaluationsRemark_textView;// 评语
	private TextView myQuestionDetail_evlauationUser_textView;
	private TextView myQuestionDetail_evaluationTime_textView;

	// ↓评价(第一次评价、编辑)
	// 质量星级评价
	private ImageView myQuestionDetail_evaluationedit_qualityStars1_imageView;
	private ImageView myQuestionDetail_evaluationedit_qualityStars2_imageView;
	private ImageView myQuestionDetail_evaluationedit_qualityStars3_imageView;
	private ImageView myQuestionDetail_evaluationedit_qualityStars4_imageView;
	private ImageView myQuestionDetail_evaluationedit_qualityStars5_imageView;
	private TextView myQuestionDetail_evaluationedit_qualityString_textView;
	// 速度评价
	private LinearLayout myQuestionDetail_speed_linearLayout;
	private ImageView myQuestionDetail_evaluationedit_speedStars1_imageView;
	private ImageView myQuestionDetail_evaluationedit_speedStars2_imageView;
	private ImageView myQuestionDetail_evaluationedit_speedStars3_imageView;
	private ImageView myQuestionDetail_evaluationedit_speedStars4_imageView;
	private ImageView myQuestionDetail_evaluationedit_speedStars5_imageView;
	private TextView myQuestionDetail_evaluationedit_speedString_textView;
	private EditText myQuestionDetail_evaluationedit_evaluationsRemark_editView;
	private Button myQuestionDetail_evaluationedit_button;
	// 录音和图片部分
	private RelativeLayout myquestion_detail_question_recordPlay_relativeLayout;
	private TextView myquestion_detail_answer_recordPlay_textView;
	private RelativeLayout myquestion_detail_answer_recordPlay_relativeLayout;
	private MyGridView myquestion_detail_question_girdView;// 问题照片展示
	private MyGridView myquestion_detail_answer_girdView;// 答案照片展示(有则展示无则不展示)

}
