/*
 * Plain bean for one row of the area table, with field names kept as the table's columns. The area
 * ids are strings, while the row id and the level are ints that read 0 when unset.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 区域表 sys_area
 */
public class SysArea {
	private int id;
	//区域编号
	private String area_id;
	//区域名称
	private String area;
	//上级区域编号
	private String father_id;
	//级别 0省份 1城市 2区县
	private int show_levet;

	public SysArea() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFather_id() {
		return father_id;
	}

	public void setFather_id(String father_id) {
		this.father_id = father_id;
	}

	public int getShow_levet() {
		return show_levet;
	}

	public void setShow_levet(int show_levet) {
		this.show_levet = show_levet;
	}
}
