/*
 * Holds the user name, password and app session as plain strings, with getters and setters and no
 * checks; every field is null until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 登录信息
 */
public class LoginInfo {
	//用户名
	private String userName;
	//密码
	private String passWord;
	//AppSession
	private String appSession;

	public LoginInfo() {
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getAppSession() {
		return appSession;
	}

	public void setAppSession(String appSession) {
		this.appSession = appSession;
	}
}
