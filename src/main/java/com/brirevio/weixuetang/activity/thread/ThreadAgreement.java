package com.brirevio.weixuetang.activity.thread;

/**
 * <p>Title:存储所有线程之间公用的常亮<p>
 * <P>Description:主要用于线程传递数据使用<p>
 */

public interface ThreadAgreement {
	/**
	 * 通过stuId获得该用户的所有问题,第一次加载<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONS_BYSTUID_First_STATE=10010;
	/**
	 * 通过stuId获得该用户的所有问题,第一次加载<br>
	 * 数据键
	 */
	public static final String MYQUESTIONS_BYSTUID_First_DATA="myquestion_bystuid_data";
	/**
	 * 通过stuId获得该用户的所有问题,翻页第一次加载<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONS_BYSTUID_LOADMORE_STATE=10011;
	/**
	 * 通过stuId获得该用户的所有问题,翻页第一次加载<br>
	 * 数据键
	 */
	public static final String MYQUESTIONS_BYSTUID_LOADMORE_DATA="myquestions_bystuid_loadmore_data";
	/**
	 * 通过stuId获得该用户的所有问题,刷新第一次加载<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONS_BYSTUID_REFRESH_STATE=10012;
	/**
	 * 通过stuId获得该用户的所有问题,刷新第一次加载<br>
	 * 数据键
	 */
	public static final String MYQUESTIONS_BYSTUID_REFRESH_DATA="myquestions_bystuid_refesh_data";
	/**
	 * 通过id获得我的问题详细界面信息数据<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONDETAIL_BYID_First_STATE=10020;
	/**
	 * 通过id获得我的问题详细界面信息数据<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_BYID_First_DATA="myquestiondetail_byid_data";
	/**
	 * 通过id获得我的问题详细界面信息数据:推荐讲解视频<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONDETAIL_RECOMMEND_BYID_First_STATE=10021;
	/**
	 * 通过id获得我的问题详细界面信息数据:推荐讲解视频<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_RECOMMEND_BYID_First_DATA="myquestiondetail_recommend_byid_data";
	/**
	 * 通过viewQuePayEvalId获得我的问题详细界面信息数据:老师信息<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONDETAIL_BYviewQuePayEvalId_First_STATE=10022;
	/**
	 * 通过viewQuePayEvalId获得我的问题详细界面信息数据<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_BYviewQuePayEvalId_First_DATA="myquestiondetail_byviewQuePayEvalId_data";
	/**
	 * 通过search获得我的问题详细界面信息数据:相似问题<br>
	 * 加载状态码
	 */
	public static final int MYQUESTIONDETAIL_BYtypicalIdANDstuId_First_STATE=10023;
	/**
	 * 通过search获得我的问题详细界面信息数据<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_BYtypicalIdANDstuId_First_DATA="myquestiondetail_typicalIdANDstuId_data";
	/**
	 * 通过typicalId获得问题<br>
	 * 加载状态码
	 */
	public static final int GetViewQueTypicalThread_BYid_First_STATE=10070;
	/**
	 * 通过typicalId获得问题<br>
	 * 数据键
	 */
	public static final String GetViewQueTypicalThread_BYid_First_DATA="getViewQueTypicalThread_BYid_data";
	/**
	 * 通过stuId获得该用户所有typical，计费上传<br>
	 * 加载状态码
	 */
	public static final int GetViewQuePayEvalThread_BYviewQuePayEvalId_First_STATE=10080;
	/**
	 * 通过stuId获得该用户的所有typical，计费上传<br>
	 * 数据键
	 */
	public static final String GetViewQuePayEvalThread_BYviewQuePayEvalId_First_DATA="getViewQuePayEvalThread_BYviewQuePayEvalId_data";
	/**
	 * 通过teaId获得该老师的所有回答问题<br>
	 * 数据键
	 */
	public static final String GetViewQueTeaThread_BYteaIdANDpage_First_DATA="getViewQueTeaThread_BYteaIdANDpage_data";
	/**
	 * 通过teaId获得该老师的所有回答问题,翻页第一次加载<br>
	 * 数据键
	 */
	public static final String GetViewQueTeaThread_BYteaIdANDpage_LOADMORE_DATA="getViewQueTeaThread_BYteaIdANDpage_loadmore_data";
	/**
	 * 通过teaId获得该老师的所有回答问题,刷新第一次加载<br>
	 * 数据键
	 */
	public static final String GetViewQueTeaThread_BYteaIdANDpage_REFRESH_DATA="getViewQueTeaThread_BYteaIdANDpage_refesh_data";
	/**
	 * 通过typicalId获得渴望问题<br>
	 * 加载状态码
	 */
	public static final int QUETYPICAL_RECORD_STATE=11000;
	/**
	 * 通过typicalId获得渴望问题<br>
	 * 数据键
	 */
	public static final String QUETYPICAL_RECORD_DATA="quetypical_record_data";
	/**
	 * 通过typicalId获得更多渴望问题<br>
	 * 数据键
	 */
	public static final String QUETYPICAL_LOAD_DATA="quetypical_LOAD_data";
	
	/**
	 * 通过stuId获得该用户收藏的所有问题,第一次加载<br>
	 * 加载状态码
	 */
	public static final int QUESTIONCOLLECTION_FIRST_STATE=10100;
	/**
	 * 通过stuId获得该用户收藏的所有问题,第一次加载<br>
	 * 数据键
	 */
	public static final String QUESTIONCOLLECTION_FIRST_DATA="questioncollection_data";
	/**
	 * 通过stuId获得该用户收藏的所有问题,翻页第一次加载<br>
	 * 加载状态码
	 */
	public static final int QUESTIONCOLLECTION_LOADMORE_STATE=10101;
	/**
	 * 通过stuId获得该用户收藏的所有问题,翻页第一次加载<br>
	 * 数据键
	 */
	public static final String QUESTIONCOLLECTION_LOADMORE_DATA="questioncollection_loadmore_data";
	/**
	 * 通过stuId获得该用户收藏的所有问题,刷新第一次加载<br>
	 * 加载状态码
	 */
	public static final int QUESTIONCOLLECTION_REFRESH_STATE=10102;
	/**
	 * 通过stuId获得该用户收藏的所有问题,刷新第一次加载<br>
	 * 数据键
	 */
	public static final String QUESTIONCOLLECTION_REFRESH_DATA="questioncollection_refresh_data";
	/**
	 * 获得版本信息<br>
	 * 数据键
	 */
	public static final String GetVersionThread_First_DATA="getVersionThread_First_DATA";
	/**
	 * 注册验证<br>
	 * 数据键
	 */
	public static final String GetVaildateThread_First_DATA="getVaildateThread_First_DATA";
	/**
	 * 学生注册<br>
	 * 数据键
	 */
	public static final String GetStudentRegisterThread_First_DATA="getStudentRegisterThread_First_data";
	/**
	 * 学生登陆<br>
	 * 数据键
	 */
	public static final String GetStudentLoginThread_First_DATA="getStudentLoginThread_First_data";
	/**
	 * 提交创建一个问题之via服务器<br>
	 * 数据键
	 */
	public static final String SUBMITQUESTION_FORSERVER_DATA="SUBMITQUESTION_FORSERVER_DATA";
	/**
	 * 提交创建并保存一个问题之via服务器<br>
	 * 数据键
	 */
	public static final String SUBMITDRAFTQUESTION_FORSERVER_DATA="SUBMITDRAFTQUESTION_FORSERVER_DATA";
	/**
	 * 对于Questions检验<br>
	 * 数据键
	 */
	public static final String CheckQuestionsThread_First_DATA="checkQuestionsThread_First_data";
	/**
	 * 文件上传<br>
	 * 数据键
	 */
	public static final String MyQuestionDetailFileThread_First_DATA="myQuestionDetailFileThread_First_data";
	/**
	 * 我的问题:加载更多<br>
	 * 数据键
	 */
	public static final String MyQuestionMoreThread_First_DATA="myQuestionMoreThread_First_data";
	/**
	 * 我的问题<br>
	 * 数据键
	 */
	public static final String MyQuestionThread_First_DATA="myQuestionThread_First_data";
	/**
	 * 修改个人信息<br>
	 * 数据键
	 */
	public static final String ModifyPersonInfoThread_First_DATA="modifyPersonInfoThread_First_data";
	/**
	 * 修改密码<br>
	 * 数据键
	 */
	public static final String GetModifyPassWordThread_First_DATA="getModifyPassWordThread_First_data";
	/**
	 * 修改精选问题评价的满意程度<br>
	 * 数据键
	 */
	public static final String UpdateEvaluationThread_First_DATA="updateEvaluationThread_First_DATA";
	/**
	 * 上传评价<br>
	 * 数据键
	 */
	public static final String UpLoadEvaluationThread_First_DATA="upLoadEvaluationThread_First_data";
	/**
	 * 根据老师Id与返回的界面页数获得该老师的回复问题信息<br>
	 * 数据键
	 */
	public static final String GetQueTeaThread_BYTeaId_First_DATA="getQueTeaThread_BYStuId_First_data";
	/**
	 * 根据老师Id与返回的界面页数获得该老师的回复问题信息:加载下一页数据<br>
	 * 数据键
	 */
	public static final String GetQueTeaMoreThread_BYTeaId_First_DATA="getQueTeaMoreThread_BYStuId_First_data";
	/**
	 * 获得忘记密码<br>
	 * 数据键
	 */
	public static final String FINDPASSWORDACTIVITY_First_DATA="FINDPASSWORDACTIVITY_First_DATA";
	/**
	 * 老师的个人信息<br>
	 * 数据键
	 */
	public static final String GetTeacherIndexThread_BYTeaId_First_DATA="getTeacherIndexThread_BYStuId_First_data";
	/**
	 * 与老师对话的价格信息<br>
	 * 数据键
	 */
	public static final String GetTeacherDetailPricesThread_First_DATA="getTeacherDetailPricesThread_First_DATA";
	/**
	 * 老师的详细信息（第一次加载）<br>
	 * 数据键
	 */
	public static final String GetTeacherDetailThread_BYTeaId_First_DATA="getTeacherDetailThread_BYStuId_First_data";
	/**
	 * 用户的详细信息（第一次加载）<br>
	 * 数据键
	 */
	public static final String GetViewUserInfoThread_BYStuId_First_DATA="getViewUserInfoThread_BYStuId_First_data";
	/**
	 * 老师详细中问题信息（第一次加载）<br>
	 * 数据键
	 */
	public static final String GetTeacherAnswerQuestionsThread_BYTeaId_First_DATA="getTeacherAnswerQuestionsThread_BYteaId_First_data";
	/**
	 * 老师详细中问题信息：加载下一页<br>
	 * 数据键
	 */
	public static final String GetTeacherAnswerQuestionsMoreThread_BYTeaId_First_DATA="getTeacherAnswerQuestionsMoreThread_BYteaId_First_data";
	/**
	 * 老师详细中问题信息通过学生id<br>
	 * 数据键
	 */
	public static final String GetViewQueStuIdThread_BYStuId_First_DATA="getTeacherAnswerQuestionsThread_BYStuId_First_data";
	/**
	 * 老师详细中问题信息通过学生id，加载更多数据<br>
	 * 数据键
	 */
	public static final String GetViewQueStuIdMoreThread_BYStuId_First_DATA="getTeacherAnswerQuestionsMoreThread_BYStuId_First_data";
	/**
	 * 获得老师对话评价信息<br>
	 * 数据键
	 */
	public static final String GetViewEvaluationsThread_BYTypicalId_First_DATA="getViewEvaluationsThread_BYTypicalId_First_data";
	/**
	 * 加载更多老师对话评价信息<br>
	 * 数据键
	 */
	public static final String GetViewEvaluationsThread_BYTypicalId_More_DATA="getViewEvaluationsThread_BYTypicalId_More_data";
	/**
	 * 获得老师的信息<br>
	 * 数据键
	 */
	public static final String GetViewTeacherEvaluationTeacherInfoThread_BYteaId_First_DATA="getViewTeacherEvaluationTeacherInfoThread_BYteaId_First_data";
	/**
	 * 获得老师评价的对话信息<br>
	 * 数据键
	 */
	public static final String GetViewTeacherEvaluationEvalsThread_BYteaId_First_DATA="getViewTeacherEvaluationEvalsThread_BYteaId_First_data";
	/**
	 * 获得老师评价的对话信息：加载更多<br>
	 * 数据键
	 */
	public static final String GetViewTeacherEvaluationEvalsMoreThread_BYteaId_First_DATA="getViewTeacherEvaluationEvalsMoreThread_BYteaId_First_data";
	/**
	 * 按目录获得典型问题<br>
	 * 数据键
	 */
	public static final String GetViewQueTypicalsForCataloatueThread_First_DATA="getViewQueTypicalsForCataloatueThread_First_data";
	/**
	 * 按目录获得典型问题：加载更多<br>
	 * 数据键
	 */
	public static final String GetViewQueTypicalsForCataloatueMoreThread_First_DATA="getViewQueTypicalsForCataloatueMoreThread_First_data";
	
	/**
	 * 获得问题广场里面选课条件<br>
	 * 数据键
	 */
	public static final String GetViewQueStuSelectConditionsThread_BYClass_First_DATA="getViewQueStuSelectConditionsThread_BYClass_First_data";
	/**
	 * 获得问题广场里面选课条件:加载更多<br>
	 * 数据键
	 */
	public static final String GetViewQueStuSelectConditionsThread_BYClass_More_DATA="getViewQueStuSelectConditionsThread_BYClass_More_data";
	/**
	 * 获得问题广场里面的所有问题<br>
	 * 数据键
	 */
	public static final String GetAllQueMoreThread_First_DATA="getAllMoreThread_First_DATA";
	
	/**
	 * 首页加载<br>
	 * 数据键
	 */
	public static final String Activity4GetNewsThread_First_DATA="Activity4GetNewsThread_First_DATA";
	/**
	 * 首页加载更多<br>
	 * 数据键
	 */
	public static final String Activity4GetNewsMoreThread_First_DATA="Activity4GetNewsMoreThread_First_DATA";
	/**
	 * 用户信息第一次加载<br>
	 * 数据键
	 */
	public static final String GetPersonInfoThread_First_DATA="getPersonInfoThread_First_DATA";
	/**
	 * 是否已经收藏<br>
	 * 数据键
	 */
	public static final String GetTeaIsCollThread_First_DATA="getTeaIsCollThread_First_DATA";
	/**
	 * 收藏<br>
	 * 数据键
	 */
	public static final String GetTeaAddCollThread_First_DATA="GetTeaAddCollThread_First_DATA";
	/**
	 * clip问题是否已收藏<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_CHECKISCOLL_First_DATA="MYQUESTIONDETAIL_CHECKISCOLL_First_DATA";
	/**
	 * clip问题是否 付款过或显示评价<br>
	 * 数据键
	 */
	public static final String MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA="MYQUESTIONDETAIL_CHECKQUEPAY_First_DATA";
	/**
	 * 更换手机号<br>
	 * 数据键
	 */
	public static final String GetModifyPhoneThread_First_DATA="getModifyPhoneThread_First_DATA";
	/**
	 * 新闻资讯<br>
	 * 数据键
	 */
	public static final String GetNewsInfoThread_First_DATA="getNewsInfoThread_First_DATA";
	/**
	 * 更多精彩文件上传<br>
	 * 数据键
	 */
	public static final String MoreFriend_First_DATA="moreFriend_First_DATA";
	/**
	 * 意见反馈<br>
	 * 数据键
	 */
	public static final String SubmitIdeas_First_DATA="submitIdeas_First_DATA";
	/**
	 * 登陆后跳转获得测试信息<br>
	 * 数据键
	 */
	public static final String GETSTUDENTTARDINGSTREAM_First_DATA="GETSTUDENTTARDINGSTREAM_First_DATA";
	/**
	 * qq登陆 获得 用户信息<br>
	 * 数据键
	 */
	public static final String QQlogin_detail_First_DATA="QQlogin_detail_First_DATA";
	/**
	 * weibo登陆 获得 用户信息<br>
	 * 数据键
	 */
	public static final String weiboLogin_detail_First_DATA="weiboLogin_detail_First_DATA";
	/**
	 * qq、weibo登陆 获得 用户信息<br>
	 * 数据键
	 */
	public static final String GetStudentOtherLoginThread_First_DATA="getStudentOtherLoginThread_First_data";
	/**
	 * 获得老师的主页面滚动图片<br>
	 * 数据键
	 */
	public static final String GETROTATIONIMAGE_LOAD_DATA="GETROTATIONIMAGE_LOAD_DATA";
	/**
	 * 删除收藏的老师<br>
	 * 数据键
	 */
	public static final String DeleteCollTeaThread_First_DATA="DeleteCollTeaThread_First_DATA";
	/**
	 * 按地区获得学校列表<br>
	 * 数据键
	 */
	public static final String GetSchoolListByAreas_Date="GetSchoolListByAreas_Date";
	/**
	 * 删除我的问题<br>
	 * 数据键
	 */
	public static final String DeleteMyQuesThread_First_DATA="deleteMyQuesThread_First_data";
	/**
	 * 删除我收藏的问题<br>
	 * 数据键
	 */
	public static final String DeleteCollQuesThread_First_DATA="deleteCollQuesThread_First_data";
	/**
	 * 添加我收藏的问题<br>
	 * 数据键
	 */
	public static final String AddCollQuesThread_First_DATA="addCollQuesThread_First_data";
	/**
	 * 获得搜索<br>
	 * 数据键
	 */
	public static final String GetSearchDesThread_BYClass_First_DATA="getSearchDesThreadThread_BYClass_First_data";
	/**
	 * 获得搜索更多<br>
	 * 数据键
	 */
	public static final String GetSearchDesThread_BYClass_More_DATA="getCollectionTeasALLThread_BYClass_More_data";
	/**
	 * 获取测试版<br>
	 * 数据键
	 */
	public static final String  GetTasteThread__First_DATA="GetTasteThread__First_DATA";
	/**
	 * 充值获取金额<br>
	 * 数据键
	 */
	public static final String  GetRechargeThread__First_DATA="GetRechargeThread__First_DATA";
	/**
	 * 问题提交的价格<br>
	 * 数据键
	 */
	public static final String GetSubmitQuestions_Prices_Date="getSubmitQuestions_Price_Date";
	/**
	 * 用户的余额信息<br>
	 * 数据键
	 */
	public static final String  GetSubmitQuestions_UserBalance_Date="getSubmitQuestions_UserBalance_Date";
	/**
	 * 文件上传<br>
	 * 数据键
	 */
	public static final String SUBMITQUETION_VIEWFILE="SUBMITQUETION_VIEWFILE";
	/**
	 * 改变我想问的问题界面<br>
	 * 数据键
	 */
	public static final String SUBMITQUESTION_YBKQUESTION="SUBMITQUESTION_YBKQUESTION";
	/**
	 * 改变我想问的问题界面<br>
	 * 数据键
	 */
	public static final String SUBMITQUESTION_UPLOAD_FILE="SUBMITQUESTION_UPLOAD_FILE";
	/**
	 * 改变我想问的问题界面<br>
	 * 数据键
	 */
	public static final String SUBMITQUESTION_SUBMIT="SUBMITQUESTION_SUBMIT";
	/**
	 * 改变我想问的问题界面<br>
	 * 数据键
	 */
	public static final String SUBMITQUESTION_CHECKQUEPAY_First_DATA="SUBMITQUESTION_CHECKQUEPAY_First_DATA";
	/**
	 * 老师收藏<br>
	 * 数据键
	 */
	public static final String GetCollectionTeasThread_BYStuId_First_DATA="getCollectionTeasThread_BYStuId_First_data";
	/**
	 * 老师收藏：加载更多<br>
	 * 数据键
	 */
	public static final String GetCollectionTeasThread_BYStuId_More_DATA="getCollectionTeasThread_BYStuId_More_data";
	/**
	 * 老师收藏：加载全部<br>
	 * 数据键
	 */
	public static final String GetCollectionTeasALLThread_BYStuId_First_DATA="getCollectionTeasALLThread_BYStuId_First_data";
	/**
	 * 老师收藏：加载全部<br>
	 * 数据键
	 */
	public static final String GetCollectionTeasALLThread_BYStuId_More_DATA="getCollectionTeasALLThread_BYStuId_More_data";
}
