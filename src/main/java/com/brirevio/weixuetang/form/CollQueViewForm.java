/*
 * Holds one row of the collected-questions view as plain mutable fields, each with a getter and
 * setter. The row covers the collection record, the question with its asker, teacher and status
 * fields, the answer with its a_* labels, and the evaluation stars. CollQue.collQue fills one
 * instance per cursor row and returns them in a list. It copies every field except que_grade,
 * que_disc, que_type and que_price, which keep Java's default of 0 on forms built there. No setter
 * validates or converts its input.
 */
package com.brirevio.weixuetang.form;

/**
 * 收藏列表ModelForm文件
 * 
 */
public class CollQueViewForm {
	/**
	 * The view's own id column, separate from que_id and ans_id; all three are plain ints copied
	 * as read.
	 */
	private int id;
	private int que_id;
	/**
	 * The value CollQue filters on through its stu_id argument; que_stu_id below is a different
	 * column, copied separately.
	 */
	private int stu_id;
	/**
	 * Kept as the raw string from the cursor; this form never parses or formats times, and the
	 * same holds for que_submittime and ans_submittime.
	 */
	private String coll_time;
	/**
	 * Copied from answer_id, while ans_id comes from its own column; nothing checks that the two
	 * agree.
	 */
	private int answer_id;
	private String que_title;
	private String que_content;
	private int que_stu_id;
	private String stu_name;
	private String que_submittime;
	/**
	 * The int code paired with grade; CollQue filters on que_grade but fills only the grade text,
	 * so this reads 0 on its forms.
	 */
	private int que_grade;
	private String grade;
	/**
	 * Same pairing with disc, and also 0 on forms from CollQue.
	 */
	private int que_disc;
	private String disc;
	/**
	 * Same pairing with qtype, and likewise left at 0 by CollQue.
	 */
	private int que_type;
	private String qtype;
	private int specify_tea_id;
	private String tea_name;
	private int que_zt_id;
	/**
	 * No column feeds this in CollQue, so it stays 0 unless a caller sets it.
	 */
	private int que_price;
	/**
	 * Stored as an int exactly as read, with no conversion to boolean; the same holds for
	 * que_outtime, is_checked and is_specify.
	 */
	private int que_ishome;
	private int que_outtime;
	private String remark;
	private int is_checked;
	private int is_specify;
	/**
	 * Separate from ans_state; both are raw ints with no mapping to named states.
	 */
	private int state;
	private int ans_id;
	private String ans_thinking;
	private String ans_testing;
	private String ans_content;
	/**
	 * An int, while the a_version, a_grade, a_des, a_semester and a_chapter fields after it are
	 * strings copied without lookup.
	 */
	private int catalogue;
	private String a_version;
	private String a_grade;
	private String a_des;
	private String a_semester;
	private String a_chapter;
	private String content;
	private int difficulty;
	private int ans_islegal;
	private int ans_tea_id;
	private String ans_tea_name;
	private String ans_submittime;
	private int ans_state;
	/**
	 * Star counts are taken as read; no setter limits them to a range.
	 */
	private int eva_qualitystars;
	private int eva_timestars;
	/**
	 * The last column that CollQue copies. The form defines no equals, hashCode or toString, so
	 * two forms compare by identity.
	 */
	private String eva_remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQue_id() {
		return que_id;
	}

	public void setQue_id(int que_id) {
		this.que_id = que_id;
	}

	public int getStu_id() {
		return stu_id;
	}

	public void setStu_id(int stu_id) {
		this.stu_id = stu_id;
	}

	public String getColl_time() {
		return coll_time;
	}

	public void setColl_time(String coll_time) {
		this.coll_time = coll_time;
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

	public int getQue_outtime() {
		return que_outtime;
	}

	public void setQue_outtime(int que_outtime) {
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

	public int getAns_id() {
		return ans_id;
	}

	public void setAns_id(int ans_id) {
		this.ans_id = ans_id;
	}

	public String getAns_thinking() {
		return ans_thinking;
	}

	public void setAns_thinking(String ans_thinking) {
		this.ans_thinking = ans_thinking;
	}

	public String getAns_testing() {
		return ans_testing;
	}

	public void setAns_testing(String ans_testing) {
		this.ans_testing = ans_testing;
	}

	public String getAns_content() {
		return ans_content;
	}

	public void setAns_content(String ans_content) {
		this.ans_content = ans_content;
	}

	public int getCatalogue() {
		return catalogue;
	}

	public void setCatalogue(int catalogue) {
		this.catalogue = catalogue;
	}

	public String getA_version() {
		return a_version;
	}

	public void setA_version(String a_version) {
		this.a_version = a_version;
	}

	public String getA_grade() {
		return a_grade;
	}

	public void setA_grade(String a_grade) {
		this.a_grade = a_grade;
	}

	public String getA_des() {
		return a_des;
	}

	public void setA_des(String a_des) {
		this.a_des = a_des;
	}

	public String getA_semester() {
		return a_semester;
	}

	public void setA_semester(String a_semester) {
		this.a_semester = a_semester;
	}

	public String getA_chapter() {
		return a_chapter;
	}

	public void setA_chapter(String a_chapter) {
		this.a_chapter = a_chapter;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public int getAns_islegal() {
		return ans_islegal;
	}

	public void setAns_islegal(int ans_islegal) {
		this.ans_islegal = ans_islegal;
	}

	public int getAns_tea_id() {
		return ans_tea_id;
	}

	public void setAns_tea_id(int ans_tea_id) {
		this.ans_tea_id = ans_tea_id;
	}

	public String getAns_tea_name() {
		return ans_tea_name;
	}

	public void setAns_tea_name(String ans_tea_name) {
		this.ans_tea_name = ans_tea_name;
	}

	public String getAns_submittime() {
		return ans_submittime;
	}

	public void setAns_submittime(String ans_submittime) {
		this.ans_submittime = ans_submittime;
	}

	public int getAns_state() {
		return ans_state;
	}

	public void setAns_state(int ans_state) {
		this.ans_state = ans_state;
	}

	public int getEva_qualitystars() {
		return eva_qualitystars;
	}

	public void setEva_qualitystars(int eva_qualitystars) {
		this.eva_qualitystars = eva_qualitystars;
	}

	public int getEva_timestars() {
		return eva_timestars;
	}

	public void setEva_timestars(int eva_timestars) {
		this.eva_timestars = eva_timestars;
	}

	public String getEva_remark() {
		return eva_remark;
	}

	public void setEva_remark(String eva_remark) {
		this.eva_remark = eva_remark;
	}
}
