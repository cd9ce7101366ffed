/*
 * Plain bean for one row carrying question, answer and answering-teacher fields side by side. Each
 * getter returns its field and each setter stores its argument unchanged. Nothing in this document
 * fills it, so a mapper must call the setters itself; unset ints read 0 and unset Strings read
 * null.
 */
package com.brirevio.weixuetang.form;

public class TypicalQueRecommendViewForm {
	/**
	 * Three separate int ids are kept: id, question_id and typical_id. The bean never relates one
	 * to another, so each must be set from its own source.
	 */
	private int id;
	private int question_id;
	private int typical_id;
	private int ans_tea_id;
	private String tea_name;
	private String que_title;
	private String que_content;
	private String que_grade;
	private String que_disc;
	private String que_type;
	/**
	 * que_price and que_lowest_price are independent ints; nothing checks that the lowest does not
	 * exceed the price, or that either is non-negative.
	 */
	private int que_price;
	private int que_lowest_price;
	/**
	 * The answer fields reuse names from QueAnsViewForm (ans_testing, ans_content, a_version and
	 * several others), so code copying between the two beans can match those by name.
	 */
	private String ans_testing;
	private String ans_content;
	private String a_version;
	private String a_grade;
	private String a_des;
	private String a_semester;
	private String a_chapter;
	private String content;
	/**
	 * Spelled difficity here, while QueAnsViewForm uses setDifficulty; name-based copying between
	 * them must map this pair by hand.
	 */
	private int difficity;
	/**
	 * The creation time is kept as text, with no parsing or format check.
	 */
	private String create_time;
	/**
	 * recommend and ans_islegal are ints taken as given; the bean attaches no meaning to their
	 * values.
	 */
	private int recommend;
	private int ans_islegal;
	private String ans_thinking;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	public int getTypical_id() {
		return typical_id;
	}
	public void setTypical_id(int typical_id) {
		this.typical_id = typical_id;
	}
	public int getAns_tea_id() {
		return ans_tea_id;
	}
	public void setAns_tea_id(int ans_tea_id) {
		this.ans_tea_id = ans_tea_id;
	}
	public String getTea_name() {
		return tea_name;
	}
	public void setTea_name(String tea_name) {
		this.tea_name = tea_name;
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
	public String getQue_grade() {
		return que_grade;
	}
	public void setQue_grade(String que_grade) {
		this.que_grade = que_grade;
	}
	public String getQue_disc() {
		return que_disc;
	}
	public void setQue_disc(String que_disc) {
		this.que_disc = que_disc;
	}
	public String getQue_type() {
		return que_type;
	}
	public void setQue_type(String que_type) {
		this.que_type = que_type;
	}
	public int getQue_price() {
		return que_price;
	}
	public void setQue_price(int que_price) {
		this.que_price = que_price;
	}
	public int getQue_lowest_price() {
		return que_lowest_price;
	}
	public void setQue_lowest_price(int que_lowest_price) {
		this.que_lowest_price = que_lowest_price;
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
	public int getDifficity() {
		return difficity;
	}
	public void setDifficity(int difficity) {
		this.difficity = difficity;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getRecommend() {
		return recommend;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public int getAns_islegal() {
		return ans_islegal;
	}
	public void setAns_islegal(int ans_islegal) {
		this.ans_islegal = ans_islegal;
	}
	public String getAns_thinking() {
		return ans_thinking;
	}
	public void setAns_thinking(String ans_thinking) {
		this.ans_thinking = ans_thinking;
	}
}
