/*
 * Holds one entry of a question list: a category string, a title, a description, a rating and an
 * answer count. Each private field has a getter and setter that store or return the value
 * unchanged, with no checks.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 问题列表信息
 *
 */


public class QuestionsBean {
    private String  questionClassA2;//问题分类（音频或文本路径）
    private String questionTtileA2;//问题标题
    private String questionContentA2;//问题描述
    /**
     * A float, so a rating such as 3.5 is kept exactly rather than rounded.
     */
    private float starA2;//评价等级
    /**
     * Reads 0 until it is set, like starA2; the String fields read null.
     */
    private int countA2;//回答人数

    public String getQuestionClassA2() {
		return questionClassA2;
	}
	public void setQuestionClassA2(String questionClassA2) {
		this.questionClassA2 = questionClassA2;
	}
	public String getQuestionTtileA2() {
		return questionTtileA2;
	}
	public void setQuestionTtileA2(String questionTtileA2) {
		this.questionTtileA2 = questionTtileA2;
	}
	public String getQuestionContentA2() {
		return questionContentA2;
	}
	public void setQuestionContentA2(String questionContentA2) {
		this.questionContentA2 = questionContentA2;
	}
	public float getStarA2() {
		return starA2;
	}
	public void setStarA2(float starA2) {
		this.starA2 = starA2;
	}
	
	public int getCountA2() {
		return countA2;
	}
	public void setCountA2(int countA2) {
		this.countA2 = countA2;
	}

}
