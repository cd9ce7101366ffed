/*
 * Holds one account transaction: its id, category, account, payment method, time, amount, balances
 * before and after, order number and a note. Each field has a getter and setter that store or
 * return it with no checks. The three money values are independent ints, so the object never works
 * out one balance from the others; the caller sets each of them.
 */
package com.brirevio.weixuetang.pojo;

import java.util.Date;

public class Trading {
	//交易编号
	private String tradingId;
	//交易类别
	private String tradingType;
	//交易者ID
	private String tradingAccountId;
	//交易支付方式
	private String  tradingPayType;
	//交易时间
	private Date tradingTime;
	//金额
	private int tradAmount;
	//交易前余额
	private int tradStartMoney;
	//交易后余额
	private int tradingRemainAmount;
	//订单号
	private String tradingOrderId;
	//备注
	private String note;
	public String getTradingId() {
		return tradingId;
	}
	public void setTradingId(String tradingId) {
		this.tradingId = tradingId;
	}
	public String getTradingType() {
		return tradingType;
	}
	public void setTradingType(String tradingType) {
		this.tradingType = tradingType;
	}
	
	public String getTradingAccountId() {
		return tradingAccountId;
	}
	public void setTradingAccountId(String tradingAccountId) {
		this.tradingAccountId = tradingAccountId;
	}
	public String getTradingPayType() {
		return tradingPayType;
	}
	public void setTradingPayType(String tradingPayType) {
		this.tradingPayType = tradingPayType;
	}
	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * transaction's time.
	 */
	public Date getTradingTime() {
		return tradingTime;
	}
	public void setTradingTime(Date tradingTime) {
		this.tradingTime = tradingTime;
	}
	/**
	 * No relation is enforced: with a start balance of 100 and an amount of 30, the remaining
	 * amount stays whatever was set, not 70 or 130.
	 */
	public int getTradAmount() {
		return tradAmount;
	}
	public void setTradAmount(int tradAmount) {
		this.tradAmount = tradAmount;
	}
	public int getTradingRemainAmount() {
		return tradingRemainAmount;
	}
	public void setTradingRemainAmount(int tradingRemainAmount) {
		this.tradingRemainAmount = tradingRemainAmount;
	}
	
	public String getTradingOrderId() {
		return tradingOrderId;
	}
	public void setTradingOrderId(String tradingOrderId) {
		this.tradingOrderId = tradingOrderId;
	}
	/**
	 * An int like the other money fields, so only whole units fit and it reads 0 until set.
	 */
	public int getTradStartMoney() {
		return tradStartMoney;
	}
	public void setTradStartMoney(int tradStartMoney) {
		this.tradStartMoney = tradStartMoney;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
}
