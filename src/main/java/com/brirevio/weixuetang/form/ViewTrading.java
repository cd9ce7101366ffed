/*
 * Carries one trade row for display, with its question title, participant, payment type, time,
 * amount and order id. It is filled through the no-argument constructor plus setters, the id-only
 * constructor, or the ten-argument constructor. That constructor sets every field except tradLast
 * and tradStart, which only their own setters assign.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

public class ViewTrading implements Serializable {

	/**
	 * 注解：关联账户表余额（YbkAmount）和交易表（YbkTrading）
	 */
	
	//主键
	private Long id;
	
	//问题标题
	private String queTitle;

	//交易类型 
	private Long tradType;

	//交易的参与者
	private Long tradAccId;
	
	
	/**
	 * Integer, unlike tradType and tradPaytype, which are Long.
	 */
	private Integer tradAccType;
	
	//支付方式 
	private Long tradPaytype;
	
	//交易时间
	private String tradTime;
	
	//交易金额
	private Integer tradAmount;
	
	/**
	 * Set by the ten-argument constructor and by setRand; nothing in this class reads it or
	 * derives it.
	 */
	private Integer rand;

	private Long tradOrderId;
   
	
	/**
	 * Neither field is set by any constructor, so both stay null until setTradLast or setTradStart
	 * is called.
	 */
	private Integer tradLast;
	private Integer tradStart;
	
	public ViewTrading() {
	}
	
	public ViewTrading(Long id) {
		this.id = id;
	}

	/**
	 * The tradId parameter is stored as id. rand is passed before tradOrderId, so callers must
	 * follow this parameter order even though the assignments below run in a different order.
	 */
	public ViewTrading(Long tradId, String queTitle, Long tradType,
			Long tradAccId,Integer tradAccType, Long tradPaytype, String tradTime,
			Integer tradAmount,Integer rand,Long tradOrderId) {
		this.id = tradId;
		this.queTitle = queTitle;
		this.tradType = tradType;
		this.tradAccId = tradAccId;
		this.tradAccType = tradAccType;
		this.tradPaytype = tradPaytype;
		this.tradTime = tradTime;
		this.tradAmount = tradAmount;
		this.tradOrderId = tradOrderId;
		this.rand = rand;
	}

	//订单的主键
	public Long getId() {
		return id;
	}

	//订单的主键
	public void setId(Long id) {
		this.id = id;
	}

	//问题标题
	public String getQueTitle() {
		return queTitle;
	}

	//问题标题
	public void setQueTitle(String queTitle) {
		this.queTitle = queTitle;
	}

	//订单类型的id
	public Long getTradType() {
		return tradType;
	}

	//订单类型的id
	public void setTradType(Long tradType) {
		this.tradType = tradType;
	}

	//交易的参与者
	public Long getTradAccId() {
		return tradAccId;
	}

	//交易的参与者
	public void setTradAccId (Long tradAccId) {
		this.tradAccId = tradAccId;
	}

	//交易的参与者的类型
	public Integer getTradAccType() {
		return this.tradAccType;
	}
	
	//交易的参与者的类型  0为学生1为老师
	public void setTradAccType (Integer tradAccType) {
		this.tradAccType = tradAccType;
	}

	//支付的类型
	public Long getTradPaytype() {
		return this.tradPaytype;
	}

	//支付的类型
	public void setTradPaytype(Long tradPaytype) {
		this.tradPaytype = tradPaytype;
	}

	//交易的时间
	public String getTradTime() {
		return this.tradTime;
	}

	//交易的时间
	public void setTradTime(String tradTime) {
		this.tradTime= tradTime;
	}
	
	//交易的金额
	public Integer getTradAmount() {
		return this.tradAmount;
	}
	
	//交易的金额
	public void setTradAmount(Integer tradAmount) {
		this.tradAmount = tradAmount;
	}

	public Integer getRand() {
		return rand;
	}

	public void setRand(Integer rand) {
		this.rand = rand;
	}

	//交易的订单id
	public Long getTradOrderId() {
		return this.tradOrderId;
	}

	//交易的订单id
	public void setTradOrderId(Long tradOrderId) {
		this.tradOrderId = tradOrderId;
	}

	public Integer getTradLast() {
		return tradLast;
	}

	public void setTradLast(Integer tradLast) {
		this.tradLast = tradLast;
	}

	public Integer getTradStart() {
		return tradStart;
	}

	public void setTradStart(Integer tradStart) {
		this.tradStart = tradStart;
	}
	
	
	
}
