/*
 * Holds one notice: an id, a title, content, a sort order, a state, the creator and editor ids
 * with their times, and a start and end time. Each field has a getter and setter that copy the
 * value with no checks. All times are text, so nothing compares or parses them. The int fields
 * read 0 until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 公告实体类
 *
 */
public class YbkNotice {
    private int rec_id;
    private String n_title;//公告标题
    private String n_content;//公告内容
    /**
     * A sort key only; nothing here keeps the values unique, so two notices can share a position.
     */
    private int order_by;//排序
    private int state;//状态
    private int create_by;//创建者id
    private String create_time;//创建时间
    /**
     * Reads 0 until set, so a notice that was never edited shows 0 here and a null modify_time.
     */
    private int modify_id;//修改者id
    private String modify_time;//修改时间
    /**
     * Nothing checks that the start time comes before end_time; both are free text.
     */
    private String begin_time;//开始时间
    private String end_time;//结束时间

    public int getRec_id() {
        return rec_id;
    }

    public void setRec_id(int Rec_id) {
        this.rec_id = Rec_id;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String N_title) {
        this.n_title = N_title;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String N_content) {
        this.n_content = N_content;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int Order_by) {
        this.order_by = Order_by;
    }

    public int getState() {
        return state;
    }

    public void setState(int State) {
        this.state = State;
    }

    public int getCreate_by() {
        return create_by;
    }

    public void setCreate_by(int Create_by) {
        this.create_by = Create_by;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String Create_time) {
        this.create_time = Create_time;
    }

    public int getModify_id() {
        return modify_id;
    }

    public void setModify_id(int Modify_id) {
        this.modify_id = Modify_id;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String Modify_time) {
        this.modify_time = Modify_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String Begin_time) {
        this.begin_time = Begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String End_time) {
        this.end_time = End_time;
    }
}
