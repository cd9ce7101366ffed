/*
 * Same shape as SysModifyAns but for sys_new_ans: a record id and a question id, both ints.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 已提醒记录 sys_new_ans
 */
public class SysNewAns {
	private int id;
	//问题编号
	private int queId;

	public SysNewAns() {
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
