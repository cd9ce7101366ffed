package com.brirevio.weixuetang.activity.util;

/**
 * <p>
 * 类名：MusicPlayServiceImtent.java<br>
 * <p>
 * 目标：音频播放器服务Intent
 */
public class MusicPlayServiceImtent {
}
