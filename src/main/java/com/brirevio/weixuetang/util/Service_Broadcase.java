/*
 * Shared constants: the bundle key for the operation code, the operation codes, and the key for
 * the music URL.
 */
package com.brirevio.weixuetang.util;

public interface Service_Broadcase {
	String SERVICE_OPERATION = "operation";
	int STOP_SERVICE=10000;//停止服务
	int LOGIN_AUTOMATIC=10001;//自动登录
	int STARTPLAY_MUSIC=10002;//开始播放音乐
	int STOP_MUSIC=10003;//停止播放音乐
	String MUSIC_URL_DATA = "MUSIC_URL_DATA";//穿过URL数据
}
