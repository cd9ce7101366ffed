/*
 * Lets a student compose a paid question: grade, subject and type spinners, a title and body with
 * grey placeholder hints, up to two photos and one voice recording, and an optional teacher. Each
 * attachment is uploaded on a background thread as soon as it is added, and the server id that
 * comes back is stored in sucessUploadMap under the file name. Submitting runs the validation in
 * onClick, then a price popup that loads the balance and the price list. A shortfall saves the
 * question, opens the payment page in a browser and later asks checkAnsPay for the question's
 * state. When the intent carries a question id, the draft and its files are loaded and every save
 * goes through the draft-modify call instead of the add call.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.buihha.audiorecorder.Mp3Recorder;
import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.thread.UploadThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.form.DesTypeViewForm;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.ViewDesTypePrice;
import com.brirevio.weixuetang.form.ViewFile;
import com.brirevio.weixuetang.form.ViewQueAnsEval;
import com.brirevio.weixuetang.form.ViewTeacher;
import com.brirevio.weixuetang.http.get.CheckAnsPay;
import com.brirevio.weixuetang.http.get.GetAmountBalance;
import com.brirevio.weixuetang.http.get.GetDesTypePrice;
import com.brirevio.weixuetang.http.get.GetViewQueAnsEval;
import com.brirevio.weixuetang.http.get.GetViewTeacherId;
import com.brirevio.weixuetang.http.get.YbkGetQuestionsByIds;
import com.brirevio.weixuetang.http.post.GetViewFile;
import com.brirevio.weixuetang.http.question.AddQuestion;
import com.brirevio.weixuetang.http.question.ModifyDrafQuestion;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkAmount;
import com.brirevio.weixuetang.pojo.YbkQuestion;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.CheckNetWorkInfo;
import com.brirevio.weixuetang.util.CountTime;
import com.brirevio.weixuetang.util.CutImageUtil;
import com.brirevio.weixuetang.util.FileUtil;
import com.brirevio.weixuetang.util.TestAudioRecord;
import com.brirevio.weixuetang.util.ZIPImage;
import com.brirevio.weixuetang.util.view.ImageTextButton;
import com.brirevio.weixuetang.util.view.MyGridView;
import com.brirevio.weixuetang.util.view.MyStars;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.UpLoadFileDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * The activity is its own click, item-click, item-long-click and long-click listener, so onClick,
 * onItemClick, onItemLongClick and onLongClick each dispatch on the id of the view that fired.
 */
public class SubmitQuestionsActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,View.OnLongClickListener{
	/**
	 * setImageView loads a path or server path into an ImageView; formUtil answers the local
	 * dictionary lookups that fill the grade, subject and type spinners.
	 */
	SetImageView setImageView = new SetImageView();
	FormUtil formUtil = FormUtil.getInstance(SubmitQuestionsActivity.this);
	private FinalBitmap fb;
	private ImageButton submitquestion_back_button,submitquestion_play_imageButton;  //返回键
	private Button submitquestion_specify_imageButton,
				choose_teacher_speific_sure_button, choose_teacher_speific_remove__button,
			    choose_teacher_speific_again_button, choose_teacher_speific_back_button,give_price_pop_sure_button,
			    give_price_pop_exit_button;
	private RadioGroup choose_teacher_speific_choose_radioGroup;
	private MyStars choose_teacher_speific_myStars;
	private ImageTextButton submit_question_recorder_imagetextbutton,submit_question_photo_imagetextbutton;  //录音拍照按钮
	/**
	 * musicResource is the recording to play, either a local file or a server-relative path from a
	 * draft. notUploadFile is the single path that the next uploadFiles call sends. playMusic and
	 * stopMusic are labels that get musicLength appended to them.
	 */
	private String picName,musicName,musicResource,musicPathFileOut,playMusic = "语音播放  ",stopMusic = "停止播放  ",musicLength,AnsWay,
					content,deleteFileIdStr,title,fileIdStr,picPath,mRecAudioFile,notUploadFile,queTitle,queContent,tag;
	private final static String[] getPicItem = { "相机拍照","手机相册"};
	/**
	 * GETPHOTO, GETCUTPHONE and TakePhoto are request codes matched in onActivityResult. NONE is
	 * 0, the value of Activity.RESULT_CANCELED, so a cancelled result is ignored.
	 */
	private final int GETPHOTO=2,GETCUTPHONE=3;
	public static final int updataPhoto=5;
	public static final int TakePhoto=1;
	public static final int NONE=0;  
	private ImageView submitquestion_image2_state_image,submitquestion_record_state_image,submitquestion_image1_state_image;
	private LinearLayout submitquestion_linearLayout;
	private ArrayAdapter<String> gradeAdapter,disAdapter,typeAdapter,timeOut_adapter;
	private EditText questionTitleEditText,questionContentEditText;
	private Spinner sublitquestions_grade_spinner,submitquestions_des_spinner,submitquestions_type_spinner;
	private Uri uri;
	private RelativeLayout submitquestion_recordPlay_relativeLayout;
	private Button remember,submit;
	private StudentApplication application;
	private YbkStudent student;
	private RadioButton choose_teacher_speific_timeOut_back_radioButton,choose_teacher_speific_timeOut_other_radioButton;
	private Spinner choose_teacher_speific_timeOut_back_spinner,choose_teacher_speific_timeOut_other_spinner;
	private GridViewAdapter gridViewAdapter;
	private MyGridView submitQuestion_files_girdView;
	private GivePriceAdapter givePriceAdapter;
	private TextView submitquestion_recordPlay_textView;
	/**
	 * Each label list runs parallel to the id list after it, so position i of a spinner maps to id
	 * i. Slot 0 holds either a placeholder with id 0 or a preselected entry.
	 */
	private List<String> grades,dises,types;
	private List<Integer> gradeIds,disIds,typeIds,timeOutIds;
	private List<String> timeOutNames;
	private ListView give_price_pop_listView;
	private Bitmap bitmap;
	/**
	 * gradeIdIndex, disIdIndex and typeIdIndex hold dictionary ids taken from the id lists, not
	 * spinner positions; the submit calls send them as they are, and 0 means nothing has been
	 * chosen.
	 */
	private int gradeIdIndex,disIdIndex,typeIdIndex,gradeId,desId,typeId,price,isSpecify,recorderState;
	private Long teaId;
	private int timeOutBackIndex,timeOutOtherIndex;
	private FinalBitmap finalBitmap;
	private TextView myteachers_listview_all_grade_textView,teacherDetail_all_state_textView,
			 teacherDetail_all_school_textView,teacherDetail_all_professional_textView,
			 teacherDetail_all_des_textView,teacherDetail_all_city_textView,teacherDetail_all_nickName_textView,
			 teacherDetail_all_name_textView,give_price_pop_remainder_textView;
	private ImageView teacherDetail_all_head_imageView;
	PopupWindow choose_pop,screen_pop;
	private View choose_pop_view,screen_pop_view;
	private ProgressDialog progressDialog;
	private long stuId,queId;
	private TestAudioRecord testAudioRecord = new TestAudioRecord();
	/**
	 * time is the reply limit in hours sent with the question. fromAskTea is 1 when a teacher
	 * arrived through the intent, and it sends the price popup on to the teacher popup instead of
	 * submitting.
	 */
	private int time=0,fromAskTea = 0;
	private List<ViewDesTypePrice> viewDesTypePrice = new ArrayList<ViewDesTypePrice>();
	private YbkAmount ybkAmount = new YbkAmount();
	private final String savePhotoBase = "/sdcard/brirevio/file";
	private ViewTeacher viewTeacher;
	private File savePhotoBase01 = new File(savePhotoBase);
	private MediaRecorder mRecorder; 
	/**
	 * recordPlayState is 0 when idle and 1 while playing. queState is 1 when saving a draft and 11
	 * when submitting. reStartUploadFile counts the missing attachments found by modify and gates
	 * resubmission.
	 */
	private int recordPlayState = 0,queState,reStartUploadFile;
	private CountTime countTime = new CountTime();
	/**
	 * The isFirst flags skip the automatic position-0 selection that fires when a spinner gets its
	 * first adapter, so the ids already chosen are not overwritten.
	 */
	private boolean isFirstGrade = true,isFirstDis= true,isFirstType= true;
	private List<String> gridViewUrls = new ArrayList<String>();   //gridviuw显示
	private List<String> gridViewNames = new ArrayList<String>();
	private HitRecord hitRecord;  //统计广播
	/**
	 * Maps an attachment's file name to its server file id. The upload handler fills it, and so
	 * does getFiles for the attachments of a draft; getDatas turns it into fileIdStr.
	 */
	private Map<String,Long> sucessUploadMap = new HashMap<String,Long>();
	/**
	 * Paths already handed to an upload thread; modify checks it before starting another upload.
	 */
	private List<String> upLoadingFile = new ArrayList<String>();
	/**
	 * resourceNames holds the names that must have server ids before a question can be sent;
	 * resourcePath holds the local paths, and isModify reads it to decide whether to offer a draft
	 * save.
	 */
	private List<String> resourceNames = new ArrayList<String>();
	private List<String> resourcePath = new ArrayList<String>();
	/**
	 * Server ids of attachments the user removed, joined into deleteFileIdStr for the draft-modify
	 * call.
	 */
	private List<Integer> deleteFilesIds = new ArrayList<Integer>();
	/**
	 * Recomputed by getDatas: false when any name in resourceNames has no id, or an id of 0, in
	 * sucessUploadMap.
	 */
	private boolean successUpLoadFile = true;
	private MediaPlayer mp = new MediaPlayer(); //语音播放
	/**
	 * Number of photos in the grid; the photo button refuses a third.
	 */
	private int photoCount;
	UpLoadFileDialog ulfd = new UpLoadFileDialog();
	private int quePrice=0 ;
	private SubmitQuestionDialog questionDialog;
	/**
	 * The last result list from the server: element 0 is a Boolean success flag and element 1 an
	 * Integer, either the new question id or -1 when an attachment was missing.
	 */
	ArrayList state = null;
	private int accAmount=0,queOutTime =0;
	private int chooseTeaDes = 0; //选择指定老师时老师的专业
	private long tradType=2,tradPayType=0;
	/**
	 * goPay becomes 1 once the user accepts the top-up prompt. isFromDraft is 1 while editing an
	 * existing question, and it selects submitDraftQuestionToServer over submitQuestionsToServer.
	 */
	private int goPay=0,isFromDraft=0; //是否支付、是否为草稿操作
	CutImageUtil cutImageUtil = new CutImageUtil();
	/**
	 * Builds a new dialog on every call and keeps it in progressDialog, where the submit handlers
	 * and the failed-upload gate dismiss it.
	 */
	public void showProgressDialog(){
		progressDialog= new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}
	/**
	 * Sets the head drawable as both the loading and the failure image of a FinalBitmap loader.
	 */
	public void finalBitmapInit(){
		fb= FinalBitmap.create(this);
		Bitmap bm = BitmapFactory.decodeResource(
					this.getResources(), R.drawable.head);
		fb.configLoadingImage(bm);
		fb.configLoadfailImage(bm);
	}
	private ZIPImage ZIPImage = new ZIPImage();
	/**
	 * viewInit has to run before init, because init attaches listeners and adapters to the views
	 * it finds. getDataFromIntent runs last, so a draft or a teacher from the intent overrides the
	 * defaults that init sets up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this screen is in front, for example during a recording.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.submitquestion);	
		overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		application = (StudentApplication) getApplication();
		student	= application.getYbkStudentApplaction();
		stuId = student.getId();
		viewInit();
		init();
		getDataFromIntent();
		
		// Emulates a placeholder. On focus the field is cleared if it still holds the hint; on
		// blur an empty field gets the styled hint back. getText().toString() drops the spans, so
		// the hint compares equal to the plain concatenation of both pieces.
		questionTitleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean b) {
				String clickmorestar_edittext = questionTitleEditText.getText().toString();
				if(b){
					if(clickmorestar_edittext.equals("标题:请输入问题要点，如”求浮力大小“")){
						questionTitleEditText.setText("");
					}
				}
				else{
					if(clickmorestar_edittext == null || clickmorestar_edittext.equals("")){
					// The label is 15 dip in darker grey and the hint is 13 dip in lighter grey;
					// setText followed by append keeps the two spans separate.
					Spannable WordToSpan1 = new SpannableString("标题:");
					WordToSpan1.setSpan(new AbsoluteSizeSpan(15,true), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					WordToSpan1.setSpan(new ForegroundColorSpan(Color.rgb(119, 119, 119)), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					questionTitleEditText.setText(WordToSpan1);
					Spannable WordToSpan2 = new SpannableString("请输入问题要点，如”求浮力大小“");
					WordToSpan2.setSpan(new AbsoluteSizeSpan(13,true), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					WordToSpan2.setSpan(new ForegroundColorSpan(Color.rgb(174, 174, 174)), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					questionTitleEditText.append(WordToSpan2);
					}
				}
			}
		});
		
		// Same placeholder logic for the question body. Its hint is the heading plus bulleted
		// lines, and the literal compared here must match the one written in viewInit.
		questionContentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean b) {
				String clickmorestar_edittext = questionContentEditText.getText().toString();
				if(b){
					if(clickmorestar_edittext.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
						questionContentEditText.setText("");
					}
				}
				else{
					if(clickmorestar_edittext == null || clickmorestar_edittext.equals("")){
						Spannable WordToSpan1 = new SpannableString("问题详情");
						WordToSpan1.setSpan(new AbsoluteSizeSpan(15,true), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						WordToSpan1.setSpan(new ForegroundColorSpan(Color.rgb(119, 119, 119)), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						questionContentEditText.setText(WordToSpan1);
						Spannable WordToSpan2 = new SpannableString("\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号");
						WordToSpan2.setSpan(new AbsoluteSizeSpan(13,true), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						WordToSpan2.setSpan(new ForegroundColorSpan(Color.rgb(174, 174, 174)), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						questionContentEditText.append(WordToSpan2);
					}
					
				}
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only non-cancelled results are handled; the teacher check runs first and then the photo
		// cases.
		if (resultCode != NONE) {
			
			 // The teacher chooser's request and result codes are both 1001. Teacher id 0
			 // means no teacher was picked, and teaId goes back to null, the value the rest of the
			 // screen tests.
			 if(requestCode == IActivityIntent.SUBMITQUESTION_CHOOSETEACHER_REQUESTINTENT  && resultCode == IActivityIntent.SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT){
			    	Bundle bundle = data.getExtras();
			    	Long idForTeacher = bundle.getLong("SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA");
			    	int chooseDes = bundle.getInt("SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA",0);
			    	int Specify = bundle.getInt("SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA",0);
			    	int chooseTime = bundle.getInt("SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA",0);
			    	// Stores the chooser's subject, specify flag and reply time as well, so the
			    	// subject match in the submit check uses the chosen teacher's subject.
			    	teaId = idForTeacher;
			    	chooseTeaDes = chooseDes;
			    	isSpecify = Specify;
			    	time = chooseTime;
			    	if(teaId.longValue() != 0){
			    		submitquestion_specify_imageButton.setText("已指定老师");
			    	}else{
			    		teaId = null;
			    		submitquestion_specify_imageButton.setText("指定老师");
			    	}
					}
			// Photo flow: camera to crop to GETCUTPHONE, or gallery straight to GETPHOTO; both end
			// by registering the file and starting its upload.
			switch (requestCode) {
			case TakePhoto://调用相机拍摄  
				// The camera wrote to savePhotoBase/picName, as set in getphoto; that file is
				// handed to the crop screen.
				uri = Uri.fromFile(new File(savePhotoBase+"/"+picName));
				Intent intent1 = cutImageUtil.startPhotoZoom(uri, false);
				this.startActivityForResult(intent1, GETCUTPHONE);						             
                 break; 
			case GETPHOTO://直接从相册获取     
	               // A gallery pick skips cropping. The name decoded from the Uri becomes picName,
	               // and the path under savePhotoBase is uploaded and shown.
	               if (data != null) {
	            	   uri = data.getData();
	            	   String oldPath= cutImageUtil.decodeUriAsPath(uri,this);
	            	   picName = oldPath;
	            	   if(picName!=null&&picName.length()>0){
			            	   picPath=new File(savePhotoBase, picName).getAbsolutePath();  //原图
				        		   resourceNames.add(picName);
				        		   resourcePath.add(picPath);
				        		   // notUploadFile must be set before uploadFiles, because the
				        		   // upload thread is built from it.
				        		   notUploadFile = picPath;
				        		   gridViewUrls.add(picPath);
				        		   gridViewNames.add(picName);
				        		   gridViewAdapter.addList(picPath);
				        		   photoCount++;
				        		   ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
				        		   uploadFiles();
	            	   }
	            }
	                break;
	        case GETCUTPHONE: //裁剪后获取输出结果
	        	// After cropping, saveMyBitmap writes a smaller JPEG under the image subfolder.
	        	// That path is what is uploaded and shown, while resourceNames keeps picName as
	        	// the key the upload result is matched against.
	        	if (data != null) {
	        	   uri = data.getData();
	        	   String oldPath= cutImageUtil.decodeUriAsPath(uri,this);
	        	   picName = oldPath;
	        	   if(picName!=null&&picName.length()>0){
	        		   picPath=new File(savePhotoBase, picName).getAbsolutePath();
	        		   String saveAfterBitmapPath = saveMyBitmap(picPath,savePhotoBase, picName);
	        		   resourceNames.add(picName);
	        		   resourcePath.add(saveAfterBitmapPath);
	        		   notUploadFile = saveAfterBitmapPath;
	        		   gridViewUrls.add(saveAfterBitmapPath);
	        		   gridViewNames.add(picName);
	        		   gridViewAdapter.addList(saveAfterBitmapPath);
	        		   photoCount++;
	        		   ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
	        		   uploadFiles();
	        	   }
	            }
	             break;
	             }
			 }
	}
	
	/**
	 * Decodes the picture at half size (inSampleSize 2, so 3000x4000 becomes 1500x2000), writes it
	 * as a quality-50 JPEG to /sdcard/brirevio/file/image/<name> and returns that path. On any
	 * exception it returns the input path unchanged.
	 */
	public String saveMyBitmap(String path,String savePhotoBase,String picName){ 
		String bitmap_path;
		try {
		    	BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inDither = false;                     //Disable Dithering mode
	            options.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
	            options.inTempStorage = new byte[32 * 1024];  //Allocate some temporary memory for decoding
	            options.inSampleSize = 2;  
	            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    	// The source is always read from /sdcard/brirevio/file plus the file name of path,
		    	// whatever folder path names.
		    	Bitmap bm = BitmapFactory.decodeFile("/sdcard/brirevio/file/"+BaseFinalBitmap.getFileName(path),options);     
		    	String bitmap_name = BaseFinalBitmap.getFileName(picName);
		    	bitmap_path = "/sdcard/brirevio/file/image/"+bitmap_name;
		    	// The folder is created with mkdir, which works here because init has already
		    	// created the parent.
		    	makeRootDirectory("/sdcard/brirevio/file/image");
		        File f = new File(bitmap_path);                           
		        f.createNewFile();  
		        FileOutputStream fOut = null;  
		           try {  
		              fOut = new FileOutputStream(f);  
		          } catch (FileNotFoundException e) {  
		              e.printStackTrace();  
		          }  
		          // If decoding returned null, this throws, and the outer catch falls back to the
		          // original path.
		          bm.compress(Bitmap.CompressFormat.JPEG, 50, fOut);  
		          try {  
		              fOut.flush();  
		          } catch (IOException e){  
		              e.printStackTrace();  
		          }  
		          try {  
		               fOut.close();  
		           } catch (IOException e) {  
		               e.printStackTrace();  
		           }  
		    }catch(Exception e){
			bitmap_path = path;
			e.printStackTrace();
		}
		return bitmap_path;
	}  
	
	/**
	 * Reads the picture's size with a bounds-only decode and logs it, then decodes it in full and
	 * writes a quality-50 JPEG to savePhotoBase/image/picName. Returns that path, or the input
	 * path if anything throws.
	 */
	public  String get_bitmap_wh(String path,String savePhotoBase,String picName) {
		String save_bitmap_path;
		try{
			save_bitmap_path = savePhotoBase+"/image/"+picName;
			makeRootDirectory(savePhotoBase+"/image");
			File f = new File(save_bitmap_path);                           
			f.createNewFile();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
	        int height = options.outHeight;
	        int width = options.outWidth;
	        
	        Log.i("裁剪图片的宽度====", "width=="+width);
	        Log.i("裁剪图片的高度====", "height=="+height);

	        int reqHeight = 800;
	        int reqWidth = 480;

	        if (height > reqHeight || width > reqWidth){
	           final int heightRatio = Math.round((float) height/(float) reqHeight);
	           final int widthRatio = Math.round((float) width/(float) reqWidth);
	        }
	        Bitmap bitmap;
            // The bounds-only flag must be cleared, or the second decode returns no bitmap.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            FileOutputStream fOut = null;  
	        try {  
	              fOut = new FileOutputStream(f);  
	        } catch (FileNotFoundException e) {  
	             e.printStackTrace();  
	        }  
	        bitmap.compress(Bitmap.CompressFormat.JPEG,50, fOut);
	        return save_bitmap_path;
		}catch(Exception e){
			e.printStackTrace();
			return path;
		}
	}
	
	
	/**
	 * Creates only the last folder level, since mkdir does not make parents, and ignores every
	 * failure.
	 */
	public static void makeRootDirectory(String filePath){
		File file =null;
		try{
			file = new File(filePath);
			if(!file.exists()){
				file.mkdir();
			}
		}
		catch (Exception e){
		}
	}

	/**
	 * Asks the system crop activity for a 400x400 crop returned inside the result intent, with
	 * request code updataPhoto.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, updataPhoto);
	}
	
	/**
	 * Checks the network, builds the spinners, warns when external storage is not mounted and
	 * makes sure savePhotoBase exists. recorderState 1 is the idle state of the recording dialog.
	 */
	private void init() {
		CheckNetWorkInfo cnwi = new CheckNetWorkInfo(this);
		cnwi.checkNetworkInfo();
        finalBitmap=FinalBitmap.create(this);
		spinnerInit();
		if (!hasSDCard())
			Toast.makeText(this,"SD卡出现异常，请检查，否则可能影响到您的录音和拍照功能！",1000).show();
		if (!savePhotoBase01.exists()) {
			savePhotoBase01.mkdirs();
		}
		recorderState = 1;
		submitquestion_back_button.setOnClickListener(this);
		submit_question_recorder_imagetextbutton.setOnClickListener(this);
		submit_question_photo_imagetextbutton.setOnClickListener(this);
		remember.setOnClickListener(this);
		submit.setOnClickListener(this);
		submitquestion_specify_imageButton.setOnClickListener(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
		give_price_pop_listView.setItemsCanFocus(true);
		choose_teacher_speific_choose_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// tag is "other" when the back radio button is checked and "back" for any other
				// checked id. The teacher popup's sure button reads tag to choose the time spinner
				// and isSpecify.
				tag = checkedId == R.id.choose_teacher_speific_timeOut_back_radioButton ? "other":"back";
				
			}
			
		});
		choose_teacher_speific_sure_button.setOnClickListener(this);
		submitquestion_recordPlay_relativeLayout.setOnClickListener(this); //播放录音
		submitquestion_play_imageButton.setOnClickListener(this);  //播放录音
	}
	
	
	 //接收从详情页传过来的老师id参
	public void getDataFromIntent(){
		Intent intent = getIntent();
		queId = intent.getIntExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", 0);
		String queZtId = intent.getStringExtra("MYQUESTION_SUBMITQUESTIONS_ZT_INTENT");
		if(queId != 0){
			isFromDraft = 1;
			getDraftQue();
			getFiles();
			if(queZtId != null && queZtId.equals("10")){
				getViewQueAnsEvalData();
			}
		}
		// getLongExtra returns a primitive that is boxed here, so these are never null; 0 means
		// the extra was absent.
		Long teacherId = intent.getLongExtra("teaId_teacherInfo", 0);
		Long teacherdes = intent.getLongExtra("teaDes_teacherInfo", 0);
		if(teacherId != null && teacherId.longValue() != 0){
			submitquestion_specify_imageButton.setText("已指定老师");
			teaId = teacherId;
			// fromAskTea 1 makes the price popup show the teacher popup, whose sure button then
			// submits.
			fromAskTea = 1;
		}
		if(teacherdes != null && teacherdes.longValue() != 0){
			// The teacher's subject id is stored as the chosen subject and is also used as the
			// spinner position passed to setSelection.
			disIdIndex = teacherdes.intValue();
			chooseTeaDes = teacherdes.intValue();
			submitquestions_des_spinner.setSelection(disIdIndex, true);
		}
	}

	/**
	 * Finds every view, including those inside the two popup layouts, which are inflated once and
	 * reused each time a PopupWindow wraps them, and writes the initial hints into both text
	 * fields.
	 */
	public void viewInit() {
		submitquestion_linearLayout = (LinearLayout)findViewById(R.id.submitquestion_linearLayout);
		submitquestion_back_button = (ImageButton)findViewById(R.id.submitquestion_back_button);
		submitquestion_specify_imageButton = (Button)findViewById(R.id.submitquestion_specify_imageButton);
		submit_question_recorder_imagetextbutton = (ImageTextButton)findViewById(R.id.submit_question_recorder_imagetextbutton);
		submit_question_photo_imagetextbutton = (ImageTextButton)findViewById(R.id.submit_question_photo_imagetextbutton);
		questionTitleEditText = (EditText)findViewById(R.id.questionTitle);
		questionContentEditText = (EditText)findViewById(R.id.questionContent);
		sublitquestions_grade_spinner = (Spinner)findViewById(R.id.sublitquestions_grade_spinner);
		submitquestions_des_spinner = (Spinner)findViewById(R.id.submitquestions_des_spinner);
		submitquestions_type_spinner = (Spinner)findViewById(R.id.submitquestions_type_spinner); 
		submitquestion_record_state_image = (ImageView)findViewById(R.id.submitquestion_record_state_image); //语音文件上传未成功显示的view
		submitquestion_image1_state_image = (ImageView)findViewById(R.id.submitquestion_image1_state_image); //图片1文件上传未成功显示的view
		submitquestion_image2_state_image = (ImageView)findViewById(R.id.submitquestion_image2_state_image);//图片2文件上传未成功显示的view
		submitquestion_record_state_image.setOnClickListener(this);
		submitquestion_image1_state_image.setOnClickListener(this);
		submitquestion_image2_state_image.setOnClickListener(this);
		submitquestion_recordPlay_relativeLayout = (RelativeLayout)findViewById(R.id.submitquestion_recordPlay_relativeLayout);
		submitquestion_recordPlay_textView = (TextView)findViewById(R.id.submitquestion_recordPlay_textView);
		submitquestion_play_imageButton = (ImageButton)findViewById(R.id.submitquestion_play_imageButton);
		submitQuestion_files_girdView = (MyGridView)findViewById(R.id.submitQuestion_files_girdView);
		// The grid adapter keeps a reference to gridViewUrls itself, so items added to that list
		// appear after notifyDataSetChanged.
		gridViewAdapter = new GridViewAdapter(getApplicationContext(),gridViewUrls);
		submitQuestion_files_girdView.setAdapter(gridViewAdapter);
		submitQuestion_files_girdView.setOnItemClickListener(this);
		submitQuestion_files_girdView.setOnItemLongClickListener(this);
		submitquestion_recordPlay_relativeLayout.setOnLongClickListener(this);
		remember = (Button)findViewById(R.id.remember);
		submit = (Button)findViewById(R.id.submit);
		screen_pop_view = getLayoutInflater().inflate(R.layout.give_price_pop, null);
		choose_pop_view = getLayoutInflater().inflate(R.layout.choose_teacher_speific, null);
		give_price_pop_sure_button = (Button)screen_pop_view.findViewById(R.id.give_price_pop_sure_button);
		give_price_pop_sure_button.setOnClickListener(this);
		give_price_pop_exit_button = (Button)screen_pop_view.findViewById(R.id.give_price_pop_exit_button);
		give_price_pop_exit_button.setOnClickListener(this);
		give_price_pop_listView = (ListView)screen_pop_view.findViewById(R.id.give_price_pop_listView);
		give_price_pop_remainder_textView = (TextView)screen_pop_view.findViewById(R.id.give_price_pop_remainder_textView);
		// Starts with the empty price list; getPricesThreadDate later replaces the adapter with
		// the fetched prices.
		givePriceAdapter = new GivePriceAdapter(this,viewDesTypePrice);
		give_price_pop_listView.setAdapter(givePriceAdapter);
		teacherDetail_all_head_imageView = (ImageView)choose_pop_view.findViewById(R.id.teacherDetail_all_head_imageView);
		choose_teacher_speific_myStars = (MyStars)choose_pop_view.findViewById(R.id.choose_teacher_speific_myStars);
		teacherDetail_all_name_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_name_textView);
		teacherDetail_all_nickName_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_nickName_textView);
		teacherDetail_all_city_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_city_textView);
		teacherDetail_all_des_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_des_textView);
		teacherDetail_all_professional_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_professional_textView);
		teacherDetail_all_school_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_school_textView);
		myteachers_listview_all_grade_textView = (TextView)choose_pop_view.findViewById(R.id.myteachers_listview_all_grade_textView);
		teacherDetail_all_state_textView = (TextView)choose_pop_view.findViewById(R.id.teacherDetail_all_state_textView);
		choose_teacher_speific_choose_radioGroup = (RadioGroup)choose_pop_view.findViewById(R.id.choose_teacher_speific_choose_radioGroup);
		choose_teacher_speific_timeOut_back_radioButton = (RadioButton)choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_back_radioButton);
		choose_teacher_speific_timeOut_other_radioButton = (RadioButton)choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_other_radioButton);
		choose_teacher_speific_timeOut_back_spinner = (Spinner)choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_back_spinner);
		choose_teacher_speific_timeOut_other_spinner= (Spinner)choose_pop_view.findViewById(R.id.choose_teacher_speific_timeOut_other_spinner);
		choose_teacher_speific_sure_button = (Button)choose_pop_view.findViewById(R.id.choose_teacher_speific_sure_button);
		choose_teacher_speific_remove__button = (Button)choose_pop_view.findViewById(R.id.choose_teacher_speific_remove__button);
		choose_teacher_speific_again_button = (Button)choose_pop_view.findViewById(R.id.choose_teacher_speific_again_button);
		choose_teacher_speific_back_button = (Button)choose_pop_view.findViewById(R.id.choose_teacher_speific_back_button);
		choose_teacher_speific_remove__button.setOnClickListener(this);
		choose_teacher_speific_again_button.setOnClickListener(this);
		choose_teacher_speific_back_button.setOnClickListener(this);
			//标题
			Spannable WordToSpan1 = new SpannableString("标题:");
			WordToSpan1.setSpan(new AbsoluteSizeSpan(15,true), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordToSpan1.setSpan(new ForegroundColorSpan(Color.rgb(119, 119, 119)), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionTitleEditText.setText(WordToSpan1);
			Spannable WordToSpan2 = new SpannableString("请输入问题要点，如”求浮力大小“");
			WordToSpan2.setSpan(new AbsoluteSizeSpan(13,true), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordToSpan2.setSpan(new ForegroundColorSpan(Color.rgb(174, 174, 174)), 0, WordToSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionTitleEditText.append(WordToSpan2);
		//问题内容
			Spannable WordToSpanContent1 = new SpannableString("问题详情");
			WordToSpanContent1.setSpan(new AbsoluteSizeSpan(15,true), 0, WordToSpanContent1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordToSpanContent1.setSpan(new ForegroundColorSpan(Color.rgb(119, 119, 119)), 0, WordToSpanContent1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionContentEditText.setText(WordToSpanContent1);
			Spannable WordToSpanContent2 = new SpannableString("\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号");
			WordToSpanContent2.setSpan(new AbsoluteSizeSpan(13,true), 0, WordToSpanContent2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordToSpanContent2.setSpan(new ForegroundColorSpan(Color.rgb(174, 174, 174)), 0, WordToSpanContent2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionContentEditText.append(WordToSpanContent2);
		submit_question_recorder_imagetextbutton = (ImageTextButton)findViewById(R.id.submit_question_recorder_imagetextbutton);
		submit_question_recorder_imagetextbutton.setImageResource(R.drawable.recorder);
		submit_question_recorder_imagetextbutton.setTextViewText("添加语音");
		submit_question_photo_imagetextbutton = (ImageTextButton)findViewById(R.id.submit_question_photo_imagetextbutton);
		submit_question_photo_imagetextbutton.setImageResource(R.drawable.camera);
		submit_question_photo_imagetextbutton.setTextViewText("添加照片");
	}
	/**
	 * Dispatches every click by view id: teacher popup buttons, price popup buttons, attachment
	 * buttons, upload retry icons, save draft and submit.
	 */
	@Override
	public void onClick(View v) {
		Intent intentChoose;
		switch(v.getId()){
		// Drops the teacher given by the intent and reopens the chooser; its result arrives in
		// onActivityResult.
		case R.id.choose_teacher_speific_again_button:
			if(choose_pop != null && choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop = null;
			}
			fromAskTea = 0;
			intentChoose = new Intent(SubmitQuestionsActivity.this, ChooseTeachersActivity.class);
			startActivityForResult(intentChoose, IActivityIntent.SUBMITQUESTION_CHOOSETEACHER_REQUESTINTENT);
			break;
		case R.id.choose_teacher_speific_remove__button:
			if(choose_pop != null && choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop = null;
			}
			teaId = null;
			fromAskTea = 0;
			submitquestion_specify_imageButton.setText("指定老师");
			break;
		// Copies the form into the fields and picks the reply time from the spinner that matches
		// tag. Only a teacher that came from the intent submits from here; the button stays
		// disabled until the submit handler enables it again. choose_pop must be non-null, because
		// this button exists only in that popup.
		case R.id.choose_teacher_speific_sure_button:   //确定选择老师键
			gradeId = gradeIdIndex;
			desId = disIdIndex;
			typeId = typeIdIndex;
			title = questionTitleEditText.getText().toString();
			content = questionContentEditText.getText().toString();
			price = quePrice;
			AnsWay = tag;
			if("back".equals(tag)){  //回复时限
				time = timeOutBackIndex;
				isSpecify = 1;
			}else{
				time = timeOutOtherIndex;
				isSpecify = 0;
			}
			if(fromAskTea == 1){
				choose_teacher_speific_sure_button.setClickable(false);
				if(isFromDraft == 0){
					showProgressDialog();
					submitQuestionsToServer();
				}else{
					showProgressDialog();
					submitDraftQuestionToServer();
				}
			}
			choose_pop.dismiss();
			choose_pop = null;
			break;
		case R.id.choose_teacher_speific_back_button:
			if(choose_pop != null && choose_pop.isShowing()) {
				choose_pop.dismiss();
				choose_pop = null;
			}
			break;
		// Price confirmation has three outcomes. With no price chosen it warns; with a price above
		// the balance it offers a top-up; otherwise it submits, or shows the teacher popup when
		// fromAskTea is 1. A null balance goes straight to the top-up prompt.
		case R.id.give_price_pop_sure_button:
			if(ybkAmount != null){
				if(quePrice == 0){
					new AlertDialog.Builder(this).setTitle("没有选择价格").setIcon(R.drawable.icon_64).setMessage("请选择您愿意出的价格！").setPositiveButton("确定",null).show();
				}else{
					if(quePrice > ybkAmount.getAccAmount()){
						// Example: price 30 with a balance of 10 gives a message asking for 20
						// more.
						new AlertDialog.Builder(this).setTitle("充值提醒").setIcon(R.drawable.icon_64).setMessage("您的金豆余额为"+accAmount+"个，需要充值"+(quePrice-accAmount)+"个，是否立即充值？")
						.setPositiveButton("确定", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										// Accepting saves the question as a draft (queState 1)
										// with goPay set, so submitQueResult opens the payment
										// page. A previous server result, if any, is reused
										// instead of sending the question again.
										goPay = 1;
										queState = 1;
										if(state != null){
											submitQueResult(state);
										}else{
											showProgressDialog();
											if(isFromDraft == 0){
												submitQuestionsToServer();
											}else{
												submitDraftQuestionToServer();
											}
										}
									}
								})
						.setNegativeButton("取消", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										
										screen_pop.dismiss();
										screen_pop = null;
									}
								}).show();
					}else{
						// With a teacher from the intent, the teacher popup is shown and its sure
						// button performs the submit.
						if(fromAskTea == 1){
							screen_pop.dismiss();
							screen_pop = null;
							getTeacherDetailData();
							initChooseTeaPopMenu(v);
						}else{
							showProgressDialog();
							if(isFromDraft == 0){
								submitQuestionsToServer();
							}else{
								submitDraftQuestionToServer();
							}
						}
					}
				}
			}else{
				new AlertDialog.Builder(this).setTitle("充值提醒").setIcon(R.drawable.icon_64).setMessage("您的金豆余额为"+accAmount+"个，需要充值"+(quePrice-accAmount)+"个，是否立即充值？")
				.setPositiveButton("确定", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								goPay = 1;
								queState = 1;
								if(state != null){
									submitQueResult(state);
								}else{
									showProgressDialog();
									if(isFromDraft == 0){
										submitQuestionsToServer();
									}else{
										submitDraftQuestionToServer();
									}
								}
							}
						})
				.setNegativeButton("取消", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
								screen_pop.dismiss();
								screen_pop = null;
							}
						}).show();
			}
			break;
		case R.id.give_price_pop_exit_button:
			screen_pop.dismiss();
			screen_pop = null;
			break;
		case R.id.submitquestion_back_button:
			protectInput();
			break;
		// With a teacher already set, the popup shows that teacher's details; otherwise the
		// chooser opens, filtered by the current subject and grade ids.
		case R.id.submitquestion_specify_imageButton:
			if(teaId != null && teaId.longValue() != 0){
				getTeacherDetailData();
				initChooseTeaPopMenu(v);
			}else{
				intentChoose = new Intent(SubmitQuestionsActivity.this, ChooseTeachersActivity.class);
				intentChoose.putExtra("SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT", disIdIndex);
				intentChoose.putExtra("SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT", gradeIdIndex);
				startActivityForResult(intentChoose, IActivityIntent.SUBMITQUESTION_CHOOSETEACHER_REQUESTINTENT);
			}
			break;
		case R.id.submit_question_photo_imagetextbutton:
			if(photoCount < 2){
				this.getUpdateImage();
			}else{
				Toast.makeText(SubmitQuestionsActivity.this, "单个问题最多只能使用两张图片", 1000).show();
			}
			break;
		case R.id.submit_question_recorder_imagetextbutton:
			// Opens the recording dialog and passes code 7 to it when a recording already exists.
			recordDialog();
			 if(musicName != null && musicName.length() > 0){
				 questionDialog.state(SubmitQuestionsActivity.this,7);
			 }
			break;
		case R.id.submitquestion_recordPlay_relativeLayout:
		case R.id.submitquestion_play_imageButton:
			// Toggles playback and swaps the label and icon; music's completion listener resets
			// them when playback ends.
			if(recordPlayState == 0){
				recordPlayState = 1;
				submitquestion_recordPlay_textView.setText(stopMusic+musicLength);
				submitquestion_play_imageButton.setBackgroundResource(R.drawable.sound_playing);
				music(musicResource);
			}else{
				recordPlayState = 0;
				submitquestion_recordPlay_textView.setText(playMusic+musicLength);
				submitquestion_play_imageButton.setBackgroundResource(R.drawable.sound_play);
				stopMusic();
			}
		    break;
		// The retry icons re-upload the recording, the first image or the second image by setting
		// notUploadFile before uploadFiles.
		case R.id.submitquestion_record_state_image:
			notUploadFile = musicResource;
			ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
	    	uploadFiles();
			break;
		case R.id.submitquestion_image1_state_image:
			if(gridViewUrls.size()>0){
				notUploadFile = gridViewUrls.get(0);
				ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
		    	uploadFiles();
			}
			break;
		case R.id.submitquestion_image2_state_image:
			if(gridViewUrls.size() == 2){
				notUploadFile = gridViewUrls.get(1);
				ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
		    	uploadFiles();
			}
			break;
		// Save as draft: queState 1, with grade, subject and type required to be nonzero and title
		// and body required to differ from empty and from the hint. The button stays disabled
		// until the server reply arrives.
		case R.id.remember:
			queState = 1;
			queTitle = questionTitleEditText.getText().toString();
			queContent = questionContentEditText.getText().toString();
			if(gradeIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择年级！", 1000).show();
				return;
			}
			if(disIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择学科！", 1000).show();
				return;
			}
			if(typeIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择题型！", 1000).show();
				return;
			}
			if(queTitle == null || queTitle.equals("") || queTitle.equals("标题:请输入问题要点，如”求浮力大小“")){
				new AlertDialog.Builder(this).setTitle("标题不能为空!").setIcon(R.drawable.icon_64).setMessage("请填写问题的标题").setPositiveButton("确定",null).show();
				return;
			}
			if(queContent == null || queContent.equals("") || queContent.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
				new AlertDialog.Builder(this).setTitle("内容不能为空!").setIcon(R.drawable.icon_64).setMessage("请填写问题的内容").setPositiveButton("确定",null).show();
				}else{
					showProgressDialog();
					remember.setClickable(false);
					if(isFromDraft == 0){
						submitQuestionsToServer();
					}else{
						submitDraftQuestionToServer();
					}
				}
			break;
		// Submit runs the draft checks and also rejects a chosen teacher whose subject differs
		// from the selected one (chooseTeaDes 0 means no teacher subject).
		case R.id.submit:  //提交问题
			if(gradeIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择年级！", 1000).show();
				return;
			}
			if(disIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择学科！", 1000).show();
				return;
			}
			if(disIdIndex != chooseTeaDes && chooseTeaDes !=0){
				Toast.makeText(SubmitQuestionsActivity.this, "您指定的解答老师不是提问的学科！", 1000).show();
				return;
			}
			if(typeIdIndex == 0){
				Toast.makeText(SubmitQuestionsActivity.this, "必须选择题型！", 1000).show();
				return;
			}
			queTitle = questionTitleEditText.getText().toString();
			queContent = questionContentEditText.getText().toString();
			if(queTitle == null || queTitle.equals("") || queTitle.equals("标题:请输入问题要点，如”求浮力大小“")){
				new AlertDialog.Builder(this).setTitle("标题不能为空!").setIcon(R.drawable.icon_64).setMessage("请填写问题的标题").setPositiveButton("确定",null).show();
				return;
			}
			// A body that still holds the hint is replaced with "详见附图" ("see attached picture");
			// sucessUploadMap is never null, so this always happens. An empty body is not replaced
			// and is rejected below.
			if(queContent == null || queContent.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
				if(sucessUploadMap != null){
					questionContentEditText.setText("详见附图");
					queContent = "详见附图";
				}
			}
			if(queContent == null || queContent.equals("") || queContent.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
				new AlertDialog.Builder(this).setTitle("内容不能为空!").setIcon(R.drawable.icon_64).setMessage("请填写问题的内容").setPositiveButton("确定",null).show();
	    	}else{
	    		// Submission uses queState 11. The price popup opens at once and the balance and
	    		// price list fill in when their threads return.
	    		queState = 11;
	    		   initScreenPopMenu(v);
		    		//获取余额、价格数据
		    		getUserBalanceThreadDate();
		    		getPricesThreadDate();
	    	}
			break;
		}
	}
	
	//相机拍照  
	private void getphoto() { 
		 // The camera writes the full-size photo to savePhotoBase/picName, and onActivityResult
		 // rebuilds that path from picName.
		 picName = FileUtil.getName(".jpg");
		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(savePhotoBase,picName)));  
		 startActivityForResult(intent,TakePhoto); 
   }     
	Mp3Recorder recorder = new Mp3Recorder();  
	
	/**
	 * Starts an MP3 recording under a new name. The path is recorded as savePhotoBase plus that
	 * name, which playback and upload use. On failure both names go back to null, and the caller
	 * treats a null mRecAudioFile as a failed start.
	 */
	public void startMp3(){
		musicName = FileUtil.getName(".mp3");
		musicPathFileOut = savePhotoBase+"/"+musicName;
		try {
			recorder.startRecording(musicName);
		} catch (IOException e) {
			e.printStackTrace();
			musicName = null;
			mRecAudioFile = null;
			return;
		}
		mRecAudioFile = musicPathFileOut;
	}
	
	/**
	 * Does nothing if no recording started. Otherwise it ignores stop errors and registers the
	 * file as the playable recording, the next upload and a required resource.
	 */
	public void stopMp3(){
		if(mRecAudioFile != null){
			try {
				recorder.stopRecording();
			} catch (IOException e) {
			}
			musicResource = mRecAudioFile;
			notUploadFile = mRecAudioFile;
			resourceNames.add(musicName);
			resourcePath.add(mRecAudioFile);
		}
}
	
	private Boolean hasSDCard(){
		String status = Environment.getExternalStorageState();
		if(!status.equals(Environment.MEDIA_MOUNTED)){
			return false;
		}else
			return true;
	}
	
	/**
	 * Plays a local file if one exists at the path, otherwise streams it from the server with the
	 * path appended, as it is for draft recordings. The previous player is released and replaced
	 * each time; completion resets recordPlayState and updates the dialog (code 5) or the bar on
	 * the main screen.
	 */
	protected void music(String filePath_Get) {
		File file = new File(filePath_Get);
		if(file.exists()){
			try {
				if(mp.isPlaying()){
					mp.stop();
					mp.reset();
				}
				if(mp != null){
					mp.release();
				}
				mp = new MediaPlayer();
				FileInputStream fis = new FileInputStream(file);
				mp.setDataSource(fis.getFD());
				fis.close();
				mp.setVolume(12, 12);
				mp.prepare();
				mp.start();
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						recordPlayState = 0;
						
						if(questionDialog != null){
							questionDialog.state(SubmitQuestionsActivity.this,5);
						}else{
							submitquestion_recordPlay_textView.setText(playMusic+musicLength);
							submitquestion_play_imageButton.setBackgroundResource(R.drawable.sound_play);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else{
			if(mp.isPlaying()){
				mp.stop();
				mp.reset();
			}
			if(mp != null)
				mp.release();
			mp = new MediaPlayer();
			mp.reset();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setVolume(12, 12);
			try {
				// filePath_Get is a server-relative path here, as stored by getFiles.
				mp.setDataSource("http://www.qa-service.example"+filePath_Get);
				mp.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				mp.reset();
				return;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				mp.reset();
				return;
			}
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					recordPlayState = 0;
					
					if(questionDialog != null){
						questionDialog.state(SubmitQuestionsActivity.this,5);
					}else{
						submitquestion_recordPlay_textView.setText(playMusic+musicLength);
						submitquestion_play_imageButton.setBackgroundResource(R.drawable.sound_play);
					}
				}
			});
		}
	}
	
	/**
	 * Stops playback without releasing the player; the next music call releases it.
	 */
	public void stopMusic(){
		if(mp != null)
			mp.stop();
	}
	
	//年级级联
	public void spinnerInit(){
		setGrade();
		setDis();
		setType();
		gradeAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18,grades);
		gradeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		sublitquestions_grade_spinner.setAdapter(gradeAdapter);
		disAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18,dises);
		disAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		submitquestions_des_spinner.setAdapter(disAdapter);
		typeAdapter = new ArrayAdapter<String>(this,R.layout.spinner_style_18,types);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		submitquestions_type_spinner.setAdapter(typeAdapter);
		
		setTimeOut();
		timeOut_adapter = new ArrayAdapter<String>(this,R.layout.spinner_style_13,timeOutNames);
		timeOut_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		
		
		choose_teacher_speific_timeOut_back_spinner.setAdapter(timeOut_adapter);
		choose_teacher_speific_timeOut_other_spinner.setAdapter(timeOut_adapter);
		choose_teacher_speific_timeOut_back_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				// Position maps to hours plus one, for example position 2 is 3 hours.
				timeOutBackIndex = timeOutIds.get(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		choose_teacher_speific_timeOut_other_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				timeOutOtherIndex = timeOutIds.get(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		sublitquestions_grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				// Once the first real grade selection has happened, every later selection,
				// position 0 included, sets the grade id and swaps in a new subject adapter.
				if(!(pos == 0 && isFirstGrade)){
					gradeIdIndex = gradeIds.get(pos);
					setDis();
					disAdapter = new ArrayAdapter<String>(SubmitQuestionsActivity.this,R.layout.spinner_style_18,dises);
					disAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					submitquestions_des_spinner.setAdapter(disAdapter);
					isFirstGrade = false;
			}}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		submitquestions_des_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				// The skip needs both flags. After a grade change, the new subject adapter fires
				// position 0 with isFirstGrade false, so disIdIndex becomes 0 and the type list is
				// rebuilt for all subjects.
				if(!(pos == 0 && isFirstGrade && isFirstDis)){
				disIdIndex = disIds.get(pos);
				setType();
				typeAdapter = new ArrayAdapter<String>(SubmitQuestionsActivity.this,R.layout.spinner_style_18,types);
				typeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				submitquestions_type_spinner.setAdapter(typeAdapter);
					isFirstDis = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		submitquestions_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(!(pos == 0 && isFirstType)){
					typeIdIndex = typeIds.get(pos);
					isFirstType = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/**
	 * Slot 0 is the student's own grade when it is set and found, otherwise the "年级" placeholder
	 * with id 0; the full grade list from the dictionary follows. If the id is set but not found,
	 * slot 0 is skipped and the list starts with the dictionary grades. A non-numeric type id
	 * makes parseInt throw.
	 */
	public void setGrade(){
		grades = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();
		if(student.getGradeId() != null && student.getGradeId() != 0){
			SysDict gradeDict = formUtil.getGradeNameByGradeId(student.getGradeId().intValue());
			if(gradeDict != null){
				grades.add(gradeDict.getType_name());
				gradeIds.add(student.getGradeId().intValue());
				gradeIdIndex = gradeIds.get(0);
			}
		}else{
			grades.add("年级");
			gradeIds.add(0);
		}
		List<SysDict> gradess = new ArrayList<SysDict>();
		gradess = formUtil.grade();
		if(gradess != null){
			for (SysDict sysDict : gradess) {
				String id = sysDict.getType_id();
				String name = sysDict.getType_name();
				gradeIds.add(Integer.parseInt(id));
				grades.add(name);
			}
		}
	}
	
	/**
	 * Draft version: slot 0 is the draft's grade, looked up by id, or the placeholder when the
	 * lookup fails; the full list follows.
	 */
	public void setGradeForDraf(){
		grades = new ArrayList<String>();
		gradeIds = new ArrayList<Integer>();
			SysDict sysDict = formUtil.nameByTypeId(gradeIdIndex, "10003");
			if(sysDict != null){
				grades.add(sysDict.getType_name());
				gradeIds.add(gradeIdIndex);
			}else{
				grades.add("年级");
				gradeIds.add(0);
			}
		List<SysDict> gradess = new ArrayList<SysDict>();
		gradess = formUtil.grade();
		if(gradess != null){
			for (SysDict syss : gradess) {
				String id = syss.getType_id();
				String name = syss.getType_name();
				gradeIds.add(Integer.parseInt(id));
				grades.add(name);
			}
		}
	}
	
	/**
	 * Slot 0 is the draft's subject or a placeholder; the subjects for the current grade follow,
	 * or every subject when the grade is 0.
	 */
	public void setDisForDraft(){
		dises = new ArrayList<String>();
		disIds = new ArrayList<Integer>();
			SysDict sysDict = formUtil.nameByTypeId(disIdIndex, "10001");
			if(sysDict != null){
				dises.add(sysDict.getType_name());
				disIds.add(disIdIndex);
			}else{
				dises.add("学科");
				disIds.add(0);
			}
		List<GradeDesViewForm> disess = new ArrayList<GradeDesViewForm>();
		if(gradeIdIndex != 0){
			disess = formUtil.des(gradeIdIndex);
		}else{
			disess = formUtil.des();
		}
		if(disess != null){
			for (GradeDesViewForm syss : disess) {
				dises.add(syss.getSd2_des());
				disIds.add(syss.getYgd_des_id());
			}
		}
	}

	/**
	 * Placeholder with id 0 first, then the subjects for gradeIdIndex, or all subjects when no
	 * grade is chosen.
	 */
	public void setDis(){
		dises = new ArrayList<String>();
		disIds = new ArrayList<Integer>();
		dises.add("学科");
		disIds.add(0);
		List<GradeDesViewForm> disess = new ArrayList<GradeDesViewForm>();
		if(gradeIdIndex != 0){
			disess = formUtil.des(gradeIdIndex);
		}else{
			disess = formUtil.des();
		}
		if(disess != null){
			for (GradeDesViewForm syss : disess) {
				dises.add(syss.getSd2_des());
				disIds.add(syss.getYgd_des_id());
			}
		}
	}
	
	/**
	 * Slot 0 is the draft's type or a placeholder; the types for the current subject follow, or
	 * every type when the subject is 0.
	 */
	public void setTypeForDraf(){
		types = new ArrayList<String>();
		typeIds = new ArrayList<Integer>();
			SysDict sysDict = formUtil.nameByTypeId(typeIdIndex, "10002");
			if(sysDict != null){
				types.add(sysDict.getType_name());
				typeIds.add(typeIdIndex);
			}else{
				types.add("学科");
				typeIds.add(0);
			}
		List<DesTypeViewForm> dicts = new ArrayList<DesTypeViewForm>();
		if(disIdIndex != 0){
			dicts = formUtil.queType(disIdIndex);
		}else{
			dicts = formUtil.queType();
		}
		if(dicts != null){
			for (DesTypeViewForm syss : dicts) {
				types.add(syss.getSd2_type());
				typeIds.add(syss.getType_id());
			}
		}
	}
	
	/**
	 * Placeholder with id 0 first, then the types for disIdIndex, or all types when no subject is
	 * chosen.
	 */
	public void setType(){
		types = new ArrayList<String>();
		typeIds = new ArrayList<Integer>();
		types.add("题型");
		typeIds.add(0);
		List<DesTypeViewForm> dicts = new ArrayList<DesTypeViewForm>();
		if(disIdIndex != 0){
			dicts = formUtil.queType(disIdIndex);
		}else{
			dicts = formUtil.queType();
		}
		if(dicts != null){
			for (DesTypeViewForm syss : dicts) {
				types.add(syss.getSd2_type());
				typeIds.add(syss.getType_id());
			}
		}
	}
	
	/**
	 * A long press asks for confirmation and then removes the photo at that position through
	 * removeList, which also queues its server id for deletion.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
			long arg3) {
		new AlertDialog.Builder(this).setTitle("删除").setIcon(R.drawable.icon_64).setMessage("是否删除")
		.setPositiveButton("确定", 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						 gridViewAdapter.removeList(position);
					}
				})
		.setNegativeButton("取消", 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).show();
		return false;
	}

	/**
	 * Opens the picture viewer with the whole url list wrapped as one element, the tapped
	 * picture's path and the recording path.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (gridViewUrls != null && gridViewUrls.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), PictestActivity.class);
			ArrayList acviewUrls = new ArrayList();
			acviewUrls.add(gridViewUrls);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("picResource", acviewUrls);
			intent.putExtras(bundle);
			intent.putExtra("picPath", gridViewUrls.get(position));
			intent.putExtra("recordPath", musicResource);
			startActivity(intent);
		}
	}
	
	/**
	 * The record button cycles recorderState: 1 (idle) starts a recording and moves to 2, 2 stops
	 * it and moves to 3, and 3 uploads it, closes the dialog and returns to 1. The numbers passed
	 * to questionDialog.state are display codes owned by SubmitQuestionDialog.
	 */
	public void recordDialog(){
		questionDialog = new SubmitQuestionDialog(this,R.style.rocord_style, new SubmitQuestionDialog.SubmitQuestionDialogListener(){  
	           @Override  
	           public void onClick(View v,ImageButton sublitquestion_dialog_record_imageButton,  
	                   ImageButton submitquestion_dialog_detle_imageButton, ImageButton submitquestion_dialog_play_imageButton) {  
	               switch (v.getId()){  
	               case R.id.sublitquestion_dialog_record_imageButton:  
	            	   if(recorderState == 1){
	       				// Starting over drops any existing recording: its server id is queued for
	       				// deletion and its name leaves resourceNames, so it is no longer required
	       				// on submit.
	       				if(musicResource != null && musicResource.length() > 0){
							musicResource = null;
							if(sucessUploadMap.get(musicName) != null && sucessUploadMap.get(musicName) > 0){
								deleteFilesIds.add(sucessUploadMap.get(musicName).intValue());
							}
							resourceNames.remove(musicName);
							musicName = null;
						}
	       				countTime.start();
					    startMp3();
					    // startMp3 nulls mRecAudioFile on failure, so the timer stops and the
					    // state stays at 1.
					    if(mRecAudioFile == null){
					    	countTime.stop();
					    	Toast.makeText(SubmitQuestionsActivity.this, "录音启动失败，请检查SD卡和麦克风！", 1000).show();
					    	break;
					    }
					    recorderState = 2;
					    questionDialog.state(SubmitQuestionsActivity.this,1);
	       			}else if(recorderState == 2){
	       				// countTime.stop returns the length text shown after the play label.
	       				musicLength = countTime.stop();
		       			 stopMp3();
		       			 recorderState = 3;
		       			 questionDialog.state(SubmitQuestionsActivity.this,2);
	       				
	       			}else if(recorderState == 3){
	       				// Uploads notUploadFile, which stopMp3 set to the new recording.
	       				ulfd.showUpLoadFileDialog(SubmitQuestionsActivity.this);
		       			uploadFiles();
		       			questionDialog.dismiss();
		   				questionDialog = null;
		   				recorderState = 1;
		   				submitquestion_recordPlay_relativeLayout.setVisibility(View.VISIBLE);
		   				submitquestion_recordPlay_textView.setText(playMusic+musicLength);
	       			}
	                 break;   
	               // Deletes the current recording the same way as re-recording does, then hides
	               // the playback bar.
	               case R.id.submitquestion_dialog_detle_imageButton:
	            	   if(musicResource != null && musicResource.length() > 0){
							musicResource = null;
							if(sucessUploadMap.get(musicName) != null && sucessUploadMap.get(musicName) > 0){
								deleteFilesIds.add(sucessUploadMap.get(musicName).intValue());
							}
							resourceNames.remove(musicName);
							musicName = null;
						}
	            	   questionDialog.state(SubmitQuestionsActivity.this,6);
	            	   recorderState = 1;
	            	   submitquestion_recordPlay_relativeLayout.setVisibility(View.GONE);
	                 break; 
	               case R.id.submitquestion_dialog_play_imageButton:
	            	   if(recordPlayState == 0){
	            		   	music(musicResource);
	            		   	recordPlayState = 1;
	            		   	questionDialog.state(SubmitQuestionsActivity.this,4);
						}else{
							stopMusic();
							recordPlayState = 0;
							questionDialog.state(SubmitQuestionsActivity.this,5);
						}
	                 break;   
	               }  
	           }  
	       });   
		questionDialog.show();
	}
	
	
	/**
	 * Uploads the file in notUploadFile on an UploadThread, and the handler reports the result on
	 * the main thread. notUploadFile is passed to the constructor, and Operation then moves it
	 * into upLoadingFile and clears it.
	 */
	public void uploadFiles(){
		
		Handler uploadHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getString("SUBMITQUESTION_UPLOAD_FILE") != null && msg.getData().getString("SUBMITQUESTION_UPLOAD_FILE").length() > 0){
					String str = msg.getData().getString("SUBMITQUESTION_UPLOAD_FILE");
					ulfd.stopUpLoadFileDialog();
					// The handler checks for a "false" reply from the server and toasts, but still
					// refreshes the retry icons afterwards.
					if(str == null || str.length() <= 0 || "false".equals(str)){
						Toast.makeText(getApplicationContext(), "文件上传失败，请检查您的网络连接！", 1000).show();
					}else{
						// Drops the first character and the last two, then splits on ':'. Example:
						// "xa.jpg:57yz" becomes "a.jpg:57", which stores id 57 under "a.jpg".
						str = str.substring(1, str.length()-2);
						if(str != null && str.length() > 0){
							String [] fileInfo = str.split(":");
							sucessUploadMap.put(fileInfo[0], Long.parseLong(fileInfo[1]));
						}
					}
					// Refreshes the retry icons after every result, so a failed file shows its
					// icon.
					checkRecordState();
					checkImageState();
				}else{
					Toast.makeText(getApplicationContext(), "网络连接有误，请检查网络", 1000).show();
				}
			};
		};	
		UploadThread uploadFileThread = new UploadThread(uploadHandler,"SUBMITQUESTION_UPLOAD_FILE",notUploadFile,0){
			public void Operation(){
				super.Operation();
				upLoadingFile.add(notUploadFile);
				notUploadFile = null;
			}
		};
	  uploadFileThread.start();
	}
	
	
	
	/**
	 * The recording's retry icon is visible only while a recording exists whose name has no server
	 * id yet.
	 */
	public void checkRecordState(){
		
		// 检查音频文件是否上传成功
		if(musicName != null && musicName.length() > 0){
			if(!sucessUploadMap.containsKey(musicName)){
				submitquestion_record_state_image.setVisibility(View.VISIBLE);
			}else{
				submitquestion_record_state_image.setVisibility(View.INVISIBLE);
			}
		}else{
			submitquestion_record_state_image.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shows a retry icon for each grid photo whose name has no server id, checked by how many
	 * names there are (one or two); with none, both icons are hidden.
	 */
	public void checkImageState(){
		
		// 检查图片文件是否上传成功
			if(gridViewNames != null && gridViewNames.size() == 1){
				if(!sucessUploadMap.containsKey(gridViewNames.get(0))){
					submitquestion_image1_state_image.setVisibility(View.VISIBLE);
				}else{
					submitquestion_image1_state_image.setVisibility(View.INVISIBLE);
				}
				submitquestion_image2_state_image.setVisibility(View.INVISIBLE);
			}else if(gridViewNames != null && gridViewNames.size() == 2){
				if(!sucessUploadMap.containsKey(gridViewNames.get(0))){
					submitquestion_image1_state_image.setVisibility(View.VISIBLE);
				}else{
					submitquestion_image1_state_image.setVisibility(View.INVISIBLE);
				}
				if(!sucessUploadMap.containsKey(gridViewNames.get(1))){
					submitquestion_image2_state_image.setVisibility(View.VISIBLE);
				}else{
					submitquestion_image2_state_image.setVisibility(View.INVISIBLE);
				}
			}else{
				submitquestion_image1_state_image.setVisibility(View.INVISIBLE);
				submitquestion_image2_state_image.setVisibility(View.INVISIBLE);
			}
	}
	/**
	 * Loads the draft on a BaseThread. As in every handler here, the handler reads the thread's
	 * result as element 0 of the parcelable list stored under the thread's key.
	 */
	public void getDraftQue(){
		Handler handler = new  Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				List<YbkQuestion> questions;
				
				if(msg.getData().getParcelableArrayList("SUBMITQUESTION_YBKQUESTION") != null && msg.getData().getParcelableArrayList("SUBMITQUESTION_YBKQUESTION").size() > 0){
					questions = (List<YbkQuestion>) msg.getData().getParcelableArrayList("SUBMITQUESTION_YBKQUESTION").get(0);
					if(questions != null && questions.size() > 0){
						YbkQuestion question = questions.get(0);
						// The ids are set before the adapters are swapped, so each rebuilt list
						// puts the draft's own entry at position 0.
						gradeIdIndex = question.getQueGrade().intValue();
						disIdIndex = question.getQueDisc().intValue();
						typeIdIndex = question.getQueType().intValue();
						if(gradeIdIndex != 0){
							setGradeForDraf();
							gradeAdapter = new ArrayAdapter<String>(SubmitQuestionsActivity.this,R.layout.spinner_style_18,grades);
							gradeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
							sublitquestions_grade_spinner.setAdapter(gradeAdapter);
						}
						if(disIdIndex != 0){
							setDisForDraft();
							disAdapter = new ArrayAdapter<String>(SubmitQuestionsActivity.this,R.layout.spinner_style_18,dises);
							disAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
							submitquestions_des_spinner.setAdapter(disAdapter);
						}
						if(typeIdIndex != 0){
							setTypeForDraf();
							typeAdapter = new ArrayAdapter<String>(SubmitQuestionsActivity.this,R.layout.spinner_style_18,types);
							typeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
							submitquestions_type_spinner.setAdapter(typeAdapter);
						}
						questionTitleEditText.setText(question.getQueTitle());
						questionContentEditText.setText(question.getQueContent());
						quePrice = question.getQuePrice();
						teaId = question.getSpecifyTeaId();
						isSpecify = question.getIsSpecify();
						if(teaId.longValue() != 0){
							submitquestion_specify_imageButton.setText("已指定老师");
						}
					}
				}else{
					Toast.makeText(SubmitQuestionsActivity.this, "网络有误", 1000).show();
				}
			}
		};
		BaseThread getDraftQueThread = new BaseThread(handler,"SUBMITQUESTION_YBKQUESTION"){
			public Object sendM(){
				YbkGetQuestionsByIds getQuestionsByIds = new YbkGetQuestionsByIds();
				List<YbkQuestion> questions = getQuestionsByIds.getQuestionsByIds(String.valueOf(queId));
				return questions;
			}
		};
		getDraftQueThread.start();
	}
	
	/**
	 * Loads the draft's attachments. Every name goes into resourceNames and sucessUploadMap with
	 * its existing id, so the attachments count as already uploaded. Type 0 files become grid
	 * photos and raise photoCount; type 1 becomes the recording, with its length taken from the
	 * file note or "未知" when that is empty.
	 */
	public void getFiles(){
		Handler handler = new Handler(){
			public void handleMessage(Message msg){
				List<ViewFile> files;
				if(msg.getData().getParcelableArrayList("SUBMITQUETION_VIEWFILE") != null && msg.getData().getParcelableArrayList("SUBMITQUETION_VIEWFILE").size() > 0){
					files = (List<ViewFile>) msg.getData().getParcelableArrayList("SUBMITQUETION_VIEWFILE").get(0);
					if(files != null && files.size() > 0){
						for (ViewFile viewFile : files) {
							resourceNames.add(viewFile.getFileName());
							sucessUploadMap.put(viewFile.getFileName(), viewFile.getFileId());
							if(viewFile.getFileType() == 0){
								gridViewUrls.add(viewFile.getFilePath());
								gridViewNames.add(viewFile.getFileName());
								// addList only refreshes the grid; what it displays comes from
								// gridViewUrls.
								gridViewAdapter.addList("http://www.qa-service.example"+viewFile.getFilePath());
								photoCount++;
							}else if(viewFile.getFileType() == 1){
								musicResource = viewFile.getFilePath();
								musicName = viewFile.getFileName();
								musicLength = viewFile.getFileNote();
							}
							// fileType = 0 图片   1.语音 
							submitQuestion_files_girdView.setAdapter(gridViewAdapter);
							if(musicResource != null && musicResource.length() > 0){
								submitquestion_recordPlay_relativeLayout.setVisibility(View.VISIBLE);
								if(musicLength == null || musicLength.length() <= 0){
									musicLength = "未知";
								}
								submitquestion_recordPlay_textView.setText(playMusic+musicLength);
							}
							
						}
					}
				}
				super.handleMessage(msg);
			}
		};
		BaseThread getFilesThread = new BaseThread(handler,"SUBMITQUETION_VIEWFILE"){
			public Object sendM(){
				 GetViewFile getViewFile = new GetViewFile();
				 List<ViewFile> files = getViewFile.getViewFile((int)queId, 0);
				return files;
			}
		};
		getFilesThread.start();
	}
	
	 /**
	  * 修改时判断是否文件成功上传
	  * @return
	  */
	 public int modify(){
		 int flag = 1;
		 if(resourceNames != null && resourceNames.size() > 0){
				for (String str : resourceNames) {
					if(!sucessUploadMap.containsKey(str)){
						if(!upLoadingFile.contains(str)){
							notUploadFile = "/sdcard/brirevio/file/"+str;
							uploadFiles();
						}
						flag = 0;
						reStartUploadFile ++;
					}
				}
				return flag;
			}
		 return flag;
	}
	 
	/**
	 * 提交悬赏问题
	 */
	public void submitQuestionsToServer(){
		// modify runs first, so missing files are re-uploaded even when submission proceeds.
		// Example: two missing files bring the count to 2 and the submit goes ahead; a second try
		// brings it to 4 and is blocked with a toast.
		if(modify() == 1 || reStartUploadFile <= 3){
			Handler handler = new Handler(){
				public void handleMessage(Message msg){
					super.handleMessage(msg);
					if(msg.getData().getParcelableArrayList("SUBMITQUESTION_FORSERVER_DATA") != null && msg.getData().getParcelableArrayList("SUBMITQUESTION_FORSERVER_DATA").size() > 0){	
					state = (ArrayList) msg.getData().getParcelableArrayList("SUBMITQUESTION_FORSERVER_DATA").get(0);
					if(progressDialog != null){
						progressDialog.dismiss();
					}
					if(state != null && state.size() > 0 ){
							// [false, -1] is the marker for a missing attachment built in sendM
							// below; any other result goes to submitQueResult.
							if(!(Boolean)state.get(0) && (Integer)state.get(1) == -1){
								Toast.makeText(SubmitQuestionsActivity.this, "文件上传失败，请重新上传！", 2000).show();
							}else{
								submitQueResult(state);
							}
					}
					// Both buttons are enabled again whatever the outcome, undoing the
					// setClickable(false) calls in onClick.
					choose_teacher_speific_sure_button.setClickable(true);
					remember.setClickable(true);
					} 
					else{
						Toast.makeText(SubmitQuestionsActivity.this, "网络连接错误", 1000).show();
						choose_teacher_speific_sure_button.setClickable(true);
						remember.setClickable(true);
					}
					
				}
			};
			BaseThread baseThread1 = new BaseThread(handler,"SUBMITQUESTION_FORSERVER_DATA"){
				public Object sendM(){
					 	// getDatas runs first to build fileIdStr and successUpLoadFile; when a
					 	// file has no id, the add call is skipped and [false, -1] is returned.
					 	List state = new ArrayList();
						getDatas();
						if(!successUpLoadFile){
							state = new ArrayList();
							state.add(false);
							state.add(-1);
						}else{
							AddQuestion addQuestion = new AddQuestion();
							state = addQuestion.addQuestion(queTitle, queContent, (long)gradeIdIndex, (long)disIdIndex, (long)typeIdIndex, 
									   quePrice, fileIdStr, "", (long)queState, teaId, isSpecify,
									   tradType, tradPayType, stuId,time);
						}
					return state;
				}
			};
			baseThread1.start();
		}else{
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			Toast.makeText(this, "还有文件没有上传成功，正在为您重新上传！", 2000).show();
		}
			
		
	}
	
	/**
	 * 草稿提交到服务器
	 */
	public void submitDraftQuestionToServer(){
		if(modify() == 1 || reStartUploadFile <= 3){
			Handler	handlerDrafts = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("SUBMITDRAFTQUESTION_FORSERVER_DATA") != null && msg.getData().getParcelableArrayList("SUBMITDRAFTQUESTION_FORSERVER_DATA").size() > 0){   
					state = (ArrayList) msg.getData().getParcelableArrayList("SUBMITDRAFTQUESTION_FORSERVER_DATA").get(0);
					if(progressDialog != null){
						progressDialog.dismiss();
					}
					if(state != null && state.size() > 0){
							submitQueResult(state);
					}
					choose_teacher_speific_sure_button.setClickable(true);
					remember.setClickable(true);
					} 
					else{
					choose_teacher_speific_sure_button.setClickable(true);
					remember.setClickable(true);
						Toast.makeText(SubmitQuestionsActivity.this, "网络连接错误", 1000).show();
					}
				}
			};
			BaseThread baseThread = new BaseThread(handlerDrafts,"SUBMITDRAFTQUESTION_FORSERVER_DATA"){
				public Object sendM(){
					List state = new ArrayList();
					getDatas();
					if(!successUpLoadFile){
						state = new ArrayList();
						state.add(false);
						state.add(-1);
					}else{
						ModifyDrafQuestion drafQuestion = new ModifyDrafQuestion();
						state = drafQuestion.addQuestion(queId, queTitle, queContent, (long)gradeIdIndex, 
								 (long)disIdIndex, (long)typeIdIndex, teaId == null ? 0 : teaId, quePrice, isSpecify, 
								queState, fileIdStr, deleteFileIdStr,tradType,tradPayType,stuId,time);
					}
					return state;
				}
			};
			baseThread.start();
		}else{
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			Toast.makeText(this, "还有文件没有上传成功，正在为您重新上传！", 2000).show();
		}
	}
	
	/**
	 * 判断是否提交问题成功，是否去支付
	 * @param state
	 */
	public void submitQueResult(ArrayList state){
		if((Boolean)state.get(0)){
			if(goPay == 1){
				if(queId == 0){
					queId=(Integer)state.get(1);
				}
				isFromDraft = 1;
				new AlertDialog.Builder(this).setCancelable(true).setTitle("请您在新打开的窗口完成支付！").setIcon(R.drawable.icon_64)
				.setMessage("支付完成前请不要关闭此窗口\n支付完成后，请根据结果选择\n支付失败时，请拨打客服电话 400-000-0000")
				.setNeutralButton("支付成功", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								try {
									// Dialog's private mShowing field decides whether the button's
									// automatic dismiss takes effect. Setting it to true lets
									// "支付成功" close the dialog, while setting it to false in "重新支付"
									// makes the dialog count as already hidden, so it stays on
									// screen while payment reopens.
									Field field = arg0.getClass().getSuperclass().getDeclaredField("mShowing");
							         field.setAccessible(true);
							 
								field.set(arg0, true);
								}catch (Exception e) {
									e.printStackTrace();
								}
								checkAnsPay();
							}
						})
				.setNegativeButton("重新支付", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								try {
									Field field = arg0.getClass().getSuperclass().getDeclaredField("mShowing");
							         field.setAccessible(true);
							 
								field.set(arg0, false);
								}catch (Exception e) {
									e.printStackTrace();
								}
								toAlipay();
							}
						}).show();
				toAlipay();
			}else{
				if(queState == 1){
					Toast.makeText(SubmitQuestionsActivity.this, "保存成功！", 1000).show();
				}else{
					Toast.makeText(SubmitQuestionsActivity.this, "提交成功！", 1000).show();
				}
					finish();
					overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			}
		}else{
			if(queState == 1){
				Toast.makeText(SubmitQuestionsActivity.this, "保存失败！", 1000).show();
			}else{
				Toast.makeText(SubmitQuestionsActivity.this, "提交失败！", 1000).show();
			}
				
		}
	}
	
	/**
	 * 获取问题相关数据
	 */
	public void getDatas(){
		queTitle = questionTitleEditText.getText().toString();
		queContent = questionContentEditText.getText().toString();
		if(queTitle.equals("标题:请输入问题要点，如”求浮力大小“")){
			queTitle = "";
		}
		if(queContent.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
			queContent = "";
		}
		StringBuffer ids = new StringBuffer();
		successUpLoadFile = true;
		for (String name : resourceNames) {
			if(sucessUploadMap.get(name) == null || sucessUploadMap.get(name) == 0){
				successUpLoadFile = false;
				continue;
			}
			int id = sucessUploadMap.get(name).intValue();
			if(id != 0){
				ids.append(id).append(",");
			}
		}
		if(ids.toString() != null && ids.length() > 0){
			fileIdStr = ids.toString().substring(0, ids.toString().length()-1);
		}
		
		// Joins the removed ids the same way, for example [12, 15] gives "12,15".
		StringBuffer sb = new StringBuffer();
		for (Integer id : deleteFilesIds) {
			sb.append(id).append(",");
		}
		if(sb.toString() != null && sb.toString().length() > 0){
			deleteFileIdStr = sb.toString().substring(0, sb.toString().length()-1);
		}
	}
	
	/**
	 * Opens the payment page in a browser, passing the student id, the question id and the
	 * shortfall quePrice minus accAmount; for example 30 - 10 sends 20.
	 */
	public void toAlipay(){
		
		if(ybkAmount != null){
			accAmount = ybkAmount.getAccAmount();
		}
		Intent intent = new Intent();   //打开外网，去浏览器充值
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("https://www.qa-service.example/alipay/tradeAlipay.action?accId="+stuId+"&accType=0&queId="+queId+"&tradPaytype=0&quePrice="+(quePrice-accAmount)+"");
		intent.setData(content_url);
		startActivity(intent);
	}
	
	/**
	 * Toggles the full-screen price popup. A background drawable is set because PopupWindow needs
	 * one for outside touches to dismiss it.
	 */
	private void initScreenPopMenu(View view) {
		if(screen_pop != null && screen_pop.isShowing()) {
			screen_pop.dismiss();
			screen_pop = null;
		} else {
			screen_pop=new PopupWindow(screen_pop_view,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
			screen_pop.setBackgroundDrawable(new BitmapDrawable());
			screen_pop.showAtLocation(submitquestion_linearLayout, Gravity.CENTER, 0, 0);
			screen_pop.setFocusable(true);
			screen_pop.setTouchable(true);
			screen_pop.setOutsideTouchable(true);
			screen_pop.showAtLocation(submitquestion_linearLayout, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * Fetches the student's balance and shows it in the price popup; a null result shows and
	 * stores 0.
	 */
	public void getUserBalanceThreadDate(){
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date") != null && msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date").size() > 0){
					ybkAmount = (YbkAmount) msg.getData().getParcelableArrayList("getSubmitQuestions_UserBalance_Date").get(0);
					if(ybkAmount != null){
						give_price_pop_remainder_textView.setText("您目前金豆余额为："+ybkAmount.getAccAmount()+"个");
						accAmount = ybkAmount.getAccAmount();
					}else{
						give_price_pop_remainder_textView.setText("您目前金豆余额为：0个");
						accAmount = 0;
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"getSubmitQuestions_UserBalance_Date"){
			public Object sendM(){
				YbkAmount ybkAmountRun ;
				GetAmountBalance getAmountBalance = new GetAmountBalance();
				ybkAmountRun = getAmountBalance.getAmountBalance((int)stuId);
				return ybkAmountRun;
			}
		};
		baseThread.start();
	}
	
	/**
	 * Fetches the price list for the current subject, type and teacher, and installs a new
	 * adapter, whose rows preselect the recommended price.
	 */
	public void getPricesThreadDate(){
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("getSubmitQuestions_Price_Date") != null && msg.getData().getParcelableArrayList("getSubmitQuestions_Price_Date").size() > 0){
					viewDesTypePrice = (List<ViewDesTypePrice>) msg.getData().getParcelableArrayList("getSubmitQuestions_Price_Date").get(0);
					if(viewDesTypePrice != null){
						givePriceAdapter = new GivePriceAdapter(SubmitQuestionsActivity.this,viewDesTypePrice);
						give_price_pop_listView.setAdapter(givePriceAdapter);
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"getSubmitQuestions_Price_Date"){
			public Object sendM(){
				
				List<ViewDesTypePrice> viewDesTypePriceRun ;
				GetDesTypePrice getDesTypePrice = new GetDesTypePrice();
				viewDesTypePriceRun = getDesTypePrice.getDesTypePrice(disIdIndex, typeIdIndex, teaId);
				return viewDesTypePriceRun;
			}
		};
		baseThread.start();
	}
	
	/**
	 * Toggles the teacher popup built on choose_pop_view; its fields are filled by
	 * getTeacherDetailData, which may return after the popup is already showing.
	 */
	private void initChooseTeaPopMenu(View view) {
		if(choose_pop != null && choose_pop.isShowing()) {
			choose_pop.dismiss();
			choose_pop = null;
		} else {
			choose_pop=new PopupWindow(choose_pop_view,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
			choose_pop.setBackgroundDrawable(new BitmapDrawable());
			choose_pop.showAtLocation(submitquestion_linearLayout, Gravity.CENTER, 0, 0);
			choose_pop.setFocusable(true);
			choose_pop.setTouchable(true);
			choose_pop.setOutsideTouchable(true);
		}
	}
	
	/**
	 * Fills the reply-time options 1 to 10 hours, each id equal to its hour count.
	 */
	public void setTimeOut(){
		timeOutNames = new ArrayList<String>();
		timeOutIds = new ArrayList<Integer>();
		for(int i=1;i<=10;i++){
			timeOutNames.add(i+"小时");
			timeOutIds.add(i);
		}
	}
	
	/**
	 * Fetches teaId's details into the teacher popup, so teaId must be non-null when this is
	 * called. The average rating is multiplied by 10 for MyStars, for example 4 becomes 40. The
	 * online label is shown only for state 1.
	 */
	public void getTeacherDetailData(){
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data") != null && msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").size() > 0){
					viewTeacher = (ViewTeacher) msg.getData().getParcelableArrayList("getTeacherDetailThread_BYStuId_First_data").get(0);
					if(viewTeacher != null){
						if(viewTeacher.getFacePic() != null){
							setImageView.setImageView(viewTeacher.getFacePic(), teacherDetail_all_head_imageView, SubmitQuestionsActivity.this);
						}else{
							teacherDetail_all_head_imageView.setImageResource(R.drawable.head);
						}
						if(viewTeacher.getAvgStart() != null){
							choose_teacher_speific_myStars.setStarsSize(MyStars.SMALL_STARS);
							choose_teacher_speific_myStars.setHasText(false);
							choose_teacher_speific_myStars.setStarsCount(viewTeacher.getAvgStart().intValue()*10);
							choose_teacher_speific_myStars.setHasCount(false);
							choose_teacher_speific_myStars.setViews();
						}
						teacherDetail_all_name_textView.setText(viewTeacher.getName());
						teacherDetail_all_nickName_textView.setText(viewTeacher.getNickname());
						teacherDetail_all_city_textView.setText(viewTeacher.getAddress());
						teacherDetail_all_des_textView.setText(viewTeacher.getDiscipline());
						teacherDetail_all_professional_textView.setText(viewTeacher.getProfessional());
						teacherDetail_all_school_textView.setText(viewTeacher.getSchool());
						myteachers_listview_all_grade_textView.setText(viewTeacher.getGradeFrom()+"~"+viewTeacher.getGradeTo());
						if(viewTeacher.getState() == 1){
							teacherDetail_all_state_textView.setText("在线");
							teacherDetail_all_state_textView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"getTeacherDetailThread_BYStuId_First_data"){
			public Object sendM(){
				 ViewTeacher viewTeacherRun ;
				GetViewTeacherId getViewTeacherId = new GetViewTeacherId();
				viewTeacherRun = getViewTeacherId.getViewTeacher(teaId.intValue());
				return viewTeacherRun;
			}
		};
		baseThread.start();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// Registers the statistics receiver again on every start; hitOperation unregisters the
		// previous one first.
		hitOperation();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(hitRecord);
	}

	/**
	 * Unregisters any previous receiver before registering a new one, so repeated onStart calls
	 * leave exactly one registered, then starts the statistics service through an implicit action
	 * intent.
	 */
	public void hitOperation() {
		
		if(hitRecord != null){
			unregisterReceiver(hitRecord);
		}
		hitRecord = new HitRecord(this);
		IntentFilter intentFilter = new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
		registerReceiver(hitRecord, intentFilter);
		Intent intent = new Intent("com.brirevio.weixuetang.activity.HitService");
		this.getApplicationContext().startService(intent);
	}
	
	/**
	 * A long press on the playback bar offers to delete the recording, queueing its server id for
	 * deletion and hiding the bar and retry icon.
	 */
	@Override
	public boolean onLongClick(View v) {
		
		switch(v.getId()){
		case R.id.submitquestion_recordPlay_relativeLayout:
			new AlertDialog.Builder(this).setTitle("提示").setIcon(R.drawable.icon_64).setMessage("是否删除语音？")
			.setPositiveButton("确定",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					
					if(musicResource != null && musicResource.length() > 0){
						musicResource = null;
						if(sucessUploadMap.get(musicName) != null && sucessUploadMap.get(musicName) > 0){
							deleteFilesIds.add(sucessUploadMap.get(musicName).intValue());
						}
						resourceNames.remove(musicName);
						musicName = null;
					}
					submitquestion_recordPlay_relativeLayout.setVisibility(View.GONE);
					submitquestion_record_state_image.setVisibility(View.INVISIBLE);
				}
			}).setNegativeButton("取消", null).show();
			
			break;
		}
		return false;
	}

	/**
	 * Asks the server for the question's state after the user reports payment. Any state id other
	 * than 1 finishes with a success toast; 1 means the top-up has not arrived, and the screen
	 * stays open.
	 */
	public void checkAnsPay(){
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				List checkAnsPayRun;
				if(msg.getData().getParcelableArrayList("SUBMITQUESTION_CHECKQUEPAY_First_DATA") != null && msg.getData().getParcelableArrayList("SUBMITQUESTION_CHECKQUEPAY_First_DATA").size() > 0){
					checkAnsPayRun = (List) msg.getData().getParcelableArrayList("SUBMITQUESTION_CHECKQUEPAY_First_DATA").get(0);
					if(checkAnsPayRun != null && checkAnsPayRun.size() > 0){
						boolean flag = (Boolean) checkAnsPayRun.get(0);
						int ztId = (Integer) checkAnsPayRun.get(1);
						if(ztId != 1){
							Toast.makeText(SubmitQuestionsActivity.this, "问题提交成功！", 1000).show();
							finish();
						}else{
							Toast.makeText(SubmitQuestionsActivity.this, "您充值的金豆尚未到账，请重试！", 1000).show();
						}
					}
				}else{
					Toast.makeText(SubmitQuestionsActivity.this, "网络连接错误", 1000).show();
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"SUBMITQUESTION_CHECKQUEPAY_First_DATA"){
			public Object sendM(){
				List checkAnsPayRun;
				 CheckAnsPay checkAnsPay = new CheckAnsPay();
				checkAnsPayRun = checkAnsPay.checkQueStateByQueId(queId);
				return checkAnsPayRun;
			}
		};
		baseThread.start();
	}
	
	/**
	 * Fetches the evaluation record of a returned question and shows its reason in a dialog.
	 */
	public void getViewQueAnsEvalData(){
		Handler handlerRecord = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				if(msg.getData().getParcelableArrayList("myquestiondetail_byid_data") != null && msg.getData().getParcelableArrayList("myquestiondetail_byid_data").size() > 0){
					ViewQueAnsEval viewQueAnsEval = (ViewQueAnsEval) msg.getData().getParcelableArrayList("myquestiondetail_byid_data").get(0);
					if(viewQueAnsEval != null){
						new AlertDialog.Builder(SubmitQuestionsActivity.this).setTitle("退回原因").setIcon(R.drawable.icon_64).setMessage(viewQueAnsEval.getReason())
						.setPositiveButton("确定", null).show();
					}
				}
			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,"myquestiondetail_byid_data"){
			public Object sendM(){
				ViewQueAnsEval viewQueAnsEvalRun ;
				GetViewQueAnsEval getViewQueAnsEval = new GetViewQueAnsEval();
				viewQueAnsEvalRun = getViewQueAnsEval.getViewQueAnsEvals((int) queId);
				return viewQueAnsEvalRun;
			}
		};
		baseThread.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed and returns false; every other key goes to the default handler.
		boolean bol = false;
		// Back is consumed here and handled by protectInput.
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			protectInput();
		}else{
			bol= super.onKeyDown(keyCode, event);
		}
		return bol;
	}
	
	/**
	 * Only a new question with input offers to save a draft first; editing a draft, or an
	 * untouched form, leaves directly with the exit animation.
	 */
	public void protectInput(){
		
		if(isFromDraft == 0 && isModify()){
			new AlertDialog.Builder(this).setTitle("提醒！").setIcon(R.drawable.icon_64)
			.setMessage("您是否将问题保存为草稿？")
			.setPositiveButton("保存",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					
					queState = 1;
					if(isFromDraft == 0){
						showProgressDialog();
						submitQuestionsToServer();
					}else{
						showProgressDialog();
						submitDraftQuestionToServer();
					}
				}
			}).setNegativeButton("放弃", new  DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					SubmitQuestionsActivity.this.finish();
					overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
				}
			}).show();
		}else{
			SubmitQuestionsActivity.this.finish();
			overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
		}
	}
	
	/**
	 * True when the title or body differs from empty and from its hint, or when any local
	 * attachment was added; draft attachments are not in resourcePath.
	 */
	public boolean isModify(){
		
		boolean isModify = false;
		String modifyTitle = questionTitleEditText.getText().toString();
		String modifyContent = questionContentEditText.getText().toString();
		if(modifyTitle != null && !modifyTitle.equals("") && !modifyTitle.equals("标题:请输入问题要点，如”求浮力大小“")){
			isModify = true;
		}
		if(modifyContent != null && !modifyContent.equals("") && !modifyContent.equals("问题详情\n·请输入问题具体内容\n·请描述希望老师重点讲解之处\n·如文字不易描述，可“添加图片”（拍照）\n·还可以用“语音输入”补充说明\n·一次只能提交一个问题，照片中有多个问题时，请在文字中指明题目编号")){
			isModify = true;
		}
		if(resourcePath.size() > 0){
			isModify = true;
		}
		return isModify;
	}
	
	/**
	 * Item 0 starts the camera through getphoto; item 1 opens the gallery through CutImageUtil,
	 * with the result arriving as GETPHOTO.
	 */
	public void getUpdateImage(){
		new AlertDialog.Builder(this).setTitle("请选择").setItems(getPicItem, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int which) {
				switch (which) {
				case 0:
					getphoto();
					break;
				case 1:
					/** 调用系统图库 */
					Intent intent = cutImageUtil.choosePhoto(uri,false);
					startActivityForResult(intent, GETPHOTO);
					break;
				default:
					;
				}
			}
		}).show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page timing for the analytics library is paired with onPageEnd in onPause, under the
		// same page name.
		MobclickAgent.onPageStart("SnbmitQuestionActivity"); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SnbmitQuestionActivity");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Shows gridViewUrls, the list it shares with the activity, and inflates a new cell for every
	 * getView call.
	 */
	public class GridViewAdapter extends BaseAdapter{
		private Context context;
		private List<String> imageViewUrls;
		
		public GridViewAdapter(Context context,List<String> imageViewUrls){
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
			LinearLayout tv = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.submitquestion_gridview, null);
			ImageView img = (ImageView) tv.findViewById(R.id.submitQuestion_gridView_img);
			setImageView.setImageView(imageViewUrls.get(position), img, SubmitQuestionsActivity.this);
			return tv;
		}

		public void addList(String filePath){
			notifyDataSetChanged();
		}
		
		/**
		 * Queues the photo's server id for deletion, removes its name from resourceNames, removes
		 * the same index from both parallel lists and lowers photoCount. gridViewUrls and
		 * gridViewNames must stay aligned for this to remove the right name.
		 */
		public void removeList(int filePathIndex){
			if(sucessUploadMap.get(gridViewNames.get(filePathIndex)) != null && sucessUploadMap.get(gridViewNames.get(filePathIndex)) > 0){
				deleteFilesIds.add(sucessUploadMap.get(gridViewNames.get(filePathIndex)).intValue());
			}
			resourceNames.remove(gridViewNames.get(filePathIndex));
			gridViewUrls.remove(filePathIndex);
			gridViewNames.remove(filePathIndex);
			photoCount--;
			notifyDataSetChanged();
			checkImageState();
		}
	}
	
	/**
	 * layouts and checkBoxs collect every row view created, so a click can clear the highlight and
	 * check mark on all of them before marking its own row.
	 */
	public class GivePriceAdapter extends BaseAdapter{

		private Context context;
		private List<ViewDesTypePrice> viewDesTypePrice = new ArrayList<ViewDesTypePrice>();
		private List<LinearLayout> layouts = new ArrayList<LinearLayout>();
		private List<CheckBox> checkBoxs = new ArrayList<CheckBox>();
		
		public GivePriceAdapter(Context context,List<ViewDesTypePrice> viewDesTypePrice){
			this.context = context;
			this.viewDesTypePrice = viewDesTypePrice;
		}
		@Override
		public int getCount() {
			return viewDesTypePrice.size();
		}

		@Override
		public Object getItem(int position) {
			return viewDesTypePrice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout tv = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.give_price_pop_listview, null);
			final LinearLayout give_price_pop_listView_linearLayout = (LinearLayout)tv.findViewById(R.id.give_price_pop_listView_linearLayout);
			layouts.add(give_price_pop_listView_linearLayout);
			final CheckBox give_price_pop_listView_checkBox = (CheckBox)tv.findViewById(R.id.give_price_pop_listView_checkBox);
			checkBoxs.add(give_price_pop_listView_checkBox);
			TextView give_price_pop_listView_price_textView = (TextView)tv.findViewById(R.id.give_price_pop_listView_price_textView); //价钱
			TextView give_price_pop_listView_use_textView = (TextView)tv.findViewById(R.id.give_price_pop_listView_use_textView); //购买量百分比
			TextView give_price_pop_listView_time_textView = (TextView)tv.findViewById(R.id.give_price_pop_listView_time_textView);
			// Rendering a recommended row checks it and sets quePrice. With rows 10, 20
			// (recommended) and 30, quePrice is 20 once the list has been drawn.
			if(viewDesTypePrice.get(position).getIsRecommend() == 1){
				give_price_pop_listView_price_textView.setText(viewDesTypePrice.get(position).getPrice()+" 推荐");
				give_price_pop_listView_checkBox.setChecked(true);
				give_price_pop_listView_linearLayout.setBackgroundColor(Color.rgb(252, 251, 214));
				quePrice = viewDesTypePrice.get(position).getPrice();
			}else{
				give_price_pop_listView_price_textView.setText(viewDesTypePrice.get(position).getPrice()+"");
			}
			give_price_pop_listView_use_textView.setText(viewDesTypePrice.get(position).getSelection()+"%");
			give_price_pop_listView_time_textView.setText(viewDesTypePrice.get(position).getAnsSpeed()+"%");
			
			// The row and its checkbox both run single selection: clear every row, then highlight
			// this one and store its price.
			give_price_pop_listView_linearLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(LinearLayout layout:layouts){
						layout.setBackgroundResource(R.drawable.leba_bg_mid_selector);
					}
					for(CheckBox checkBox:checkBoxs){
						checkBox.setChecked(false);
					}
					quePrice = viewDesTypePrice.get(position).getPrice();
					give_price_pop_listView_linearLayout.setBackgroundColor(Color.rgb(252, 251, 214));
					give_price_pop_listView_checkBox.setChecked(true);
				}
			});
			give_price_pop_listView_checkBox.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(LinearLayout layout:layouts){
						layout.setBackgroundResource(R.drawable.leba_bg_mid_selector);
					}
					for(CheckBox checkBox:checkBoxs){
						checkBox.setChecked(false);
					}
					quePrice = viewDesTypePrice.get(position).getPrice();
					give_price_pop_listView_linearLayout.setBackgroundColor(Color.rgb(252, 251, 214));
					give_price_pop_listView_checkBox.setChecked(true);
				}
			});	
			return tv;
		}
	}
}
