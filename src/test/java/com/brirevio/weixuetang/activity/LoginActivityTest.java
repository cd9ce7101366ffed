/*
 * Drives the login screen: password login reached through the InterceptLogin gate, and the error
 * dialogs for bad input, a bad password and no network. It also covers the routing of each numeric
 * login code to its target screen, and the QQ and Weibo sign-ins whose test users are set on the
 * Tencent and Weibo classes. submit() is shared with other test classes and returns the title of
 * the dialog a login attempt leaves showing, or null. The @After resets both test users so a
 * signed-in third-party user from one test does not reach the next.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.assertDialog;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.code;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.fresh;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.phone;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.started;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.activity.util.InterceptLogin;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.RegularValidation;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Weibo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/** Opens the login screen through the login gate, as a logged-out tap on a gated entry does. */
	private LoginActivity gate(Intent target, int code) {
		Activity1 home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity1.class));
		new InterceptLogin().intercept(home, target, code);
		// Opens the login screen from the intent the gate started on the home screen; the code
		// given to the gate decides where a successful login leads.
		return AppHost.start(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Fills the name and password, sets remember-me, taps login and settles the main looper. It
	 * returns the latest dialog's title while that dialog is still showing, so callers reset
	 * ShadowAlertDialog between attempts to avoid reading an older dialog.
	 */
	static String submit(LoginActivity login, String name, String pwd, boolean remember) {
		((EditText) login.findViewById(R.id.login_userName_EditText)).setText(name);
		((EditText) login.findViewById(R.id.login_passWord_EditText)).setText(pwd);
		((CheckBox) login.findViewById(R.id.login_remember_CheckBox)).setChecked(remember);
		login.findViewById(R.id.login_login_Button).performClick();
		AppHost.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void logsInAndOpensTheGatedScreenWithItsExtras() {
		String name = AppHost.newStudent();
		Intent detail = new Intent().putExtra("QUESTION_QUESTIONDETAIL_ID", 7).putExtra("QUESTION_QUESTIONDETAIL_TYPE", 1);
		LoginActivity login = gate(detail, 5);
		// Code 5 routes to MyQuestionDetail, the fifth entry of the routing table below, and the
		// gate intent's extras must come along.
		assertNull(submit(login, name, "123456", true));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MyQuestionDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(7, next.getIntExtra("QUESTION_QUESTIONDETAIL_ID", 0));
		assertEquals(1, next.getIntExtra("QUESTION_QUESTIONDETAIL_TYPE", 0));
		assertEquals(name, ((StudentApplication) login.getApplication()).getYbkStudentApplaction().getName());

		// remember-me fills the fields next time
		LoginActivity again = AppHost.start(new Intent(login, LoginActivity.class));
		assertEquals(name, ((EditText) again.findViewById(R.id.login_userName_EditText)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.login_passWord_EditText)).getText().toString());
	}

	@Test
	public void refusesBadInputWrongPasswordAndNoAnswer() throws Exception {
		String name = AppHost.newStudent();
		LoginActivity login = gate(new Intent(), 1);
		// A two-letter name, a five-digit password and a wrong password all end in the same dialog
		// title.
		assertEquals("用户名密码有误", submit(login, "ab", "123456", false));
		ShadowAlertDialog.reset();
		assertEquals("用户名密码有误", submit(login, name, "12345", false));
		ShadowAlertDialog.reset();
		assertEquals("用户名密码有误", submit(login, name, "654321", false));
		ShadowAlertDialog.reset();
		// offline runs the block with the server unreachable; the login must show the network
		// dialog and start no screen.
		AppHost.offline(() -> {
			assertEquals("网络连接有误", submit(login, name, "123456", false));
			assertNull(shadowOf(login).getNextStartedActivity());
		});
	}

	@Test
	public void routesEachLoginCodeToItsScreen() {
		// Entry i holds the screen for login code i + 1; SubmitQuestionsActivity serves codes 4
		// and 11, and MyQuestionDetail serves codes 5 and 12.
		Class<?>[] screens = { MyquestionsActivity.class, QuestionCollectionActivity.class, MyTeachersActivity.class,
				SubmitQuestionsActivity.class, MyQuestionDetail.class, ModifyPassWordActivity.class, IdeasActivity.class,
				PersonInfoActivity.class, PayActivity.class, SearchActivity.class, SubmitQuestionsActivity.class,
				MyQuestionDetail.class, TardeStreamActivity.class };
		for (int code = 1; code <= screens.length; code++) {
			// Each code gets a new login screen because loginToActivity finishes the one it runs
			// on.
			LoginActivity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
			login.loginToActivity(code);
			assertEquals(screens[code - 1].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
			assertTrue(login.isFinishing());
		}
		LoginActivity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		login.findViewById(R.id.login_back_button).performClick();
		// The back button leads to IndexActivity.
		assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}


	@After
	public void signNobodyIn() {
		// Null values sign nobody in, which is the state the first QQ tap in the QQ test expects.
		Tencent.setTestUser(null, null, null, null, null);
		Weibo.setTestUser(null, null, null);
	}

	@Test
	public void qqSignInMakesTheStudentBindsAPhoneThenGoesStraightIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_qqLogin_linear);
		// With no QQ test user set, the tap leaves no dialog showing and starts no screen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());

		String openId = "qq" + fresh();
		Tencent.setTestUser(openId, "token", "小明", "男", "http://qzapp.example/face.png");
		click(login, R.id.login_qqLogin_linear);
		BindingPhoneActivity bind = AppHost.start(started(login));
		assertEquals("绑定手机！", ShadowToast.getTextOfLatestToast());
		// The student is already held by the application, with the QQ id and nickname, before any
		// phone is bound.
		YbkStudent me = student();
		assertEquals(openId, me.getQqlogin());
		assertEquals("小明", me.getNickname());

		// the number is taken before the code comes back; the student binds another one
		String taken = phone();
		type(bind, R.id.bindingPhone_mobile_EditText, taken);
		click(bind, R.id.bindingPhone_getCode_button);
		// Another account registers the number between the code request and the submit, so the
		// bind is refused with the network-error dialog.
		new StudentRegist().studentRegist("reg" + fresh(), "123456", taken, 7L);
		type(bind, R.id.bindingPhone_setCode_editText, code(taken));
		click(bind, R.id.bindingPhone_submitCode_button);
		assertDialog("访问网络有误", "请检查网络！");
		String mine = phone();
		// Advances the main looper's clock by 60 seconds before the second code request, so
		// delayed main-thread work from the first request runs first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		type(bind, R.id.bindingPhone_mobile_EditText, mine);
		click(bind, R.id.bindingPhone_getCode_button);
		type(bind, R.id.bindingPhone_setCode_editText, code(mine));
		click(bind, R.id.bindingPhone_submitCode_button);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(IndexActivity.class.getName(), started(bind).getComponent().getClassName());

		// A second QQ sign-in with the same test user goes straight to the index and keeps the
		// same id and the newly bound number.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(again, R.id.login_qqLogin_linear);
		assertEquals(IndexActivity.class.getName(), started(again).getComponent().getClassName());
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(me.getId(), student().getId());
		assertEquals(mine, student().getMobile());
	}

	@Test
	public void weiboSignInNeedsTheClientThenMakesTheStudent() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Without a Weibo test user the tap reports the client as missing.
		click(login, R.id.login_sinaLogin_linear);
		assertEquals("您还未安装新浪微博客户端，请先安装新浪微博客户端", ShadowToast.getTextOfLatestToast());

		String uid = "wb" + fresh();
		Weibo.setTestUser(uid, "token", "微博用户");
		click(login, R.id.login_sinaLogin_linear);
		assertEquals(BindingPhoneActivity.class.getName(), started(login).getComponent().getClassName());
		assertEquals(uid, student().getWeibologin());
		assertEquals("微博用户", student().getNickname());
		// the account tab shows the user name the student was given, one registration would accept
		Activity5 account = AppHost.start(new Intent(login, Activity5.class));
		String name = ((TextView) account.findViewById(R.id.activity5_layout_accountName_textView)).getText().toString();
		// The generated name must pass the same validation the registration form uses.
		assertTrue(name, RegularValidation.userNameValidation(name));
	}

	/**
	 * The student the Robolectric application currently holds.
	 */
	private static YbkStudent student() {
		return ((StudentApplication) RuntimeEnvironment.getApplication()).getYbkStudentApplaction();
	}
}
