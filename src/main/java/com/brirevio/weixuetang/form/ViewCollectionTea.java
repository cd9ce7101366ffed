/*
 * Extends ViewTeacher with the collection fields, so one object carries both the teacher's details
 * and the record of who collected that teacher.
 */
package com.brirevio.weixuetang.form;

/**
 * 收藏的教师：教师的信息（id 为收藏编号），另有收藏的教师编号、收藏人编号和收藏数
 */
public class ViewCollectionTea extends ViewTeacher {
	//是否使用昵称 0不使用
	private int isNickname;
	//收藏的教师编号
	private Long collAccId;
	//收藏人编号
	private Long accId;
	//收藏数
	private Integer collCount;

	/**
	 * This flag is a separate field from the inherited is_nickname, so the two are set and read
	 * independently.
	 */
	public int getIsNickname() {
		return isNickname;
	}

	public void setIsNickname(int isNickname) {
		this.isNickname = isNickname;
	}

	public Long getCollAccId() {
		return collAccId;
	}

	public void setCollAccId(Long collAccId) {
		this.collAccId = collAccId;
	}

	public Long getAccId() {
		return accId;
	}

	public void setAccId(Long accId) {
		this.accId = accId;
	}

	public Integer getCollCount() {
		return collCount;
	}

	public void setCollCount(Integer collCount) {
		this.collCount = collCount;
	}
}
