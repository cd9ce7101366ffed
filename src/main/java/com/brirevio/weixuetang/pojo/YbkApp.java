package com.brirevio.weixuetang.pojo;

/**
 * 应用版本表
 */
public class YbkApp {
	//编号
	private Long appId;
	//版本号
	private String appVersion;
	//下载地址
	private String appUrl;
	//应用类型
	private Integer appType;
	//发布时间
	private String appTime;

	public YbkApp() {
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public Integer getAppType() {
		return appType;
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}

	public String getAppTime() {
		return appTime;
	}

	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}
}
