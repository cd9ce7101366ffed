/*
 * Holds one teacher-side question record as a mutable bean. Every field is a boxed value with a
 * plain getter and setter, so any field can be null until it is set. The three constructors fill
 * different subsets of fields, and none of them sets queId, which stays null until setQueId is
 * called. The class is Serializable but declares no serialVersionUID, so the runtime derives one
 * from the class shape, and adding, removing or retyping a field changes it.
 */
package com.brirevio.weixuetang.pojo;

import java.io.Serializable;

/**
 * 教师端问题
 */
public class YbkQuestion implements Serializable {
    private Long queId;    //问题id

    private Long answerId;    //回答的老师

    private String queTitle;    //问题标题

    private String queContent;    //问题内容

    private Long queStuId;    //学生id

    /**
     * Submit time is kept as a String, so no date format is checked or converted here; whatever
     * text a caller sets is stored unchanged.
     */
    private String queSubmittime;    //问题提交时间

    private Long queGrade;    //问题年级，对应dic_key

    private Long queDisc;    //问题科目，对应dic_key

    private Long queType;    //问题类型，对应dic_key

    private Long specifyTeaId;    //指定老师id

    private Long queZtId;    //专题名称

    /**
     * Price and timeout are Integer rather than int, so an unset value reads as null instead of 0,
     * and unboxing it without a null check throws NullPointerException.
     */
    private Integer quePrice;    //问题价格

    private Integer queIshome;    //问题能否回家(1=是 0=否)

    private Integer queOuttime;    //问题过期时间(超时后此问题被关闭)

    private String remark;    //备注

    /**
     * isChecked, isSpecify and queIshome use 1 and 0 as flags, but their setters accept any
     * Integer, so values other than 1 and 0 are stored as given.
     */
    private Integer isChecked;    //是否被教师抢邀(1=是 0=否)

    private Integer isSpecify;    //是否是指定(1=是 0=否)

    /**
     * The setter does not check moves between the listed states, so a jump from 0 straight to 4 is
     * stored just like any other value.
     */
    private Integer state;    //0问题已提交 1待接 2答复中 3答复完 4问题关闭 5审核中 6审核通过

    public YbkQuestion() {
    }

    /**
     * Fills only isChecked and state and leaves every other field, queId included, null; for
     * example, new YbkQuestion(1, 2) gives isChecked 1, state 2 and a null title.
     */
    public YbkQuestion(Integer isChecked,Integer state) {
        this.isChecked = isChecked;
        this.state = state;
    }

    /**
     * Sets every field except queId, in declaration order, so a question can be built without an
     * id; queId has to be set separately through setQueId.
     */
    public YbkQuestion(Long answerId, String queTitle, String queContent, Long queStuId, String queSubmittime, Long queGrade, Long queDisc, Long queType, Long specifyTeaId, Long queZtId, Integer quePrice, Integer queIshome, Integer queOuttime, String remark, Integer isChecked, Integer isSpecify, Integer state) {
        this.answerId = answerId;
        this.queTitle = queTitle;
        this.queContent = queContent;
        this.queStuId = queStuId;
        this.queSubmittime = queSubmittime;
        this.queGrade = queGrade;
        this.queDisc = queDisc;
        this.queType = queType;
        this.specifyTeaId = specifyTeaId;
        this.queZtId = queZtId;
        this.quePrice = quePrice;
        this.queIshome = queIshome;
        this.queOuttime = queOuttime;
        this.remark = remark;
        this.isChecked = isChecked;
        this.isSpecify = isSpecify;
        this.state = state;
    }

    public Long getQueId() {
        return queId;
    }

    public void setQueId(Long queId) {
        this.queId = queId;
    }

    public Long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Long answerId) {
        this.answerId = answerId;
    }

    public String getQueTitle() {
        return queTitle;
    }

    public void setQueTitle(String queTitle) {
        this.queTitle = queTitle;
    }

    public String getQueContent() {
        return queContent;
    }

    public void setQueContent(String queContent) {
        this.queContent = queContent;
    }

    public Long getQueStuId() {
        return queStuId;
    }

    public void setQueStuId(Long queStuId) {
        this.queStuId = queStuId;
    }

    public String getQueSubmittime() {
        return queSubmittime;
    }

    public void setQueSubmittime(String queSubmittime) {
        this.queSubmittime = queSubmittime;
    }

    public Long getQueGrade() {
        return queGrade;
    }

    public void setQueGrade(Long queGrade) {
        this.queGrade = queGrade;
    }

    public Long getQueDisc() {
        return queDisc;
    }

    public void setQueDisc(Long queDisc) {
        this.queDisc = queDisc;
    }

    public Long getQueType() {
        return queType;
    }

    public void setQueType(Long queType) {
        this.queType = queType;
    }

    public Long getSpecifyTeaId() {
        return specifyTeaId;
    }

    public void setSpecifyTeaId(Long specifyTeaId) {
        this.specifyTeaId = specifyTeaId;
    }

    public Long getQueZtId() {
        return queZtId;
    }

    public void setQueZtId(Long queZtId) {
        this.queZtId = queZtId;
    }

    public Integer getQuePrice() {
        return quePrice;
    }

    public void setQuePrice(Integer quePrice) {
        this.quePrice = quePrice;
    }

    public Integer getQueIshome() {
        return queIshome;
    }

    public void setQueIshome(Integer queIshome) {
        this.queIshome = queIshome;
    }

    public Integer getQueOuttime() {
        return queOuttime;
    }

    public void setQueOuttime(Integer queOuttime) {
        this.queOuttime = queOuttime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getIsSpecify() {
        return isSpecify;
    }

    public void setIsSpecify(Integer isSpecify) {
        this.isSpecify = isSpecify;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
