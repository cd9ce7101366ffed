/*
 * Shows the signed-in student's profile and lets the user edit it: avatar, nickname, phone,
 * province and city, grade, QQ and email. onCreate takes the student from the application object
 * and resolves the stored address into default province and city entries. init() then looks up
 * views, fills the spinner lists from FormUtil and wires listeners. A new avatar arrives through
 * onActivityResult, which sets facePicPath and facePicName and starts an upload thread; uploads
 * are tracked in upLoadingFiles and uploadSuccessFile, which the save thread reads later. Saving
 * validates QQ and email, then a worker thread waits briefly for the avatar upload and posts the
 * whole profile. Changing the phone number sends an SMS code, compares it with the user's entry,
 * then calls the modify service.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.thread.UploadFacePicThread;
import com.brirevio.weixuetang.db.form.FormUtil;
import com.brirevio.weixuetang.http.get.GetModifyPhone;
import com.brirevio.weixuetang.http.get.GetValidateRegister;
import com.brirevio.weixuetang.http.post.StudentPerfectInformation;
import com.brirevio.weixuetang.pojo.BaseServiceNoteOutbox;
import com.brirevio.weixuetang.pojo.SysArea;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.YbkSchool;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.FileUtil;
import com.brirevio.weixuetang.util.GetBitmapOperation;
import com.brirevio.weixuetang.util.GetRandom;
import com.brirevio.weixuetang.util.RegularValidation;
import com.brirevio.weixuetang.util.ZIPImage;
import com.brirevio.weixuetang.util.view.SetImageView;
import com.brirevio.weixuetang.util.view.UpLoadFileDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on view id handles every button and the avatar image registered in
 * listeners(), including the two buttons inside the phone popup.
 */
public class PersonInfoActivity extends Activity implements View.OnClickListener{
	private StudentApplication stuApplication; //声明全局变量;
	/**
	 * Taken from the application in onCreate and replaced by the server reply after a successful
	 * save; setView, setGrades and the save thread all read it.
	 */
	private YbkStudent student;
	private String userName; // 学生的真实姓名
	/**
	 * Path of the current avatar: a local file after a new pick, or the stored server path after
	 * setView. facePicName is the key into uploadSuccessFile and upLoadingFiles, so both fields
	 * must change together before uploadFacePic runs.
	 */
	private String facePicPath;
	private String facePicName;
	/**
	 * Used by both the profile submit and the phone-modify request.
	 */
	private Long stuId;
	private String nickName; // 昵称
	private String mobile; // 手机号码
	private String qq; // qq号
	private String email; // 邮箱号码
	/**
	 * Avatar value sent with the profile. It is cleared after each new pick, and sendM sets it
	 * either from uploadSuccessFile or from the student's existing avatar.
	 */
	private String facePic; // 用户头像图片
	private Button person_info_phone_pop_sure_button;
	/**
	 * Stays 0 until the province spinner's first selection has run. While it is 0, setProvinces
	 * and setCitys put the saved area first instead of the placeholder.
	 */
	private int isInit = 0;
	/**
	 * Area id of the student, read from the stored profile and overwritten in getInfo from the
	 * selected province and city ids.
	 */
	private String address;
	private RelativeLayout person_info_title_include;
	private ImageButton person_info_title_Back_button;
	private LinearLayout person_info_content_include;
	private LinearLayout person_info_content_linearLayout;
	private TextView person_info_content_userName_textView;
	private ImageView person_info_content_face_pic_imageVeiw;
	private EditText person_info_content_nickName_editText;
	private TextView person_info_content_phone_textView;
	private Button person_info_content_phone_button;
	private Spinner person_info_content_province_spinner;
	private Spinner person_info_content_city_spinner;
	private Spinner person_info_content_grade_spinner;
	private EditText person_info_content_qq_editText;
	private EditText person_info_content_mail_editText;
	private Button person_info_content_sure_button;
	private View person_info_phone_pop;
	private EditText person_info_phone_pop_old_editText;
	private Button person_info_phone_pop_verification_button;
	private EditText person_info_phone_pop_verification_editText;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> gradeAdapter;
	SetImageView setImageView = new SetImageView();
	/**
	 * Source of the province, city, area and grade data read by setProvinces, setCitys, setGrades
	 * and setAreasInit.
	 */
	FormUtil formUtil = FormUtil.getInstance(this);
	/**
	 * Order matches the which index in getHeadPic: 0 camera, 1 album, 2 cartoon avatar.
	 */
	private final String[] getPicItem =new String[]{"相机拍照","手机相册","卡通头像"};
	
	//获取图片来源的识别码
	private final int NONE = 0 ;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the crop
	 * step started by startPhotoZoom reports back under GETCUTPHONE.
	 */
	private final int TAKEPHOTO = 1 ;//从相机获取图像
	private final int GETPHOTO = 2 ;//从相册获取图像
	private final int GETCARTOON = 3;
	private final int GETCUTPHONE = 4;//切图
	private ProgressDialog progressDialog;
	/**
	 * Saved province and city names and ids resolved by setAreasInit, used as the first spinner
	 * entry while isInit is 0.
	 */
	private String provinces1;
	private String citys1;
	private String provinceIds1;
	private String cityIds1;
	/**
	 * Grade id chosen in the grade spinner; getInfo copies it into gradeId.
	 */
	private long gradeIndex;
	private Long gradeId;
	/**
	 * Creates a new dialog on each call and keeps only the latest in progressDialog, which the
	 * reply handlers of getPersonInfo, getValidateData and getModifyPhoneData dismiss.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.icon_64);
		progressDialog.setTitle("正在处理");
		progressDialog.setMessage("请稍候.....");
		progressDialog.show();
	}
	
	/**
	 * Shown while an avatar upload runs and stopped in the uploadFacePic handler once a reply
	 * string arrives.
	 */
	UpLoadFileDialog ulfd = new UpLoadFileDialog();
	//==============图片上传加绑定完成后信息上传===============//
    private List<String> upLoadingFiles = new ArrayList<String>();
    /**
     * Maps a file name to its server path once an upload reports state true. setView seeds it with
     * the existing avatar, so an unchanged avatar already counts as uploaded.
     */
    private Map<String,String> uploadSuccessFile = new HashMap<String,String>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_info);
		this.overridePendingTransition(R.anim.translucent_enter,R.anim.translucent_exit_for_enter);
		stuApplication = (StudentApplication) getApplication();
		student = stuApplication.getYbkStudentApplaction();
		stuId = student.getId();
		address = student.getAddress();
		// Must come after address is read and before init(), because findViews builds the province
		// list from the values setAreasInit computes.
		setAreasInit();
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//结果码不等于取消时候
		if(resultCode != RESULT_CANCELED){
			switch (requestCode) {
			case TAKEPHOTO:
				
				// The camera wrote into the file named in getHeadPic. ZIPImage returns the name of
				// a compressed copy, so the path is rebuilt from that name before display and
				// upload.
				facePicPath = new File("/sdcard/brirevio/file", facePicName).getAbsolutePath();
				ZIPImage zipImage = new ZIPImage();
				facePicName = zipImage.zipImage(facePicPath);
				facePicPath = new File("/sdcard/brirevio/file", facePicName).getAbsolutePath();
				person_info_content_face_pic_imageVeiw.setImageBitmap(BitmapFactory.decodeFile(facePicPath));
				this.uploadFacePic();
				// Cleared so an older server path is not sent; sendM fills it again after the
				// upload is confirmed.
				facePic = null;
				break;
				
			case GETPHOTO:
				// If the picker returns no bitmap in the "data" extra, its Uri goes through
				// startPhotoZoom and the cropped result comes back later as GETCUTPHONE.
				if (data.getExtras() == null || data.getExtras().get("data") == null) {
					startPhotoZoom(data.getData());
					break;
				}
				Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
				// Bitmap2File saves the bitmap and returns its file name. On a null or empty name
				// the previous path and name stay, and the upload below uses them.
				String name = GetBitmapOperation.Bitmap2File(cameraBitmap);
				if(name != null && name.length() > 0){
					facePicName = name;
					facePicPath = "/sdcard/brirevio/file/"+name ;
					person_info_content_face_pic_imageVeiw.setImageBitmap(cameraBitmap) ;
				}
				ulfd.showUpLoadFileDialog(this);
				uploadFacePic();
				facePic = null;
				break;
			
			case GETCARTOON:
				// ChooseFaceActivity returns a long index. The same index selects from both the
				// SD-card path list and the name list, so those two lists must stay aligned.
				Long picIndex = data.getExtras().getLong("CHOOSEFACE_DATA");
				facePicPath = FileUtil.getSDHeadList().get(picIndex.intValue());
				facePicName = FileUtil.getSDHeadNameList().get(picIndex.intValue());
				person_info_content_face_pic_imageVeiw.setImageBitmap(BitmapFactory.decodeFile(facePicPath));
				//上传头像
				ulfd.showUpLoadFileDialog(this);
				uploadFacePic();
				facePic = null;
				break;
			case GETCUTPHONE:
				if (data != null) {
					// The crop intent asked for return-data, so the cropped bitmap arrives in the
					// "data" extra; a null intent skips the branch.
					Bitmap cameraBitmap1 = (Bitmap) data.getExtras().get("data");
					String name1 = GetBitmapOperation.Bitmap2File(cameraBitmap1);
					if(name1 != null && name1.length() > 0){
						facePicName = name1;
						facePicPath = "/sdcard/brirevio/file/"+name1 ;
						person_info_content_face_pic_imageVeiw.setImageBitmap(cameraBitmap1) ;
					}
					ulfd.showUpLoadFileDialog(this);
					uploadFacePic();
					facePic = null;
				}
				break;
			}
		}
	}
	
	/**
	 *  切图
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a square 1:1 crop scaled to 150x150. The result is
		// returned inline as the "data" extra, which the GETCUTPHONE branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, GETCUTPHONE);
	}
	
	public void init() {
		// findViews must run first, because setView and listeners use the views it looks up.
		findViews(); // 实例化一些类和变量
		if (student != null) {
			setView(); // 为文本框赋值
		}
		listeners(); // 设置监听事件
	}
	
	
	/**
	 * 为layout赋值
	 */
	public void setView() {
		person_info_content_userName_textView.setText(student.getName());
		person_info_content_nickName_editText.setText(student.getNickname());
		person_info_content_phone_textView.setText(student.getMobile());
		person_info_content_qq_editText.setText(student.getQq());
		person_info_content_mail_editText.setText(student.getEmail());
		
		
		// An existing avatar is registered in uploadSuccessFile under its file name. modify() then
		// treats it as uploaded, and sendM sends this stored path when the avatar is unchanged.
		if(student.getFacePic() != null && student.getFacePic().length() > 0){
			facePicPath = student.getFacePic();
			facePicName = BaseFinalBitmap.getFileName(facePicPath);
			this.uploadSuccessFile.put(facePicName, facePicPath);
			setImageView.setImageView(student.getFacePic(), person_info_content_face_pic_imageVeiw, this);
		}

	}
	
	/**
	 * 获取layout的子组件
	 */
	public void findViews() {
		person_info_title_include = (RelativeLayout) findViewById(R.id.person_info_title_include);
		person_info_content_include = (LinearLayout) findViewById(R.id.person_info_content_include);
		person_info_content_linearLayout = (LinearLayout) findViewById(R.id.person_info_content_linearLayout);
		
		// The phone popup layout is inflated once here; initPopMenu wraps the same view in a new
		// PopupWindow each time it opens.
		person_info_phone_pop = getLayoutInflater().inflate(R.layout.person_info_phone_pop, null);
		person_info_phone_pop_old_editText = (EditText) person_info_phone_pop.findViewById(R.id.person_info_phone_pop_old_editText);
		person_info_phone_pop_verification_button = (Button) person_info_phone_pop.findViewById(R.id.person_info_phone_pop_verification_button);
		person_info_phone_pop_verification_editText = (EditText) person_info_phone_pop.findViewById(R.id.person_info_phone_pop_verification_editText);
		person_info_phone_pop_sure_button = (Button) person_info_phone_pop.findViewById(R.id.person_info_phone_pop_sure_button);
		
		person_info_title_Back_button = (ImageButton) person_info_title_include.findViewById(R.id.person_info_title_Back_button);
		
		person_info_content_userName_textView = (TextView) person_info_content_include
				.findViewById(R.id.person_info_content_userName_textView);
		
		person_info_content_face_pic_imageVeiw = (ImageView) person_info_content_include.findViewById(R.id.person_info_content_face_pic_imageVeiw);
		person_info_content_nickName_editText = (EditText) person_info_content_include
				.findViewById(R.id.person_info_content_nickName_editText);
		person_info_content_phone_textView = (TextView) person_info_content_include
				.findViewById(R.id.person_info_content_phone_textView);
		person_info_content_phone_button = (Button) person_info_content_include
				.findViewById(R.id.person_info_content_phone_button);
		person_info_content_province_spinner = (Spinner) person_info_content_include
				.findViewById(R.id.person_info_content_province_spinner);
		person_info_content_city_spinner = (Spinner) person_info_content_include
				.findViewById(R.id.person_info_content_city_spinner);
		person_info_content_grade_spinner = (Spinner) person_info_content_include
				.findViewById(R.id.person_info_content_grade_spinner);
		person_info_content_qq_editText = (EditText) person_info_content_include
				.findViewById(R.id.person_info_content_qq_editText);
		person_info_content_mail_editText = (EditText) person_info_content_include
				.findViewById(R.id.person_info_content_mail_editText);
		person_info_content_sure_button = (Button) person_info_content_include
				.findViewById(R.id.person_info_content_sure_button);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) person_info_content_face_pic_imageVeiw.getLayoutParams();	
		//设置省份
		setProvinces();
		//设置年级
		setGrades();
		// Each ArrayAdapter wraps the list object that exists when it is built. setProvinces and
		// setGrades replace their list fields, so they must run before these adapters are made.
		provinceAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style_18, provinces);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		person_info_content_province_spinner.setAdapter(provinceAdapter);
		
		
		// Position 0 of this list is the student's current grade or the placeholder, so the
		// spinner opens on it.
		gradeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style_18, grades);
		gradeAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		person_info_content_grade_spinner.setAdapter(gradeAdapter);
	}

	/**
	 * 设置事件监听
	 */
	public void listeners() {
		person_info_phone_pop_sure_button.setOnClickListener(this);
		person_info_title_Back_button.setOnClickListener(this);
		person_info_content_phone_button.setOnClickListener(this);
		person_info_content_sure_button.setOnClickListener(this);
		person_info_content_face_pic_imageVeiw.setOnClickListener(this);
		// 省Spinner监听
		person_info_content_province_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Each province pick reloads that province's cities and installs a fresh
						// city adapter, because setCitys replaces the citys list object. The first
						// run happens with isInit still 0, so the saved city heads the list; after
						// isInit becomes 1, later lists start with the placeholder whose id is
						// "0".
						provinceIndex = provinceIds.get(position);
						setCitys();
						cityAdapter = new ArrayAdapter<String>(
								PersonInfoActivity.this,
								R.layout.spinner_style_18, citys);
						cityAdapter
								.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
						person_info_content_city_spinner
								.setAdapter(cityAdapter);
						isInit = 1;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
		
		//城市Spinner监听
		person_info_content_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Spinner positions index citys and cityIds in parallel, so position i gives the
				// id of the name shown at i.
				cityIndex = cityIds.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		
		// 年级Spinner监听
		person_info_content_grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Unboxed from gradeIds. Position 0 holds the student's current grade id,
						// or 0 for the placeholder.
						gradeIndex = gradeIds.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
		

		// 弹出对话框中的验证码获取按钮
		person_info_phone_pop_verification_button.setOnClickListener(this);
		// 弹出对话框中的确定按钮
		person_info_phone_pop_sure_button.setOnClickListener(this);
	}

	/**
	 * 监听方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_info_title_Back_button:// 在返回按键点击时
			this.finish();
			this.overridePendingTransition(R.anim.translucent_enter_for_exit,R.anim.translucent_exit);
			break;
		case R.id.person_info_content_face_pic_imageVeiw: // 在头像点击时
			getHeadPic();	// 获取头像
			break;
		case R.id.person_info_content_phone_button: // 在手机号码按键点击时
			// Asks for confirmation first; on OK, initPopMenu opens the phone popup anchored to
			// the clicked view.
			new AlertDialog.Builder(this)
					.setTitle("修改手机号码")
					.setIcon(R.drawable.icon_64)
					.setMessage("修改手机号码需要重新绑定，是否确定要修改？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 给popupWindow绑定事件
									initPopMenu(v);
								}
							}).setNegativeButton("取消", null).show();
			break;
		case R.id.person_info_phone_pop_verification_button: // 获取验证码
			// The new number is kept in a field because the worker threads of getValidateData and
			// getModifyPhoneData read it later. An empty, malformed or unchanged number stops with
			// an alert; otherwise the SMS request starts.
			NewMobileNumber = person_info_phone_pop_old_editText.getText().toString();
			if (NewMobileNumber != null && !NewMobileNumber.equals("")) {
				boolean resMobile = RegularValidation
						.mobiliePhoneValidation(NewMobileNumber);
				if (!resMobile) { // 手机号码验证不通过
					new AlertDialog.Builder(this).setTitle("手机号码有误").setIcon(R.drawable.icon_64)
							.setMessage("请输入正确的手机号码！").setPositiveButton("确定", null) // 给确定按键绑定｛监听｝
							.show();
				} else { // 手机号码验证通过
					if (NewMobileNumber.equals(student.getMobile())) {
						new AlertDialog.Builder(this).setTitle("手机号码有误")
								.setIcon(android.R.drawable.ic_dialog_info)
								.setMessage("新手机号码与旧号码不能一样！")
								.setPositiveButton("确定", null) // 给确定按键绑定｛监听｝
								.show();
					} else {
						showProgressDialog();
						getValidateData();
					}
				}
			} else { // 手机号码为空
				new AlertDialog.Builder(this).setTitle("必须输入手机号码")
						.setIcon(R.drawable.icon_64).setMessage("请输入正确的手机号码！")
						.setPositiveButton("确定", null) // 给确定按键绑定｛监听｝
						.show();
			}
			break;
		case R.id.person_info_phone_pop_sure_button: // 在弹出框按确定时
			// 获取输入的验证码
			randomEditText = person_info_phone_pop_verification_editText.getText().toString();
			if (randomEditText == null || randomEditText.equals("")) { // 空的时候
				new AlertDialog.Builder(this).setTitle("必须输入验证码！")
						.setIcon(R.drawable.icon_64)
						.setMessage("请输入正确的验证码").setPositiveButton("确定", null)
						.show();
			} else { // 不为空的时候
				if (randomEditText.equals(random)) {
					showProgressDialog();
					getModifyPhoneData();
				} else {
					new AlertDialog.Builder(this).setTitle("验证码不正确！")
							.setIcon(R.drawable.icon_64)
							.setMessage("请输入正确的验证码")
							.setPositiveButton("确定", null).show();
				}

			}
			// The popup is dismissed and dropped after every press, whatever the outcome, so a
			// wrong code means opening it again from the phone button.
			mPop.dismiss();
			mPop = null;
			break;
		case R.id.person_info_content_sure_button: // 修改信息提交按钮
			getInfo();
			break;
		default:
			break;
		
		}

	}

	
	/**
	 * Verification code written on the worker thread in getValidateData and read on the UI thread
	 * in onClick.
	 */
	String random;
	private String NewMobileNumber; 
	private String randomEditText;
	
	public void getInfo() { // 获取所有信息数据
		userName = person_info_content_userName_textView.getText().toString();
		nickName = person_info_content_nickName_editText.getText().toString();
		mobile = person_info_content_phone_textView.getText().toString();
		// Address keeps the most specific chosen area. Both ids "0" gives null; province "12" with
		// city "0" gives "12"; a chosen city gives the city id. A city with province "0" matches
		// no branch and leaves address unchanged.
		if(provinceIndex.equals("0") && cityIndex.equals("0")){
			this.address = null;
		}else if(!provinceIndex.equals("0") && cityIndex.equals("0")){
			this.address = provinceIndex;
		}else if(!provinceIndex.equals("0") && !cityIndex.equals("0")){
			this.address = cityIndex;
		}
		// Autoboxed from the long gradeIndex; 0 here means no grade was picked.
		gradeId = gradeIndex;
		qq = person_info_content_qq_editText.getText().toString();
		email = person_info_content_mail_editText.getText().toString();

		// An empty QQ or email skips its check and counts as valid. Each failure shows its own
		// alert, so both alerts can appear together.
		boolean resQQ = true; // qq验证
		boolean resEmail = true; // email验证;
		// 获取qq验证
		if (qq == null || qq.equals("")) {
		} else {
			resQQ = RegularValidation.qqNumberValidation(qq);
			if (!resQQ) {
				new AlertDialog.Builder(this).setTitle("qq号码错误！")
						.setIcon(R.drawable.icon_64)
						.setMessage("请输入正确的qq号码").setPositiveButton("确定", null)
						.show();
				resQQ = false;
			}
		}

		// 对邮箱进行正则判断
		if (email == null || email.equals("")) {
		} else {
			resEmail = RegularValidation.emailValidation(email);
			if (!resEmail) {
				new AlertDialog.Builder(this).setTitle("email格式错误！")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("请输入正确的email").setPositiveButton("确定", null)
						.show();
				resEmail = false;
			}

		}
		
		// The save thread starts only when both checks pass.
		if (resQQ && resEmail)
			getPersonInfo(); // 获取基本信息;
	}

	/**
	 * 获取用户图像
	 */
	public void getHeadPic() {

		new AlertDialog.Builder(PersonInfoActivity.this)
				.setTitle("请选择")
				.setItems(getPicItem, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
						switch (which) {
						// The camera writes to a file named by facePicName. onActivityResult
						// rebuilds the path from that name, so the field must still hold it when
						// the result arrives.
						case 0: // 相机拍照
							//构建Image拍照文件对象	
							facePicName= FileUtil.getName(".jpg");
							//构建Intent
							Intent intentTakePhoto =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							//设置拍照文件的uri
							intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File("/sdcard/brirevio/file",facePicName)));
							//执行拍照动作
							startActivityForResult(intentTakePhoto, TAKEPHOTO);
							break;
						case 1: // 手机相册
							// Requests a 320x320 square crop returned inline. If the picker
							// ignores these extras and returns only a Uri, onActivityResult passes
							// it to startPhotoZoom.
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.setType("image/*");
							intent.putExtra("crop", "true");
							intent.putExtra("aspectX", 1);
							intent.putExtra("aspectY", 1);
							intent.putExtra("outputX", 320);
							intent.putExtra("outputY", 320);
							intent.putExtra("return-data", true);
							startActivityForResult(intent, GETPHOTO);
							break;
						case 2: // 系统头像
							// The chosen index comes back as the CHOOSEFACE_DATA extra under
							// GETCARTOON.
							Intent intentCartoon = new Intent();
							intentCartoon.setClass(PersonInfoActivity.this, ChooseFaceActivity.class);
							startActivityForResult(intentCartoon, GETCARTOON);
							break;
						
						}
				
					}
				}).show();
	}
	public void uploadFacePic() {
		// Bound to the main looper, so the reply is handled on the UI thread even when
		// uploadFacePic is called from the save thread through modify().
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getString("UPLOAD_FACEPIC_DATA") != null && msg.getData().getString("UPLOAD_FACEPIC_DATA").length() > 0) {
					String fileUrl = msg.getData().getString("UPLOAD_FACEPIC_DATA");
					ulfd.stopUpLoadFileDialog();
					if(fileUrl != null && !fileUrl.equals("false") && fileUrl.length() > 0){
						// The last three characters of the reply are cut off before the rest is
						// parsed as JSON with name, state and path. For example, a 50-character
						// reply parses its first 47 characters.
						String json = fileUrl.substring(0, fileUrl.length()-3);
						try {
							String name = new JSONObject(json).getString("name");
							String state = new JSONObject(json).getString("state");
							String path = new JSONObject(json).getString("path");
							if(state != null && state.equals("true")){
								// Recording the path and removing the name from upLoadingFiles is
								// what lets modify() in the waiting save thread report success.
								uploadSuccessFile.put(name, path);
								upLoadingFiles.remove(name);
								Log.i("file", name+state+path);
							}else{
								Toast.makeText(PersonInfoActivity.this, "链接服务器有误，上传较为困难！", 1000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} 
					}
				}
			}
		};
			
		// The path is fixed when the thread is built, but facePicName is read only when Operation
		// runs, after super.Operation() returns.
		UploadFacePicThread uploadFacePicThread = new UploadFacePicThread(handler, "UPLOAD_FACEPIC_DATA",facePicPath){
			@Override
			public void Operation() {
				super.Operation();
				upLoadingFiles.add(facePicName);
			}
		};
		uploadFacePicThread.start();
	}
	/**
	 * Popup for the phone change; null when none is open.
	 */
	PopupWindow mPop;

	/**
	 * 初始弹出菜单栏
	 */
	@SuppressWarnings("deprecation")
	private void initPopMenu(View paramView) {
		// Works as a toggle: an open popup is closed; otherwise a new focusable popup around the
		// inflated view is shown with showAtLocation on the anchor's window.
		if ((this.mPop != null) && (this.mPop.isShowing())) {
			this.mPop.dismiss();
			this.mPop = null;
		} else {
			this.mPop = new PopupWindow(person_info_phone_pop, -1, -1, true);
			this.mPop.setBackgroundDrawable(new BitmapDrawable());
			this.mPop.showAtLocation(paramView, 17, 0, 0);
			this.mPop.setFocusable(true);
			this.mPop.setTouchable(true);
			this.mPop.setOutsideTouchable(true);

		}

	}
	/**
	 * 省列表
	 */
	private List<String> provinces = new ArrayList<String>();
	/**
	 * Each name list runs parallel to its id list: entry i of citys is the area whose id is entry
	 * i of cityIds.
	 */
	private List<String> citys = new ArrayList<String>();
	private List<String> grades = new ArrayList<String>();
	private List<String> provinceIds = new ArrayList<String>(); // 省ID
	private List<String> cityIds = new ArrayList<String>(); // 市ID
	private List<Integer> gradeIds = new ArrayList<Integer>(); // 年级Id
	/**
	 * Selected province and city ids, where "0" means none; getInfo turns them into address.
	 */
	private String provinceIndex = "0";
	private String cityIndex = "0";
	List<String> results = new ArrayList<String>();
	List<String> results2 = new ArrayList<String>();
	List<YbkSchool> schools = new ArrayList<YbkSchool>();

	public void setProvinces() {
		provinces = new ArrayList<String>(); // 省对象
		provinceIds = new ArrayList<String>(); // 省ID
		// The first entry is the saved province from setAreasInit while isInit is 0, otherwise the
		// placeholder with id "0". The FormUtil provinces follow it, so the saved province also
		// appears again at its own position.
		if(isInit == 0){
			provinces.add(provinces1);
			provinceIds.add(provinceIds1);
		}else{
			provinces.add("请选择");
			provinceIds.add("0");
		}
		
		List<SysArea> ybkSysAreas = new ArrayList<SysArea>(); // 省对象List
		
		ybkSysAreas = formUtil.getSysAreaProvinces();
		if (ybkSysAreas != null && ybkSysAreas.size() > 0) {
			for (SysArea sysArea : ybkSysAreas) {
				provinces.add(sysArea.getArea());
				provinceIds.add(sysArea.getArea_id());
			}
		}
	}

	/**
	 * 市列表
	 */
	
	public void setCitys() {
		// Rebuilt for the current provinceIndex; the first entry follows the same isInit rule as
		// setProvinces.
		citys = new ArrayList<String>(); // 市对象
		cityIds = new ArrayList<String>(); // 市ID
		if(isInit == 0){
			citys.add(citys1);
			cityIds.add(cityIds1);
		}else{
			citys.add("请选择");
			cityIds.add("0");
		}
		
		List<SysArea> ybkSysAreas = new ArrayList<SysArea>();
		// A null or empty reply leaves only the first entry in both lists.
		ybkSysAreas = formUtil.getSysAreaCitys(provinceIndex);
		if (ybkSysAreas != null && ybkSysAreas.size() > 0) {
			for (SysArea sysArea : ybkSysAreas) {
				citys.add(sysArea.getArea());
				cityIds.add(sysArea.getArea_id());
			}
		}
	}
	
	/**
	 * 年级
	 */
	public void setGrades() {
		grades = new ArrayList<String>(); // 到详细年级
		gradeIds = new ArrayList<Integer>(); // 年级ID
		SysDict sysDict = new SysDict();
		// The first entry is the student's current grade looked up by id, or a placeholder with id
		// 0 when the grade is null or 0.
		if(student.getGradeId() != null && student.getGradeId() != 0){
			sysDict = formUtil.getGradeNameByGradeId(student.getGradeId().intValue());
			grades.add(sysDict.getType_name());
			gradeIds.add(student.getGradeId().intValue());
		}else{
			grades.add("选择年级");
			gradeIds.add(0);
		}
		List<SysDict> ybkGrades = new ArrayList<SysDict>(); // 到详细年级List
		// 设置年级
		ybkGrades = formUtil.grade();
		if (ybkGrades != null) {
			for (SysDict ybkGrade : ybkGrades) {
				grades.add(ybkGrade.getType_name());
				// Type ids are parsed with Integer.parseInt, so a non-numeric id throws
				// NumberFormatException here.
				gradeIds.add(Integer.parseInt(ybkGrade.getType_id()));
			}
		}
	}

	/**
	 * 更改个人资料
	 */
	public void getPersonInfo() {
		// Created on the UI thread from onClick, so it handles its messages on that thread.
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getPersonInfoThread_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getPersonInfoThread_First_DATA").size() > 0) {
					if (progressDialog != null)
						progressDialog.dismiss();

					student = (YbkStudent) msg.getData()
							.getParcelableArrayList(
									"getPersonInfoThread_First_DATA").get(0);

					if (student == null) {
						if (!PersonInfoActivity.this.isFinishing())
						new AlertDialog.Builder(PersonInfoActivity.this)
								.setTitle("访问网络有误").setIcon(R.drawable.icon_64)
								.setMessage("请检查网络！")
								.setPositiveButton("确定", null).show();
					} else {
						// An id of -1 marks a rejected update. Otherwise the password from the
						// previous application copy is put on the reply, which then becomes the
						// application's student, is saved to shared preferences, and the screen
						// closes.
						if (student.getId() != -1) {
							String passWord = stuApplication
									.getYbkStudentApplaction().getPwd();
							student.setPwd(passWord);
							stuApplication.setYbkStudentApplaction(student);
							ApplicationSharedPreferences.AppSaveSharedPrefeences(student, stuApplication);
							Toast.makeText(PersonInfoActivity.this, "修改成功！", 1000)
									.show();
							PersonInfoActivity.this.finish();
						} else {
							new AlertDialog.Builder(PersonInfoActivity.this)
									.setTitle("修改失败！")
									.setIcon(android.R.drawable.ic_dialog_info)
									.setMessage("请重新填写！")
									.setPositiveButton("确定", null).show();
						}
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getPersonInfoThread_First_DATA") {
			@Override
			public Object sendM() {
				// 等待头像上传完成
				boolean flag = false;
				// Runs at most four checks (i = 1 to 4) and sleeps 2000 ms after each failed one,
				// so the save waits about eight seconds at most. modify() may start a missing
				// upload itself.
				for(int i=1;i < 5;i++){
					if(modify()){
						flag = true;
						// For an unchanged avatar this is the path that setView seeded.
						facePic = uploadSuccessFile.get(facePicName);
						break;
					}else{
						try {
							sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				YbkStudent person = null; // 修改信息反馈的信息
				// If the upload was never confirmed, the student's existing avatar is sent instead
				// of the new one.
				if(!flag){
					facePic = student.getFacePic();
				}
				StudentPerfectInformation studentPerfectInformation = new StudentPerfectInformation();
				// Runs on the worker thread, sending the fields gathered in getInfo together with
				// the resolved avatar.
				person = studentPerfectInformation.studentPerfectInformation(stuId, userName, facePic, nickName, mobile, address,gradeId, qq, email);
				return person;
			}
		};
		baseThread.start();
	}

	/**
	 * Returns true when there is no avatar name or the name is already in uploadSuccessFile.
	 * Otherwise returns false, and starts uploadFacePic only when the name is not in
	 * upLoadingFiles, so repeated checks do not launch duplicate uploads.
	 */
	public boolean modify(){
		boolean flag = true;
		if(facePicName != null && facePicName.length() > 0 && !uploadSuccessFile.containsKey(facePicName)){
			if(!upLoadingFiles.contains(facePicName)){
				uploadFacePic();
			}
			flag = false;
		}
		return flag;
	}
	public void setAreasInit() {
		
		// The lookup runs before the empty check; its result is read only in the else branch.
		SysArea sysArea = this.formUtil.getSysAreasByAreaId(address);
		
		// Null, the text "null", "0" or an empty string all mean no area, and both spinners then
		// start on a placeholder with id "0".
		if(address == null || address.equals("null") || address.equals("0") || address.length() == 0){
			this.provinces1 = "请选择" ;
			this.provinceIds1 = "0";
			this.citys1 = "请选择" ;
			this.cityIds1 = "0";
		}else{
			// Level 1 is treated as a city, and its father id finds the province. Level 0 is a
			// province with no city. Any other level leaves all four fields null.
			if(sysArea.getShow_levet() == 1){ // 将为城市
				this.citys1 = sysArea.getArea() ;
				this.cityIds1 = address;
				SysArea sysArea1 = this.formUtil.getSysAreasByAreaId(sysArea.getFather_id());
				this.provinces1 = sysArea1.getArea() ;
				this.provinceIds1 = sysArea1.getArea_id();
			}else if(sysArea.getShow_levet() == 0){ // 将为省份
				this.citys1 = "请选择" ;
				this.cityIds1 = "0";
				this.provinces1 = sysArea.getArea() ;
				this.provinceIds1 = address;
			}
		}
	}
	/**
	 * 发送验证码短信;
	 */
	public void getValidateData() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getVaildateThread_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getVaildateThread_First_DATA").size() > 0) {
					BaseServiceNoteOutbox result = (BaseServiceNoteOutbox) msg.getData()
							.getParcelableArrayList(
									"getVaildateThread_First_DATA").get(0);
					if(progressDialog != null){
						progressDialog.dismiss();
					}
					// Reply id -2 means the number is already registered and -1 means sending
					// failed; any other id means the message is on its way.
					if (result.getId() == -2) {
						new AlertDialog.Builder(PersonInfoActivity.this)
								.setTitle("号码已经注册！")
								.setIcon(R.drawable.icon_64).setMessage("请重新填写")
								.setPositiveButton("确定", null).show();
					} else if (result.getId() == -1) {
						new AlertDialog.Builder(PersonInfoActivity.this)
								.setTitle("信息发送失败！")
								.setIcon(R.drawable.icon_64).setMessage("请重新发送")
								.setPositiveButton("确定", null).show();
					} else {
						new AlertDialog.Builder(PersonInfoActivity.this)
								.setTitle("信息发送中...")
								.setIcon(R.drawable.icon_64).setMessage("请耐心等待！")
								.setPositiveButton("确定", null).show();
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getVaildateThread_First_DATA") {
			@Override
			public Object sendM() {
				// 获取验证码
				GetRandom getRandom = new GetRandom();
				// Generated on the worker thread and kept in random so the popup's confirm button
				// can compare it; the same value goes into the SMS text.
				random = getRandom.getName();
				String vaildateContent = "尊敬的用户：您在微学堂的验证码为" + random
						+ "。(如非本人操作，可不予理会)";
				GetValidateRegister getValidateRegister = new GetValidateRegister();
				int empoweredId = 1;
				long payMethod = 1L;
				BaseServiceNoteOutbox result = getValidateRegister
						.getValidateRegister(NewMobileNumber, vaildateContent,
								String.valueOf(empoweredId), payMethod, 1);
				return result;
			}
		};
		baseThread.start();
	}
	
	

	/**
	 * 修改手机号码
	 */
	public void getModifyPhoneData() {
		Handler handlerRecord = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.getData().getParcelableArrayList("getModifyPhoneThread_First_DATA") != null
						&& msg.getData()
								.getParcelableArrayList(
										"getModifyPhoneThread_First_DATA")
								.size() > 0) {
					// The worker wraps the single reply string in a list. Only the text "true"
					// counts as success, and then only the shown number changes, so a later save
					// sends the number read from that text view.
					List<String> result2 = (List) msg
							.getData().getParcelableArrayList(
									"getModifyPhoneThread_First_DATA").get(0);

					if (progressDialog != null)
						progressDialog.dismiss();
					if ("true".equals(result2.get(0))) {
						// 绑定成功的情况
						person_info_content_phone_textView
								.setText(NewMobileNumber);
					} else if (!PersonInfoActivity.this.isFinishing()) {
						new AlertDialog.Builder(PersonInfoActivity.this)
								.setTitle("修改失败！").setIcon(R.drawable.icon_64)
								.setMessage("号码修改失败").setPositiveButton("确定", null)
								.show();
					}
				}

			}
		};
		BaseThread baseThread = new BaseThread(handlerRecord,
				"getModifyPhoneThread_First_DATA") {
			@Override
			public Object sendM() {

				// 获取修改手机号码的json数据
				GetModifyPhone getModifyPhone = new GetModifyPhone();
				// Runs on the worker thread with the number checked in the verification step.
				String result = getModifyPhone.getModifyPhone(stuId,
						NewMobileNumber);
				List<String> results2 = new ArrayList<String>();
				results2.add(result);
				return results2; // 设置返回获取的信息list <string>
			}
		};
		baseThread.start();
	}
 
	@Override
	public void onResume() {
		super.onResume();
		// Page start and session resume pair with the end and pause calls in onPause under the
		// same page name.
		MobclickAgent.onPageStart("PersonInfoActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonInfoActivity"); 
        MobclickAgent.onPause(this);
    }
}
