/*
 * Serializable holder for one evaluation: two star ratings, a remark and a time, plus ids for the
 * evaluation, the answering teacher and the student, a type code and a nickname. It stores and
 * returns values only, with no range check on the ratings or the type. Boxed fields read as null
 * until set; only id is primitive and reads as 0. No serialVersionUID is declared, so the JVM
 * derives one from the class shape.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

/**
 * 后台展示：问题的评价对象
 *
 */
@SuppressWarnings("serial")
public class ViewEvaluation implements Serializable {

	// Fields
	private int id;
	/**
	 * Both star ratings are Long and unchecked, so any value, including null or negatives, is kept
	 * as given.
	 */
	private Long evaTimestars;
	private Long evaQualitystars;
	private String evaRemark;
	private String evaTime;
	private Long evaId;
	/**
	 * type is an Integer; unboxing it while still null throws NullPointerException.
	 */
	private Integer type;
	private Long ansTeaId;
	private Long stuId;
	/**
	 * nickname is stored as given, with no fallback to any other name field.
	 */
	private String nickname;

	// Constructors
	/** default constructor */
	public ViewEvaluation() {
	}

	/** minimal constructor */
	public ViewEvaluation(int id) {
		// Every field other than id stays null.
		this.id = id;
	}

	/** full constructor */
	public ViewEvaluation(int id, Long evaTimestars, Long evaQualitystars, String evaRemark, String evaTime, Long evaId, Integer type, Long ansTeaId, Long stuId, String nickname) {
		// The two star arguments are adjacent Longs and the three trailing ids are Longs too, so a
		// positional swap compiles and lands in the wrong field.
		this.id = id;
		this.evaTimestars = evaTimestars;
		this.evaQualitystars = evaQualitystars;
		this.evaRemark = evaRemark;
		this.evaTime = evaTime;
		this.evaId = evaId;
		this.type = type;
		this.ansTeaId = ansTeaId;
		this.stuId = stuId;
		this.nickname = nickname;
	}

	// Property accessors

	public int getId() {
		return this.id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public Long getEvaTimestars() {
		return this.evaTimestars;
	}
	
	public void setEvaTimestars(Long evaTimestars) {
		this.evaTimestars = evaTimestars;
	}

	public Long getEvaQualitystars() {
		return this.evaQualitystars;
	}
	
	public void setEvaQualitystars(Long evaQualitystars) {
		this.evaQualitystars = evaQualitystars;
	}

	public String getEvaRemark() {
		return this.evaRemark;
	}
	
	public void setEvaRemark(String evaRemark) {
		this.evaRemark = evaRemark;
	}

	public String getEvaTime() {
		return this.evaTime;
	}
	
	public void setEvaTime(String evaTime) {
		this.evaTime = evaTime;
	}

	public Long getEvaId() {
		return evaId;
	}

	public void setEvaId(Long evaId) {
		this.evaId = evaId;
	}

	/**
	 * May return null when type was never set.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getAnsTeaId() {
		return this.ansTeaId;
	}
	
	public void setAnsTeaId(Long ansTeaId) {
		this.ansTeaId = ansTeaId;
	}

	public Long getStuId() {
		return this.stuId;
	}
	
	public void setStuId(Long stuId) {
		this.stuId = stuId;
	}

	public String getNickname() {
		return this.nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
