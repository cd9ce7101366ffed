/*
 * Home screen: it shows a grid of course categories and shortcuts, a rotating image banner, and
 * entry points for asking and searching questions, several of them behind a login check. The
 * banner first shows images from files named in shared preferences, or three bundled defaults.
 * Meanwhile a background thread fetches the current list of names and downloads or decodes each
 * image. It hands the bitmaps back through a main-thread Handler, which swaps the banner, saves
 * new files and rewrites the stored names for the next creation. onStart registers a receiver for
 * an app-wide broadcast once and starts a service; a "hit" value of 1 in that broadcast shows a
 * dialog that leads back to the login screen.
 */
package com.brirevio.weixuetang.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.thread.BaseThread;
import com.brirevio.weixuetang.activity.util.IActivityIntent;
import com.brirevio.weixuetang.activity.util.InterceptLogin;
import com.brirevio.weixuetang.http.get.GetRotationImage;
import com.brirevio.weixuetang.util.BaseFinalBitmap;
import com.brirevio.weixuetang.util.GetBitmapOperation;
import com.brirevio.weixuetang.util.RotationImageSharedPreferences;
import com.brirevio.weixuetang.util.view.MyGridView;
import com.brirevio.weixuetang.util.view.ScrollImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity1 extends ExitActivity implements View.OnClickListener
{
    // 声明变量
    private TextView activity1_layout_asking_textView;   //提问功能
    /**
     * Marker image hidden when the "我的问题" grid item is tapped; nothing in this class makes it
     * visible again.
     */
    private ImageView activity1_layout_new1_imageView;
    private ScrollImage activity1_layout_newsImage_scrollImage;   //滚动图片
    private EditText activity1_layout_question_editText;
    private ImageButton activity1_layout_search_imageButton;
    private MyGridView activity1_layout_select_gridView; //课程分类菜单
    private LinearLayout activity1_layout_questionsLayout_LinearLayout;
    private AlertDialog alertDialog = null;

    // 存储用户信息
    private StudentApplication studentApplication;
    private Long stuId;

    private int isCheck = 0;

    // 用于存储图片
    List<Bitmap> listImageBitmap = new ArrayList<Bitmap>();
    /**
     * Filled on the worker thread in sendM, each bitmap appended in the same step as its name so
     * that entry i matches loaded name i.
     */
    List<Bitmap> rotationImageBitmap = new ArrayList<Bitmap>();
    /**
     * Names returned by the server; sendM narrows it to the names whose bitmap loaded, and the
     * handler pairs entry i here with bitmap i when saving files.
     */
    List<String> imageUrls = new ArrayList<String>();
    /**
     * Only setDefault adds to this list, appending 1 each time the bundled images are used.
     */
    List<Integer> listNewsId = new ArrayList<Integer>();

    /**
     * Item order is the click position read in listeningInit: positions 0 to 2 open login-gated
     * pages, and 3 to 7 open subject search with extras 1 to 5.
     */
    private String[] textGridViewItem = { // 文字区域
    "我的问题", // 文字1
            "难题收藏", // 文字2
            "我的老师", // 文字3
            "语文", // 文字4
            "数学", // 文字5
            "英语", // 文字6
            "物理", // 文字7
            "化学"  // 文字8
    };
    /**
     * Parallel to textGridViewItem; viewInit reads both with the same index, bounded by the text
     * array's length, so this array must be at least as long.
     */
    private int[] imageGridViewItem = { // 图标区域
    R.drawable.myquestions, // 图标1
            R.drawable.mycollection, // 图标2
            R.drawable.myteachers, // 图标3
            R.drawable.chinese, // 图标4
            R.drawable.math, // 图标5
            R.drawable.english, // 图标6
            R.drawable.physical,  // 图标7
            R.drawable.chemical  // 图标8
    };

    /** 广播 **/
    private HitRecord hitRecord = null;
    /** 服务 **/
    Intent intentService;
    /**
     * 首页Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1_layout);
        // 初始化操作
        viewInit();
        // 功能监听函数
        listeningInit();
        // Keeps the soft keyboard hidden on entry even though the question EditText is on screen.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.i("all", "onResume");
        // Application flag set to 0 while this screen is in front; onPause sets it back to 1.
        studentApplication.setActivity1HandlerNew1(0);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        studentApplication.setActivity1HandlerNew1(1);
    }

    /**
     * getRotationImage runs before findViews, yet its handler reads the banner view. This works
     * because the Handler belongs to the main looper and cannot handle a message until onCreate
     * has returned and findViews has set the field.
     */
    public void viewInit()
    {
        // 获得新动画
        getRotationImage();

        findViews();
        // 获取本地动画图片

        getNewsImages();
        // Assigned here, before onResume and the logout dialog read it.
        studentApplication = (StudentApplication) getApplicationContext();

        // 课程分类功能
        ArrayList<Map<String, Object>> itemGridView = new ArrayList<Map<String, Object>>();// 创建新的数据列表
        // 将数据和界面的动态显示项目建立联系
        for (int i = 0; i < textGridViewItem.length; i++)
        {
            // The keys "imageItem" and "textItem" must match the from-array given to
            // SimpleAdapter, which maps them in order to the image and title ids in
            // activity1_gridview.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imageItem", imageGridViewItem[i]);
            map.put("textItem", textGridViewItem[i]);
            itemGridView.add(map);
        }
        // 适配器
        // 将获取到的数据交给SimpleAdapter，以使SampleAdapter能够将这些数据展示到其绑定的界面之上
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), // 设置上下文
                itemGridView, // 数据来源
                R.layout.activity1_gridview,// 显示数据布局
                new String[] { "imageItem", "textItem" }, // 数据的标题
                new int[]
                {
                        R.id.activity1_gridview_imageItem_gridView,
                        R.id.activity1_gridview_titleItem_gridView
                });
        activity1_layout_select_gridView.setAdapter(adapter);

        // 获得屏幕高度
        int high = getWindowManager().getDefaultDisplay().getHeight();
        // 滚动图片占屏幕高度的十分之三
        activity1_layout_newsImage_scrollImage.setHeight((high * 3) / 10);
        // At this point the list holds the saved or default images from getNewsImages; the
        // download handler later replaces it and calls setBitmapList again. With a screen height
        // of 1920 px, the banner above is 1920*3/10 = 576 px.
        activity1_layout_newsImage_scrollImage
                .setBitmapList(listImageBitmap);
        // 执行广告滚动，间隔5秒
        activity1_layout_newsImage_scrollImage.start(5000);
    }

    /**
     * 功能监听函数
     */
    public void listeningInit()
    {
        // 滚动图片点击监听
        activity1_layout_newsImage_scrollImage
                .setClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        switch (activity1_layout_newsImage_scrollImage
                                .getPosition())
                        {
                            case 0:
                                break;
                        }
                    }
                });
        // gridview滚动监听
        activity1_layout_select_gridView.setOnTouchListener(null);
        // 课程分类gridview监听
        activity1_layout_select_gridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3)
                    {
                        // arg2 is the adapter position, the same index used for textGridViewItem
                        // and imageGridViewItem.
                        switch (arg2)
                        {
                            case 0:// 我的问题
                                activity1_layout_new1_imageView
                                        .setVisibility(View.GONE);
                                // 判断用户是否已经登录
                                Intent intentToMyQuestions = new Intent(
                                        Activity1.this,
                                        MyquestionsActivity.class);
                                // The target intent and a per-destination request code go to
                                // InterceptLogin instead of startActivity, so the page opens only
                                // through its login check.
                                InterceptLogin intercept0 = new InterceptLogin();
                                intercept0.intercept(Activity1.this,
                                        intentToMyQuestions,
                                        IActivityIntent.ACTIVITYTOLOGINTOMYQUESTIONSACTIVITY_INTENT);
                                break;
                            case 1:// 难题收藏
                                Intent intentToQuestionCollection = new Intent(
                                        Activity1.this,
                                        QuestionCollectionActivity.class);
                                InterceptLogin intercept1 = new InterceptLogin();
                                intercept1.intercept(Activity1.this,
                                        intentToQuestionCollection,
                                        IActivityIntent.ACTIVITYTOLOGINTOQuestionCollectionActivity_INTENT);
                                break;
                            case 2:// 我的老师
                                Intent intentToMyTeachers = new Intent(
                                        Activity1.this,
                                        MyTeachersActivity.class);
                                InterceptLogin intercept2 = new InterceptLogin();
                                intercept2.intercept(Activity1.this,
                                        intentToMyTeachers,
                                        IActivityIntent.ACTIVITYTOLOGINTOMyTeachersActivity_INTENT);
                                break;
                            case 3:// 语文
                                Intent intentToDes1 = new Intent(
                                        Activity1.this,
                                        SearchDesActivity.class);
                                // The extra is the position minus 2: 语文 at position 3 sends 1,
                                // through 化学 at position 7, which sends 5.
                                intentToDes1.putExtra(
                                        "CHINESE_SEARCHDES_INTENT", 1);
                                Activity1.this.startActivity(intentToDes1);
                                break;
                            case 4:// 数学
                                Intent intentToDes2 = new Intent(
                                        Activity1.this,
                                        SearchDesActivity.class);
                                intentToDes2.putExtra(
                                        "CHINESE_SEARCHDES_INTENT", 2);
                                Activity1.this.startActivity(intentToDes2);
                                break;
                            case 5:// 英语
                                Intent intentToDeS3 = new Intent(
                                        Activity1.this,
                                        SearchDesActivity.class);
                                intentToDeS3.putExtra(
                                        "CHINESE_SEARCHDES_INTENT", 3);
                                Activity1.this.startActivity(intentToDeS3);
                                break;
                            case 6:// 物理
                                Intent intentToDes4 = new Intent(
                                        Activity1.this,
                                        SearchDesActivity.class);
                                intentToDes4.putExtra(
                                        "CHINESE_SEARCHDES_INTENT", 4);
                                Activity1.this.startActivity(intentToDes4);
                                break;
                            case 7:// 化学
                                Intent intentToDes5 = new Intent(
                                        Activity1.this,
                                        SearchDesActivity.class);
                                intentToDes5.putExtra(
                                        "CHINESE_SEARCHDES_INTENT", 5);
                                Activity1.this.startActivity(intentToDes5);
                                break;
                            default:
                                break;
                        }
                    }
                });

        // 问题按钮的监听
        activity1_layout_asking_textView.setOnClickListener(this);

        // 搜索按钮的监听
        activity1_layout_search_imageButton.setOnClickListener(this);

        // 提交问题的按钮的监听
        activity1_layout_question_editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.activity1_layout_search_imageButton:
                // Opens search without the CHINESE_SEARCHDES_INTENT extra, unlike the subject
                // items in the grid.
                Intent intentToDes5 = new Intent(this, SearchDesActivity.class);
                startActivity(intentToDes5);
                break;
            // Tapping the question field opens the submit page instead of taking input here, with
            // the same request code as the asking text below.
            case R.id.activity1_layout_question_editText:
                Intent intentToSubmitQuestion1 = new Intent(this,
                        SubmitQuestionsActivity.class);
                InterceptLogin interceptAsk2 = new InterceptLogin();
                interceptAsk2.intercept(this, intentToSubmitQuestion1,
                        IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT);
                break;
            case R.id.activity1_layout_asking_textView:
                Intent intentToSubmitQuestion = new Intent(
                        Activity1.this, SubmitQuestionsActivity.class);
                // 判断用户是否登陆
                InterceptLogin interceptAsk = new InterceptLogin();
                interceptAsk.intercept(this, intentToSubmitQuestion,
                        IActivityIntent.ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT);
                break;
            default:
                break;
        }
    }

    /**
     * Each cast must match the view type declared for that id in activity1_layout, or a
     * ClassCastException is thrown during onCreate.
     */
    public void findViews()
    {
        // 获取控件
        activity1_layout_asking_textView = (TextView) findViewById(R.id.activity1_layout_asking_textView);
        activity1_layout_new1_imageView = (ImageView) findViewById(R.id.activity1_layout_new1_imageView);
        activity1_layout_newsImage_scrollImage = (ScrollImage) findViewById(R.id.activity1_layout_newsImage_scrollImage);
        activity1_layout_question_editText = (EditText) findViewById(R.id.activity1_layout_question_editText);
        activity1_layout_search_imageButton = (ImageButton) findViewById(R.id.activity1_layout_search_imageButton);
        activity1_layout_select_gridView = (MyGridView) findViewById(R.id.activity1_layout_select_gridView);
        activity1_layout_questionsLayout_LinearLayout = (LinearLayout) findViewById(R.id.activity1_layout_questionsLayout_LinearLayout);

    }

    /**
     * 获取图片名称在本地获取Bitmap
     */
    public void getNewsImages()
    {
        // 从配置文件中读取本地的图片名称
        List<String> names = RotationImageSharedPreferences.getAppInfo(this);
        // Any null name or missing file aborts the whole list. With names [a.jpg, b.jpg] where
        // only a.jpg exists, a.jpg is decoded, then b.jpg calls setDefault, so only t1 to t3 are
        // shown.
        if (names != null && names.size() > 0){
            for (int i = 0; i < names.size(); i++)
            {
                if(names.get(i) == null || !BaseFinalBitmap.fileIsExit(names.get(i))){
                    setDefault();
                    return;
                }
                // Files are read from the same fixed directory that sendM checks before deciding
                // to download.
                listImageBitmap.add(BitmapFactory
                        .decodeFile("/sdcard/brirevio/file/"
                                + names.get(i))); // 获取新图片的bitmap
            }
        }else{
            setDefault();
        }


    }

    // 设置3张默认的图片
    public void setDefault(){
        // A new list replaces the old one, which also drops any bitmaps getNewsImages decoded
        // before it hit a missing file.
        listImageBitmap = new ArrayList<Bitmap>();
        listImageBitmap.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.t1));
        listImageBitmap.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.t2));
        listImageBitmap.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.t3));
        listNewsId.add(1);
    }

    /**
     * 获得新图片列表，显示滚动图片并保存到本地
     */
    @SuppressLint("HandlerLeak")
    public void getRotationImage()
    {
        // 使用接口，传递数据
        Handler handlerLoad = new Handler()
        {
            // Runs on the main thread, so it may update the banner view directly.
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 获得广告函数
                if (msg.getData()
                        .getParcelableArrayList("GETROTATIONIMAGE_LOAD_DATA") != null
                        && msg.getData()
                        .getParcelableArrayList(
                                "GETROTATIONIMAGE_LOAD_DATA").size() > 0)
                {

                    // The first element of the parcelable list stored under the key is taken as
                    // the whole bitmap list; the cast is unchecked, hence the suppression above.
                    List<Bitmap> rotationImageBitmap = (List<Bitmap>) msg
                            .getData().getParcelableArrayList(
                                    "GETROTATIONIMAGE_LOAD_DATA").get(0);
                    if (rotationImageBitmap != null
                            && rotationImageBitmap.size() > 0)
                    {

                        if (rotationImageBitmap != null
                                && rotationImageBitmap.size() > 0)
                        {
                            // A new list is built and passed to setBitmapList instead of mutating
                            // the list the banner already holds.
                            listImageBitmap = new ArrayList<Bitmap>();
                            for (int i = 0; i < rotationImageBitmap.size(); i++)
                            {
                                listImageBitmap.add(rotationImageBitmap.get(i));
                            }

                            // 开启动画动作
                            activity1_layout_newsImage_scrollImage
                                    .setBitmapList(listImageBitmap);
                            new GetBitmapOperation(Activity1.this);
                            List<String> fileNames = new ArrayList<String>();
                            for (int i = 0; i < rotationImageBitmap.size(); i++)
                            {
                                // Index i is valid on both lists because sendM narrowed imageUrls
                                // to the loaded names in bitmap order; files already on disk are
                                // not written again.
                                if(!BaseFinalBitmap.fileIsExit(imageUrls.get(i))){
                                    GetBitmapOperation.BitmapSaveFile(rotationImageBitmap.get(i),
                                            imageUrls.get(i));
                                }
                                fileNames.add(imageUrls.get(i));
                            }
                            // The old names are removed first so the stored list matches this
                            // download exactly; getNewsImages reads it on the next creation.
                            RotationImageSharedPreferences.removeAppInfo(Activity1.this);
                            RotationImageSharedPreferences.AppSaveSharedPrefeences(fileNames,Activity1.this);
                        }
                    }
                }
            }
        };

        // 获得新图片列表
        BaseThread baseThread = new BaseThread(handlerLoad,
                "GETROTATIONIMAGE_LOAD_DATA")
        {

            // Runs on the worker thread started below. A name whose file already exists under
            // /sdcard/brirevio/file/ is decoded locally, and any other is downloaded. If one image
            // fails, the error is printed, that image is left out and the loop goes on.
            @Override
            public Object sendM()
            {

                // 获得动态图片的名称
                GetRotationImage getRotationImage = new GetRotationImage();
                // Replaces the field on the worker thread, before the handler reads it.
                imageUrls = getRotationImage.getRotationImage();
                List<String> loadedNames = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++)
                {
                    try
                    {
                        Bitmap bm = null;
                        if(!BaseFinalBitmap.fileIsExit(imageUrls.get(i))){
                            byte[] data = PictestActivity
                                    .getImage("http://www.school.example/rotationImage/" +

                                            imageUrls.get(i));
                            // Reached only when no local file exists; the bytes come from the
                            // fixed rotationImage path on the server plus the name.
                            bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }else{
                            bm = BitmapFactory.decodeFile("/sdcard/brirevio/file/"+
                                    imageUrls.get(i));
                        }

                        rotationImageBitmap.add(bm);
                        loadedNames.add(imageUrls.get(i));

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Keeps imageUrls the same length and order as the bitmaps. If three names come
                // back and the second fails, both lists hold entries for only the first and third.
                imageUrls = loadedNames;
                return rotationImageBitmap;
            }

        };
        // viewInit goes on at once with the local images, so the banner shows saved or default
        // images until the handler swaps in the fetched ones.
        baseThread.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Undoes the single registration made in hitOperation.
        unregisterReceiver(hitRecord);

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 广播处理
        hitOperation();
    }

    public void hitOperation()
    {
        // onStart runs each time the activity becomes visible again, so this null check registers
        // the receiver and starts the service only once per activity instance.
        if (hitRecord == null)
        {
            hitRecord = new HitRecord(Activity1.this);
            IntentFilter intentFilter = new IntentFilter(
                    "com.brirevio.weixuetang.activity.allbroadcast");
            registerReceiver(hitRecord, intentFilter);
            // 服务
            // 要执行的意图
            intentService = new Intent("com.brirevio.weixuetang.activity.HitService");
            // Started through the application context with an intent that names only an action.
            getApplicationContext().startService(intentService);
        }
    }

    public class HitRecord extends BroadcastReceiver
    {

        /**
         * The activity passed in is used instead of onReceive's context, both for building the
         * AlertDialog, which needs an activity context, and for starting LoginActivity.
         */
        private Context contextRegist;

        public HitRecord(Context context)
        {
            contextRegist = context;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // alertDialog also acts as a guard: while one dialog is open, further hit broadcasts
            // are ignored until OK resets it to null.
            if (intent.getExtras().getInt("hit") == 1
                    && alertDialog == null)
            {
                alertDialog = new AlertDialog.Builder(contextRegist)
                        .setTitle("系统消息")
                        .setMessage("您的账号在其他手机上登录，请重新登录！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        // 到重新登陆界面
                                        Intent intent = new Intent(
                                                contextRegist,
                                                LoginActivity.class);
                                        contextRegist.startActivity(intent);
                                        // Drops the student object stored on the application
                                        // before the login screen takes over.
                                        if (studentApplication != null
                                                && studentApplication
                                                .getYbkStudentApplaction() != null)
                                        {
                                            studentApplication
                                                    .setYbkStudentApplaction(null);
                                        }
                                        alertDialog.dismiss();
                                        // Reset so a later broadcast with hit 1 can show the
                                        // dialog again.
                                        alertDialog = null;
                                    }
                                }).show();
            }
        }
    }

}
