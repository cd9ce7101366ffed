/*
 * Shows one picture, or a swipeable set of up to six, each decoded from a cached local file when
 * one exists and otherwise downloaded, with buttons to rotate by 90 degrees, toggle a fixed zoom,
 * save the shown picture and play a voice recording that goes with it. setImageView builds a
 * fit-to-screen matrix from the current rotation and leaves scale, offsets and screen size in
 * fields that changeSize reuses to zoom in and to restore. Playback state is shared through
 * recordState, is_load_mp and the single player field mp, and a Handler loop refreshes the seek
 * bar and time label every 100 ms. onStart registers a broadcast receiver and starts a service;
 * onDestroy unregisters it, stops the refresh loop and releases the player and the last bitmap.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.view.gifOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**图片展示类
 * 
 * <p>图片在本地已存在则读取本地图片，否则从网络获取并显示，支持旋转、缩放和保存图片<p>
 *
 */
public class PictestActivity extends Activity implements View.OnClickListener,GestureDetector.OnGestureListener{
    
	/**
	 * picPath is the picture used when picResource has fewer than two entries; recordPath is
	 * either a local file path or a path on the lesson server, and null or empty means the audio
	 * bar stays hidden.
	 */
	private String picPath,recordPath;
	private ImageButton pictestBack_button,pictest_1_button,pictest_4_button,pictest_5_button,pictest_6_button;
	/**
	 * Cumulative rotation, changed by minus or plus 90 per button press and reset to 0 on a page
	 * turn; it can go negative or past 360, and setImageView only looks at the parity of
	 * numbeOfDegrees/90.
	 */
	private int numbeOfDegrees=0;
	private int recordState=0;// 0 否停止  1 是播放
	/**
	 * Total duration as formatted by init_time, shown after the slash in the time label.
	 */
	private String sound_time_length="";
	private int sound_time;
	
	private ImageView FlipperImageView1,FlipperImageView2,FlipperImageView3,FlipperImageView4,FlipperImageView5,FlipperImageView6,pictestImageView;
	private ViewFlipper flipper; 
	private RelativeLayout sound_playmedia_RelativeLayout;
	private SeekBar sound_play_seekBar1;
	private ImageButton sound_play_imageButton1;
	private TextView sound_play_textView1;
	private int index;
    /**
     * Built in onCreate with this activity as listener; onTouchEvent passes it every touch that
     * reaches the activity, and only onFling acts on them.
     */
    private GestureDetector detector;
    
    private static final int NONE = 0;  //初始状态
    private static final int DRAG = 1;  //拖动
    private static final int ZOOM = 2;  //缩放
    private int mode = NONE;            //当前状态
    
    private Matrix savedMatrix=new Matrix();  //保存之前的matrix
    
    private PointF start=new PointF();   //手指移动的点
    private PointF mid=new PointF();     //双指中心点
    private float oldDist;            //双指移动间距
    
    /**
     * True once play_media has loaded the recording into mp, so later presses resume the same
     * player instead of loading it again.
     */
    private boolean is_load_mp=false;
    /**
     * Replaced by music() on every load; the previous instance is released before the new one is
     * created.
     */
    private MediaPlayer mp=new MediaPlayer();
    /**
     * Server-relative picture paths; with two or more entries the flipper is used, and list index
     * i matches flipper child i because unused children are only removed from the end.
     */
    private List<String> picResource=new ArrayList<String>();
    
    /**
     * 监听广播
     */
    private HitRecord hitRecord;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        /**
		 *屏幕常亮
		 */
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pictest);
        
        overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit_for_enter);
        
        Intent intent =getIntent();
        // Extras are read before init because init branches on picResource, picPath and
        // recordPath.
        picPath=intent.getStringExtra("picPath");
        recordPath=intent.getStringExtra("recordPath");
        detector=new GestureDetector(this);
        
        /**
    	 * 传递键值对集合
    	 */
    	Bundle bundle = intent.getExtras();
    	
    	if (bundle != null) {
			 // The first element of this parcelable list is taken as the whole list of picture
			 // paths.
			 ArrayList picResourceList =bundle.getParcelableArrayList("picResource");
			 if(picResourceList!=null) picResource=(List<String>) picResourceList.get(0);
		}
        // Cleared before init so that init_sound and the first play_media load the recording
        // afresh.
        is_load_mp=false;
        init();     
        touchListener();     
    }
    
    /**
     * 初始化界面
     */
    public void init(){
    	
    	// Only used to clear its flag when there is no recording.
    	gifOpenHelper gif=new gifOpenHelper();
    	
    	findViews();
    	
    	// A single-entry list does not enable the flipper; picPath is shown in the plain image
    	// view instead.
    	if(picResource.size()>1){
    		
    	
    		if(picResource.size()>0){
    	    	setImageView(picResource.get(0),FlipperImageView1);
    	    }  
    	    // Each of the six fixed children takes the entry at its index, and every child past
    	    // the list end is hidden and removed, so with three paths children four to six are
    	    // dropped and the flipper pages over three pictures; entries after the sixth are not
    	    // shown.
    	    if(picResource.size()>1){
    	    	setImageView(picResource.get(1),FlipperImageView2);	    	    	
    	    }else {
    	    	FlipperImageView2.setVisibility(View.GONE);
    	    	flipper.removeView(FlipperImageView2);
    	    }
    	    if(picResource.size()>2){
    	    	setImageView(picResource.get(2),FlipperImageView3);	
    	    }else {
    	    	FlipperImageView3.setVisibility(View.GONE);
    	    	flipper.removeView(FlipperImageView3);
    	    } 
    	    if(picResource.size()>3){
    	    	setImageView(picResource.get(3),FlipperImageView4);	
    	    }else {
    	    	FlipperImageView4.setVisibility(View.GONE);
    	    	flipper.removeView(FlipperImageView4);
    	    } 
    	    if(picResource.size()>4){
    	    	setImageView(picResource.get(4),FlipperImageView5);	
    	    }else {
    	    	FlipperImageView5.setVisibility(View.GONE);
    	    	flipper.removeView(FlipperImageView5);
    	    } 
    	    if(picResource.size()>5){
    	    	setImageView(picResource.get(5),FlipperImageView6);	
    	    }else {
    	    	FlipperImageView6.setVisibility(View.GONE);
    	    	flipper.removeView(FlipperImageView6);
    	    } 
    	    // The first page is loaded again last, so the zoom state belongs to the shown picture.
    	    setImageView(picResource.get(0),FlipperImageView1);
    	    flipper.setVisibility(View.VISIBLE);
    	    pictestImageView.setVisibility(View.GONE);
    	} else{
    		flipper.setVisibility(View.GONE);	
    		pictestImageView.setVisibility(View.VISIBLE);
    		// Single-picture mode: the flipper is hidden and picPath goes into the standalone
    		// view.
    		setImageView(picPath,pictestImageView);
    	}
    	    
    	/**
    	 * 播放录音控件设置
    	 */
    	if(recordPath!=null&&recordPath.length()>0){
    		// init_sound loads and prepares the player before its duration is read; the dialog
    		// then asks whether to play, and the label starts at zero over the total.
    		sound_playmedia_RelativeLayout.setVisibility(View.VISIBLE);
        	init_sound(recordPath);
        	startMp3Dialog();
        	sound_play_textView1.setText("00:00:00"+" / "+sound_time_length);
    	}else{
    		gif.flag=false;
    		sound_playmedia_RelativeLayout.setVisibility(View.GONE);
    	}
    	   	  	
    	// Listeners are attached last, once findViews has filled every view field.
    	liseteners();
    	
    }
    
    /**
     * The positive button starts playback; cancelling leaves the recording loaded but idle, so the
     * play button can start it later.
     */
    public void startMp3Dialog(){
		   new AlertDialog.Builder(this)
			.setTitle("存在语音讲解")
			.setIcon(R.drawable.icon_64)
			.setMessage("是否立即播放？")
			.setPositiveButton("播放",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
							recordState=1;
			               	playMedia();
			    			
						}
					})
			.setNegativeButton("取消",null)	
			.show();
    }
    
    /**
     * Must run before anything else touches the view fields, which is why init calls it first.
     */
    public void findViews(){
    	pictestBack_button=(ImageButton) findViewById(R.id.pictestBack_button);
    	pictestImageView=(ImageView) findViewById(R.id.pictestImageView);
    	pictest_1_button=(ImageButton) findViewById(R.id.pictest_1_button);
    	pictest_4_button=(ImageButton) findViewById(R.id.pictest_4_button);
    	pictest_5_button=(ImageButton) findViewById(R.id.pictest_5_button);
    	pictest_6_button=(ImageButton) findViewById(R.id.pictest_6_button);
    	flipper=(ViewFlipper) findViewById(R.id.ViewFlipper1);
    	
    	FlipperImageView1=(ImageView) findViewById(R.id.FlipperImageView1);
    	FlipperImageView2=(ImageView) findViewById(R.id.FlipperImageView2);
    	FlipperImageView3=(ImageView) findViewById(R.id.FlipperImageView3);
    	FlipperImageView4=(ImageView) findViewById(R.id.FlipperImageView4);
    	FlipperImageView5=(ImageView) findViewById(R.id.FlipperImageView5);
    	FlipperImageView6=(ImageView) findViewById(R.id.FlipperImageView6);
    	sound_playmedia_RelativeLayout=(RelativeLayout) findViewById(R.id.sound_playmedia_RelativeLayout);
    	sound_play_seekBar1=(SeekBar) findViewById(R.id.sound_play_seekBar1);
    	sound_play_imageButton1=(ImageButton) findViewById(R.id.sound_play_imageButton1);
    	sound_play_textView1=(TextView) findViewById(R.id.sound_play_textView1);    	
    }
    
    /**
	 * 监听初始化
	 */
    public void liseteners(){
    	pictestBack_button.setOnClickListener(this);
    	pictestImageView.setOnClickListener(this);
    	pictest_1_button.setOnClickListener(this);
    	pictest_4_button.setOnClickListener(this);
    	pictest_5_button.setOnClickListener(this);
    	pictest_6_button.setOnClickListener(this);
    	if(recordPath!=null&&recordPath.length()>0){
    		// The play button only gets a listener when there is a recording, which matches the
    		// visibility of the audio bar.
    		sound_play_imageButton1.setOnClickListener(this);
    	}
    }  
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.pictestBack_button:
    		// Zooms with the point (bigScale, bigScale) as origin, so the zoom anchors near the
    		// top-left corner before changeSize clamps the shift.
    		changeSize(bigScale,bigScale);
    		break;
    	case R.id.pictest_1_button:
    		// finish() does not return early, so playback is still stopped and is_load_mp cleared
    		// on the following lines when recordState says it is playing.
    		finish();
    		if(recordState==1){
    			is_load_mp=false;
    			stopMusic();    			
    		}
    		break;
    	case R.id.pictest_5_button:
    		//习题册旋转
    		numbeOfDegrees=numbeOfDegrees-90; 
    		if(picResource.size()>1){
    			// The displayed child index is also the list index, because init only removes
    			// trailing children.
    			int id=flipper.getDisplayedChild();
    	    	ImageView imageView=(ImageView) flipper.getChildAt(id);
    	    	setImageView(picResource.get(id),imageView);    	    	
    		}else {
    			setImageView(picPath,pictestImageView);
    		}
    		break;
    	case R.id.pictest_6_button:
    		//习题册旋转
    		numbeOfDegrees=numbeOfDegrees+90; 
    		if(picResource.size()>1){  			
    			int id=flipper.getDisplayedChild();
    	    	ImageView imageView=(ImageView) flipper.getChildAt(id);
    	    	setImageView(picResource.get(id),imageView);    	    	
    		}else {
    			setImageView(picPath,pictestImageView);
    		}
    		break;
    	case R.id.pictest_4_button:
    		//存储图片
    		if(picResource.size()>1){  
    			// Saves whichever picture is on screen: the current flipper page, or picPath in
    			// single mode.
    			int id=flipper.getDisplayedChild();
    	    	downImageView(picResource.get(id));
    		}else {
    			downImageView(picPath);
    		}
    		break;
    	case R.id.sound_play_imageButton1:
		    	// recordState 0 means idle, so the press starts playback; any other state pauses.
		    	if(recordState==0){
		    		if(recordPath!=null&&recordPath.length()>0){
		    			recordState=1;
		               	playMedia();
		    		}
			    }else {
			    	pauseMedia();
					    }
    		break;

    	}
    	
    }   
    
    /**
     * play_media starts or resumes the player, updateThread is posted so it reschedules itself
     * every 100 ms, and type 0 switches the button icon to the stop image.
     */
    public void playMedia(){
    	recordState=1;
    	play_media(recordPath);
    	handler.post(updateThread);
    	updataStatus(0, "");
    }
    
    /**
     * Type 1 switches the icon back to the start image; the player is paused, not reset, so the
     * next playMedia resumes from the same position.
     */
    public void pauseMedia(){
    	recordState=0;
    	pauseMusic();
    	handler.post(updateThread);
    	updataStatus(1, "");
    }
    
    /**
     * 触摸监听，暂无处理
     */
    public void touchListener(){
	}
    
    
    /**
     * 播放录音，未加载时先加载
     */
    protected void play_media(String filePathGet) {
      	// A player that is already loaded is resumed; otherwise music() replaces mp with a freshly
      	// prepared one, which is then marked as loaded and started.
      	if(mp!=null&&is_load_mp){
      		startMusic();
      	}else{
      		music(filePathGet);
      		if(mp!=null){
      			is_load_mp=true;
      			startMusic();
      		}      			
      	}
    }
    
    /**
     * 加载音频
     */
    protected void music(String filePathGet) {   	
    	
		// A path that exists on disk is played as a local file; any other path is treated as
		// relative to the lesson server.
		File file=new File(filePathGet);
        if(file.exists()){
            try {
            	
            	// A playing player is stopped and reset, then released and replaced, so any
            	// duration read from the old instance no longer applies.
            	if(mp.isPlaying()){
                	mp.stop();
                	mp.reset();
                }
            	if(mp!=null) mp.release();
	        	mp=new MediaPlayer();
	        	FileInputStream fis= new FileInputStream(file);
	        	// After setDataSource(FileDescriptor) returns the caller may close the descriptor,
	        	// so the stream is closed straight away.
	        	mp.setDataSource(fis.getFD());
	        	fis.close();
	        	
	 			// Prepared synchronously so that findView can read getDuration right after
	 			// init_sound calls this.
	 			mp.prepare();
	 			
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
               	Toast.makeText(this, "语音不存在！", 2000).show();
			}
			
			// On natural completion the state returns to idle and the icon to start; is_load_mp
			// stays true, so the next play calls start on the completed player, which plays again
			// from the beginning.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				@Override            	    
				public void onCompletion(MediaPlayer arg0) {// 自动结束后操作   
					recordState=0;
					updataStatus(1,"");						
				}
			});    		
        }else{   	
        	
        	if(mp.isPlaying()){
            	mp.stop();
            	mp.reset();
            }
        	if(mp!=null) mp.release();
        	mp=new MediaPlayer();
        	mp.reset();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setVolume(12, 12); 
			try {  

				// The server base address is prepended to the relative path, and prepare then
				// blocks the calling thread until the stream is ready.
				mp.setDataSource("http://www.lessons.example"+filePathGet);

				mp.prepare(); 
					    
			} catch (IOException e) {
				e.printStackTrace();
               	Toast.makeText(this, "语音不存在！", 2000).show();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
	
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){ 
				@Override            	 
				public void onCompletion(MediaPlayer arg0) {// 自动结束后操作  
					recordState=0;
					updataStatus(1,"");						
				}
			});    		
        }   
    }
    /**
     * Builds a separate player and leaves mp untouched; a local file is returned with its data
     * source set but not prepared, a remote path is returned prepared, and null is returned when
     * setup fails.
     */
    protected MediaPlayer returnMP(String filePathGet) {   	
    	MediaPlayer mp=null;
		File file=new File(filePathGet);
        if(file.exists()){
            try {
	        	mp=new MediaPlayer();
	        	FileInputStream fis= new FileInputStream(file);
	        	mp.setDataSource(fis.getFD());
	    		return mp;  		
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
               	Toast.makeText(this, "语音不存在！", 2000).show();
			}
        }else{   	
        	mp=new MediaPlayer();
        	mp.reset();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setVolume(12, 12); 
			try {  

				mp.setDataSource("http://www.lessons.example"+filePathGet);

				mp.prepare(); 	
	    		return mp; 		    
			} catch (IOException e) {
				e.printStackTrace();
               	Toast.makeText(this, "语音不存在！", 2000).show();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
        }   
    	return null;
    }
    
    /**
     * 播放音频
     */
    public void  startMusic(){
    	// These wrappers act on whatever mp holds at the moment; music() may have replaced it
    	// since the last call.
    	if(mp!=null) mp.start();
    }
    /**
     * 暂停播放录音
     */
    public void  pauseMusic(){
    	if(mp!=null) mp.pause();

    }
    public void  stopMusic(){
    	if(mp!=null) mp.stop();
    }
    // 图片最小显示比例 为屏幕终端大小
    static float scale ;
    // 真实图片高度
    float primaryH;          
    // 真实图片宽度
	float primaryW;                    
	// X轴缩放比例
	float scaleX;  
	// Y轴缩放比例
	float scaleY ;  
	// 偏移X
	float subX;   
	// 偏移Y
	float subY ;  
	// 移出预览区部分
	float topHeight;            
	// 预览区高度          
	float contentH;  
	// 预览区宽度
	float contentW;
	// Y坐标
	float startY;
	// X坐标
	float startX;
     // 按下，移动，抬起Y坐标
	float endY;
	// 同上X                 
	float endX;
	 // 大于这两个值得时候，限制X，Y轴坐标的变化
	float limitX1;                      
	/**
	 * Drag bounds that changeSize sets only when the zoomed picture is larger than the visible
	 * area on that axis.
	 */
	float limitX2;
	float limitY1;
	float limitY2;
	 // 根据两点来去出来的距离
	float startDistance;
	float endDistance;
	// 放大倍数
	float bigScale = 3;                        
	// 判断是否是常态 或者放大状态
	Boolean isBig = false;        
	// 双击图片 缩小或放大
	long lastClickTime = 0;          
	// 是否可以拖动
	Boolean isMoveX = true, isMoveY = true; 
	    
	Bitmap primaryBitmap = null;
	
	/**
	 * Matrix last given to the shown view; setImageView replaces it and changeSize edits it in
	 * place.
	 */
	Matrix imgMatrix=new Matrix();;
	
	static final int DOUBLE_POINT_DISTANCE = 10;    //双指操作临界值
	static final int DOUBLE_CLICK_TIME_SPACE = 300; //双击的最大时间间隔毫秒
	
	/**
	 * Optional callback told the new zoom state after each toggle; it is only called when set.
	 */
	ICustomMethod mCustomMethod=null;

	/**
	 * Toggles between the fitted view and a bigScale zoom around (orginX, orginY); restoring
	 * rebuilds the fitted matrix instead of undoing the zoom, so drift from clamping does not
	 * build up.
	 */
	private void changeSize(float orginX, float orginY) {
		    // 判断当前是否为放大状态
			if(isBig){
					// Restoring rebuilds the fitted matrix from the rotation, subX, subY and scale.
					imgMatrix.reset();
					imgMatrix.postRotate(numbeOfDegrees,primaryW/2,primaryH/2);
					//把图片长宽比屏幕大,需要移动的坐标设置成原点
					imgMatrix.postTranslate(subX,subY);
					//图片以原点为基准，恢复到原始大小
					imgMatrix.postScale(scale,scale);
					isBig = false;
			 
					
			} else {
				
				//放大bigScale倍
				imgMatrix.postScale(bigScale, bigScale);  
				//需要移动X的距离
				float dx=-((bigScale-1)*orginX);         
				//需要移动Y的距离
				float dy=-((bigScale-1)*(orginY-topHeight));
				// Size of the picture on screen after zooming, that is the fitted size times
				// bigScale; it decides whether each axis can be dragged.
				float currentWidth = primaryW * scale*bigScale;
				float currentHeight = primaryH * scale*bigScale;
				 
				// When the zoomed height is larger than the visible area, dy is clamped between
				// bounds built from bigScale*subY and the overflow currentHeight-contentH, and the
				// axis is marked draggable; when it fits, dy is applied unchanged and dragging is
				// off.
				if(currentHeight > contentH){
					limitY1=-(currentHeight-contentH);
					limitY2=0;
					isMoveY = true;
					float wave_dis = bigScale * subY;
					if(-dy<wave_dis){
						//限制只能往下移动
						dy = -wave_dis ;                
					}
					if(wave_dis+dy<limitY1){
						//限制只能向上移动
						dy = -(wave_dis+currentHeight-contentH);   
					}			
				}else{
					isMoveY = false;    
				}

				// The same clamping for the horizontal axis, with bigScale*subX and the width
				// overflow.
				if(currentWidth > contentW){   
					limitX1 = -(currentWidth-contentW);
					limitX2 = 0;
					isMoveX = true;				
					float sub_dis=bigScale * subX;
					if(-dx<sub_dis){
						//限制只能往右移动
						dx = -sub_dis ;   
					}
					if(sub_dis+dx<limitX1){
						//限制只能向左移动
						dx = -(sub_dis+currentWidth-contentW);
					}					
				}else{
					isMoveX=false;
				}
		    
					imgMatrix.postTranslate(dx,dy);
				/**
			     * 获得判断是否移动出界            
			     */
					float[] matrixValue=new float[9];
					// Entries 2 and 5 are the matrix translations along X and Y; a positive value
					// puts the mapped bitmap origin right of or below the view's top-left corner,
					// so it is moved back to zero.
					imgMatrix.getValues(matrixValue);
					
					//X或Y坐标移出左上边界时移回
					float moveX=0;
					if(matrixValue[2]>0) moveX=-matrixValue[2];
					float moveY=0;
					if(matrixValue[5]>0) moveY=-matrixValue[5];
					imgMatrix.postTranslate(moveX,moveY);
					
					// 写入为True状态，同理下次再次需要缩小操作
					isBig = true;                    
			}	
			
			// The shown view keeps its own copy of the matrix, so it is given the new one.
			((ImageView) (picResource.size()>1 ? flipper.getCurrentView() : pictestImageView)).setImageMatrix(imgMatrix);
			if(mCustomMethod!=null){
				mCustomMethod.customMethod(isBig);
			}		
	}
	 
	
	/**
	 * Receives the zoom state, true when zoomed in, after each changeSize.
	 */
	public interface ICustomMethod{
		public void customMethod(Boolean isMax);
	}
	    
	/**
	 * 手指放下
	 */
	public void mouseDown(MotionEvent event) {
			// Raw screen coordinates are kept so the zoom origin matches where the finger landed;
			// only single-pointer events are treated as taps.
			mode=NONE;
            startX = event.getRawX();
            startY = event.getRawY();
            
            if(event.getPointerCount()==1){
            	long currentTime = event.getEventTime();
            	long spaceTime = currentTime - lastClickTime;  //双击间隔时间
            	// For example, downs at 1000 ms and 1200 ms are 200 ms apart, which is under 300,
            	// so the zoom toggles around the second touch.
            	if (spaceTime <DOUBLE_CLICK_TIME_SPACE){  //双击时间<300ms
            		changeSize(startX,startY);
            	}else{
            		if(isBig){
            			// A slow single down only starts a drag while zoomed in.
            			mode =DRAG;  
            		}
            	}
            }
            
            // Updated after every down, so three quick taps toggle the zoom twice.
            lastClickTime = event.getEventTime();
	}   
	    /**
		  * 销毁资源
          */
		protected void OnDerstory() {
			super.onDestroy();
	    }

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// onStart registers a new receiver each time it runs after unregistering the previous
			// one, so only the latest one is unregistered here.
			unregisterReceiver(hitRecord);
			// The refresh loop is stopped before the player is released; a run queued after
			// release would still query mp.
			handler.removeCallbacks(updateThread);
			if(recordState==1){
				stopMusic();
			}
			// Released whatever the playback state; the stop above depends only on recordState.
			if(mp!=null) mp.release();
			// Only the most recently decoded or downloaded bitmap is held in bm, so that is the
			// one recycled.
			if(bm!=null&&!bm.isRecycled()){
				bm.recycle();
			}
		}
		@Override
	    protected void onStart() {
	    	super.onStart();
	    	// Runs on every start, so the receiver is registered again each time the activity
	    	// becomes visible.
	    	hitOperation();
	    }
	    
	    /**
	     * 接收广播
	     */
	    public void hitOperation(){
	    	/**
			 * 注册广播
			 */
	    	if(hitRecord!=null) unregisterReceiver(hitRecord);
	    	hitRecord= new HitRecord(this);
	    	IntentFilter intentFilter=new IntentFilter("com.brirevio.weixuetang.activity.allbroadcast");
	    	registerReceiver(hitRecord, intentFilter);
	    	
	    	/**
			 * 服务
			 */
			Intent serviceIntent= new Intent("com.brirevio.weixuetang.activity.HitService");
			// The service is started by action from the application context, not the activity.
			getApplicationContext().startService(serviceIntent);  		
	    }
         
		   /*得到bm图片*/
		  private Bitmap bm;
			/**
			 * Decodes the picture, from the cache folder at inSampleSize 2 (so 2000x1500 becomes
			 * 1000x750) or from the server, then gives the view a matrix that fits it to the
			 * screen at the current rotation and stores the values that changeSize needs.
			 */
			public void setImageView(final String details_url_id,final ImageView imageView) {
				
				if(BaseFinalBitmap.fileIsExit(details_url_id)){	
					BitmapFactory.Options options=new BitmapFactory.Options();  
					options.inDither=false;  
					options.inPurgeable=true;  
					options.inTempStorage=new byte[32 * 1024];  
					options.inSampleSize=2;  
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// Reads from the same folder and file name that saveMyBitmap writes to.
					bm = BitmapFactory.decodeFile("/sdcard/brirevio/file/"+BaseFinalBitmap.getFileName(details_url_id),options);
					
				}else{
					try {				    	   	
						// fetchImage blocks the calling thread until the download ends; on a
						// non-200 reply data is null, data.length throws, and the catch shows the
						// same not-found toast without touching the view.
						byte[] data=fetchImage("http://www.lessons.example"+details_url_id);	
						bm= BitmapFactory.decodeByteArray(data, 0, data.length);		
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "图片不存在！", 1000).show();
						return;
					}
				}
				
				// A fresh matrix drops any zoom or drag left from the previous picture.
				imgMatrix=new Matrix();
					
		        if(bm!=null){ 
		        		float bitmap_width=bm.getWidth();
   	            		primaryW = bm.getWidth();                  
   		        	 	float bitmap_height=bm.getHeight();
   	            		primaryH = bm.getHeight();
   		            	Rect outRect = new Rect();
            			// The top of the visible display frame is taken as the status bar height.
            			getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            			// 获得状态栏高度 
            			int statusBarHeight = outRect.top;
            			contentW = getWindowManager().getDefaultDisplay().getWidth();
 		        	 	contentH=getWindowManager().getDefaultDisplay().getHeight()-statusBarHeight;
 		            	// An odd number of quarter turns swaps the axes: -90 gives -1 % 2 = -1, so
 		            	// the axes are swapped, while 180 gives 0, so they are not.
 		            	if((numbeOfDegrees/90)%2==0){
 		            		scaleX = contentW / primaryW;      
 		            		scaleY = contentH / primaryH;
 		            	}else{
 		            		scaleX = contentH / primaryW;      
 		            		scaleY = contentW / primaryH;
 		            	}
 		            	
 		        	 	// The smaller ratio fits the whole picture; for example a 720x1200 area
 		        	 	// and a 1000x750 bitmap give scaleX 0.72 and scaleY 1.6, so scale is 0.72
 		        	 	// and, since 1/0.72 is about 1.39 and under 3, bigScale becomes about
 		        	 	// 1.89.
 		        	 	scale = scaleX < scaleY ? scaleX : scaleY;
 			            if(scale<1&&1/scale<bigScale){
 			            	bigScale=(float) (1/scale+0.5);
 			            }
 		            	
 		            	// Continuing the example, subX=(1000-1000)/2=0 and subY=(1666.7-750)/2 is
 		            	// about 458.3, which after scaling becomes 330 pixels, centring the
 		            	// 540-pixel-high picture in 1200.
 		            	subX=(contentW / scale - primaryW)/2;//得到图片X坐标偏移
 		            	subY=(contentH / scale - primaryH)/2;//得到图片Y坐标偏移
 		            
 		            	// The order matters: rotate about the bitmap centre in bitmap pixels,
 		            	// shift by the bitmap-pixel offsets, and only then scale about the origin
 		            	// so the offsets are scaled too.
 		            	imgMatrix.postRotate(numbeOfDegrees,primaryW/2,primaryH/2);
						imgMatrix.postTranslate(subX, subY);
						imgMatrix.postScale(scale, scale);
						imageView.setImageBitmap(bm);
						imageView.setImageMatrix(imgMatrix); 
		        }else{		        			
			    	Toast.makeText(this, "图片不存在！", 1000).show();   		    	
		        }
			}
		    
		    /**
		     * Downloads the picture again rather than reusing the displayed bitmap, and stores it
		     * in bm; any failure, including while saving, shows the not-found toast.
		     */
		    public void downImageView(final String url) {
		    	if(BaseFinalBitmap.fileIsExit(url)){
		    		Toast.makeText(this, "图片已存在！", 1000).show();
		    	}else{
		    		try {				    	   	
						byte[] data=fetchImage("http://www.lessons.example"+url);	
						bm= BitmapFactory.decodeByteArray(data, 0, data.length);
						saveMyBitmap(bm,url);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "图片不存在！", 1000).show();
					}
		    	}
			}
		    /******************************************
				* function : 根据图片URL获得 byte[] 
				* @throws Exception 
				*******************************************/
			   public static byte[] getImage(String urlpath) throws Exception {
			   	URL url = new URL(urlpath+"?banner");
			   	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			   	conn.setRequestMethod("GET");
			   	conn.setConnectTimeout(6 * 1000);
			   	if(conn.getResponseCode() == 200) {
				    InputStream inputStream = conn.getInputStream();
				   	byte[] bt = readStream(inputStream);
				    return bt;
				    } 		    	
			return null;
	}				       
		    
		   /** Runs getImage on a worker thread and waits for its result. */
		   private static byte[] fetchImage(final String urlpath) throws Exception {
		   	// Single-element arrays let the worker hand back its result or exception, because
		   	// locals captured by the anonymous class must be final.
		   	final byte[][] result=new byte[1][];
		   	final Exception[] error=new Exception[1];
		   	Thread thread=new Thread(new Runnable(){
		   		public void run(){
		   			try {
		   				result[0]=getImage(urlpath);
		   			} catch (Exception e) {
		   				error[0]=e;
		   			}
		   		}
		   	});
		   	thread.start();
		   	// join makes the caller wait and also makes the worker's writes to the arrays visible
		   	// afterwards.
		   	thread.join();
		   	// The worker's exception is rethrown on the calling thread, so callers handle it as if
		   	// getImage had run there.
		   	if(error[0]!=null) throw error[0];
		   	return result[0];
		   }
		    
		    /** 读取输入流为字节数组 */
		   public static byte[] readStream(InputStream inStream) throws Exception {
		   	ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		   	byte[] buffer = new byte[1024];
		   	int len = 0;   
		   	try {
		   		// Copies in 1 KB chunks until read returns -1; an empty stream gives a zero-length
		   		// array, and both streams are closed even when reading fails.
		   		while ((len = inStream.read(buffer)) != -1) {
		   			outstream.write(buffer, 0, len);
		   		}   
		   	} finally {
		   		outstream.close();
		   		inStream.close();
		   	}
		   	return outstream.toByteArray();
		   }   
		      
		   public void saveMyBitmap(Bitmap mBitmap,String bitName)  throws IOException {   	
		   	  String bitmap_name=BaseFinalBitmap.getFileName(bitName);
		   	  String fileName ="/sdcard/brirevio/file/"+bitmap_name; 		   	 
		   	  // mkdir creates only the last level, so /sdcard/brirevio must already exist. The file
		   	  // goes to the same folder and name that setImageView reads.
		   	  makeRootDirectory("/sdcard/brirevio/file");
		   	  File f = new File("/sdcard/brirevio/file/"+bitmap_name);
		   	  // createNewFile returns false without error if the file already exists, and the
		   	  // output stream then overwrites it.
		   	  f.createNewFile();		   	  
		   	  FileOutputStream fOut = null;
		   	  try {
		   		  fOut = new FileOutputStream(f);
		   	  } catch (FileNotFoundException e) {
		   		e.printStackTrace();
		   	  } 		   	 
		   	  // Saved as JPEG at quality 100, so any transparency in the bitmap is lost; the
		   	  // success toast appears before the stream is flushed and closed.
		   	  mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); 
		   	  Toast.makeText(this, "图片保存成功", 3000).show();
		   	  try { 
		   		  fOut.flush(); 
		   	  } catch (IOException e) {
		   		  e.printStackTrace();
		   	  } 
		   	  try { 
		   		  fOut.close(); 
		   	  } catch (IOException e) {
		   		  e.printStackTrace();
		   	  }
		   }
		   
		   
		  
		    /**
		     * The two strings are joined without a separator, so filePath must end with one.
		     */
		    public static File getFilePath(String filePath,String fileName){
		        File file=null;
		        makeRootDirectory(filePath);
		        try {
		            file = new File(filePath+fileName);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        return file;
		    }
		    
		    /**
		     * Creates only the last directory level and ignores any exception, so callers find out
		     * about a missing parent only when they write.
		     */
		    public static void makeRootDirectory(String filePath){
		        File file=null;
		        try {
		            file = new File(filePath);
		            if(!file.exists()){
		                file.mkdir();
		            }
		        } catch (Exception e) {
		        }
		    }
		    
			@Override
			public void onResume() {
				super.onResume();
				// Analytics page start and session resume pair with the page end and pause calls
				// in onPause.
				MobclickAgent.onPageStart("PictestActivity");
				MobclickAgent.onResume(this);
			}
			
			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPageEnd("PictestActivity");
				MobclickAgent.onPause(this);

			}
				/**
				 * Type codes for updataStatus; playMedia and pauseMedia pass the literals 0 and 1,
				 * which match the first two.
				 */
				public final int st_语音播放=0;
				public final int st_关闭语音=1;
				public final int st_播放时间=2;
				
				/**
	 			* 更新状态栏(播放/暂停播放事件)
 				*/
	 			public void updataStatus(final int type,final String text){
	    		// Posted to the UI thread so it can be called from the player's completion
	    		// callback; any exception from the views is only printed.
	    		runOnUiThread(new Runnable() {
					@Override
					public void run() {				
						try{
							switch(type) {
				   			case st_语音播放:
				   				sound_play_imageButton1.setImageResource(R.drawable.sound_stop);
				   				break;
				   			case st_关闭语音:
				        		sound_play_imageButton1.setImageResource(R.drawable.sound_start);
				        		break;
				        		case st_播放时间:
				        			sound_play_textView1.setText(text);
			        		break;
				   			}
				    	}catch (Exception e) {
				    		e.printStackTrace();
				    	}
					}
	    		});    
	 			}
				/**
				 * Created while the activity is constructed on the main thread, so updateThread
				 * runs on the UI thread.
				 */
				Handler handler=new Handler();;
				/**定时更新播放进度  
				   函数名称: updateThread
				   函数功能: 每100毫秒更新进度条和播放时间
			     */
				Runnable updateThread = new Runnable(){  
				      public void run(){  
				    	 // Reads mp on every tick, so it follows whichever player music()
				    	 // installed last, and it keeps rescheduling itself until onDestroy
				    	 // removes it.
				    	 sound_play_seekBar1.setProgress(mp.getCurrentPosition()); 
				    	 updataStatus(st_播放时间,init_time(mp.getCurrentPosition())+" / "+sound_time_length);
				    	 handler.postDelayed(updateThread, 100);
				  }  
				};   
   
  
				/** 初始化录音时间  
				   函数名称: init_sound
				   函数功能: 初始化进度条最大值和时间
				  			*/
	 			public void init_sound(String filePath){ 	 		
	 				// music() prepares the player synchronously, so findView can read the duration
	 				// straight after.
	 				music(filePath);
	 				findView();
    			    setListener();
	 			}
	 		/**获取录音总时长  
	 			  函数名称: findView
	 			  函数功能: 设置总时长文本和进度条最大值
	 		*/
	 		private void findView(){
	 				sound_time = mp.getDuration();
	 				sound_time_length=init_time(sound_time);
	 				// Progress is in milliseconds because the maximum is the duration in
	 				// milliseconds.
	 				sound_play_seekBar1.setMax(sound_time);
	 		}
	 		
	 		/**设置监听  
				  函数名称: setListener
				  函数功能: 对象的监听
			  */
			private void setListener(){
				/**设置滑动条的监听事件  
				   函数名称: onProgressChanged
				   函数功能: 移动滑动块重新设置播放位置
				   			*/
				sound_play_seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Only user drags seek; the setProgress calls from updateThread also
						// arrive here, but with fromUser false.
						if(fromUser){	    
							mp.seekTo(progress);
							updataStatus(st_播放时间,init_time(progress)+" / "+sound_time_length);
						}					
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}
				});	
				
			}
			/**
	 			* 把毫秒格式化为时间字符串
 			*/
	 	   public static final String getTime(long msec){
	 	   	    // Formats as a 24-hour time of day msec after the epoch, in the device's default
	 	   	    // time zone.
	 	   	    Date date = new Date(msec);
	 	   	    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
	 	   	    String time = format.format(date);
	 	   	    return time;
 	   }
	 	   
	        /**
	         *    时间格式化
	         */
	 	  public String init_time(int sound_time){ 	
	 		  	String time_hour="00";
	 			String time_minue="00";
	    	    String time_second="00";
	 	   		//毫秒转换为时:分:秒
	 	   		if(sound_time>1000){
	 	   			 int secondCounts=sound_time/1000;
	 	   			 int second=secondCounts%60;
	 	   			 if(second>9) time_second=second+"";
	 	   			 else time_second="0"+second;
		
	 	   			 int minueCounts=secondCounts/60;
	 	   		if(minueCounts>0){
	 	   			 int minue=minueCounts%60;
	 	   			if(minue>9) time_minue=minue+"";
	 	   			 else time_minue="0"+minue;
		
	 	   			 if(minueCounts/60>0){
	 	   				int hour=(minueCounts/60)%24;
	 	   			 	if(hour>9) time_hour=hour+"";
	 	   			 	else time_hour="0"+hour;
	 	   			}
	 	   		}
	 	   	}else if(sound_time>0){
	 	   		time_second="01";
	 	   	}
	 	   return time_hour+":"+time_minue+":"+time_second;
	}
	    
   private View addImageView(String url){  
    	// The new view is loaded but not attached to any parent here.
    	ImageView iv=new ImageView(this); 	       	
		setImageView(url,iv);		    	    	
        return iv;  
    } 
    /**
     * 滑动事件
     */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
		// Only the horizontal distance counts: a move more than 120 pixels to the left shows the
		// next page, more than 120 to the right the previous one, and velocity is ignored.
		if(picResource!=null&&picResource.size()>1){
			if(e1.getX()-e2.getX()>120){
				init_left_image();
				return true;
			}else if(e1.getX()-e2.getX()<-120){
				init_right_image();
				return true;
			}
		}else{
			if(picResource==null){
				// With a missing list or fewer than two pictures, a swipe only shows a short hint.
				tishi("图片链表对象为空");
			}else{
				tishi("图片少与2张");
			}
		}
		return false;
	}
	   
	public void init_left_image(){    	
    	
    	flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
    	flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));    	    	    	
    	// showNext wraps from the last child to the first, so paging goes round in a loop.
    	flipper.showNext();   
	    // The rotation resets on each page turn, and the new page is loaded again so the zoom
	    // state matches it.
	    numbeOfDegrees=0;
	    // Turning the page clears the rotation and reloads the new page, so its matrix and the
	    // stored zoom fields describe the picture now on screen.
	    setImageView(picResource.get(flipper.getDisplayedChild()),(ImageView) flipper.getCurrentView());
    }
	
    public void init_right_image(){
    	
    	flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
    	flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));  
    	// Same as paging left, but backwards; going back from the first child wraps to the last.
    	flipper.showPrevious();
	    numbeOfDegrees=0;
	    setImageView(picResource.get(flipper.getDisplayedChild()),(ImageView) flipper.getCurrentView());
    }   
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	// Only touches that no child view consumed reach the activity and the gesture detector.
    	return detector.onTouchEvent(event);
    }
	/**
	 * 手势监听回调
	 */
	public boolean onDown(MotionEvent e) {	
		return false;
	}
	public void onLongPress(MotionEvent e) {
		
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		 
		return false;
	}
	public void onShowPress(MotionEvent e) {
		
		
	}	
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
	/**
	 * 自定义提示
	 */
	public void tishi(String str){
		// Short-duration toast used by onFling for its hints.
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	   
}
