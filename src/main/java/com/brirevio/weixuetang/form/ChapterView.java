/*
 * Holds one chapter record as plain mutable fields, each with a getter and setter; nothing
 * validates input, so unset ints read 0 and content reads null.
 */
package com.brirevio.weixuetang.form;

public class ChapterView
{
	private int id;
	private int grade_id;
	private int des_id;
	private int semester_id;
	/**
	 * Named version, unlike the version_id column that getMaxChapterId filters on, so code copying
	 * those columns in must map this name by hand.
	 */
	private int version;
	private int chapter_id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(int grade_id) {
		this.grade_id = grade_id;
	}

	public int getDes_id() {
		return des_id;
	}

	public void setDes_id(int des_id) {
		this.des_id = des_id;
	}

	public int getSemester_id() {
		return semester_id;
	}

	public void setSemester_id(int semester_id) {
		this.semester_id = semester_id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	
}
