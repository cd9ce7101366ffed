/*
 * Builds broadcast intents on the "com.brirevio.weixuetang.activity.broadcast" action that ask a
 * receiver to start or stop audio. The operation code goes in the extras under
 * Service_Broadcase.SERVICE_OPERATION. The start intent also carries the audio URL under
 * MUSIC_URL_DATA, while the stop intent carries only the code.
 */
package com.brirevio.weixuetang.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * 创建MusicService广播，主要是get开始播放音频和get停止播放音频的intent
 */
public class MusicPlayIntent {
	/**
	 * 开始播放音频广播意图
	 */
	public static Intent getMusicStartIntent(String url){
		Intent broadCastIntent = new Intent(
				"com.brirevio.weixuetang.activity.broadcast");
		Bundle bundleStart = new Bundle();
		bundleStart.putInt(Service_Broadcase.SERVICE_OPERATION,
				Service_Broadcase.STARTPLAY_MUSIC);
		bundleStart.putString(Service_Broadcase.MUSIC_URL_DATA, url);
		broadCastIntent.putExtras(bundleStart);
		return broadCastIntent;
	}
	
	/**
	 * 结束播放音频广播意图
	 */
	public static Intent getMUsicStopIntent() {
		Intent broadCastIntent = new Intent(
				"com.brirevio.weixuetang.activity.broadcast");
		Bundle bundleStop = new Bundle();
		bundleStop.putInt(Service_Broadcase.SERVICE_OPERATION,
				Service_Broadcase.STOP_MUSIC);
		broadCastIntent.putExtras(bundleStop);
		return broadCastIntent;
	}
}
