/*
 * Holds one flat record in mutable fields for passing between layers and for Java serialization,
 * with every field an int, a boxed Long or a String. Instances come from the no-argument
 * constructor or from the nineteen-argument one. They are then read or changed through getters and
 * setters that do no checks or conversion.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

public class ViewQueStu implements Serializable{
	
	/**
	 * type is not a parameter of the full constructor, so it stays 0 after either constructor
	 * until setType is called.
	 */
	private int type;
	private int id;
	private Long stuId;
	private String time;
	private Long ansTeaId;
	private String ansTea;
	private String queTitle;
	private String queContent;
	private String queGrade;
	private String queDisc;
	private Long queDiscId;
	private String queType;
	/**
	 * count and click are Strings here, so numeric values must be turned into text before storing,
	 * and any caller needing a number must parse them.
	 */
	private String count;
	private String avgStart;
	private String click;
	private String facePic;
	private String isChecked;
	private String queZt;
	/**
	 * queZtId is held as a String while queDiscId is a Long; each getter returns the stored object
	 * as is.
	 */
	private String queZtId;
	/**
	 * times is a primitive int, so it defaults to 0 and can never be null, unlike the boxed and
	 * String fields.
	 */
	private int times;

	public ViewQueStu(int id, Long stuId, String time, Long ansTeaId,
			String ansTea, String queTitle, String queContent, String queGrade,
			String queDisc, Long queDiscId, String queType, String count,
			String avgStart, String click, String facePic, String isChecked,
			String queZt, String queZtId, int times) {
		// Fields are assigned in parameter order. Many neighbouring parameters are Strings, so an
		// argument placed one slot off still compiles and lands in the wrong field.
		super();
		this.id = id;
		this.stuId = stuId;
		this.time = time;
		this.ansTeaId = ansTeaId;
		this.ansTea = ansTea;
		this.queTitle = queTitle;
		this.queContent = queContent;
		this.queGrade = queGrade;
		this.queDisc = queDisc;
		this.queDiscId = queDiscId;
		this.queType = queType;
		this.count = count;
		this.avgStart = avgStart;
		this.click = click;
		this.facePic = facePic;
		this.isChecked = isChecked;
		this.queZt = queZt;
		this.queZtId = queZtId;
		this.times = times;
	}

	/**
	 * Leaves every field at its default: null for Strings and Longs, 0 for id, type and times.
	 */
	public ViewQueStu() {
		
	}

	public Long getStuId() {
		return stuId;
	}

	public void setStuId(Long stuId) {
		this.stuId = stuId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Long getAnsTeaId() {
		return ansTeaId;
	}

	public void setAnsTeaId(Long ansTeaId) {
		this.ansTeaId = ansTeaId;
	}

	public String getAnsTea() {
		return ansTea;
	}

	public void setAnsTea(String ansTea) {
		this.ansTea = ansTea;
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

	public String getQueGrade() {
		return queGrade;
	}

	public void setQueGrade(String queGrade) {
		this.queGrade = queGrade;
	}

	public String getQueDisc() {
		return queDisc;
	}

	public void setQueDisc(String queDisc) {
		this.queDisc = queDisc;
	}

	public Long getQueDiscId() {
		return queDiscId;
	}

	public void setQueDiscId(Long queDiscId) {
		this.queDiscId = queDiscId;
	}

	public String getQueType() {
		return queType;
	}

	public void setQueType(String queType) {
		this.queType = queType;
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

	public String getFacePic() {
		return facePic;
	}

	public void setFacePic(String facePic) {
		this.facePic = facePic;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}
	
	
    public String getQueZt() {
		return queZt;
	}

	public void setQueZt(String queZt) {
		this.queZt = queZt;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	

	public String getQueZtId() {
		return queZtId;
	}

	public void setQueZtId(String queZtId) {
		this.queZtId = queZtId;
	}
	

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	
	
	
}
