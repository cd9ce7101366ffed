/*
 * Holds one wallet transaction as a mutable bean with a getter and setter for each field and only
 * the implicit default constructor. All ids, codes and the amount are primitive int, so a new
 * object reads 0 for each of them, and 0 cannot be told apart from an unset value. trad_time and
 * remark start as null.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 教师钱包交易详情实体类
 */
public class YbkTrading {
    private int trad_id;

    /**
     * trad_type, trad_acc_type and trad_paytype are bare int codes, and their setters store any
     * int without checking it against a set of allowed values.
     */
    private int trad_type;

    private int trad_acc_id;

    private int trad_acc_type;

    private int trad_paytype;

    /**
     * trad_time is text, so no date format is enforced or converted here.
     */
    private String trad_time;

    /**
     * amount is an int, so it holds only whole numbers within the int range.
     */
    private int amount;

    private int trad_last;

    private int trad_order_id;

    private int trad_start;

    private String remark;

    public int getTrad_id() {
        return trad_id;
    }

    public void setTrad_id(int trad_id) {
        this.trad_id = trad_id;
    }

    public int getTrad_type() {
        return trad_type;
    }

    public void setTrad_type(int trad_type) {
        this.trad_type = trad_type;
    }

    public int getTrad_acc_id() {
        return trad_acc_id;
    }

    public void setTrad_acc_id(int trad_acc_id) {
        this.trad_acc_id = trad_acc_id;
    }

    public int getTrad_acc_type() {
        return trad_acc_type;
    }

    public void setTrad_acc_type(int trad_acc_type) {
        this.trad_acc_type = trad_acc_type;
    }

    public int getTrad_paytype() {
        return trad_paytype;
    }

    public void setTrad_paytype(int trad_paytype) {
        this.trad_paytype = trad_paytype;
    }

    public String getTrad_time() {
        return trad_time;
    }

    public void setTrad_time(String trad_time) {
        this.trad_time = trad_time;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTrad_last() {
        return trad_last;
    }

    public void setTrad_last(int trad_last) {
        this.trad_last = trad_last;
    }

    public int getTrad_order_id() {
        return trad_order_id;
    }

    public void setTrad_order_id(int trad_order_id) {
        this.trad_order_id = trad_order_id;
    }

    public int getTrad_start() {
        return trad_start;
    }

    public void setTrad_start(int trad_start) {
        this.trad_start = trad_start;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
