package com.brirevio.weixuetang.db.form;

/**
 * 系统字典配置
 * 
 */
public interface SysDictConfig {
	/**
	 * 学科 类别编码
	 */	
	static final String des_class="10001";
	/**
	 * 课程 类别编码
	 */
	static final String type_class="10002";
	/**
	 * 年级 类别编码
	 */
	static final String grade_class="10003";
	/**
	 * 学期 类别编码
	 */
	static final String sem_class="10004";
	/**
	 * 版本 类别编码
	 */
	static final String version_class="10008";
	/**
	 * 章节  类别编码
	 */
	static final String chapter_class="10009";
	
}
