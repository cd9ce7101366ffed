/*
 * Plain bean for one teacher record. Each private field has a getter that returns it and a setter
 * that stores its argument unchanged, with no validation, copying or derived values. Nothing in
 * this document creates or fills it, so whatever code maps query rows onto it must call each
 * setter itself. Until then int fields read 0 and String fields read null.
 */
package com.brirevio.weixuetang.form;

/**教师视图实体
 */
public class TeaViewForm {
	/**
	 * The only id field; 0 means it was never set, since nothing here assigns a default.
	 */
	private int tea_id;
	private String tea_name;
	/**
	 * Password text is stored exactly as set; the bean neither transforms nor hides it.
	 */
	private String tea_pwd;
	private String tea_mobile;
	private String tea_realname;
	private String tea_nickname;
	private int tea_sex;
	private String tea_birthday;
	private String tea_web;
	private String tea_qq;
	private String tea_email;
	private String area;
	private String sch_name;
	/**
	 * grade_from and grade_to are two independent strings; nothing compares or orders them, so a
	 * range whose from comes after its to is accepted.
	 */
	private String grade_from;
	private String grade_to;
	private String discipline;
	private String professional;
	private String resume;
	private String face_pic;
	/**
	 * The name is spelled qualifucations, and so are its getter and setter; any mapping or
	 * reflection by property name must use that spelling.
	 */
	private String qualifucations;
	private String phone;
	private int is_activate;
	/**
	 * Unlike StuInfoForm's is_examine, this field and its accessors have no underscore
	 * (getIsexamine, setIsexamine), so code shared between the two beans cannot use one name for
	 * both.
	 */
	private int isexamine;
	private int is_onduty;
	/**
	 * The identity and bank fields are plain Strings, so leading zeros or letters in them survive,
	 * which an int field would lose.
	 */
	private String id_card;
	private String bank;
	private String account_name;
	private String account;
	/**
	 * click, order_by and the counters below are ints with no range check, so negative values are
	 * stored as given.
	 */
	private int click;
	/**
	 * Session strings are held beside the profile fields; the bean does not compare or expire
	 * them.
	 */
	private String pc_session;
	private String app_session;
	private int order_by;
	private int answercount;
	private int pingjiacount;
	/**
	 * Like answercount and pingjiacount, it is a plain int; nothing here derives any of the three
	 * from the others.
	 */
	private int pingjia;
	
	public int getTea_id() {
		return tea_id;
	}
	public void setTea_id(int tea_id) {
		this.tea_id = tea_id;
	}
	public String getTea_name() {
		return tea_name;
	}
	public void setTea_name(String tea_name) {
		this.tea_name = tea_name;
	}
	public String getTea_pwd() {
		return tea_pwd;
	}
	public void setTea_pwd(String tea_pwd) {
		this.tea_pwd = tea_pwd;
	}
	public String getTea_mobile() {
		return tea_mobile;
	}
	public void setTea_mobile(String tea_mobile) {
		this.tea_mobile = tea_mobile;
	}
	public String getTea_realname() {
		return tea_realname;
	}
	public void setTea_realname(String tea_realname) {
		this.tea_realname = tea_realname;
	}
	public String getTea_nickname() {
		return tea_nickname;
	}
	public void setTea_nickname(String tea_nickname) {
		this.tea_nickname = tea_nickname;
	}
	public int getTea_sex() {
		return tea_sex;
	}
	public void setTea_sex(int tea_sex) {
		this.tea_sex = tea_sex;
	}
	public String getTea_birthday() {
		return tea_birthday;
	}
	public void setTea_birthday(String tea_birthday) {
		this.tea_birthday = tea_birthday;
	}
	public String getTea_web() {
		return tea_web;
	}
	public void setTea_web(String tea_web) {
		this.tea_web = tea_web;
	}
	public String getTea_qq() {
		return tea_qq;
	}
	public void setTea_qq(String tea_qq) {
		this.tea_qq = tea_qq;
	}
	public String getTea_email() {
		return tea_email;
	}
	public void setTea_email(String tea_email) {
		this.tea_email = tea_email;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getSch_name() {
		return sch_name;
	}
	public void setSch_name(String sch_name) {
		this.sch_name = sch_name;
	}
	public String getGrade_from() {
		return grade_from;
	}
	public void setGrade_from(String grade_from) {
		this.grade_from = grade_from;
	}
	public String getGrade_to() {
		return grade_to;
	}
	public void setGrade_to(String grade_to) {
		this.grade_to = grade_to;
	}
	public String getDiscipline() {
		return discipline;
	}
	public void setDiscipline(String discipline) {
		this.discipline = discipline;
	}
	public String getProfessional() {
		return professional;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	public String getFace_pic() {
		return face_pic;
	}
	public void setFace_pic(String face_pic) {
		this.face_pic = face_pic;
	}
	public String getQualifucations() {
		return qualifucations;
	}
	public void setQualifucations(String qualifucations) {
		this.qualifucations = qualifucations;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getIs_activate() {
		return is_activate;
	}
	public void setIs_activate(int is_activate) {
		this.is_activate = is_activate;
	}
	public int getIsexamine() {
		return isexamine;
	}
	public void setIsexamine(int isexamine) {
		this.isexamine = isexamine;
	}
	public int getIs_onduty() {
		return is_onduty;
	}
	public void setIs_onduty(int is_onduty) {
		this.is_onduty = is_onduty;
	}
	public String getId_card() {
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public int getClick() {
		return click;
	}
	public void setClick(int click) {
		this.click = click;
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
	public int getOrder_by() {
		return order_by;
	}
	public void setOrder_by(int order_by) {
		this.order_by = order_by;
	}
	public int getAnswercount() {
		return answercount;
	}
	public void setAnswercount(int answercount) {
		this.answercount = answercount;
	}
	public int getPingjiacount() {
		return pingjiacount;
	}
	public void setPingjiacount(int pingjiacount) {
		this.pingjiacount = pingjiacount;
	}
	public int getPingjia() {
		return pingjia;
	}
	public void setPingjia(int pingjia) {
		this.pingjia = pingjia;
	}
	
	
	
}
