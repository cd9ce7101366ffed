package com.brirevio.weixuetang.util;

/**
 * 本地保存的登录信息
 */
public class LoginForm {
	//用户名
	private String userName;
	//密码
	private String passWord;
	//AppSession
	private String appSession;
	//是否记住密码 1记住
	private int rem_pwd;

	public LoginForm() {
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

	public int getRem_pwd() {
		return rem_pwd;
	}

	public void setRem_pwd(int rem_pwd) {
		this.rem_pwd = rem_pwd;
	}
}
