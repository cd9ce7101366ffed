/*
 * Serializable holder for one price entry that links ids named desTypeId, desId and typeId to a
 * price, with creator, creation time and remark, plus three int settings (selection, ansSpeed,
 * isRecommend). It has no behaviour beyond storing and returning values. Wrapper-typed fields read
 * as null until set, while the int fields read as 0, so an unset setting cannot be told apart from
 * an explicit 0. No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ViewDesTypePrice implements Serializable {

	// Fields

	
	private int id;
	private Long desTypeId;
	private Long desId;
	private Long typeId;
	/**
	 * price is an Integer, so it can be null; unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	private Integer price;
	private Long createBy;
	private String createTime;
	private String remark;
	/**
	 * These three are primitives and default to 0 when built through the default or minimal
	 * constructor.
	 */
	private int selection;
	private int ansSpeed;
	private int isRecommend;

	// Constructors

	/** default constructor */
	public ViewDesTypePrice() {
	}

	/** minimal constructor */
	public ViewDesTypePrice(int id) {
		this.id = id;
	}

	/** full constructor */
	public ViewDesTypePrice(int id, Long desTypeId, Long desId,
			Long typeId, Integer price, Long createBy, String createTime,
			String remark, int selection, int ansSpeed, int isRecommend) {
		// Parameter order is id, desTypeId, desId, typeId, price and so on; the three adjacent
		// Long ids can be swapped without a compile error.
		this.id = id;
		this.desTypeId = desTypeId;
		this.desId = desId;
		this.typeId = typeId;
		this.price = price;
		this.createBy = createBy;
		this.createTime = createTime;
		this.remark = remark;
		this.selection = selection;
		this.ansSpeed = ansSpeed;
		this.isRecommend = isRecommend;
	}

	// Property accessors

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getDesTypeId() {
		return this.desTypeId;
	}

	public void setDesTypeId(Long desTypeId) {
		this.desTypeId = desTypeId;
	}

	/**
	 * May return null if price was never set.
	 */
	public Integer getPrice() {
		return this.price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Long getCreateBy() {
		return this.createBy;
	}

	public void setCreateBy(Long createBy) {
		this.createBy = createBy;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getDesId() {
		return desId;
	}

	public void setDesId(Long desId) {
		this.desId = desId;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}
	/**
	 * Returns 0 when never set, same as an explicit 0.
	 */
	public int getSelection() {
		return selection;
	}
	public void setSelection(int selection) {
		this.selection = selection;
	}

	public int getAnsSpeed() {
		return ansSpeed;
	}
	public void setAnsSpeed(int ansSpeed) {
		this.ansSpeed = ansSpeed;
	}
	public int getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

}
