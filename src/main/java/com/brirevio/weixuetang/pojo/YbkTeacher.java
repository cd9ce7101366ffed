/*
 * Holds one teacher's profile, login, review, bank and ranking data as a mutable bean with a
 * getter and setter for each field and only the implicit default constructor. Numeric fields are
 * primitive int, so a new object reads 0 for each of them, and 0 cannot be told apart from a value
 * that was never set. Text fields start as null. The class does not implement Serializable.
 */
package com.brirevio.weixuetang.pojo;

/**
 *实体类
 */
public class YbkTeacher {
    /**
     * tea_id is an int that starts at 0, so code that needs to know whether an id was set cannot
     * test it for null.
     */
    private int tea_id;//教师编号

    private String tea_name;//教师名字

    private String tea_pwd;//教师密码

    private String tea_mobile; //教师手机号

    private String tea_realname; //教师真实姓名

    private String tea_nickname; //教师昵称

    private String tea_sex; //教师性别

    private String tea_birthday;//教师生日

    private String tea_web;//教师网址

    private String tea_qq;//教师qq

    private String tea_email;//教师email

    /**
     * address is an int, not a String like the other contact fields, so it holds a numeric value
     * and reads 0 when unset.
     */
    private int address;//教师地址

    private int school_id; //教师所属学校

    /**
     * grade_id_from and grade_id_to form a pair, but nothing here checks that the first is not
     * above the second, so any two ints are kept as set.
     */
    private int grade_id_from;//教师目前学的年级

    private int grade_id_to;//教师终结学的年级

    private int discipline_id;//教师所属学科

    private int professional;//教师专业程度

    private String resume;//教师简历

    private String face_pic;

    private String qualifiations;//老师资格证书

    private String phone; //老师电话

    /**
     * is_activate, is_examine and is_onduty are int flags rather than booleans, so any int is
     * accepted, and a new object reads 0 for all three.
     */
    private int is_activate;//老师是否激活账号

    private int is_examine;//老师是否审核

    /**
     * bicth, click and order_by are plain ints with no bounds, so their setters store negative
     * values as given.
     */
    private int bicth;//老师星级

    private int is_onduty;//老师是否在线

    /**
     * id_ard is a String, so leading zeros and any other characters are kept exactly as set.
     */
    private String id_ard;//老师身份证号

    private String bank;//老师所属银行

    private String account_name;//老师账号姓名

    /**
     * bank, account_name and account are separate Strings that are each set on their own; nothing
     * in this class keeps them consistent with one another.
     */
    private String account;//老师账号

    private int click;//老师点击量

    /**
     * app_session and pc_session are independent String slots, read by getApp_session and
     * getPc_session, so setting one leaves the other unchanged.
     */
    private String app_session;

    private String pc_session;

    private int order_by;//老师排名

    /**
     * Each getter returns its field directly and each setter overwrites it without validation, so
     * the object holds whatever the last caller set.
     */
    public int getTea_id() {
        return tea_id;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    public String getTea_name() {
        return  tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getTea_pwd() {
        return tea_pwd;
    }

    public void setTea_pwd(String tea_pwd) {
        this.tea_pwd = tea_pwd;
    }

    public String getTea_mobile() {
        return tea_mobile;
    }

    public void setTea_mobile(String tea_mobile) {
        this.tea_mobile = tea_mobile;
    }

    public String getTea_realname() {
        return tea_realname;
    }

    public void setTea_realname(String tea_realname) {
        this.tea_realname = tea_realname;
    }

    public String getTea_nickname() {
        return tea_nickname;
    }

    public void setTea_nickname(String tea_nickname) {
        this.tea_nickname = tea_nickname;
    }

    public String getTea_sex() {
        return tea_sex;
    }

    public void setTea_sex(String tea_sex) {
        this.tea_sex = tea_sex;
    }

    public String getTea_birthday() {
        return tea_birthday;
    }

    public void setTea_birthday(String tea_birthday) {
        this.tea_birthday = tea_birthday;
    }

    public String getTea_web() {
        return tea_web;
    }

    public void setTea_web(String tea_web) {
        this.tea_web = tea_web;
    }

    public String getTea_qq() {
        return tea_qq;
    }

    public void setTea_qq(String tea_qq) {
        this.tea_qq = tea_qq;
    }

    public String getTea_email() {
        return tea_email;
    }

    public void setTea_email(String tea_email) {
        this.tea_email = tea_email;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getGrade_id_from() {
        return grade_id_from;
    }

    public void setGrade_id_from(int grade_id_from) {
        this.grade_id_from = grade_id_from;
    }

    public int getGrade_id_to() {
        return grade_id_to;
    }

    public void setGrade_id_to(int grade_id_to) {
        this.grade_id_to = grade_id_to;
    }

    public int getDiscipline_id() {
        return discipline_id;
    }

    public void setDiscipline_id(int discipline_id) {
        this.discipline_id = discipline_id;
    }

    public int getProfessional() {
        return professional;
    }

    public void setProfessional(int professional) {
        this.professional = professional;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public String getQualifiations() {
        return qualifiations;
    }

    public void setQualifiations(String qualifiations) {
        this.qualifiations = qualifiations;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_activate() {
        return is_activate;
    }

    public void setIs_activate(int is_activate) {
        this.is_activate = is_activate;
    }

    public int getIs_examine() {
        return is_examine;
    }

    public void setIs_examine(int is_examine) {
        this.is_examine = is_examine;
    }

    public int getBicth() {
        return bicth;
    }

    public void setBicth(int bicth) {
        this.bicth = bicth;
    }

    public int getIs_onduty() {
        return is_onduty;
    }

    public void setIs_onduty(int is_onduty) {
        this.is_onduty = is_onduty;
    }

    public String getId_ard() {
        return id_ard;
    }

    public void setId_ard(String id_ard) {
        this.id_ard = id_ard;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    /**
     * The pc_session accessors come before the app_session ones even though the fields are
     * declared in the opposite order; they are paired by name, not by position.
     */
    public String getPc_session() {
        return pc_session;
    }

    public void setPc_session(String pc_session) {
        this.pc_session = pc_session;
    }

    public String getApp_session() {
        return app_session;
    }

    public void setApp_session(String app_session) {
        this.app_session = app_session;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }
}
