/*
 * Plain holder for one row of the student view. findMyQueById creates it and calls all 22 setters,
 * one per column, and callers then read the values through the getters. Setters store their
 * argument with no checks; a bean built any other way keeps 0 for unset ints and null for unset
 * strings.
 */
package com.brirevio.weixuetang.form;

public class StuInfoForm {
	/**
	 * The key that findMyQueById matches on; it is also read back from the row into this field.
	 */
	private int stu_id;
	private String stu_name;
	/**
	 * Holds the stu_pwd column text exactly as the view returns it; the bean neither transforms
	 * nor clears it.
	 */
	private String stu_pwd;
	private String stu_mobile;
	private String stu_realname;
	private String stu_nickname;
	/**
	 * Kept as an int from the view; the bean attaches no meaning to its values.
	 */
	private int stu_sex;
	/**
	 * The birthday stays the view's text; no date parsing happens here, so the format is whatever
	 * the database stores.
	 */
	private String stu_birthday;
	private String stu_web;
	private String stu_qq;
	private String stu_email;
	/**
	 * Filled from the view column spelled "AREA", the only upper-case column name used in
	 * findMyQueById.
	 */
	private String area;
	private String sch_name;
	private String grade;
	private String face_pic;
	private int is_activate;
	private int is_examine;
	/**
	 * Both session strings are copied from the view alongside the profile; the bean does not
	 * compare them.
	 */
	private String pc_session;
	private String app_session;
	/**
	 * The three counters are ints read with Cursor.getInt, so the view must supply numeric values
	 * for them.
	 */
	private int count;
	private int count_que;
	private int count_eva;
	public int getStu_id() {
		return stu_id;
	}
	public void setStu_id(int stu_id) {
		this.stu_id = stu_id;
	}
	public String getStu_name() {
		return stu_name;
	}
	public void setStu_name(String stu_name) {
		this.stu_name = stu_name;
	}
	public String getStu_pwd() {
		return stu_pwd;
	}
	public void setStu_pwd(String stu_pwd) {
		this.stu_pwd = stu_pwd;
	}
	public String getStu_mobile() {
		return stu_mobile;
	}
	public void setStu_mobile(String stu_mobile) {
		this.stu_mobile = stu_mobile;
	}
	public String getStu_realname() {
		return stu_realname;
	}
	public void setStu_realname(String stu_realname) {
		this.stu_realname = stu_realname;
	}
	public String getStu_nickname() {
		return stu_nickname;
	}
	public void setStu_nickname(String stu_nickname) {
		this.stu_nickname = stu_nickname;
	}
	public int getStu_sex() {
		return stu_sex;
	}
	public void setStu_sex(int stu_sex) {
		this.stu_sex = stu_sex;
	}
	public String getStu_birthday() {
		return stu_birthday;
	}
	public void setStu_birthday(String stu_birthday) {
		this.stu_birthday = stu_birthday;
	}
	public String getStu_web() {
		return stu_web;
	}
	public void setStu_web(String stu_web) {
		this.stu_web = stu_web;
	}
	public String getStu_qq() {
		return stu_qq;
	}
	public void setStu_qq(String stu_qq) {
		this.stu_qq = stu_qq;
	}
	public String getStu_email() {
		return stu_email;
	}
	public void setStu_email(String stu_email) {
		this.stu_email = stu_email;
	}
	public String getSch_name() {
		return sch_name;
	}
	public void setSch_name(String sch_name) {
		this.sch_name = sch_name;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getFace_pic() {
		return face_pic;
	}
	public void setFace_pic(String face_pic) {
		this.face_pic = face_pic;
	}
	public int getIs_activate() {
		return is_activate;
	}
	public void setIs_activate(int is_activate) {
		this.is_activate = is_activate;
	}
	public int getIs_examine() {
		return is_examine;
	}
	public void setIs_examine(int is_examine) {
		this.is_examine = is_examine;
	}
	public String getPc_session() {
		return pc_session;
	}
	public void setPc_session(String pc_session) {
		this.pc_session = pc_session;
	}
	public String getApp_session() {
		return app_session;
	}
	public void setApp_session(String app_session) {
		this.app_session = app_session;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public int getCount_que() {
		return count_que;
	}
	public void setCount_que(int count_que) {
		this.count_que = count_que;
	}
	public int getCount_eva() {
		return count_eva;
	}
	public void setCount_eva(int count_eva) {
		this.count_eva = count_eva;
	}
	
}
