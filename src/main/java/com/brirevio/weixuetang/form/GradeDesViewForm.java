/*
 * Holds one flat record of ygd_-prefixed columns for a grade_id and des_id link, plus sd1_ columns
 * carrying grade text and sd2_ columns carrying des text, each group with its own creator, time
 * and remark. Fields are set and read only through plain accessors that copy the value in or out
 * unchanged. No method validates, joins or computes anything. The accessors appear in a different
 * order from the fields, with the three create_by pairs last.
 */
package com.brirevio.weixuetang.form;

public class GradeDesViewForm {
	/**
	 * There is no unprefixed id field here; ygd_id is the only identifier, and it stays 0 when
	 * never set.
	 */
	private int ygd_id;
	private int ygd_grade_id;
	private int ygd_des_id;
	private int ygd_create_by;
	private String ygd_create_time;
	private String ygd_remark;
	private String sd1_grade;
	private int sd1_create_by;
	private String sd1_create_time;
	private String sd1_remark;
	private String sd2_des;
	private int sd2_create_by;
	private String sd2_create_time;
	private String sd2_remark;
	
	public int getYgd_id() {
		return ygd_id;
	}
	public void setYgd_id(int ygd_id) {
		this.ygd_id = ygd_id;
	}
	public int getYgd_grade_id() {
		return ygd_grade_id;
	}
	public void setYgd_grade_id(int ygd_grade_id) {
		this.ygd_grade_id = ygd_grade_id;
	}
	public int getYgd_des_id() {
		return ygd_des_id;
	}
	public void setYgd_des_id(int ygd_des_id) {
		this.ygd_des_id = ygd_des_id;
	}
	public String getYgd_create_time() {
		return ygd_create_time;
	}
	public void setYgd_create_time(String ygd_create_time) {
		this.ygd_create_time = ygd_create_time;
	}
	public String getYgd_remark() {
		return ygd_remark;
	}
	public void setYgd_remark(String ygd_remark) {
		this.ygd_remark = ygd_remark;
	}
	public String getSd1_grade() {
		return sd1_grade;
	}
	public void setSd1_grade(String sd1_grade) {
		this.sd1_grade = sd1_grade;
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
	public String getSd2_des() {
		return sd2_des;
	}
	public void setSd2_des(String sd2_des) {
		this.sd2_des = sd2_des;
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
	/**
	 * These create_by accessors sit apart from the rest but behave like every other pair, passing
	 * the int through untouched.
	 */
	public int getYgd_create_by() {
		return ygd_create_by;
	}
	public void setYgd_create_by(int ygd_create_by) {
		this.ygd_create_by = ygd_create_by;
	}
	public int getSd1_create_by() {
		return sd1_create_by;
	}
	public void setSd1_create_by(int sd1_create_by) {
		this.sd1_create_by = sd1_create_by;
	}
	public int getSd2_create_by() {
		return sd2_create_by;
	}
	public void setSd2_create_by(int sd2_create_by) {
		this.sd2_create_by = sd2_create_by;
	}
	
}
