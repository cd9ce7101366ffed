package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.assertDialog;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.click;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.phone;
import static com.brirevio.weixuetang.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brirevio.weixuetang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

	@Test
	public void sendsTheResetLinkOnlyToARegisteredNumber() throws Exception {
		String mobile = AppHost.login(AppHost.newStudent()).getMobile();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_findPassWord_TextView);
		FindPassWordActivity find = AppHost.start(shadowOf(login).getNextStartedActivity());

		type(find, R.id.findPassWord_mobile_editText, "1380013800");
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("非手机号码", "请输入手机号码");
		type(find, R.id.findPassWord_mobile_editText, phone());
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("手机号码错误", "请输入注册时绑定的手机号码！");
		type(find, R.id.findPassWord_mobile_editText, mobile);
		click(find, R.id.findPassWord_submit_Button);
		assertDialog("密码重置", "一条含有重置密码URL的信息已经发送到您的手机，请尽快重置密码。");
		assertEquals("密码重置链接", AppHost.backOffice("sms", "phone=" + mobile));
	}
}
