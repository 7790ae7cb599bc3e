/*
 * Drives the main screen after login through Robolectric: tab switching, the side menu, the
 * chat-service binding across pause and resume, the 我的 page with no profile to show, the unread
 * badge and the location alarm. Each test registers fresh accounts, logs in through App.login and
 * then taps views and advances the looper with App's helpers. Outcomes are checked on screen, on
 * the shadows of Android services and, where the app talks to the server, by reading the server's
 * own view through App.call. Nothing is shared between tests except what App.settle leaves after
 * each one.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.norrevan.pengqiao.activity.ChatActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.domain.bean.NorrevanLocation;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.widget.LazyViewPager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void settle() {
		App.settle();
	}

	@Test
	public void eachTabShowsItsPageAndTitleAndTheSideMenuOpensNearbyTopics() throws Exception {
		App.newUser("13810000011", "secret1", "阿甲", "男");
		MainActivity main = App.login("13810000011", "secret1");
		LazyViewPager pager = (LazyViewPager) main.findViewById(R.id.main_pager);
		// Each row pairs a tab label with a text that only its page shows, and pages holds the
		// pager index expected for the same row. 消息 comes last and maps to page 0, so the loop
		// also proves that tapping it leaves another page. For example, 附近的人 must give page 2, the
		// title 附近的人 and a visible 筛选.
		String[][] tabs = { { "好友", "添加好友" }, { "附近的人", "筛选" }, { "我的", "退出" }, { "消息", "消息" } };
		int[] pages = { 1, 2, 3, 0 };
		for (int i = 0; i < tabs.length; i++) {
			App.click(main, tabs[i][0]);
			// The idle lets the pager finish switching before its current item and the title are
			// read.
			App.idle(200);
			assertEquals(pages[i], pager.getCurrentItem());
			assertEquals(tabs[i][0], App.title(main));
			// App.screen(main) is only the failure message, so a failure shows what was on screen.
			assertTrue(App.screen(main), App.texts(main).contains(tabs[i][1]));
		}

		// The title bar's left button stays hidden, so a swipe is the only way into the side menu
		// here.
		assertEquals(View.GONE, main.findViewById(R.id.titlebar_left).getVisibility());
		assertFalse(App.texts(main).contains("附近的话题"));
		// true opens the menu and false closes it; it is opened a second time so 附近的话题 can be
		// tapped.
		App.swipe(main, true);
		assertTrue(App.screen(main), App.texts(main).contains("附近的话题"));
		App.swipe(main, false);
		assertFalse(App.texts(main).contains("附近的话题"));
		App.swipe(main, true);
		App.click(main, "附近的话题");
		// getNextStartedActivity consumes the intent it returns.
		assertEquals(NearbyTopicActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// while another screen covers it, the main screen lets go of the chat service; back, it binds again
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// While the main screen is in front, exactly one connection is bound.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		instrumentation.callActivityOnPause(main);
		assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
		instrumentation.callActivityOnResume(main);
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void myPageWaitsForTheProfileWhenNoneIsCachedYet() throws Exception {
		App.newUser("13810002501", "secret5", "阿戊", "女");
		MainActivity main = App.login("13810002501", "secret5");
		// Both the cached profile and the user's row in the local database are removed, so the app
		// has no local copy of the profile.
		ConfigUtil.setPersoncenter(main, null); // nothing cached, and the server out of reach
		main.openOrCreateDatabase(ConfigUtil.getDbName(main), Context.MODE_PRIVATE, null).delete("user", "mobile=?",
				new String[] { "13810002501" });
		// Binding port 0 picks a free port and closing it leaves nothing listening, so pointing
		// pengqiao.api there makes every request fail to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		System.setProperty("pengqiao.api", "http://127.0.0.1:" + closed.getLocalPort());
		try {
			App.click(main, "我的");
			main.findViewById(R.id.layout_my_page).performClick();
			// With no profile loaded yet, the tap shows this toast instead of opening the home
			// page.
			assertEquals("用户信息正在加载中，请稍后再试", App.toast());
			App.idle(300);
		} finally {
			// Sits in finally so App.backend() is reached even when an assertion above fails; the
			// profile load below needs the server reachable again.
			App.backend();
		}
		main.findViewById(R.id.tab_mine).performClick(); // the tab again loads the profile
		// App.until polls until the nickname from the reloaded profile appears.
		App.until(() -> "阿戊".equals(App.text(main, R.id.text_nickname)));
		main.findViewById(R.id.layout_my_page).performClick();
		assertEquals(UserHomePageActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unreadBadgeShowsAMessageSentWhileLoggedOut() throws Exception {
		App.newUser("13810000012", "secret2", "阿乙", "男");
		App.newUser("13810000013", "secret3", "阿丙", "女");
		MainActivity main = App.login("13810000012", "secret2");
		// The chat is opened with the second user's mobile as its jid.
		ChatActivity chat = (ChatActivity) App.start(new Intent(main, ChatActivity.class)
				.putExtra("jid", "13810000013").putExtra("nickname", "阿丙"));
		App.type(chat, R.id.inputEdit, "你好");
		chat.findViewById(R.id.sendButton).performClick();
		// The idle lets the send finish before the chat screen is finished.
		App.idle(300);
		chat.finish();
		App.click(main, "我的");
		// The second 退出 is clicked on whatever the first click brings up, and the account is
		// logged out only after both.
		App.click(main, "退出");
		App.click(main, "退出");
		App.idle(200);
		// App.next takes the screen the logout started, so it is gone before the second login.
		App.next(main);

		final MainActivity other = App.login("13810000013", "secret3");
		// The badge is the second child of the message tab's parent. The wait requires it to exist
		// and be visible, because the message is only counted once the second user's session picks
		// it up.
		final ViewGroup tab = (ViewGroup) other.findViewById(R.id.tab_message).getParent();
		App.until(() -> tab.getChildCount() > 1 && tab.getChildAt(1).getVisibility() == View.VISIBLE);
		// One message sent while logged out gives the badge text "1".
		assertEquals("1", ((TextView) tab.getChildAt(1)).getText().toString());
	}

	@Test
	public void theLocationAlarmReportsTheDevicesLastFix() throws Exception {
		App.newUser("13810000014", "secret4", "阿丁", "女");
		// The fix is given to the shadow LocationManager before login, so it is already the last
		// known network location when the app asks.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(121.4737);
		fix.setLatitude(31.2304);
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(
				LocationManager.NETWORK_PROVIDER, fix);
		MainActivity main = App.login("13810000014", "secret4");

		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// Fires the next scheduled alarm at once instead of letting time pass until it is due.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		final String index = "/api/person/index?sessionid=" + ConfigUtil.getSession(main);
		// Polls the server until it reports any location for this session.
		App.until(() -> !lastLocation(index).isJsonNull());
		// The server holds the location as [longitude, latitude].
		assertEquals(121.4737, lastLocation(index).getAsJsonArray().get(0).getAsDouble(), 1e-6);
		assertEquals(31.2304, lastLocation(index).getAsJsonArray().get(1).getAsDouble(), 1e-6);
		// The same fix must also be kept locally by ConfigUtil.
		NorrevanLocation stored = ConfigUtil.getLastLocation(main);
		assertEquals(121.4737, stored.getLongitude(), 1e-6);
		assertEquals(31.2304, stored.getLatitude(), 1e-6);
	}

	/**
	 * Reads the session's person index from the server and returns its last_location. A missing
	 * key becomes JsonNull.INSTANCE, so callers can test isJsonNull without a null check.
	 */
	private static JsonElement lastLocation(String index) throws Exception {
		JsonElement location = JsonParser.parseString(App.call("GET", index, null)).getAsJsonObject()
				.getAsJsonObject("data").get("last_location");
		return location == null ? JsonNull.INSTANCE : location;
	}
}
