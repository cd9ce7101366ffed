/*
 * Holds the string keys and int codes that activities share when they pass data through Intents,
 * so the sender and the receiver both refer to the same constant. Keys and codes match by value,
 * not by name, and several ints here share a value: 1 is UPDATA_CLIENT, QUETYPICAL_QUESTIONTAIL
 * and the first login target code, and only the place where each is read keeps them apart. When
 * InterceptLogin sends a logged-out user to LoginActivity, it stores one of the 0x001 to 0x00d
 * codes under ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE.
 */
package com.brirevio.weixuetang.activity.util;

/**
 * Fields declared in an interface are implicitly public static final, so the modifiers written
 * below change nothing. Each value is a compile-time constant and is inlined into the classes that
 * use it.
 */
public interface IActivityIntent {
    /**
     * 请求更新客户端
     */
    public static final int UPDATA_CLIENT = 0x001;
    /**
     * 获取未读信息错误
     */
    public static final int GET_UNDATAINFO_ERROR = 0x002;
    /**
     * 下载错误
     */
    public static final int DOWN_ERROR = 0x003;

    /**
     * TeacherIndexActivity -- QuestionsActivity --
     * QuestionDetailActivity的intent标识
     */
    public static final String QUESTIONS_QUESTIONDETAIL_ID = "QUESTION_QUESTIONDETAIL_ID";
    public static final String QUESTIONS_QUESTIONDETAIL_TYPE = "QUESTION_QUESTIONDETAIL_TYPE";
    /**
     * Extras are looked up by their string value, and this value is not spelled like the
     * constant's name, so both sides must use the constant rather than a retyped literal.
     */
    public static final String QUESTIONS_QUESTIONDETAIL_FROM = "QUESTIONS_QUESTIONDTETAIL_FROM";
    public static final String SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT = "SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT";
    public static final String SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT = "SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT";
    /**
     * TeacherIndexActivity -- TeachersActivity的RequestIntent标识
     */
    public static final String TEACHERINDEX_ID = "TEACHERINDEX_ID";
    public static final String TEACHERINDEX_NAME = "TEACHERINDEX_NAME";
    /**
     * loginActivity -- RegisterToBindingPhoneActivity的RequestIntent标识
     */
    public static final String REGISTERTOBINDINGPHONE_USERNAME = "REGISTERTOBINDINGPHONE_USERNAME";
    public static final String REGISTERTOBINDINGPHONE_PASSWORD = "REGISTERTOBINDINGPHONE_PASSWORD";
    public static final String REGISTERTOBINDINGPHONE_PHONE = "REGISTERTOBINDINGPHONE_PHONE";
    public static final String REGISTERTOBINDINGPHONE_GRADE = "REGISTERTOBINDINGPHONE_GRADE";
    /**
     * loginActivity -- ChooseFaceActivity的RequestIntent标识
     */
    public static final String CHOOSEFACE_DATA = "CHOOSEFACE_DATA";
    /**
     * QuestionsActivity、QuestionDetailActivity --SearchDesActivity的ReturnIntent标识
     */
    public static final String INDEX_SEARCHDES_INTENT_BUNDLE = "INDEX_SEARCHDES_INTENT_BUNDLE";
    /**
     * The key string is CHINESE_SEARCHDES_INTENT, which does not match this constant's name.
     */
    public static final String INDEX_SEARCHDES_INTENT = "CHINESE_SEARCHDES_INTENT";
    /**
     * SearchDesActivity --SubmitQuestionsActivity的ReturnIntent标识
     */
    public static final String MYQUESTION_SUBMITQUESTIONS_INTENT = "MYQUESTION_SUBMITQUESTIONS_INTENT";
    public static final String MYQUESTION_SUBMITQUESTIONS_ZT_INTENT = "MYQUESTION_SUBMITQUESTIONS_ZT_INTENT";
    /**
     * ChooseTeacherActivity --SubmitQuestionsActivity returnIntent标识
     */
    public static final String SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA = "SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA";
    public static final String SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA = "SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA";
    public static final String SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA = "SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA";
    public static final String SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA = "SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA";
    /**
     * The request and return codes are both 1001, so a handler can tell them apart only by whether
     * it is checking the request code or the result code.
     */
    public static final int SUBMITQUESTION_CHOOSETEACHER_REQUESTINTENT = 1001;
    public static final int SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT = 1001;
    /**
     * MyQuestionsActivity --QuestionDetailActivity RequestIntent标识
     */
    public static final int MYQUESTIONS_QUESTIONDETAIL_INTENT = 10086;
    public static final int QUERECOMMEND_QUESTIONDETAIL_INTENT = 10087;
    public static final int NOTMYQUESTIONS_QUESTIONDETAIL_INTENT = 10088;
    /**
     * MyQuestionDetailActivity:是否为文本标识
     **/
    public static final int QUEANS_QUESTIONTAIL = 0x000;
    /**
     * 0 and 1 choose between the two detail kinds; 1 is also UPDATA_CLIENT and the first login
     * target code, so the value has this meaning only where this pair is read.
     */
    public static final int QUETYPICAL_QUESTIONTAIL = 0x001;

    /**
     * ********************************************************************************
     * 事件标识
     */
    public static final String ACTIVITYTOLOGINTOACTIVITY_INTENT_DATE = "ACTIVITYTOLOGINTOACTIVITY_REQUESTINTENT_DATE";
    /**
     * Codes 0x001 to 0x00d, that is 1 to 13, each mark which target InterceptLogin was asked for,
     * so a new target needs a value not already in this run.
     */
    public static final int ACTIVITYTOLOGINTOMYQUESTIONSACTIVITY_INTENT = 0x001;
    public static final int ACTIVITYTOLOGINTOQuestionCollectionActivity_INTENT = 0x002;
    public static final int ACTIVITYTOLOGINTOMyTeachersActivity_INTENT = 0x003;
    public static final int ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT = 0x004;
    public static final int ACTIVITYTOLOGINTOMyQuestionDetail_INTENT = 0x005;
    public static final int ACTIVITYTOLOGINTOModifyPassWordActivity_INTENT = 0x006;
    public static final int ACTIVITYTOLOGINTOIdeasActivity_INTENT = 0x007;
    public static final int ACTIVITYTOLOGINTOPersonInfoActivity_INTENT = 0x008;
    public static final int ACTIVITYTOLOGINTOPayActivity = 0x009;
    public static final int ACTIVITYTOLOGINTOSearchDesActivity = 0x00a;
    /**
     * This differs from ACTIVITYTOLOGINTOSubmitQuestionsActivity_INTENT despite the near-identical
     * name: this one is 11 and that one is 4.
     */
    public static final int ACTIVITYTOLOGINTOSubmitQuestionsActivity = 0x00b;
    public static final int ACTIVITYTOLOGINTOMyQuestionDetail = 0x00c;
    public static final int ACTIVITYTOLOGINTOTardeStreamActivity = 0x00d;

    public static final String MYQUESTIONDETAILTOSTUINFO = "MYQUESTIONDETAILTOSTUINFO";
    /**
     * 0x3e9 is 1001, the same number as the choose-teacher request and return codes above.
     */
    public static final int PAY_SUCCESS_REQUESTINTENT = 0x3e9;
    public static final int PAY_SUCCESS_RESULTINTENT = 0x3e9;

}
