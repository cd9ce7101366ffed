/*
 * Holds one flat record that pairs a des_id with a type_id, alongside two prefixed groups of
 * columns, sd1_ and sd2_, each repeating a type id, a text value, a creator, a time and a remark.
 * Every field is private, with a plain getter and setter that store the value as given: no checks,
 * no conversion, no derived state. The class can therefore be filled by property name and read
 * back the same way. It has no constructor of its own, so the default one leaves the int fields at
 * 0 and the String fields at null until they are set.
 */
package com.brirevio.weixuetang.form;

public class DesTypeViewForm {
	/**
	 * Primitive int, so an id that was never set reads as 0 and cannot be told apart from a stored
	 * 0.
	 */
	private int id;
	private int des_id;
	private int type_id;
	private int create_by;
	/**
	 * Kept as raw text; no date format is parsed or enforced here, and it stays null until set.
	 */
	private String create_time;
	private String remark;
	private int sd1_type_id;
	private String sd1_des;
	private int sd1_create_by;
	private String sd1_create_time;
	private String sd1_remark;
	private int sd2_type_id;
	private String sd2_type;
	private int sd2_create_by;
	private String sd2_create_time;
	private String sd2_remark;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getDes_id() {
		return des_id;
	}
	public void setDes_id(int des_id) {
		this.des_id = des_id;
	}
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public int getCreate_by() {
		return create_by;
	}
	public void setCreate_by(int create_by) {
		this.create_by = create_by;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getSd1_type_id() {
		return sd1_type_id;
	}
	public void setSd1_type_id(int sd1_type_id) {
		this.sd1_type_id = sd1_type_id;
	}
	public String getSd1_des() {
		return sd1_des;
	}
	public void setSd1_des(String sd1_des) {
		this.sd1_des = sd1_des;
	}
	public int getSd1_create_by() {
		return sd1_create_by;
	}
	public void setSd1_create_by(int sd1_create_by) {
		this.sd1_create_by = sd1_create_by;
	}
	public String getSd1_create_time() {
		return sd1_create_time;
	}
	public void setSd1_create_time(String sd1_create_time) {
		this.sd1_create_time = sd1_create_time;
	}
	public String getSd1_remark() {
		return sd1_remark;
	}
	public void setSd1_remark(String sd1_remark) {
		this.sd1_remark = sd1_remark;
	}
	public int getSd2_type_id() {
		return sd2_type_id;
	}
	public void setSd2_type_id(int sd2_type_id) {
		this.sd2_type_id = sd2_type_id;
	}
	public String getSd2_type() {
		return sd2_type;
	}
	public void setSd2_type(String sd2_type) {
		this.sd2_type = sd2_type;
	}
	public int getSd2_create_by() {
		return sd2_create_by;
	}
	public void setSd2_create_by(int sd2_create_by) {
		this.sd2_create_by = sd2_create_by;
	}
	public String getSd2_create_time() {
		return sd2_create_time;
	}
	public void setSd2_create_time(String sd2_create_time) {
		this.sd2_create_time = sd2_create_time;
	}
	public String getSd2_remark() {
		return sd2_remark;
	}
	public void setSd2_remark(String sd2_remark) {
		this.sd2_remark = sd2_remark;
	}
	
	
}
