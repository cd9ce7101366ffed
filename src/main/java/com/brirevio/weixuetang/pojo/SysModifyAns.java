/*
 * Bean pairing a record id with a question id, both primitive ints that read 0 until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 已提醒记录 sys_modify_ans
 */
public class SysModifyAns {
	private int id;
	//问题编号
	private int queId;

	public SysModifyAns() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQueId() {
		return queId;
	}

	public void setQueId(int queId) {
		this.queId = queId;
	}
}
