/*
 * Holds one evaluation: star ratings for time and quality, a remark, a time, an evaluated record
 * id, a type, its creator and a state. It can be built empty, with only an id, or with every
 * field. It implements Serializable so instances can be written out as Java objects. Every field
 * is a boxed type or a String, so any of them can be null.
 */
package com.brirevio.weixuetang.pojo;

import java.io.Serializable;

/**
 *  评价信息
 *
 */
public class YbkEvaluation implements Serializable {
	// Fields
	private Long id;
	/**
	 * The star ratings are Long, not a primitive, so an unrated evaluation reads null rather than
	 * 0.
	 */
	private Long evaTimestars;
	private Long evaQualitystars;
	private String evaRemark;
	private String evaTime;
	private Long evaId;
	private Integer type;
	private Long createBy;
	private Integer state;

	// Constructors

	/** default constructor */
	public YbkEvaluation() {
	}

	/** minimal constructor */
	public YbkEvaluation(Long id) {
		// Only the id is set; every other field stays null until its setter is called.
		this.id = id;
	}

	/** full constructor */
	public YbkEvaluation(Long id, Long evaTimestars, Long evaQualitystars,
			String evaRemark, String evaTime, Long evaId, Integer type,
			Long createBy, Integer state) {
		// The full constructor assigns all nine fields in the order of its parameters, so swapping
		// two arguments of the same type, such as the two star ratings, compiles without error.
		this.id = id;
		this.evaTimestars = evaTimestars;
		this.evaQualitystars = evaQualitystars;
		this.evaRemark = evaRemark;
		this.evaTime = evaTime;
		this.evaId = evaId;
		this.type = type;
		this.createBy = createBy;
		this.state = state;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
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
		return this.evaId;
	}

	public void setEvaId(Long evaId) {
		this.evaId = evaId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getCreateBy() {
		return this.createBy;
	}

	public void setCreateBy(Long createBy) {
		this.createBy = createBy;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
