/*
 * Plain bean for a student's account, profile, session values and activity counters, with getters
 * and setters only and no checks. Only id is a primitive int and reads 0 when unset; every other
 * field is an object and stays null until set.
 */
package com.brirevio.weixuetang.form;

/**
 * 查看学生
 */
public class ViewStudent {
	//学生编号
	private int id;
	//账号名
	private String name;
	//密码
	private String pwd;
	//手机号码
	private String mobile;
	//真实姓名
	private String realname;
	//昵称
	private String nickname;
	//性别
	private String sex;
	//生日
	private String birthday;
	//个人主页
	private String web;
	//QQ号码
	private String qq;
	//email地址
	private String email;
	//地址
	private String address;
	//年级编号
	private Long gradeId;
	//年级
	private String grade;
	//头像图片
	private String facePic;
	//提问次数
	private Long askCount;
	//评价次数
	private Long evaCount;
	//pc端登陆Session
	private String pcSession;
	//App端登陆Session
	private String appSession;

	public ViewStudent() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	/**
	 * The password is stored and returned exactly as given; nothing here transforms or checks it.
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * The birthday is kept as text, and no date format is checked.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Long getGradeId() {
		return gradeId;
	}

	/**
	 * Setting the grade id does not update grade, the name, so callers keep the two in step.
	 */
	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getFacePic() {
		return facePic;
	}

	public void setFacePic(String facePic) {
		this.facePic = facePic;
	}

	/**
	 * The counts are Long objects, so they return null, not 0, when never set.
	 */
	public Long getAskCount() {
		return askCount;
	}

	public void setAskCount(Long askCount) {
		this.askCount = askCount;
	}

	public Long getEvaCount() {
		return evaCount;
	}

	public void setEvaCount(Long evaCount) {
		this.evaCount = evaCount;
	}

	public String getPcSession() {
		return pcSession;
	}

	/**
	 * The PC and app sessions are separate fields, so setting one leaves the other as it was.
	 */
	public void setPcSession(String pcSession) {
		this.pcSession = pcSession;
	}

	public String getAppSession() {
		return appSession;
	}

	public void setAppSession(String appSession) {
		this.appSession = appSession;
	}
}
