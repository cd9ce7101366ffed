/*
 * Covers sign-up across two screens: RegisterActivity checks the form and then the name with the
 * server, and BindingPhoneActivity sends an SMS code to a mobile number and registers with it.
 * Tests read the SMS log through AppHost.backOffice, take names and numbers with StudentRegist to
 * create conflicts, and use fresh() and phone() for values that differ from call to call. The
 * 60-second resend countdown is driven by idling Robolectric's main looper. Results are read from
 * the latest AlertDialog and from the next started activity.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	/**
	 * Added into fresh() so that calls within the same microsecond still give different values.
	 */
	private static final AtomicInteger N = new AtomicInteger();

	@Test
	public void registersWithTheCodeSentToTheEditedNumberAndLogsIn() throws Exception {
		String name = "reg" + fresh();
		// The form is sent with one number and the code screen is then given another, so the test
		// shows that the code and the stored mobile follow the edited number.
		BindingPhoneActivity bind = toBinding(name, phone());
		String edited = phone();
		type(bind, R.id.bindingPhone_mobile_EditText, edited);
		click(bind, R.id.bindingPhone_getCode_button);
		assertDialog("注册验证码", "系统正在免费给您下发短信验证码，请注意查收...");
		Button getCode = bind.findViewById(R.id.bindingPhone_getCode_button);
		assertFalse(getCode.isEnabled());
		// Either 60 or 59 seconds, depending on whether the countdown has ticked once by the time
		// the text is read.
		assertTrue(getCode.getText().toString().matches("(60|59)秒"));
		// Idling 60 virtual seconds runs the countdown out, after which the button is enabled
		// again with its resend text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(getCode.isEnabled());
		assertEquals("重新获取验证码", getCode.getText().toString());

		type(bind, R.id.bindingPhone_setCode_editText, code(edited));
		click(bind, R.id.bindingPhone_submitCode_button);
		// Registering on the code screen opens IndexActivity and shows the success dialog; the
		// student held by StudentApplication then carries the new name and the edited number.
		assertEquals(IndexActivity.class.getName(), started(bind).getComponent().getClassName());
		assertEquals("注册成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		YbkStudent me = ((StudentApplication) RuntimeEnvironment.getApplication()).getYbkStudentApplaction();
		assertEquals(name, me.getName());
		assertEquals(edited, me.getMobile());
	}

	@Test
	public void formChecksInOrderThenTheNameCheck() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String phone = phone();
		// Each call repairs only the field that failed before, so the dialogs show the order of
		// checks: name, password length, password characters, password match, phone, agreement,
		// then the server's name check.
		submit(reg, "9abc", "abc12", "abc12", "123", false);
		assertDialog("用户名有误", "请输入符合条件的用户名！");
		submit(reg, "reg" + fresh(), "abc12", "abc12", "123", false);
		assertDialog("密码有误", "密码为6到16位！");
		submit(reg, "reg" + fresh(), "abc!123", "abc!123", "123", false);
		assertDialog("密码有误", "请输入符合条件的密码！");
		submit(reg, "reg" + fresh(), "abc_123", "abc_124", "123", false);
		assertDialog("密码有误", "两次密码输入不同！");
		submit(reg, "reg" + fresh(), "abc_123", "abc_123", "12345678901", false);
		assertDialog("手机号码有误", "请输入正确的手机号码！");
		submit(reg, "reg" + fresh(), "abc_123", "abc_123", phone, false);
		assertDialog("协议不同意", "请同意协议，谢谢！");
		submit(reg, AppHost.newStudent(), "abc_123", "abc_123", phone, true);
		assertDialog("用户名已存在", "请重新输入用户名！");

		// Binding port 0 yields a free port and closing it leaves nothing listening there;
		// pointing the HTTP proxy properties at it makes the name-check request fail to connect,
		// for clients that honour these properties.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			submit(reg, "reg" + fresh(), "abc_123", "abc_123", phone, true);
		} finally {
			// Cleared in finally so later requests in this JVM reach the server even if submit
			// throws.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertDialog("访问网络有误", "请检查网络！");
	}

	@Test
	public void smsStepRefusesATakenNumberAWrongCodeAndATakenNumberOrName() throws Exception {
		String name = "reg" + fresh();
		String phone = phone();
		BindingPhoneActivity bind = toBinding(name, phone);
		String taken = phone();
		// Registers the number directly so the code screen finds it already taken.
		new StudentRegist().studentRegist("reg" + fresh(), "123456", taken, 7L);
		type(bind, R.id.bindingPhone_mobile_EditText, taken);
		click(bind, R.id.bindingPhone_getCode_button);
		assertDialog("号码已注册！", "请重新填写");

		type(bind, R.id.bindingPhone_mobile_EditText, phone);
		click(bind, R.id.bindingPhone_getCode_button);
		click(bind, R.id.bindingPhone_submitCode_button);
		assertDialog("必须输入验证码！", "请输入正确的验证码");
		String code = code(phone);
		// Any four-digit value other than the real code; comparing with 0000 guarantees the typed
		// code is wrong.
		type(bind, R.id.bindingPhone_setCode_editText, code.equals("0000") ? "0001" : "0000");
		click(bind, R.id.bindingPhone_submitCode_button);
		assertDialog("验证码不正确！", "请输入正确的验证码");

		// another student takes the number, then the name, while the code is on its way
		new StudentRegist().studentRegist("reg" + fresh(), "123456", phone, 7L);
		type(bind, R.id.bindingPhone_setCode_editText, code);
		click(bind, R.id.bindingPhone_submitCode_button);
		// The number was taken after its code was sent, so submit checks it again and refuses even
		// with the right code.
		assertDialog("手机号码已注册", "请重新输入手机号码！");
		String other = phone();
		// Waits out the countdown so the get-code button is enabled again for the other number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		type(bind, R.id.bindingPhone_mobile_EditText, other);
		click(bind, R.id.bindingPhone_getCode_button);
		// Another student now takes this screen's user name, so the last submit, with a valid code
		// and a free number, fails on the name.
		new StudentRegist().studentRegist(name, "123456", phone(), 7L);
		type(bind, R.id.bindingPhone_setCode_editText, code(other));
		click(bind, R.id.bindingPhone_submitCode_button);
		assertDialog("用户名已存在", "请重新输入用户名！");
	}

	@Test
	public void agreementPageOpensAndGoesBack() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		click(reg, R.id.register_agreement_TextView);
		BrirevioAgreementActivity page = AppHost.start(shadowOf(reg).getNextStartedActivity());
		// AppHost.screenText gathers the text under the page's decor view; the agreement title
		// must be among it.
		assertTrue(AppHost.screenText(page.getWindow().getDecorView()).contains("微学堂用户协议"));
		click(page, R.id.brirevio_back_button);
		assertTrue(page.isFinishing());
	}

	/** Fills the register form, sends it and returns the code screen it opens. */
	private static BindingPhoneActivity toBinding(String name, String phone) {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		submit(reg, name, "abc123", "abc123", phone, true);
		// The register button starts the code screen; started() waits for that intent and
		// AppHost.start launches it.
		return AppHost.start(started(reg));
	}

	private static void submit(RegisterActivity reg, String name, String pwd, String again, String phone, boolean agree) {
		type(reg, R.id.register_userName_editText, name);
		type(reg, R.id.register_passWord_editText, pwd);
		type(reg, R.id.register_passWordAgain_editText, again);
		type(reg, R.id.register_phone_editText, phone);
		((CheckBox) reg.findViewById(R.id.register_agreement_checkBox)).setChecked(agree);
		// Does not wait for a new activity; callers use started() or read the dialog.
		click(reg, R.id.register_register_button);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	static void assertDialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
	}

	/** The next activity the given one starts, waiting for the app's work (and the SDK stand-ins' threads). */
	static Intent started(Activity a) {
		for (int i = 0; i < 100; i++) {
			AppHost.settle();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		throw new AssertionError("nothing started");
	}

	/** The code in the last SMS the number received. */
	static String code(String phone) throws Exception {
		// Takes the first four digits following the code prefix in the back office's SMS text for
		// the number; the test fails if there is none.
		Matcher m = Pattern.compile("验证码为(\\d{4})").matcher(AppHost.backOffice("sms", "phone=" + phone));
		assertTrue(m.find());
		return m.group(1);
	}

	static String fresh() {
		// Microseconds plus the counter, reduced below 100000000 so the result has at most eight
		// digits.
		return String.valueOf((System.nanoTime() / 1000 + N.incrementAndGet()) % 100000000);
	}

	static String phone() {
		// Pads fresh() to eight digits after 138, giving an 11-digit number: fresh() of 1234
		// yields 13800001234.
		return String.format("138%08d", Long.parseLong(fresh()));
	}
}
