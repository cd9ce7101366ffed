/*
 * Holds one answer to a question: its id, the question and teacher ids, three text parts, a submit
 * time, a state, a catalogue id, a difficulty and a flag for whether it is the teacher's solution.
 * Each field has a getter and setter that copy the value straight through with no checks. Links to
 * other records are numeric ids only, never object references. The int fields read 0 until set, so
 * an unset field looks the same as one set to 0.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 答案实体类
 *
 */
public class YbkAnswer {
    private int ans_id;//答案编号
    /**
     * Ties the answer to its question by id alone; no question object is held.
     */
    private int ans_que_id;//答案对应问题编号
    private int ans_tea_id;//老师编号
    private String ans_thinking;//答案--解题思路
    private String ans_testing;//答案--代码测试
    private String ans_content;//答案--代码
    /**
     * The time is text, so sorting or comparing answers by time means parsing it first.
     */
    private String ans_submittime;//提交时间
    /**
     * Reads 0 until set, so a new answer cannot be told apart from one whose state really is 0.
     */
    private int ans_state;//状态
    private int catalogue;//问题目录编号
    private int difficulty;//问题难度
    /**
     * Kept as an int flag, not a boolean, so it can hold values other than 0 and 1.
     */
    private int ans_islegal;//是否为老师方案

    public int getAns_id() {
        return ans_id;
    }

    public void setAns_id(int Ans_id) {
        this.ans_id = Ans_id;
    }

    public String getAns_thinking() {
        return ans_thinking;
    }

    public void setAns_thinking(String Ans_thinking) {
        this.ans_thinking = Ans_thinking;
    }

    public String getAns_testing() {
        return ans_testing;
    }

    public void setAns_testing(String Ans_testing) {
        this.ans_testing = Ans_testing;
    }
    
    public String getAns_content() {
        return ans_content;
    }

    public void setAns_content(String Ans_content) {
        this.ans_content = Ans_content;
    }
    
    public int getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(int Catalogue) {
        this.catalogue = Catalogue;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int Difficulty) {
        this.difficulty = Difficulty;
    }
    
    public int getAns_islegal() {
		return ans_islegal;
	}

	/**
	 * The parameter has the same name as the field, so the this qualifier is what makes the
	 * assignment reach the field.
	 */
	public void setAns_islegal(int ans_islegal) {
		this.ans_islegal = ans_islegal;
	}

    public int getAns_que_id() {
        return ans_que_id;
    }

    public void setAns_que_id(int Ans_que_id) {
        this.ans_que_id = Ans_que_id;
    }

    public int getAns_tea_id() {
        return ans_tea_id;
    }

    public void setAns_tea_id(int Ans_tea_id) {
        this.ans_tea_id = Ans_tea_id;
    }
    
    public String getAns_submittime() {
        return ans_submittime;
    }

    public void setAns_submittime(String Ans_submittime) {
        this.ans_submittime = Ans_submittime;
    }

    public int getAns_state() {
        return ans_state;
    }

    public void setAns_state(int Ans_state) {
        this.ans_state = Ans_state;
    }
}
