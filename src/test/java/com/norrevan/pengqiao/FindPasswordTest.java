/*
 * Walks the forgotten-password flow from the launcher through the landing and login screens into
 * the code-based reset, and back to login. One FindPasswordActivity instance serves both reset
 * steps, and the test tells them apart by the title text. Verification codes are read from the
 * backend with App.backend().lastCode rather than from the screen. The LoginActivity obtained on
 * the way in is reused at the end, because closing the reset screen returns to it instead of
 * starting a new screen.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norrevan.pengqiao.activity.FindPasswordActivity;
import com.norrevan.pengqiao.activity.LoginActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
	@After
	public void settle() {
		App.settle();
	}


	@Test
	public void forgottenPasswordIsResetByCodeAndOnlyTheNewOneLogsIn() throws Exception {
		final String mobile = "13820000011";
		App.newUser(mobile, "oldpw1", "阿忘", "男");
		Activity navi = App.launch();
		App.later(2500);
		navi = App.next(navi);
		App.click(navi, "登录");
		LoginActivity login = (LoginActivity) App.next(navi);
		App.click(login, "找回密码");
		FindPasswordActivity find = (FindPasswordActivity) App.next(login);
		assertEquals("找回密码", App.title(find));

		App.type(find, R.id.phone, mobile);
		App.click(find, "获取验证码");
		App.idle(1200);
		// A countdown label on the button shows the code request went out, so a code now exists
		// for lastCode to read.
		assertTrue(App.text(find, R.id.get_code).startsWith("重新获取("));
		String code = App.backend().lastCode(mobile);
		// a wrong code: the server's msg, still on this screen
		App.type(find, R.id.verify_code, "000000".equals(code) ? "111111" : "000000");
		App.click(find, "下一步");
		App.untilToast("验证码错误");
		assertEquals("找回密码", App.title(find));

		App.type(find, R.id.verify_code, code);
		App.click(find, "下一步");
		App.untilTitle(find, "密码重设");
		// back from the new-password screen: the first screen's title bar again, its back closes the screen
		find.findViewById(R.id.titlebar_left).performClick();
		App.idle();
		assertEquals("找回密码", App.title(find));
		App.click(find, "获取验证码");
		final String used = code;
		// Polling until lastCode differs from the spent code proves a fresh code was issued, so
		// the code typed next is the new one.
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return !used.equals(App.backend().lastCode(mobile));
			}
		});
		App.type(find, R.id.verify_code, App.backend().lastCode(mobile));
		App.click(find, "下一步");
		App.untilTitle(find, "密码重设");

		App.type(find, R.id.password, "newpw1");
		App.type(find, R.id.confirm_password, "newpw2");
		App.click(find, "修改密码");
		// The mismatch toast is read at once without polling, so it is expected without any
		// request being sent.
		assertEquals("两次密码不一致", App.toast());
		App.type(find, R.id.confirm_password, "newpw1");
		App.click(find, "修改密码");
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return App.find(find, "密码修改成功,请牢记您的密码") != null;
			}
		});
		App.click(find, "知道了");
		assertTrue(find.isFinishing());
		// No started activity means finishing returns to the login screen already on the stack.
		assertNull(shadowOf(find).getNextStartedActivity());

		// back at the login screen: the old password is refused there, the new one logs in
		App.type(login, R.id.mobileEdit, mobile);
		App.type(login, R.id.passwordEdit, "oldpw1");
		login.findViewById(R.id.loginButton).performClick();
		// The wrong-password reply arrives asynchronously, so the toast is polled for.
		App.untilToast("密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		MainActivity main = App.login(mobile, "newpw1");
		assertTrue(ConfigUtil.isLogined(main));
	}
}
