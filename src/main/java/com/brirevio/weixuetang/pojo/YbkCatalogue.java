/*
 * Holds one catalogue entry for classifying questions: its id, then the grade, semester, textbook
 * version and unit it belongs to, plus its text. Each field has a getter and setter with no
 * checks. The location is stored as numeric ids only, and every int reads 0 until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 问题分类实体类
 *
 */
public class YbkCatalogue {
    private int id;										//编号
    /**
     * Together with the three ids below, this places the entry; only ids are kept here, not names.
     */
    private int grade_des_id;							//年级id
    private int semester_id;		     				//学期id
    private int version_id;		     					//教材版本
    private int chapter_id;								//单元
    private String content;								//目录内容

    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public int getGrade_des_id() {
        return grade_des_id;
    }

    public void setGrade_des_id(int Grade_des_id) {
        this.grade_des_id = Grade_des_id;
    }

    public int getSemester_id() {
        return semester_id;
    }

    public void setSemester_id(int Semester_id) {
        this.semester_id = Semester_id;
    }
    
    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int Version_id) {
        this.version_id = Version_id;
    }
    
    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int Chapter_id) {
        this.chapter_id = Chapter_id;
    }
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
