package com.brirevio.weixuetang.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生表
 */
public class YbkStudent implements Parcelable {
	//id 用户编号
	private Long id;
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
	//所在学校
	private Long schoolId;
	//当前年级
	private Long gradeId;
	//头像图片
	private String facePic;
	//账号是否激活
	private Integer isActivate;
	//账户是否审核
	private Integer isExamine;
	//创建时间
	private String createTime;
	//谁创建的
	private Long createBy;
	//谁审查的此用户
	private Long confirmBy;
	//pc端登陆Session
	private String pcSession;
	//App端登陆Session
	private String appSession;
	//微博登录帐号
	private String weibologin;
	//QQ登录帐号
	private String qqlogin;

	public YbkStudent() {
	}

	private YbkStudent(Parcel in) {
		id = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		pwd = in.readString();
		mobile = in.readString();
		realname = in.readString();
		nickname = in.readString();
		sex = in.readString();
		birthday = in.readString();
		web = in.readString();
		qq = in.readString();
		email = in.readString();
		address = in.readString();
		schoolId = (Long) in.readValue(Long.class.getClassLoader());
		gradeId = (Long) in.readValue(Long.class.getClassLoader());
		facePic = in.readString();
		isActivate = (Integer) in.readValue(Integer.class.getClassLoader());
		isExamine = (Integer) in.readValue(Integer.class.getClassLoader());
		createTime = in.readString();
		createBy = (Long) in.readValue(Long.class.getClassLoader());
		confirmBy = (Long) in.readValue(Long.class.getClassLoader());
		pcSession = in.readString();
		appSession = in.readString();
		weibologin = in.readString();
		qqlogin = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeString(pwd);
		dest.writeString(mobile);
		dest.writeString(realname);
		dest.writeString(nickname);
		dest.writeString(sex);
		dest.writeString(birthday);
		dest.writeString(web);
		dest.writeString(qq);
		dest.writeString(email);
		dest.writeString(address);
		dest.writeValue(schoolId);
		dest.writeValue(gradeId);
		dest.writeString(facePic);
		dest.writeValue(isActivate);
		dest.writeValue(isExamine);
		dest.writeString(createTime);
		dest.writeValue(createBy);
		dest.writeValue(confirmBy);
		dest.writeString(pcSession);
		dest.writeString(appSession);
		dest.writeString(weibologin);
		dest.writeString(qqlogin);
	}

	public static final Parcelable.Creator<YbkStudent> CREATOR = new Parcelable.Creator<YbkStudent>() {

		@Override
		public YbkStudent createFromParcel(Parcel in) {
			return new YbkStudent(in);
		}

		@Override
		public YbkStudent[] newArray(int size) {
			return new YbkStudent[size];
		}
	};

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public Long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public String getFacePic() {
		return facePic;
	}

	public void setFacePic(String facePic) {
		this.facePic = facePic;
	}

	public Integer getIsActivate() {
		return isActivate;
	}

	public void setIsActivate(Integer isActivate) {
		this.isActivate = isActivate;
	}

	public Integer getIsExamine() {
		return isExamine;
	}

	public void setIsExamine(Integer isExamine) {
		this.isExamine = isExamine;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Long getCreateBy() {
		return createBy;
	}

	public void setCreateBy(Long createBy) {
		this.createBy = createBy;
	}

	public Long getConfirmBy() {
		return confirmBy;
	}

	public void setConfirmBy(Long confirmBy) {
		this.confirmBy = confirmBy;
	}

	public String getPcSession() {
		return pcSession;
	}

	public void setPcSession(String pcSession) {
		this.pcSession = pcSession;
	}

	public String getAppSession() {
		return appSession;
	}

	public void setAppSession(String appSession) {
		this.appSession = appSession;
	}

	public String getWeibologin() {
		return weibologin;
	}

	public void setWeibologin(String weibologin) {
		this.weibologin = weibologin;
	}

	public String getQqlogin() {
		return qqlogin;
	}

	public void setQqlogin(String qqlogin) {
		this.qqlogin = qqlogin;
	}
}
