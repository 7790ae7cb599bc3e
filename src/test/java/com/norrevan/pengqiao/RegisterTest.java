/*
 * Tests registration: step one takes a mobile, a password and the code the server sent, and step
 * two a nickname, sex, birthday, colour and image. After step two the app creates a chat account,
 * starts the main screen logged in and finishes. openRegister starts the app, waits out the first
 * screen and taps 注册 on the navigation screen. The results are checked against the server's person
 * index and against the chat server's account map, which chatAccounts reads by reflection. The
 * other tests cover a chat account that is already taken and step one's refusals.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.DatePicker;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.NaviActivity;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void settle() {
		App.settle();
	}


	@Test
	public void newUserRegistersThroughBothStepsAndLandsLoggedIn() throws Exception {
		final String mobile = "13820000001";
		RegisterActivity reg = openRegister();

		// the agreement opens on the server's page and closes back to step 1 with its title bar
		App.click(reg, "用户协议");
		assertEquals("注册协议", App.title(reg));
		// The agreement page is loaded from the server's /api/agree.
		assertTrue(shadowOf((android.webkit.WebView) reg.findViewById(R.id.wv_contract)).getLastLoadedUrl()
				.endsWith("/api/agree"));
		App.click(reg, "关闭");
		assertEquals("注册", App.title(reg));
		assertTrue(App.texts(reg).contains("下一步"));

		App.type(reg, R.id.register_phone, mobile);
		App.type(reg, R.id.register_password, "pass01");
		App.click(reg, "获取验证码");
		App.untilToast("恭喜您，该号码可以使用!");
		// The idle lets the countdown tick so its label has changed.
		App.idle(1200);
		assertTrue(App.text(reg, R.id.register_getCode).endsWith("秒后重新获取"));
		assertEquals("验证码已发送至" + mobile, App.text(reg, R.id.register_codehint_p));
		// The code is read back from the server for this mobile.
		App.type(reg, R.id.register_code_p, App.backend().lastCode(mobile));
		App.click(reg, "下一步");
		App.untilTitle(reg, "完善资料");

		App.type(reg, R.id.et_choice_name, "小新");
		reg.findViewById(R.id.et_profile_sex).performClick();
		App.click(reg, "女");
		reg.findViewById(R.id.et_profile_birthday).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_picker)).updateDate(1995, 4, 20);
		App.click(reg, "确定");
		assertEquals("1995-05-20", App.text(reg, R.id.et_profile_birthday));

		// colour and image: pick one, then reopen and leave with 完成 untouched: the pick stays
		App.click(reg, "选择颜色");
		assertEquals("选择颜色", App.title(reg));
		// Position 6 in the colour list and position 4 in the image grid must end up on the server
		// as 1E88E5 and tuxing_005.
		pick(reg, R.id.set_affections_list, 6);
		App.click(reg, "完成");
		assertEquals("完善资料", App.title(reg));
		App.click(reg, "选择颜色");
		App.click(reg, "完成");
		App.click(reg, "选择图形");
		pick(reg, R.id.choice_image_grid, 4);
		App.click(reg, "完成");
		App.click(reg, "选择图形");
		App.click(reg, "完成");
		assertEquals("完善资料", App.title(reg));

		App.click(reg, "完成");
		final Activity from = reg;
		// Waits until the next screen has been started and the chat account exists; both happen
		// after the server call.
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null && chatAccounts().containsKey(mobile);
			}
		});
		// The chat account uses the same password as the app account.
		assertEquals("pass01", chatAccounts().get(mobile));
		assertTrue(reg.isFinishing());
		MainActivity main = App.main(reg);
		assertTrue(ConfigUtil.isLogined(main));
		assertEquals(mobile, ConfigUtil.getMobile(main));

		JsonObject me = JsonParser.parseString(App.call("GET", "/api/person/index?sessionid=" + ConfigUtil.getSession(main), null))
				.getAsJsonObject().getAsJsonObject("data");
		assertEquals(mobile, me.get("mobile").getAsString());
		assertEquals("小新", me.get("nickname").getAsString());
		assertEquals("女", me.get("sex").getAsString());
		assertEquals("1995-05-20", me.get("birthday").getAsString());
		assertEquals("1E88E5", me.getAsJsonObject("user_model").get("color").getAsString());
		assertEquals("tuxing_005", me.getAsJsonObject("user_model").get("img").getAsString());
	}

	@Test
	public void aChatAccountTheChatServerRefusesIsLoggedAndRegistrationGoesOn() throws Exception {
		final String mobile = "13820000004";
		// Creating the account first makes the app's later attempt fail.
		com.easemob.chat.EMChatManager.getInstance().createAccountOnServer(mobile, "other"); // the name is taken
		RegisterActivity reg = openRegister();
		App.type(reg, R.id.register_phone, mobile);
		App.type(reg, R.id.register_password, "pass04");
		App.click(reg, "获取验证码");
		App.untilToast("恭喜您，该号码可以使用!");
		App.type(reg, R.id.register_code_p, App.backend().lastCode(mobile));
		App.click(reg, "下一步");
		App.untilTitle(reg, "完善资料");
		App.type(reg, R.id.et_choice_name, "小四");
		reg.findViewById(R.id.et_profile_sex).performClick();
		App.click(reg, "男");
		reg.findViewById(R.id.et_profile_birthday).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_picker)).updateDate(1990, 0, 1);
		App.click(reg, "确定");
		App.click(reg, "完成");
		final Activity from = reg;
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				// Passes once a log line starting with 创建聊天账号失败 exists and the next screen has
				// also been started.
				for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
					if (item.msg.startsWith("创建聊天账号失败") && shadowOf(from).peekNextStartedActivity() != null) {
						return true;
					}
				}
				return false;
			}
		});
		assertTrue(reg.isFinishing());
	}

	@Test
	public void stepOneRefusesEmptyMobileTakenMobileAndWrongCodeThenReturnsToNavi() throws Exception {
		App.newUser("13820000002", "pass02", "阿二", "男");
		RegisterActivity reg = openRegister();

		App.click(reg, "获取验证码");
		// With no mobile, the app refuses before any request, and the label still reads 获取验证码
		// afterwards, so no countdown started.
		assertEquals("手机号码不能为空！", App.toast());
		App.idle(1200);
		assertEquals("获取验证码", App.text(reg, R.id.register_getCode));

		// a taken mobile: the server's msg, loading hidden, the countdown stopped (the label stays and
		// 获取验证码 asks again at once)
		App.type(reg, R.id.register_phone, "13820000002");
		App.click(reg, "获取验证码");
		App.untilToast("该手机号已注册");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		App.idle(1200);
		// Two reads 1.2 s apart that match show the countdown stopped.
		String label = App.text(reg, R.id.register_getCode);
		App.idle(1200);
		assertEquals(label, App.text(reg, R.id.register_getCode));
		// The toast count is taken first; a rise after the click shows a new request was made at
		// once.
		final int toasts = ShadowToast.shownToastCount();
		reg.findViewById(R.id.register_getCode).performClick();
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > toasts;
			}
		});
		assertEquals("该手机号已注册", App.toast());

		String mobile = "13820000003";
		App.type(reg, R.id.register_phone, mobile);
		App.type(reg, R.id.register_password, "pass03");
		App.click(reg, "获取验证码");
		App.untilToast("恭喜您，该号码可以使用!");
		// Picks a code that differs from the one sent: 000000, unless that was sent, then 111111.
		App.type(reg, R.id.register_code_p, "000000".equals(App.backend().lastCode(mobile)) ? "111111" : "000000");
		App.click(reg, "下一步");
		App.untilToast("验证码错误");
		assertEquals("注册", App.title(reg));

		App.click(reg, "返回");
		assertTrue(reg.isFinishing());
		assertTrue(App.next(reg) instanceof NaviActivity);
	}

	private static RegisterActivity openRegister() throws Exception {
		Activity navi = App.launch();
		// The 2.5 s lets the first screen move on, and App.next takes the navigation screen it
		// started.
		App.later(2500);
		navi = App.next(navi);
		App.click(navi, "注册");
		return (RegisterActivity) App.next(navi);
	}


	/** Taps the list or grid row at this position. */
	private static void pick(Activity activity, int listId, int position) {
		AbsListView list = (AbsListView) activity.findViewById(listId);
		// The row view is built with a null convertView, and its position is passed as the id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		App.idle();
	}

	/** The chat stand-in's accounts (username to password): the test's own look at the chat server. */
	@SuppressWarnings("unchecked")
	private static Map<String, String> chatAccounts() {
		try {
			// Reads the private static accounts map of EMChatServer by reflection.
			java.lang.reflect.Field field = com.easemob.chat.EMChatServer.class.getDeclaredField("accounts");
			field.setAccessible(true);
			// The copy is made while holding the class's monitor, so it does not interleave with
			// code locked on the same monitor, and the caller gets a snapshot.
			synchronized (com.easemob.chat.EMChatServer.class) {
				return new java.util.HashMap<String, String>((Map<String, String>) field.get(null));
			}
		} catch (Exception e) {
			// Any reflection failure becomes an unchecked exception that fails the test.
			throw new IllegalStateException(e);
		}
	}
}
