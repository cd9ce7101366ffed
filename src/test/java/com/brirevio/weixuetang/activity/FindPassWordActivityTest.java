/*
 * Walks the forgotten-password flow end to end. It follows the login screen's link to the find
 * screen and runs the number checks. It then reads the reset message the server records, fetches
 * its link page and posts that page's form over plain URLConnection. Finally it goes back to login
 * to prove the password changed. Helpers from the login and register tests do the typing,
 * clicking, dialog checks and login submission, and AppHost supplies the student and the
 * back-office message lookup.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.LoginActivityTest.submit;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.assertDialog;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.phone;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirevio.weixuetang.AppHost;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

	@Test
	public void sendsTheResetLinkOnlyToARegisteredNumberAndItSetsANewPassword() throws Exception {
		String name = AppHost.newStudent();
		String mobile = AppHost.login(name).getMobile();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_findPassWord_TextView);
		FindPassWordActivity find = AppHost.start(shadowOf(login).getNextStartedActivity());

		// A ten-digit number is refused as not a phone number.
		type(find, R.id.findPassWord_mobile_editText, "1380013800");
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("非手机号码", "请输入手机号码");
		// A number from phone() that is not this student's bound number gets the registered-number
		// dialog.
		type(find, R.id.findPassWord_mobile_editText, phone());
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("手机号码错误", "请输入注册时绑定的手机号码！");
		type(find, R.id.findPassWord_mobile_editText, mobile);
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("密码重置", "一条含有重置密码URL的信息已经发送到您的手机，请尽快重置密码。");
		// the SMS's link opens the server's page; its form, sent as a browser sends it, sets the new password
		String sms = AppHost.backOffice("sms", "phone=" + mobile);
		assertTrue(sms, sms.startsWith("密码重置链接：http"));
		// The link is cut from the first "http" onward, dropping the label the message starts
		// with.
		URL link = new URL(sms.substring(sms.indexOf("http")));
		String page = read(link.openConnection());
		// Captures the form's action and its token value in that order; because '.' does not match
		// line breaks without DOTALL, both must sit on one line of the page.
		Matcher form = Pattern.compile("action=\"([^\"]*)\".*name=\"token\" value=\"([^\"]*)\"").matcher(page);
		assertTrue(page, form.find());
		// The action is resolved against the link URL, so a relative action still reaches the
		// server.
		URLConnection post = new URL(link, form.group(1)).openConnection();
		// Enabling output before writing turns the request into a POST carrying the form body.
		post.setDoOutput(true);
		post.getOutputStream().write(("token=" + form.group(2) + "&newPassWord=new_654321").getBytes("UTF-8"));
		assertTrue(read(post).contains("密码已重置"));
		// back on the login screen: the old password is refused, the new one logs in
		ShadowAlertDialog.reset();
		assertEquals("用户名密码有误", submit(login, name, "123456", false));
		ShadowAlertDialog.reset();
		assertNull(submit(login, name, "new_654321", false));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Reads the whole response as UTF-8 and closes the stream; for the POST, asking for the input
	 * stream is what sends the request.
	 */
	private static String read(URLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
