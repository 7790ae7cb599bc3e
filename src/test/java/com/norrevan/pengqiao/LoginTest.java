/*
 * Covers login, a relaunch while logged in, logout, and the login screen's input checks and links
 * to other screens. Each test creates a user on the backend and then drives activities.
 * Robolectric shadows check which activity would start next, often without running it. App.launch
 * starts the launcher screen afresh to check how a new start reacts to the stored login state.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.norrevan.pengqiao.activity.FindPasswordActivity;
import com.norrevan.pengqiao.activity.LoginActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.NaviActivity;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@After
	public void settle() {
		App.settle();
	}

	@Test
	public void registeredUserLogsInAndAStartWhileLoggedInGoesStraightToTheMainScreen() throws Exception {
		App.newUser("13810000001", "secret1", "阿一", "男");
		MainActivity main = App.login("13810000001", "secret1");
		assertTrue(ConfigUtil.isLogined(main));
		assertEquals("13810000001", ConfigUtil.getMobile(main));
		assertEquals("阿一", ConfigUtil.getPersoncenter(main).nickname);
		assertTrue(App.screen(main), App.texts(main).contains("消息"));

		Activity splash = App.launch();
		// Peeking leaves the intent in place so App.main can still take it and start the main
		// screen.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		MainActivity again = App.main(splash);
		assertTrue(App.screen(again), App.texts(again).contains("消息"));
	}

	@Test
	public void logoutFromTheMineTabShowsTheLandingScreenAndTheNextStartStaysThere() throws Exception {
		App.newUser("13810000002", "secret2", "阿二", "女");
		MainActivity main = App.login("13810000002", "secret2");
		App.click(main, "我的");
		// The first 退出 opens the confirmation and the second is the dialog's button.
		App.click(main, "退出");
		assertTrue(App.screen(main), App.texts(main).contains("您确定要退出应用吗？"));
		App.click(main, "退出");
		App.idle(200);

		assertTrue(main.isFinishing());
		assertFalse(ConfigUtil.isLogined(main));
		// The chat logout's callback clears the cached profile.
		assertNull(ConfigUtil.getPersoncenter(main));
		App.chatService.onDestroy(); // stopped and unbound, the host destroys the service
		Intent landing = shadowOf(main).getNextStartedActivity();
		assertEquals(NaviActivity.class.getName(), landing.getComponent().getClassName());
		// A second started activity would mean the logout opened the landing screen twice.
		assertNull("one landing screen only", shadowOf(main).getNextStartedActivity());
		Activity navi = App.start(landing);
		assertTrue(App.screen(navi), App.texts(navi).contains("注册"));

		Activity splash = App.launch();
		// After logout a fresh start goes through the splash delay to the landing screen instead
		// of straight to the main screen.
		App.later(2500);
		assertTrue(App.next(splash) instanceof NaviActivity);
	}

	@Test
	public void loginScreenRefusesBadInputAndLeadsToItsOtherScreens() throws Exception {
		App.newUser("13810000003", "secret3", "阿三", "男");
		LoginActivity login = openLogin();

		// An empty password is refused before any request (a request would answer 密码错误).
		App.type(login, R.id.mobileEdit, "13810000003");
		login.findViewById(R.id.loginButton).performClick();
		App.idle(500);
		assertEquals("帐号密码不能为空!", App.toast());
		// The progress dialog never showed, which confirms no request was made.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		App.type(login, R.id.passwordEdit, "wrong");
		login.findViewById(R.id.loginButton).performClick();
		// The progress dialog appears as soon as the click sends the request, and must be gone
		// once the wrong-password toast arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		App.until(() -> "密码错误".equals(App.toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ConfigUtil.isLogined(login));
		assertNull(shadowOf(login).getNextStartedActivity());

		App.click(login, "取消");
		assertTrue(login.isFinishing());
		// Cancel closes the login screen and returns to the landing screen; the back key below
		// must do the same.
		assertTrue(App.next(login) instanceof NaviActivity);

		login = openLogin();
		login.onBackPressed();
		assertTrue(login.isFinishing());
		assertTrue(App.next(login) instanceof NaviActivity);

		login = openLogin();
		App.click(login, "注册");
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		login = openLogin();
		App.click(login, "找回密码");
		assertEquals(FindPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** Launcher → landing screen → 登录. */
	private static LoginActivity openLogin() throws Exception {
		Activity splash = App.launch();
		App.later(2500);
		Activity navi = App.next(splash);
		App.click(navi, "登录");
		LoginActivity login = (LoginActivity) App.next(navi);
		assertNotNull(login);
		return login;
	}
}
