/*
 * Serializable holder for one collection entry: the collection record's own ids and times together
 * with the question's title, content, grade, subject, type and topic (each as an id plus a display
 * name), and figures for how often it was collected, its average score and its clicks. It holds
 * values only, with no checks or derived state, so whatever a caller sets is returned unchanged by
 * the matching getter. Instances are filled either through the setters one by one or in a single
 * call to the full constructor. Because the serial warning is suppressed and no serialVersionUID
 * is declared, the JVM derives one from the class shape, so adding or retyping fields stops older
 * serialized copies from being read back.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

/**
 * 问题展示：收藏问题
 *
 */
@SuppressWarnings("serial")
public class ViewCollectionQue implements Serializable {

	// Fields
	private int id;
	/**
	 * Every id except id is a boxed Long, so it reads as null until set, whereas the primitive id
	 * reads as 0.
	 */
	private Long queId;
	private Long type;
	private Long stuId;
	private String collTime;//收藏时间
	private String queTitle;//问题标题
	private String queContent;//问题内容
	private Long queGradeId;//问题年级ID
	private String queGrade;//问题年级
	private Long queDiscId;//问题学科ID
	private String queDisc;//问题学科
	private Long queTypeId;//问题类型ID
	private String queType;//问题类型
	/**
	 * The topic id is a String here, unlike the grade, subject and type ids, which are Long.
	 */
	private String queZtId;//问题专题ID
	private String queZt;//问题专题
	/**
	 * count, avgStart and click hold numbers as text; callers must parse them and handle null or
	 * non-numeric values themselves.
	 */
	private String count;//被收藏的总数
	private String avgStart;//问题的平均分
	private String click;//点击数
	/**
	 * time and collTime are separate fields with separate setters; neither is filled from the
	 * other.
	 */
	private String time;//收藏问题的时间
	
	// Constructors

	/** default constructor */
	public ViewCollectionQue() {
	}

	/** minimal constructor */
	public ViewCollectionQue(int id) {
		// Every field other than id stays null.
		this.id = id;
	}

	/** full constructor */
	public ViewCollectionQue(int id, Long queId, Long type, Long stuId, String collTime, String queTitle, String queContent, Long queGradeId, String queGrade, Long queDiscId, String queDisc, Long queTypeId, String queType, String queZtId, String queZt, String count, String avgStart, String click, String time) {
		// Arguments are taken by position in field order; many neighbours share a type (String or
		// Long), so swapping two of them still compiles and stores values in the wrong fields.
		this.id = id;
		this.queId = queId;
		this.type = type;
		this.stuId = stuId;
		this.collTime = collTime;
		this.queTitle = queTitle;
		this.queContent = queContent;
		this.queGradeId = queGradeId;
		this.queGrade = queGrade;
		this.queDiscId = queDiscId;
		this.queDisc = queDisc;
		this.queTypeId = queTypeId;
		this.queType = queType;
		this.queZtId = queZtId;
		this.queZt = queZt;
		this.count = count;
		this.avgStart = avgStart;
		this.click = click;
		this.time = time;
	}

	// Property accessors

	public int getId() {
		return this.id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public Long getQueId() {
		return this.queId;
	}
	
	public void setQueId(Long queId) {
		this.queId = queId;
	}

	public Long getType() {
		return this.type;
	}
	
	public void setType(Long type) {
		this.type = type;
	}

	public Long getStuId() {
		return this.stuId;
	}
	
	public void setStuId(Long stuId) {
		this.stuId = stuId;
	}
	
	public String getQueTitle() {
		return queTitle;
	}

	public void setQueTitle(String queTitle) {
		this.queTitle = queTitle;
	}

	public String getQueContent() {
		return queContent;
	}

	public void setQueContent(String queContent) {
		this.queContent = queContent;
	}

	public Long getQueGradeId() {
		return queGradeId;
	}

	public void setQueGradeId(Long queGradeId) {
		this.queGradeId = queGradeId;
	}

	public String getQueGrade() {
		return queGrade;
	}

	public void setQueGrade(String queGrade) {
		this.queGrade = queGrade;
	}

	public Long getQueDiscId() {
		return queDiscId;
	}

	public void setQueDiscId(Long queDiscId) {
		this.queDiscId = queDiscId;
	}

	public String getQueDisc() {
		return queDisc;
	}

	public void setQueDisc(String queDisc) {
		this.queDisc = queDisc;
	}

	public Long getQueTypeId() {
		return queTypeId;
	}

	public void setQueTypeId(Long queTypeId) {
		this.queTypeId = queTypeId;
	}

	public String getQueType() {
		return queType;
	}

	public void setQueType(String queType) {
		this.queType = queType;
	}

	/**
	 * Returns the topic id as text, so callers expecting a Long must convert it.
	 */
	public String getQueZtId() {
		return queZtId;
	}

	public void setQueZtId(String queZtId) {
		this.queZtId = queZtId;
	}

	public String getQueZt() {
		return queZt;
	}

	public void setQueZt(String queZt) {
		this.queZt = queZt;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAvgStart() {
		return avgStart;
	}

	public void setAvgStart(String avgStart) {
		this.avgStart = avgStart;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getCollTime() {
		return collTime;
	}

	public void setCollTime(String collTime) {
		this.collTime = collTime;
	}

	/**
	 * Returns only what setTime or the full constructor stored; it does not fall back to collTime.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
