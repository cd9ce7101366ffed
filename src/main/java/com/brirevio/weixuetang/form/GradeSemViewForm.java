/*
 * Holds one flat record linking a grade_id to a sem_id, followed by an sd1_ group carrying grade
 * text and an sd2_ group carrying sem_name text. Each group has its own type id, creator, time and
 * remark. Each private field has a getter and setter that pass the value through untouched, so the
 * object carries state only and any rule about the values lives with its callers. Equality and
 * hashing fall back to Object identity because neither is overridden.
 */
package com.brirevio.weixuetang.form;

public class GradeSemViewForm {
	private int id;
	private int grade_id;
	private int sem_id;
	private int create_by;
	/**
	 * Times are plain Strings, so any comparison or sort done on them is textual rather than
	 * chronological.
	 */
	private String create_time;
	private String remark;
	/**
	 * sd1_type_id and sd2_type_id are separate ints; setting one never changes the other, and
	 * either stays 0 if nothing sets it.
	 */
	private int sd1_type_id;
	private String sd1_grade;
	private int sd1_create_by;
	private String sd1_create_time;
	private String sd1_remark;
	private int sd2_type_id;
	private String sd2_sem_name;
	private int sd2_create_by;
	private String sd2_create_time;
	private String sd2_remark;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGrade_id() {
		return grade_id;
	}
	public void setGrade_id(int grade_id) {
		this.grade_id = grade_id;
	}
	public int getSem_id() {
		return sem_id;
	}
	public void setSem_id(int sem_id) {
		this.sem_id = sem_id;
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
	public String getSd1_grade() {
		return sd1_grade;
	}
	public void setSd1_grade(String sd1_grade) {
		this.sd1_grade = sd1_grade;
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
	public String getSd2_sem_name() {
		return sd2_sem_name;
	}
	public void setSd2_sem_name(String sd2_sem_name) {
		this.sd2_sem_name = sd2_sem_name;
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
