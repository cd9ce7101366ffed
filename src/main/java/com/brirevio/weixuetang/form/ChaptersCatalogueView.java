/*
 * Carries one catalogue entry (id, chapters_id, content, title) together with a ycs_-prefixed set
 * of id, grade, des, semester, version and chapter ids and five *_type_name strings. All are plain
 * mutable fields, each with a getter and setter. Nothing links an id to its name or checks either,
 * so ints stay 0 and strings stay null until set.
 */
package com.brirevio.weixuetang.form;

public class ChaptersCatalogueView
{
	private int id;
	/**
	 * Kept apart from ycs_chapter_id; setting one never updates the other, so callers that read
	 * both must fill both.
	 */
	private int chapters_id;
	private String content;
	private int ycs_id;
	private int ycs_grade_id;
	private int ycs_des_id;
	private int ycs_semester_id;
	private int ycs_version_id;
	private int ycs_chapter_id;
	private String title;
	/**
	 * The five name prefixes grade, des, sem, ver and chapter line up with the grade, des, sem,
	 * version and chapter category codes in SysDictConfig; the strings are stored as given, with
	 * no lookup against those codes.
	 */
	private String grade_type_name;
	private String des_type_name;
	private String sem_type_name;
	private String ver_type_name;
	private String chapter_type_name;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getChapters_id() {
		return chapters_id;
	}
	public void setChapters_id(int chapters_id) {
		this.chapters_id = chapters_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getYcs_id() {
		return ycs_id;
	}
	public void setYcs_id(int ycs_id) {
		this.ycs_id = ycs_id;
	}
	public int getYcs_grade_id() {
		return ycs_grade_id;
	}
	public void setYcs_grade_id(int ycs_grade_id) {
		this.ycs_grade_id = ycs_grade_id;
	}
	public int getYcs_des_id() {
		return ycs_des_id;
	}
	public void setYcs_des_id(int ycs_des_id) {
		this.ycs_des_id = ycs_des_id;
	}
	public int getYcs_semester_id() {
		return ycs_semester_id;
	}
	public void setYcs_semester_id(int ycs_semester_id) {
		this.ycs_semester_id = ycs_semester_id;
	}
	public int getYcs_version_id() {
		return ycs_version_id;
	}
	public void setYcs_version_id(int ycs_version_id) {
		this.ycs_version_id = ycs_version_id;
	}
	public int getYcs_chapter_id() {
		return ycs_chapter_id;
	}
	public void setYcs_chapter_id(int ycs_chapter_id) {
		this.ycs_chapter_id = ycs_chapter_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGrade_type_name() {
		return grade_type_name;
	}
	public void setGrade_type_name(String grade_type_name) {
		this.grade_type_name = grade_type_name;
	}
	public String getDes_type_name() {
		return des_type_name;
	}
	public void setDes_type_name(String des_type_name) {
		this.des_type_name = des_type_name;
	}
	public String getSem_type_name() {
		return sem_type_name;
	}
	public void setSem_type_name(String sem_type_name) {
		this.sem_type_name = sem_type_name;
	}
	public String getVer_type_name() {
		return ver_type_name;
	}
	public void setVer_type_name(String ver_type_name) {
		this.ver_type_name = ver_type_name;
	}
	public String getChapter_type_name() {
		return chapter_type_name;
	}
	public void setChapter_type_name(String chapter_type_name) {
		this.chapter_type_name = chapter_type_name;
	}
	
	
	
}
