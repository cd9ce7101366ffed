package com.brirevio.weixuetang.pojo;

/**
 * 学科题型价格表 ybk_des_type_price
 */
public class YbkDesTypePrice {
	private int id;
	//学科题型
	private int des_type_id;
	//价格
	private int price;
	//备注
	private String remark;

	public YbkDesTypePrice() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDes_type_id() {
		return des_type_id;
	}

	public void setDes_type_id(int des_type_id) {
		this.des_type_id = des_type_id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
