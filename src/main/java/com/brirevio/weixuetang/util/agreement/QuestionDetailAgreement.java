package com.brirevio.weixuetang.util.agreement;

/**
 *问题详细页面用于区别问题答案页面和典型问题页面的条件 
 *
 */
public interface QuestionDetailAgreement {
	String FROMPAGE = "FROMPAGE";//问题答案，典型问题详细页面获得上一層的页面
	String QUEID = "QUEID";//问题对应的问题id
	String QUE_TYPE = "QUE_TYPE";//问题标签，区分问题答案和典型问题
	/**
	 * Values stored under QUE_TYPE to tell the two pages apart.
	 */
	int QUE_TYPE_QUEANS =0;//问题答案
	int QUE_TYPE_TYPICALQUE=1;//典型问题
	
	int MyQuestionPage = 90001;//问题答案对应的界面
}
