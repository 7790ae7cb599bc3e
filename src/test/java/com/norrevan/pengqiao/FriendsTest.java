/*
 * Tests friend features end to end against the backend: sending, receiving, deleting and accepting
 * requests, blacklisting, unblacking and deleting friends, and the failure paths. Each test mixes
 * UI steps on activities with direct HTTP calls through App.call, which set up other users and
 * check server state after each UI action. The helpers at the bottom log any user in with the
 * shared password (session), look up uids, and read the friend and black lists. Network replies
 * arrive asynchronously, so screen texts, toasts and notifications are always polled through
 * App.until rather than read once.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	@After
	public void settle() {
		App.settle();
	}

	/**
	 * session() logs in every mobile with this value, so every user created in these tests must
	 * use it.
	 */
	private static final String PWD = "secret8";

	@Test
	public void aAsksAndBAccepts() throws Exception {
		App.newUser("13830000001", PWD, "阿甲", "男");
		App.newUser("13830000002", PWD, "阿乙", "女");
		App.newUser("13830000003", PWD, "阿丙", "男");
		MainActivity a = App.login("13830000001", PWD);
		tab(a, R.id.tab_friend);
		App.click(a, "添加好友");
		Activity add = App.next(a);
		App.type(add, R.id.mobile_input, "13830000002");
		App.click(add, "搜索");
		waitFor(add, "昵称:阿乙");
		// back from the result, the search bar is set up again and a second search works
		App.click(add, "返回");
		App.click(add, "搜索");
		waitFor(add, "昵称:阿乙");
		App.click(add, "昵称:阿乙");
		Activity page = App.next(add);
		waitFor(page, "阿乙");
		App.click(page, "加好友");
		App.click(page, "添加");
		waitToast("添加好友请求发送成功!");

		a.logout();
		App.next(a); // the logged-out landing screen
		MainActivity b = App.login("13830000002", PWD);
		waitNotification("阿甲想添加你为好友");
		// a second request, pushed on its own (the chat stand-in hands queued pushes over in one go)
		App.call("POST", "/api/friends/ask", "sessionid=" + session("13830000003") + "&uid=" + uid("13830000002"));
		waitNotification("阿丙想添加你为好友");
		tab(b, R.id.tab_friend);
		waitFor(b, "新朋友");
		// Child 0 of the friend list is the 新朋友 row, so its badge is read there; it is final so
		// the Callable can reach it.
		final TextView count = (TextView) ((ListView) b.findViewById(R.id.friend_list)).getChildAt(0)
				.findViewById(R.id.friend_request_count);
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				// Both the text and the visibility are required, since a badge could hold the
				// right number while hidden.
				return "2".equals(count.getText().toString()) && count.isShown(); // 阿甲 and 阿丙
			}
		});
		row(b, R.id.friend_list, 0);
		Activity requests = App.next(b);
		waitFor(requests, "阿丙");
		ListView list = (ListView) requests.findViewById(R.id.friend_list);
		// Pinning the row order before the long click makes sure position 1 is 阿丙, so the delete
		// hits the intended request.
		assertEquals("阿丙", ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_nickname)).getText().toString());
		list.getChildAt(1).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 删除
		App.idle();
		until(requests, false, "阿丙");
		assertTrue(App.texts(requests).contains("阿甲"));
		App.click(requests, "接受");
		until(requests, false, "阿甲");
		// Once one request is deleted and the other accepted, the server's to list for b must be
		// empty.
		assertEquals(0, listAll(b).getAsJsonArray("to").size());
		App.click(requests, "返回");
		tab(b, R.id.tab_friend);
		waitFor(b, "阿甲");

		b.logout();
		App.next(b);
		a = App.login("13830000001", PWD);
		waitNotification("阿乙已同意你的好友请求");
		tab(a, R.id.tab_friend);
		waitFor(a, "阿乙");
	}

	@Test
	public void twoRequestsDeletedAndTwoAcceptedAtOnceTakeTheirOwnRows() throws Exception {
		String[] names = { "阿子", "阿丑", "阿寅", "阿卯", "阿辰" };
		for (int i = 0; i < names.length; i++) {
			// The mobiles run from 13830002500 to 13830002504; index 0 is the receiver of every
			// request.
			App.newUser("1383000250" + i, PWD, names[i], "男");
		}
		// Only 阿丑 gets colour 1E88E5, so its row shows 0xFF1E88E5, the opaque form of that value,
		// while the others keep the default.
		App.call("POST", "/api/register/add_info", "uid=" + uid("13830002501") + "&nick=" + enc("阿丑") + "&sex="
				+ enc("男") + "&birthday=1990-01-01&color=1E88E5");
		// Starting at 1 makes users 1 to 4 each ask user 0, giving four pending requests.
		for (int i = 1; i < names.length; i++) {
			App.call("POST", "/api/friends/ask", "sessionid=" + session("1383000250" + i) + "&uid=" + uid("13830002500"));
		}
		MainActivity a = App.login("13830002500", PWD);
		tab(a, R.id.tab_friend);
		App.idle(300);
		row(a, R.id.friend_list, 0);
		Activity requests = App.next(a);
		waitFor(requests, "阿辰");
		ListView list = (ListView) requests.findViewById(R.id.friend_list);
		assertEquals(0xFF1E88E5, colour(list, 0)); // each row its own colour, 阿丑's and the default
		assertEquals(0xFFE92119, colour(list, 1));
		// Both long clicks go out with no idle in between, so two deletes are in flight at once
		// and each must remove its own row.
		for (int i = 0; i < 2; i++) { // 删除 阿丑 and 阿寅, both before either reply
			list.getChildAt(i).performLongClick();
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		}
		until(requests, false, "阿寅");
		App.idle(300);
		assertFalse(App.texts(requests).contains("阿丑"));
		assertTrue(App.texts(requests).containsAll(java.util.Arrays.asList("阿卯", "阿辰")));
		// After the two deletions the remaining rows have shifted up, so positions 0 and 1 now
		// hold 阿卯 and 阿辰.
		list.getChildAt(0).findViewById(R.id.tv_accept).performClick(); // 接受 阿卯 and 阿辰 at once
		list.getChildAt(1).findViewById(R.id.tv_accept).performClick();
		until(requests, false, "阿辰");
		App.idle(300);
		assertFalse(App.texts(requests).contains("阿卯"));
		assertEquals(2, listAll(a).getAsJsonArray("both").size());
		assertEquals(0, listAll(a).getAsJsonArray("to").size());
	}

	@Test
	public void aBlacklistsUnblacksAndDeletesBFromSettings() throws Exception {
		App.newUser("13830000011", PWD, "阿丁", "男");
		App.newUser("13830000012", PWD, "阿戊", "男");
		String sb = session("13830000012");
		App.call("POST", "/api/person/set_descript", "sessionid=" + sb + "&descript=" + enc("爱爬山"));
		App.call("POST", "/api/person/set_hobby", "sessionid=" + sb + "&hobbys=" + enc("摄影,音乐"));
		App.call("POST", "/api/person/set_place", "sessionid=" + sb + "&places=" + enc("西湖"));
		App.call("POST", "/api/person/set_tags", "sessionid=" + sb + "&tags=1,13");
		// The age is read from the backend so the assertion does not depend on today's date.
		String age = person(sb).get("age").getAsString();
		befriend("13830000011", "13830000012");
		final MainActivity a = App.login("13830000011", PWD);
		tab(a, R.id.tab_friend);
		waitFor(a, "阿戊");
		row(a, R.id.friend_list, 1);
		Activity page = App.next(a);
		waitFor(page, "爱爬山");
		// Hobbies sent comma-separated must appear joined with 、, and the distance to a friend
		// with no position must show as 0.0公里.
		for (String shown : new String[] { "阿戊", age, "阳光", "魁梧", "摄影、音乐", "西湖", "发起聊天", "0.0公里" }) {
			assertTrue(shown + " in " + App.screen(page), App.texts(page).contains(shown));
		}
		assertFalse(App.texts(page).contains("加好友"));
		// The age text takes the male colour because 阿戊 was created with sex 男.
		assertEquals(page.getResources().getColor(R.color.txt_male),
				((TextView) page.findViewById(R.id.tvAge)).getCurrentTextColor());
		page.findViewById(R.id.ibMore).performClick();
		Activity settings = App.next(page);
		assertTrue(App.texts(settings).contains("删除好友"));

		App.click(settings, "关");
		App.click(settings, "取消");
		// Cancelling the confirmation must leave the switch at 关 and the server's black list
		// unchanged.
		assertTrue(App.texts(settings).contains("关"));
		assertEquals(0, listBlack(a).size());
		String session = ConfigUtil.getSession(a);
		ConfigUtil.setSession(a, "expired"); // the server refuses the change: the switch goes back
		App.click(settings, "关");
		App.click(settings, "确定");
		waitToast("登录超时，请重新登录");
		assertTrue(App.texts(settings).contains("关"));
		// The saved real session is restored so the next switch reaches the server.
		ConfigUtil.setSession(a, session);
		App.click(settings, "关");
		App.click(settings, "确定");
		waitToast("操作成功");
		assertEquals(1, listBlack(a).size());
		// The blacklisting must also show in list/all under black_relations.
		assertEquals(1, listAll(a).getAsJsonArray("black_relations").size());

		App.click(settings, "开");
		App.click(settings, "确定");
		// Unblacking is confirmed only through the server list, polled because the reply is
		// asynchronous.
		App.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return listBlack(a).size() == 0;
			}
		});

		App.click(settings, "删除好友");
		App.click(settings, "确定");
		waitToast("好友删除成功");
		assertTrue(settings.isFinishing());
		assertEquals(0, listAll(a).getAsJsonArray("both").size());
	}

	@Test
	public void theHomePageShowsTheDistanceWhereTheDecimalSeparatorIsAComma() throws Exception {
		App.newUser("13830000241", PWD, "阿子", "男");
		App.newUser("13830000242", PWD, "阿丑", "女");
		befriend("13830000241", "13830000242");
		MainActivity a = App.login("13830000241", PWD);
		tab(a, R.id.tab_friend);
		waitFor(a, "阿丑");
		Locale locale = Locale.getDefault();
		// In the German locale the decimal separator is a comma, yet the page must still show
		// 0.0公里; the finally block restores the locale so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			row(a, R.id.friend_list, 1);
			waitFor(App.next(a), "0.0公里");
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void blacklistScreenRemovesARowOnlyWhenTheServerUnblocked() throws Exception {
		App.newUser("13830000021", PWD, "阿己", "女");
		App.newUser("13830000022", PWD, "阿庚", "男");
		// The blacklist entry is created through the API before login, so the screen starts with
		// one row.
		App.call("POST", "/api/friends/black", "sessionid=" + session("13830000021") + "&uid=" + uid("13830000022"));
		MainActivity a = App.login("13830000021", PWD);
		tab(a, R.id.tab_mine);
		App.click(a, "黑名单列表");
		Activity black = App.next(a);
		waitFor(black, "阿庚");
		String session = ConfigUtil.getSession(a);
		ConfigUtil.setSession(a, "expired"); // the server refuses the unblack
		App.click(black, "解除");
		waitToast("登录超时，请重新登录");
		assertTrue(App.texts(black).contains("阿庚"));
		ConfigUtil.setSession(a, session);
		App.click(black, "解除");
		waitToast("移除成功");
		assertFalse(App.texts(black).contains("阿庚"));
		assertTrue(App.texts(black).contains("黑名单里还没有人"));
		assertEquals(0, listBlack(a).size());
	}

	@Test
	public void emptySearchAndAnUnreachableServerLeaveThingsAsTheyWere() throws Exception {
		App.newUser("13830000031", PWD, "阿壬", "男");
		App.newUser("13830000032", PWD, "阿癸", "女");
		befriend("13830000031", "13830000032");
		MainActivity a = App.login("13830000031", PWD);
		tab(a, R.id.tab_friend);
		App.click(a, "添加好友");
		Activity add = App.next(a);
		App.click(add, "搜索");
		// The empty-input toast is read at once, so the check happens before any request.
		assertEquals("这里不能为空的啦！", App.toast());
		App.idle(300);
		assertFalse(App.texts(add).contains("搜索结果"));
		App.click(add, "返回");
		assertTrue(add.isFinishing());

		waitFor(a, "阿癸");
		row(a, R.id.friend_list, 1);
		Activity page = App.next(a);
		waitFor(page, "发起聊天");
		page.findViewById(R.id.ibMore).performClick();
		Activity settings = App.next(page);
		// Binding port 0 picks a free port; closing it right away leaves a port with nothing
		// listening, so connections to it are refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		System.setProperty("pengqiao.api", "http://127.0.0.1:" + closed.getLocalPort());
		try {
			App.click(settings, "关");
			App.click(settings, "确定");
			waitToast("服务器繁忙");
			assertTrue(App.texts(settings).contains("关"));
			App.click(settings, "关"); // the state is back too: switching again asks again
			assertTrue(App.texts(settings).contains("确定要加入黑名单吗"));
			App.click(settings, "取消");

			App.click(settings, "删除好友");
			App.click(settings, "确定");
			App.until(new Callable<Boolean>() {
				public Boolean call() {
					return App.toast().startsWith("删除失败");
				}
			});
			assertFalse(settings.isFinishing());
			assertFalse(App.texts(settings).contains("正在删除"));
		} finally {
			// App.backend() is called whatever the block's outcome, before the server-side checks
			// below.
			App.backend();
		}
		assertEquals(0, listBlack(a).size());
		assertEquals(1, listAll(a).getAsJsonArray("both").size());
	}

	// ------------------------------------------------------------------ helpers

	private static void waitFor(final Activity activity, final String text) throws Exception {
		// Waits for the text to appear, which is until with shown set to true.
		until(activity, true, text);
	}

	/**
	 * Polls until the text's presence equals shown; passing false waits for the text to disappear.
	 */
	private static void until(final Activity activity, final boolean shown, final String text) throws Exception {
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return App.texts(activity).contains(text) == shown;
			}
		});
	}

	private static void waitToast(final String text) throws Exception {
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(App.toast());
			}
		});
	}

	/**
	 * Scans every posted notification, not only the latest, so an earlier ticker still matches
	 * after later ones arrive.
	 */
	private static void waitNotification(final String ticker) throws Exception {
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				for (Notification n : shadowOf(nm).getAllNotifications()) {
					if (n.tickerText != null && ticker.equals(n.tickerText.toString())) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/** Taps a tab of the main screen (its label can also be the title bar's). */
	private static void tab(Activity main, int id) {
		main.findViewById(id).performClick();
		App.idle();
	}

	/** The colour of a row's avatar card. */
	private static int colour(ListView list, int position) {
		// The cast assumes the avatar card's background is a GradientDrawable; its
		// ColorStateList's default colour is the fill shown.
		return ((android.graphics.drawable.GradientDrawable) list.getChildAt(position)
				.findViewById(R.id.rl_avatar_container).getBackground()).getColor().getDefaultColor();
	}

	/** Taps a list row as a user would. */
	private static void row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// performItemClick runs the list's item-click listener just as a tap would; getChildAt
		// requires the row to be laid out and visible.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		App.idle();
	}

	private static String enc(String s) throws Exception {
		// Nicknames and hobbies are Chinese, so form values are URL-encoded as UTF-8 before going
		// into the body.
		return java.net.URLEncoder.encode(s, "UTF-8");
	}

	/** The test's own login on the backend: a session for setting up other users. */
	private static String session(String mobile) throws Exception {
		// A fresh backend login each call, independent of any session the app holds.
		JsonObject reply = JsonParser.parseString(App.call("POST", "/api/login", "mobile=" + mobile + "&pwd=" + PWD))
				.getAsJsonObject();
		return reply.getAsJsonObject("data").get("sessionid").getAsString();
	}

	private static JsonObject person(String session) throws Exception {
		return JsonParser.parseString(App.call("GET", "/api/person/index?sessionid=" + session, null)).getAsJsonObject()
				.getAsJsonObject("data");
	}

	private static String uid(String mobile) throws Exception {
		// Each lookup logs in again, so a uid can be fetched for any user at any time.
		return person(session(mobile)).get("uid").getAsString();
	}

	private static void befriend(String a, String b) throws Exception {
		// Ask from a, then ack from b, leaves both users as mutual friends without touching the
		// UI.
		App.call("POST", "/api/friends/ask", "sessionid=" + session(a) + "&uid=" + uid(b));
		App.call("POST", "/api/friends/ack", "sessionid=" + session(b) + "&uid=" + uid(a));
	}

	private static JsonObject listAll(Activity a) throws Exception {
		// Uses the session stored by the app, so it reads the lists of whoever is logged in on
		// that activity.
		return JsonParser.parseString(App.call("GET", "/api/friends/list/all?sessionid=" + ConfigUtil.getSession(a), null))
				.getAsJsonObject().getAsJsonObject("data");
	}

	private static com.google.gson.JsonArray listBlack(Activity a) throws Exception {
		return JsonParser.parseString(App.call("GET", "/api/friends/list/black?sessionid=" + ConfigUtil.getSession(a), null))
				.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("black");
	}
}
