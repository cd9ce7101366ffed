/*
 * Holds one school record as a mutable Serializable bean with a getter and setter for each field.
 * The full constructor sets every field except schId, which stays null until setSchId is called.
 * Because no serialVersionUID is declared, the runtime derives one from the class shape, and it
 * changes whenever the fields change.
 */
package com.brirevio.weixuetang.pojo;

import java.io.Serializable;

/**
 * 择校表
 */
public class YbkSchool implements Serializable {
    private Long schId;

    private String schName;    //择校名

    /**
     * The area id is a String, unlike the numeric ids, so it is stored and compared as text.
     */
    private String schAreaId;    //区域id

    private String schTel;    //联系电话

    private String schAddr;    //联系地址

    /**
     * schType and schEffe are boxed, so an unset value is null and must be checked before
     * unboxing; their setters also accept numbers outside the listed codes.
     */
    private Long schType;    //0小学 1初中 2高中 3大专 4大学

    private Integer schEffe;    //是否生效（1生效 0原始 -1无效）

    private String schRemark;    //备注

    private Long createBy;    //创建人

    /**
     * Creation time is plain text, and no format is enforced here.
     */
    private String createTime;    //创建时间

    /**
     * confirmBy stays null after the default constructor, and it can also be null through the full
     * constructor, since nothing here requires a value.
     */
    private Long confirmBy;    //确认人id

    public YbkSchool() {
    }

    public YbkSchool(String schName, String schAreaId, String schTel, String schAddr, Long schType, Integer schEffe, String schRemark, Long createBy, String createTime, Long confirmBy) {
        this.schName = schName;
        this.schAreaId = schAreaId;
        this.schTel = schTel;
        this.schAddr = schAddr;
        this.schType = schType;
        this.schEffe = schEffe;
        this.schRemark = schRemark;
        this.createBy = createBy;
        this.createTime = createTime;
        this.confirmBy = confirmBy;
    }

    public Long getSchId() {
        return schId;
    }

    public void setSchId(Long schId) {
        this.schId = schId;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public String getSchAreaId() {
        return schAreaId;
    }

    public void setSchAreaId(String schAreaId) {
        this.schAreaId = schAreaId;
    }

    public String getSchTel() {
        return schTel;
    }

    public void setSchTel(String schTel) {
        this.schTel = schTel;
    }

    public String getSchAddr() {
        return schAddr;
    }

    public void setSchAddr(String schAddr) {
        this.schAddr = schAddr;
    }

    public Long getSchType() {
        return schType;
    }

    public void setSchType(Long schType) {
        this.schType = schType;
    }

    public Integer getSchEffe() {
        return schEffe;
    }

    public void setSchEffe(Integer schEffe) {
        this.schEffe = schEffe;
    }

    public String getSchRemark() {
        return schRemark;
    }

    public void setSchRemark(String schRemark) {
        this.schRemark = schRemark;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getConfirmBy() {
        return confirmBy;
    }

    public void setConfirmBy(Long confirmBy) {
        this.confirmBy = confirmBy;
    }
}
