/*
 * Holds one saved typical question together with its answer text, prices, difficulty and catalogue
 * as a mutable bean. Each field has a getter and setter, and there is no explicit constructor.
 * Numeric fields are primitive int and read 0 until set, while text fields start as null.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 教师收藏典型问题
 */
public class YbkTypicalQue {
    private String que_title; //题目
    private String que_content; //内容
    private int que_disc;//科目
    /**
     * que_price and que_lowest_price form a pair, but nothing here checks that the lowest price
     * stays at or below the price, so a pair such as 5 and 8 is stored as given.
     */
    private int que_price;//币数量
    private int que_lowest_price;//调价底线
    private String ans_thinking;//解题思路
    private String ans_testing;//考点评析
    private String ans_content;//解答内容
    private int ans_tea_id;//所属老师
    /**
     * difficulty, catalogue and recommend are plain ints, and their setters do no range checking.
     */
    private int difficulty;//难度系数
    private int catalogue;//典型题所属栏目
    private int recommend;//是否推荐给教师
    /**
     * ans_islegal is an int rather than a boolean, so any int is accepted, and a new object reads
     * 0.
     */
    private int ans_islegal;
    /**
     * create_time is text, so no date format is checked or converted here.
     */
    private String create_time;
    /**
     * typical_id is declared last, but its accessors come first; it is a plain int that reads 0
     * until setTypical_id is called.
     */
    private int typical_id;

    public int getTypical_id() {
        return typical_id;
    }

    public void setTypical_id(int typical_id) {
        this.typical_id = typical_id;
    }

    public int getAns_tea_id() {
        return ans_tea_id;
    }

    public void setAns_tea_id(int ans_tea_id) {
        this.ans_tea_id = ans_tea_id;
    }

    public String getQue_title() {
        return que_title;
    }

    public void setQue_title(String que_title) {
        this.que_title = que_title;
    }

    public String getQue_content() {
        return que_content;
    }

    public void setQue_content(String que_content) {
        this.que_content = que_content;
    }

    public int getQue_disc() {
        return que_disc;
    }

    public void setQue_disc(int que_disc) {
        this.que_disc = que_disc;
    }

    public int getQue_price() {
        return que_price;
    }

    public void setQue_price(int que_price) {
        this.que_price = que_price;
    }

    public int getQue_lowest_price() {
        return que_lowest_price;
    }

    public void setQue_lowest_price(int que_lowest_price) {
        this.que_lowest_price = que_lowest_price;
    }

    public String getAns_thinking() {
        return ans_thinking;
    }

    public void setAns_thinking(String ans_thinking) {
        this.ans_thinking = ans_thinking;
    }

    public String getAns_testing() {
        return ans_testing;
    }

    public void setAns_testing(String ans_testing) {
        this.ans_testing = ans_testing;
    }

    public String getAns_content() {
        return ans_content;
    }

    public void setAns_content(String ans_content) {
        this.ans_content = ans_content;
    }

    public int getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(int catalogue) {
        this.catalogue = catalogue;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getAns_islegal() {
        return ans_islegal;
    }

    public void setAns_islegal(int ans_islegal) {
        this.ans_islegal = ans_islegal;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
