/*
 * Holds one user's account record: an id, the owning account id, an account type, an amount and
 * two time strings. It can be built empty or through a constructor taking every field except id.
 * It implements Serializable so instances can be written out as Java objects. All numeric fields
 * are boxed types, so any of them can be null.
 */
package com.brirevio.weixuetang.pojo;

import java.io.Serializable;

/**
 * 用户账户信息
 *
 */
public class YbkAmount implements Serializable {

	// Fields

	private Long id;
	private Long accId;
	private Integer accType;
	private String updatetime;
	private Integer accAmount;
	private String lasttime;

	// Constructors

	/** default constructor */
	public YbkAmount() {
	}

	/** full constructor */
	public YbkAmount(Long accId, Integer accType, String updatetime,
			Integer accAmount, String lasttime) {
		// The full constructor sets every field except id, which stays null until setId is called.
		this.accId = accId;
		this.accType = accType;
		this.updatetime = updatetime;
		this.accAmount = accAmount;
		this.lasttime = lasttime;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAccId() {
		return this.accId;
	}

	public void setAccId(Long accId) {
		this.accId = accId;
	}

	public Integer getAccType() {
		return this.accType;
	}

	public void setAccType(Integer accType) {
		this.accType = accType;
	}

	public String getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * A boxed Integer that may be null; unboxing it into an int would then throw
	 * NullPointerException.
	 */
	public Integer getAccAmount() {
		return this.accAmount;
	}

	public void setAccAmount(Integer accAmount) {
		this.accAmount = accAmount;
	}

	public String getLasttime() {
		return this.lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

}
