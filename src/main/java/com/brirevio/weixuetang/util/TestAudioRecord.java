package com.brirevio.weixuetang.util;

/**
 * 录音测试类（录音由Mp3Recorder完成，这里没有成员被调用）
 *
 */
public class TestAudioRecord {

}
