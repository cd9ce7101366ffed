/*
 * Plain bean for one row of the dictionary table, with field names matching its columns. Only
 * class_id is a primitive int, so it reads 0 when unset. The rest are strings that stay null until
 * set, including create_time, which is kept as text with no date parsing.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 字典表 sys_dict
 */
public class SysDict {
	//类别编号
	private int class_id;
	//类别名称
	private String class_name;
	//类型编号
	private String type_id;
	//类型名称
	private String type_name;
	//创建时间
	private String create_time;
	//备注
	private String remark;

	public SysDict() {
	}

	public int getClass_id() {
		return class_id;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
