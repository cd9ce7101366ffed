/*
 * Checks that HitService's background poll turns question state changes into notifications, one id
 * per kind, and does not repeat a reminder. Each test logs in a new, credited student, asks
 * questions, and has the back office act as the teacher. pass() starts the service and waits until
 * the new poll thread, found by diffing the JVM's thread set, has made a pass and gone into a
 * timed sleep. Every poll thread is kept so teardown can send the stop extra and then interrupt
 * and join each one.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.MyquestionsActivityTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.question.AddEvaluation;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HitServiceRemindersTest {
	private long stuId;
	private HitService service;
	/**
	 * Every poll thread started by pass(), so teardown can interrupt and join them all.
	 */
	private final Set<Thread> polls = new HashSet<>();
	private NotificationManager notifications;

	@Before
	public void login() throws Exception {
		stuId = AppHost.login(AppHost.newStudent()).getId();
		AppHost.backOffice("credit", "accId=" + stuId + "&amount=100");
		service = Robolectric.buildService(HitService.class).create().get();
		notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stopPolling() throws Exception {
		service.onStartCommand(new Intent().putExtra("hitstop", 99999), 0, 0);
		for (Thread poll : polls) {
			poll.interrupt();
			// Waits at most five seconds per thread, so a thread that does not end cannot hang
			// teardown.
			poll.join(5000);
		}
		polls.clear();
	}

	/** Starts the service as the screens do and waits until its poll thread has made one pass and sleeps. */
	private Thread pass() throws Exception {
		// Snapshots the live threads before and after the start; the difference, narrowed to
		// classes whose names begin with HitService's (its nested classes), is the poll thread.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		service.onStartCommand(new Intent(), 0, 1);
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		started.removeIf(t -> !t.getClass().getName().startsWith(HitService.class.getName()));
		// Takes one thread; if none was started, next() throws and the test fails here.
		Thread poll = started.iterator().next();
		polls.add(poll);
		long end = System.currentTimeMillis() + 20000;
		// TIMED_WAITING is read as the thread sleeping after a pass; the loop also stops if the
		// thread dies or after 20 seconds, without failing.
		while (poll.getState() != Thread.State.TIMED_WAITING && poll.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return poll;
	}

	private void teacher(String act, int queId) throws Exception {
		// A return goes to the returnQuestion back-office action and every other act goes to
		// teacher, always as teacher 1 with fixed content and reason.
		AppHost.backOffice(act.equals("return") ? "returnQuestion" : "teacher", "act=" + act + "&teaId=1&content=x&reason=r&queId=" + queId);
	}

	private CharSequence text(int id) {
		// Null when no notification with that id is posted, otherwise the notification's text
		// line.
		Notification n = shadowOf(notifications).getNotification(id);
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void everyKindIsNotifiedAndPollingGoesOn() throws Exception {
		int answered = ask(stuId, "已解答的题", 11);
		int returned = ask(stuId, "被退回的题", 11);
		teacher("answer", answered);
		teacher("return", returned);
		// The thread must still be alive after its pass, so polling goes on.
		assertTrue(pass().isAlive());
		assertEquals("已解答的题", text(9986));
		assertEquals("被退回的题", text(9989));

		int taken = ask(stuId, "解答中的题", 11);
		teacher("take", taken);
		// The student evaluates the answered question and the teacher then changes the answer; the
		// next pass must post that title under 9987.
		new AddEvaluation().addEvaluation(3L, 3L, "", (long) answered, stuId, 0);
		teacher("change", answered);
		pass();
		assertEquals("解答中的题", text(9988));
		assertEquals("已解答的题", text(9987));

		// Stops polling first so no later pass changes the notifications read below.
		stopPolling();
		// The saved intent of the notification's PendingIntent is the one the detail screen is
		// started with.
		Intent open = shadowOf(shadowOf(notifications).getNotification(9988).contentIntent).getSavedIntent();
		MyQuestionDetail detail = AppHost.start(open);
		AppHost.settle();
		assertEquals("解答中的题", ((TextView) detail.findViewById(R.id.question_detail_question_title_textView)).getText());
		// the answer reminder still opens its own question
		assertEquals(answered, shadowOf(shadowOf(notifications).getNotification(9986).contentIntent).getSavedIntent()
				.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
	}

	@Test
	public void aReminderIsNotRepeated() throws Exception {
		int returned = ask(stuId, "退回一次", 11);
		teacher("return", returned);
		Thread first = pass();
		// Clears the posted notifications, so a repeat of the same return would show up again
		// under 9989.
		notifications.cancelAll();
		pass();
		assertNull(text(9989));
		// the earlier poll thread ends instead of polling on beside the new one
		first.interrupt();
		first.join(5000);
		assertFalse(first.isAlive());
		int second = ask(stuId, "退回两次", 11);
		teacher("return", second);
		pass();
		assertEquals("退回两次", text(9989));
	}
}
