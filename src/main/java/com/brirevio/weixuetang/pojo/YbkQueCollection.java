/*
 * Holds one saved-question record: its id, the question id and type, the student id and the time
 * it was saved. Each field has a getter and setter with no checks. The ints read 0 and the time
 * reads null until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 收藏问题实体类
 *
 */
public class YbkQueCollection {
    private int id;
    private int que_id;
    /**
     * Stored next to que_id; the same question id may appear more than once with different types.
     */
    private int que_type;
	private int stu_id;
	private String coll_time;

    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public int getQue_id() {
        return que_id;
    }

    public void setQue_id(int Que_id) {
        this.que_id = Que_id;
    }
    
    public int getQue_type() {
        return que_type;
    }

    public void setQue_type(int Que_type) {
        this.que_type = Que_type;
    }


	public int getStu_id() {
		return stu_id;
	}

	public void setStu_id(int stu_id) {
		this.stu_id = stu_id;
	}

	public String getColl_time() {
		return coll_time;
	}

	public void setColl_time(String coll_time) {
		this.coll_time = coll_time;
	}
}
