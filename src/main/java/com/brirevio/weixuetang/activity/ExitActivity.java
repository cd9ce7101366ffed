package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 这个类用于在按返回键的时候提示用户再按一次退出当前应用
 */
public class ExitActivity extends Activity {

	/**
	 * Static, so these flags are shared by all instances and outlive the activity until the
	 * process ends.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;

	Timer tExit = new Timer();

	/**
	 * 是否按的是退出按键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on the back key's release only and ignores auto-repeat, so one press counts once.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_UP
				&& event.getRepeatCount() == 0) {

			if (!isExit) { // 2秒钟退出应用
				isExit = true; // 准备退出，准备执行定时操作
				Toast.makeText(this, "点击两次退出", Toast.LENGTH_SHORT).show();
				if (!hasTask) { // 确保只设置一次定时任务。
					// A TimerTask can be scheduled only once, so each window gets a new one; hasTask
					// keeps one pending at a time, and the 2000 ms window ends by resetting both flags.
					hasTask = true;
					tExit.schedule(new TimerTask() {
						@Override
						public void run() {
							isExit = false;
							hasTask = false;
						}
					}, 2000);
				}
			} else {
				finish(); // 结束activity
				// Ends the whole process, so every activity in it closes too.
				android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
			}
			return true; // 当前的keyEvent不再向其他位置传递
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		tExit.cancel();
		isExit = false;
		hasTask = false;
		super.onDestroy();
	}
}
