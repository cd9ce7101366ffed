package com.brirevio.weixuetang.pojo;

/**
 * 已提醒记录 sys_que_ansing
 */
public class SysQueAnsing {
	private int id;
	//问题编号
	private int que_id;

	public SysQueAnsing() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQue_id() {
		return que_id;
	}

	public void setQue_id(int que_id) {
		this.que_id = que_id;
	}
}
