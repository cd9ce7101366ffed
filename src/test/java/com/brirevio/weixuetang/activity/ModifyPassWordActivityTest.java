/*
 * Checks the change-password screen in order. A three-character new password, a mismatched repeat
 * and a wrong current password each raise their dialog, and the valid change finishes the screen.
 * It then shows the server no longer accepts the old password. The login screen comes up with the
 * new password filled in, and that password logs in.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.assertDialog;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.ModifyStudentLoginAction;
import com.brirevio.weixuetang.util.AppSessionMake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPassWordActivityTest {

	@Test
	public void changesThePasswordAndTheRememberedLoginTakesTheNewOne() {
		String name = AppHost.newStudent();
		AppHost.login(name);
		ModifyPassWordActivity modify = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
		// "abc" is refused by the password-format check.
		change(modify, "123456", "abc", "abc");
		assertDialog("错误密码", "请输入正确的密码");
		change(modify, "123456", "abc1234", "abc1235");
		assertDialog("密码有误", "新密码两次输入相同");
		change(modify, "654321", "abc1234", "abc1234");
		assertDialog("密码错误", "请输入正确的密码！");
		change(modify, "123456", "abc1234", "abc1234");
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(modify.isFinishing());
		// Logging in with the old password now returns a student whose id is -1.
		assertEquals(-1L, (long) new ModifyStudentLoginAction().modifyStudentLoginAction(name, "123456",
				AppSessionMake.makeAppSession()).getId());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("abc1234", ((EditText) login.findViewById(R.id.login_passWord_EditText)).getText().toString());
		// The remembered fields are submitted as they are, so the success toast comes from the new
		// password.
		click(login, R.id.login_login_Button);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Types all three fields and taps submit; each call overwrites the previous values.
	 */
	private static void change(ModifyPassWordActivity modify, String old, String pwd, String again) {
		type(modify, R.id.modifyPassWord_nowPassWord_editText, old);
		type(modify, R.id.modifyPassWord_passWord_editText, pwd);
		type(modify, R.id.modifyPassWord_doublePassWord_editText, again);
		click(modify, R.id.modifyPassWord_submit_button);
	}
}
