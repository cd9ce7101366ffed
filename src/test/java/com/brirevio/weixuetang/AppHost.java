package com.brirevio.weixuetang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.IndexActivity;
import com.brirevio.weixuetang.activity.StudentApplication;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.AppSessionMake;
import com.brirevio.weixuetang.util.ApplicationSharedPreferences;
import com.brirevio.weixuetang.util.LoginSharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part that Robolectric leaves out (it records a TabHost's tabs but starts none of their activities),
 * and waiting for the app's background threads.
 */
public final class AppHost {
	private static final java.util.concurrent.atomic.AtomicInteger COUNT = new java.util.concurrent.atomic.AtomicInteger();

	private AppHost() {
	}

	/** Starts the launcher activity as the manifest names it. */
	public static Activity startLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
	}

	/** Starts the activity of the index screen's current tab from that tab's intent. */
	public static Activity startCurrentTab(IndexActivity index) {
		ShadowTabHost host = shadowOf(index.getTabHost());
		return start(shadowOf(host.getCurrentTabSpec()).getContentAsIntent());
	}

	/** Starts the activity an intent names (created, started, resumed, shown), then waits for its work. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Runs the main looper until the app's background threads are done and nothing is left to run (what the last
	 * run posts, or a request it starts, is waited for too).
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while ((appThreadsBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end
				&& pause());
	}

	private static boolean pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return true;
	}

	/** True while a thread of the app is at work; the services' polling threads (which sleep for minutes) don't count. */
	private static boolean appThreadsBusy() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) {
				continue;
			}
			// a thread just started may have no frames yet: its own class tells
			String type = e.getKey().getClass().getName();
			boolean app = ours(type);
			for (StackTraceElement frame : e.getValue()) {
				String c = frame.getClassName();
				if (type.contains("HitService") || c.contains("HitService") || c.contains("NewAnsNotificationService")) {
					app = false;
					break;
				}
				app |= ours(c);
			}
			if (app) {
				return true;
			}
		}
		return false;
	}

	/** Makes a new account through the app's own StudentRegist (grade 7) and returns its user name. */
	public static String newStudent() {
		int n = COUNT.incrementAndGet();
		String name = "stu" + System.nanoTime() % 100000000 + n;
		YbkStudent made = new StudentRegist().studentRegist(name, "123456", "139" + String.format("%08d", (System.nanoTime() + n) % 100000000), 7L);
		if (made == null || made.getId() == null || made.getId() <= 0) {
			throw new IllegalStateException("registration failed: " + name);
		}
		return name;
	}

	/** Logs in as LoginActivity does after a password login, and returns the logged-in student. */
	public static YbkStudent login(String userName) {
		YbkStudent student = new ModifyStudentLoginAction().modifyStudentLoginAction(userName, "123456",
				AppSessionMake.makeAppSession());
		StudentApplication app = (StudentApplication) RuntimeEnvironment.getApplication();
		app.setYbkStudentApplaction(student);
		LoginSharedPreferences.LoginSaveSharedPrefeences(student, app, 1);
		ApplicationSharedPreferences.AppSaveSharedPrefeences(student, app);
		return student;
	}

	/** A back-office call of the stand-in server (one the app never makes); returns its reply. */
	public static String backOffice(String call, String query) throws Exception {
		java.net.URL url = new java.net.URL("http://www.learning-app.example/backoffice/" + call + "?" + query);
		try (java.io.InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Runs step while the stand-in server is unreachable, waits for the app's threads, then brings it back. */
	public static void offline(Runnable step) throws Exception {
		backOffice("down", "ms=60000");
		try {
			step.run();
			settle();
		} finally {
			backOffice("down", "ms=0");
		}
	}

	/** The app's classes and the stand-ins' (image loader, sign-in SDKs). */
	private static boolean ours(String type) {
		return type.startsWith("com.brirevio.") || type.startsWith("net.tsz.") || type.startsWith("com.tencent.")
				|| type.startsWith("com.weibo.") || type.startsWith("com.sina.");
	}

	/** The text of every shown TextView (buttons and fields too), one per line. */
	public static String screenText(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
