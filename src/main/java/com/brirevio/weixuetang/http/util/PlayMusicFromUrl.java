/*
 * Plays audio through one MediaPlayer held in a field, either streamed from a path on the file
 * server or read from a local file. Each play call stops and resets the current player before
 * loading a new source, so only one clip sounds at a time. Local playback and the completion hook
 * release the player and put a fresh instance in the field, so the object behind the field can
 * change between calls.
 */
package com.brirevio.weixuetang.http.util;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;

public class PlayMusicFromUrl {
	private MediaPlayer player = new MediaPlayer();
	
	private MediaPlayer mp;

	/**
	 * @Title: playMusic
	 * @Description: 根据url播放文件（网络）
	 * @param urlStr
	 *            void
	 */
	public void playMusic(final String urlStr) {
		 try { 
			if(player.isPlaying()){
				player.stop();
				player.reset();
			}
			if(player != null){
				player.stop();
			}
			player.reset();
			// The path is appended to the host with no separator, so urlStr must start with a
			// slash.
			player.setDataSource("http://www.learnhall.example"+urlStr);
			player.setVolume(12f, 12f);
			// prepare() is synchronous, so for a network source the calling thread waits until
			// enough data has loaded.
			player.prepare();
			player.start();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer arg0) {
                    
                }
            });
		 } catch (Exception e) { 
		     e.printStackTrace();
	     }
	}
	//停止播放
	public void stopMusic(){
		if(player != null){
			player.stop();
			player.reset();
		}
	}
	/**
	 * @Title: music
	 * @Description: 根据文件播放文件（本地）
	 * @param file
	 *            void
	 */
	public void music(File file) {
		// A missing file does nothing at all, leaving any current playback running.
		if (file.exists()) {
			try {
				if(player.isPlaying()){
					player.stop();
					player.reset();
				}
				if(player != null){
					player.stop();
				}
				// Releasing the old player and building a new one gives the file-descriptor source
				// a player in its initial state.
				player.release();
				player = new MediaPlayer();
				FileInputStream fis = new FileInputStream(file);
				try {
					player.setDataSource(fis.getFD());
				} finally {
					// The descriptor may be closed once setDataSource returns, so the stream is
					// closed here even when that call throws.
					fis.close();
				}
				player.setVolume(12, 12);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Call after a play method. playMusic installs its own empty listener, and music swaps in a
	 * new player; either one drops a listener set earlier.
	 */
	public void OnCompletionListener() {
		if(player != null){
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            public void onCompletion(MediaPlayer arg0) {
	            	player.release();
	            	player = new MediaPlayer();
	            }
	        });
		}
	}
}
