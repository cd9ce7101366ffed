package com.brirevio.weixuetang.pojo;

/**
 * 年级学科表 ybk_grade_des
 */
public class YbkGradeDes {
	private int id;
	//年级
	private int grade_id;
	//学科
	private int des_id;
	//创建人
	private int create_by;
	//创建时间
	private String create_time;
	//备注
	private String remark;

	public YbkGradeDes() {
	}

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

	public int getDes_id() {
		return des_id;
	}

	public void setDes_id(int des_id) {
		this.des_id = des_id;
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
}
