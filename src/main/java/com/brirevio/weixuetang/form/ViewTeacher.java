/*
 * Plain bean for a teacher's account, profile, teaching range, ratings and online state, and the
 * base that ViewCollectionTea extends. It has only getters and setters with no checks, and no
 * field is derived from another. The average rating and the five per-star counts are stored
 * independently, as is each id and its name. Primitive int fields read 0 when unset, and object
 * fields read null.
 */
package com.brirevio.weixuetang.form;

/**
 * 查看教师
 */
public class ViewTeacher {
	//教师编号
	private int id;
	//帐号
	private String name;
	//密码
	private String pwd;
	//手机号
	private String mobile;
	//电话
	private String phone;
	//真实姓名
	private String realname;
	//昵称
	private String nickname;
	//是否使用昵称 0不使用
	private int is_nickname;
	//性别
	private String sex;
	//生日
	private String birthday;
	//网址
	private String web;
	//qq
	private String qq;
	//email
	private String email;
	//地区编号
	private String areaId;
	//地区
	private String address;
	//学校
	private String school;
	//起始年级
	private Long gradeIdFrom;
	//起始年级名称
	private String gradeFrom;
	//终结年级
	private Long gradeIdTo;
	//终结年级名称
	private String gradeTo;
	//学科编号
	private Long disciplineId;
	//学科名称
	private String discipline;
	//专业程度
	private String professional;
	//简历
	private String resume;
	//头像
	private String facePic;
	//点击量
	private Integer click;
	//解答数
	private Long ansCount;
	//评价数
	private Long evaCount;
	//平均星级
	private Double avgStart;
	//是否在线 1在线
	private int state;
	//一星评价数
	private int oneStar;
	//二星评价数
	private int twoStar;
	//三星评价数
	private int threeStar;
	//四星评价数
	private int fourStar;
	//五星评价数
	private int fiveStar;

	/**
	 * The no-argument constructor leaves every field at its default, so a bean filled by setters
	 * may be only partly set.
	 */
	public ViewTeacher() {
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

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public int getIs_nickname() {
		return is_nickname;
	}

	/**
	 * Any value is stored unchanged; only the field note gives meaning to 0.
	 */
	public void setIs_nickname(int is_nickname) {
		this.is_nickname = is_nickname;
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

	public String getAreaId() {
		return areaId;
	}

	/**
	 * The area id is a String, unlike the Long grade and discipline ids, the same type as area_id
	 * in SysArea.
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public Long getGradeIdFrom() {
		return gradeIdFrom;
	}

	/**
	 * The from and to grades are stored separately, and nothing here checks their order or that
	 * each id matches its name.
	 */
	public void setGradeIdFrom(Long gradeIdFrom) {
		this.gradeIdFrom = gradeIdFrom;
	}

	public String getGradeFrom() {
		return gradeFrom;
	}

	public void setGradeFrom(String gradeFrom) {
		this.gradeFrom = gradeFrom;
	}

	public Long getGradeIdTo() {
		return gradeIdTo;
	}

	public void setGradeIdTo(Long gradeIdTo) {
		this.gradeIdTo = gradeIdTo;
	}

	public String getGradeTo() {
		return gradeTo;
	}

	public void setGradeTo(String gradeTo) {
		this.gradeTo = gradeTo;
	}

	public Long getDisciplineId() {
		return disciplineId;
	}

	public void setDisciplineId(Long disciplineId) {
		this.disciplineId = disciplineId;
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

	public String getFacePic() {
		return facePic;
	}

	public void setFacePic(String facePic) {
		this.facePic = facePic;
	}

	/**
	 * Returns null, not 0, when the click count was never set, because the field is an Integer.
	 */
	public Integer getClick() {
		return click;
	}

	public void setClick(Integer click) {
		this.click = click;
	}

	public Long getAnsCount() {
		return ansCount;
	}

	public void setAnsCount(Long ansCount) {
		this.ansCount = ansCount;
	}

	public Long getEvaCount() {
		return evaCount;
	}

	public void setEvaCount(Long evaCount) {
		this.evaCount = evaCount;
	}

	public Double getAvgStart() {
		return avgStart;
	}

	/**
	 * The average is stored as given and not computed from the star counts. For example, oneStar 1
	 * and fiveStar 1 would average 3.0, but this field keeps whatever value was set.
	 */
	public void setAvgStart(Double avgStart) {
		this.avgStart = avgStart;
	}

	public int getState() {
		return state;
	}

	/**
	 * The state is stored unchanged with no range check.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public int getOneStar() {
		return oneStar;
	}

	/**
	 * The star counts are primitive ints and read 0 when unset, while evaCount is a Long that
	 * reads null. Nothing here keeps evaCount equal to their sum.
	 */
	public void setOneStar(int oneStar) {
		this.oneStar = oneStar;
	}

	public int getTwoStar() {
		return twoStar;
	}

	public void setTwoStar(int twoStar) {
		this.twoStar = twoStar;
	}

	public int getThreeStar() {
		return threeStar;
	}

	public void setThreeStar(int threeStar) {
		this.threeStar = threeStar;
	}

	public int getFourStar() {
		return fourStar;
	}

	public void setFourStar(int fourStar) {
		this.fourStar = fourStar;
	}

	public int getFiveStar() {
		return fiveStar;
	}

	public void setFiveStar(int fiveStar) {
		this.fiveStar = fiveStar;
	}
}
