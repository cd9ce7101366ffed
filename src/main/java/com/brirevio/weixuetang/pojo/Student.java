/*
 * Holds one student's profile as private String fields with plain getters and setters: id,
 * nickname, real name, sex, avatar, age, grade, three phone numbers, QQ, stuWb, email and a public
 * flag. Every value, numeric ones included, is kept as text. Nothing is validated or converted, so
 * whatever a caller sets comes back unchanged, null included.
 */
package com.brirevio.weixuetang.pojo;

public class Student {
	//学生编号
	private String stuId;
	//昵称
	private String stuNickName;
	//真实姓名
	private String stuName;
	//性别
	private String stuSex;
	//头像
	private String stuHead;
	//年龄
	private String stuAge;
	//年级
	private String stuGrade;
	//电话1
	private String stuPhone1;
	//电话2
	private String stuPhone2;
	//电话3
	private String stuPhone3;
	//QQ
	private String stuQq;
	private String stuWb;
	//电子邮箱
	private String stuEmail;
	//是否公开
	private String stuPublic;
	public String getStuId() {
		return stuId;
	}
	public void setStuId(String stuId) {
		this.stuId = stuId;
	}
	public String getStuNickName() {
		return stuNickName;
	}
	public void setStuNickName(String stuNickName) {
		this.stuNickName = stuNickName;
	}
	public String getStuName() {
		return stuName;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public String getStuSex() {
		return stuSex;
	}
	public void setStuSex(String stuSex) {
		this.stuSex = stuSex;
	}
	public String getStuHead() {
		return stuHead;
	}
	public void setStuHead(String stuHead) {
		this.stuHead = stuHead;
	}
	/**
	 * Age is text, so a caller needs to parse it before any arithmetic and must handle null or
	 * non-numeric values itself.
	 */
	public String getStuAge() {
		return stuAge;
	}
	public void setStuAge(String stuAge) {
		this.stuAge = stuAge;
	}
	public String getStuGrade() {
		return stuGrade;
	}
	public void setStuGrade(String stuGrade) {
		this.stuGrade = stuGrade;
	}
	/**
	 * The three phone slots are independent fields. Nothing keeps them filled in order or
	 * distinct, so gaps or duplicate numbers pass through.
	 */
	public String getStuPhone1() {
		return stuPhone1;
	}
	public void setStuPhone1(String stuPhone1) {
		this.stuPhone1 = stuPhone1;
	}
	public String getStuPhone2() {
		return stuPhone2;
	}
	public void setStuPhone2(String stuPhone2) {
		this.stuPhone2 = stuPhone2;
	}
	public String getStuPhone3() {
		return stuPhone3;
	}
	public void setStuPhone3(String stuPhone3) {
		this.stuPhone3 = stuPhone3;
	}
	public String getStuQq() {
		return stuQq;
	}
	public void setStuQq(String stuQq) {
		this.stuQq = stuQq;
	}
	public String getStuWb() {
		return stuWb;
	}
	public void setStuWb(String stuWb) {
		this.stuWb = stuWb;
	}
	public String getStuEmail() {
		return stuEmail;
	}
	public void setStuEmail(String stuEmail) {
		this.stuEmail = stuEmail;
	}
	/**
	 * The public flag is a String as well, so its accepted values are decided by whoever fills the
	 * object; nothing here checks them.
	 */
	public String getStuPublic() {
		return stuPublic;
	}
	public void setStuPublic(String stuPublic) {
		this.stuPublic = stuPublic;
	}
}
