/*
 * Plain data holder for one price entry of a teacher. It holds the teacher, grade and
 * subject-question-type ids, with the subject and type names carried alongside as text.
 */
package com.brirevio.weixuetang.form;

/**
 * 教师的学科题型价格
 */
public class ViewDesTypePriceTea {
	/**
	 * The id is a primitive int, so it reads 0 when unset, while the Long, String and Integer
	 * fields stay null until set.
	 */
	private int id;
	//教师编号
	private Long teaId;
	//年级
	private Long gradeId;
	//学科题型
	private Long desTypeId;
	//学科
	private String des;
	//题型
	private String type;
	//价格
	private Integer price;

	public ViewDesTypePriceTea() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getTeaId() {
		return teaId;
	}

	public void setTeaId(Long teaId) {
		this.teaId = teaId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public Long getDesTypeId() {
		return desTypeId;
	}

	public void setDesTypeId(Long desTypeId) {
		this.desTypeId = desTypeId;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}
}
