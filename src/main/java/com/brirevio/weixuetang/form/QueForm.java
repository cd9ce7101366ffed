/*
 * Holds the question-only columns of a record: title and content, id-and-name pairs for grade,
 * disc, type, the specified teacher and the student, plus price, timing, flags and state. Each
 * field is private and moves in and out through a getter and setter with no checks or conversion.
 * The object is a plain carrier, filled and read by property name. Every field name here also
 * appears in QueAnsViewForm, which adds the answer, a_ and eva_ columns.
 */
package com.brirevio.weixuetang.form;

public class QueForm {
	private int que_id;
	/**
	 * answer_id is carried with the question even though no answer columns exist in this class; it
	 * stays 0 when unset.
	 */
	private int answer_id;
	private String que_title;
	private String que_content;
	private int que_grade;
	private String grade;
	private int que_disc;
	private String disc;
	private int que_type;
	private String qtype;
	private int specify_tea_id;
	private String tea_name;
	private int que_zt_id;
	private int que_price;
	private int que_ishome;
	/**
	 * Unlike the int fields around it, this is a String holding whatever text the caller sets;
	 * QueAnsViewForm keeps the same name as an int.
	 */
	private String que_outtime;
	private String remark;
	/**
	 * is_checked, is_specify and que_ishome are ints, not booleans, so any integer is kept and the
	 * unset value is 0.
	 */
	private int is_checked;
	private int is_specify;
	private String que_submittime;
	/**
	 * state is a bare int; this class neither defines nor checks which values are meaningful.
	 */
	private int state;
	private int que_stu_id;
	private String stu_name;
	
	public int getQue_id() {
		return que_id;
	}
	public void setQue_id(int que_id) {
		this.que_id = que_id;
	}
	public int getAnswer_id() {
		return answer_id;
	}
	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}
	public String getQue_title() {
		return que_title;
	}
	public void setQue_title(String que_title) {
		this.que_title = que_title;
	}
	public String getQue_content() {
		return que_content;
	}
	public void setQue_content(String que_content) {
		this.que_content = que_content;
	}
	public int getQue_stu_id() {
		return que_stu_id;
	}
	public void setQue_stu_id(int que_stu_id) {
		this.que_stu_id = que_stu_id;
	}
	public String getStu_name() {
		return stu_name;
	}
	public void setStu_name(String stu_name) {
		this.stu_name = stu_name;
	}
	public String getQue_submittime() {
		return que_submittime;
	}
	public void setQue_submittime(String que_submittime) {
		this.que_submittime = que_submittime;
	}
	public int getQue_grade() {
		return que_grade;
	}
	public void setQue_grade(int que_grade) {
		this.que_grade = que_grade;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public int getQue_disc() {
		return que_disc;
	}
	public void setQue_disc(int que_disc) {
		this.que_disc = que_disc;
	}
	public String getDisc() {
		return disc;
	}
	public void setDisc(String disc) {
		this.disc = disc;
	}
	public int getQue_type() {
		return que_type;
	}
	public void setQue_type(int que_type) {
		this.que_type = que_type;
	}
	public String getQtype() {
		return qtype;
	}
	public void setQtype(String qtype) {
		this.qtype = qtype;
	}
	public int getSpecify_tea_id() {
		return specify_tea_id;
	}
	public void setSpecify_tea_id(int specify_tea_id) {
		this.specify_tea_id = specify_tea_id;
	}
	public String getTea_name() {
		return tea_name;
	}
	public void setTea_name(String tea_name) {
		this.tea_name = tea_name;
	}
	public int getQue_zt_id() {
		return que_zt_id;
	}
	public void setQue_zt_id(int que_zt_id) {
		this.que_zt_id = que_zt_id;
	}
	public int getQue_price() {
		return que_price;
	}
	public void setQue_price(int que_price) {
		this.que_price = que_price;
	}
	public int getQue_ishome() {
		return que_ishome;
	}
	public void setQue_ishome(int que_ishome) {
		this.que_ishome = que_ishome;
	}
	public String getQue_outtime() {
		return que_outtime;
	}
	public void setQue_outtime(String que_outtime) {
		this.que_outtime = que_outtime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getIs_checked() {
		return is_checked;
	}
	public void setIs_checked(int is_checked) {
		this.is_checked = is_checked;
	}
	public int getIs_specify() {
		return is_specify;
	}
	public void setIs_specify(int is_specify) {
		this.is_specify = is_specify;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	
}
