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
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Weibo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@After
	public void signNobodyIn() {
		Tencent.setTestUser(null, null, null, null, null);
		Weibo.setTestUser(null, null, null);
	}

	@Test
	public void qqSignInMakesTheStudentBindsAPhoneThenGoesStraightIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_qqLogin_linear);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());

		String openId = "qq" + fresh();
		Tencent.setTestUser(openId, "token", "小明", "男", "http://qzapp.example/face.png");
		click(login, R.id.login_qqLogin_linear);
		BindingPhoneActivity bind = AppHost.start(started(login));
		assertEquals("绑定手机！", ShadowToast.getTextOfLatestToast());
		YbkStudent me = student();
		assertEquals(openId, me.getQqlogin());
		assertEquals("小明", me.getNickname());

		// the number is taken before the code comes back; the student binds another one
		String taken = phone();
		type(bind, R.id.bindingPhone_mobile_EditText, taken);
		click(bind, R.id.bindingPhone_getCode_button);
		new StudentRegist().studentRegist("reg" + fresh(), "123456", taken, 7L);
		type(bind, R.id.bindingPhone_setCode_editText, code(taken));
		click(bind, R.id.bindingPhone_submitCode_button);
		assertDialog("访问网络有误", "请检查网络！");
		String mine = phone();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		type(bind, R.id.bindingPhone_mobile_EditText, mine);
		click(bind, R.id.bindingPhone_getCode_button);
		type(bind, R.id.bindingPhone_setCode_editText, code(mine));
		click(bind, R.id.bindingPhone_submitCode_button);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(IndexActivity.class.getName(), started(bind).getComponent().getClassName());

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
		click(login, R.id.login_sinaLogin_linear);
		assertEquals("您还未安装新浪微博客户端，请先安装新浪微博客户端", ShadowToast.getTextOfLatestToast());

		String uid = "wb" + fresh();
		Weibo.setTestUser(uid, "token", "微博用户");
		click(login, R.id.login_sinaLogin_linear);
		assertEquals(BindingPhoneActivity.class.getName(), started(login).getComponent().getClassName());
		assertEquals(uid, student().getWeibologin());
		assertEquals("微博用户", student().getNickname());
	}

	private static YbkStudent student() {
		return ((StudentApplication) RuntimeEnvironment.getApplication()).getYbkStudentApplaction();
	}
}
