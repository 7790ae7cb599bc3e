/*
 * Tests the 附近的人 tab: distance order, paging, the sex filter, distances under a comma locale,
 * avatar colours, the end-of-list footer, pull-down reload, caching of shown users and the
 * add-friend button. openNearbyTab seeds the accounts, gives the device a last known location,
 * logs the viewer in, opens the tab and waits for the list with settle. rows and colour read only
 * the row views on screen, while users and names read everything the adapter holds. loadMore and
 * pullDown imitate scrolling and a finger so that the list's own listeners start the requests.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.activity.friend.FriendActivity;
import com.norrevan.pengqiao.db.UserDao;
import com.norrevan.pengqiao.domain.bean.user.User;

/** The 附近的人 tab against the backend stand-in: 22 neighbours east of the viewer, 0.01° apart. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void settle() {
		App.settle();
	}

	/**
	 * The viewer and every neighbour share the password PWD.
	 */
	private static final String VIEWER = "13840000001";
	private static final String PWD = "secret8";
	/**
	 * The viewer's own position; neighbour i sits at LGT + i × 0.01 on the same latitude, so
	 * neighbour 1 is nearest and neighbour 22 farthest.
	 */
	private static final double LGT = 87.60, LAT = 43.80;
	/**
	 * Set by the first seed call, so later tests reuse the 23 accounts instead of registering them
	 * again.
	 */
	private static boolean seeded;

	@Test
	public void nearbyTabShowsOthersNearestFirstFiltersBySexAndLoadsTheNextPage() throws Exception {
		MainActivity main = openNearbyTab();
		// Only rows on screen are read, so at least three must fit.
		List<String> rows = rows(main);
		assertTrue(rows.toString(), rows.size() >= 3);
		double last = 0;
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i).split(" ");
			// Row i on screen must be neighbour i+1, because the viewer is left out and the first
			// page starts at the nearest neighbour; for example, the third row starts with 邻03.
			assertTrue(rows.toString(), row[0].startsWith(String.format("邻%02d", i + 1)));
			double km = Double.parseDouble(row[1].replace("公里", ""));
			// Distances must rise strictly down the list; last starts at 0, so the first distance
			// must be above zero.
			assertTrue(rows.toString(), km > last);
			last = km;
		}
		// The first page holds 20 users.
		assertEquals(20, names(main).size());

		loadMore(main);
		assertTrue(names(main).toString(), names(main).size() >= 22);
		// The next page is appended after the first: subList(19, 22) covers positions 19 to 21,
		// the last neighbour of page one and the two of page two.
		assertEquals(Arrays.asList("邻20女", "邻21男", "邻22女"), names(main).subList(19, 22));

		App.click(main, "筛选");
		App.click(main, "只看女");
		settle(main);
		// Women are the even neighbours, so with only women shown the nearest is neighbour 2, at
		// 0.02°.
		assertEquals("邻02女", names(main).get(0));
		for (User user : users(main)) {
			assertEquals(user.nickname, "女", user.sex);
		}

		tap(main, "邻02女");
		Intent open = shadowOf(main).peekNextStartedActivity();
		// Neighbour 2's mobile, from seed's format: 138400001 followed by 02.
		assertEquals("13840000102", open.getStringExtra("mobile"));
		assertTrue(App.next(main) instanceof UserHomePageActivity);
	}

	@Test
	public void aCommaLocaleStillShowsDistancesAndEachRowKeepsItsOwnColour() throws Exception {
		seed();
		// Logs in as neighbour 1 through the API to get its session and then its uid.
		String session = JsonParser.parseString(App.call("POST", "/api/login", "mobile=13840000101&pwd=" + PWD))
				.getAsJsonObject().getAsJsonObject("data").get("sessionid").getAsString();
		String uid = JsonParser.parseString(App.call("GET", "/api/person/index?sessionid=" + session, null))
				.getAsJsonObject().getAsJsonObject("data").get("uid").getAsString();
		// Gives neighbour 1 the colour 1E88E5, which the first row's avatar must show as
		// 0xFF1E88E5.
		App.call("POST", "/api/register/add_info", "uid=" + uid + "&nick=" + URLEncoder.encode("邻01男", "UTF-8")
				+ "&sex=" + URLEncoder.encode("男", "UTF-8") + "&birthday=1990-01-01&color=1E88E5");
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, and the pattern below demands a dot, so
		// distances must be formatted without the default locale. Neighbour 1 is 0.01° of
		// longitude away at about 43.8° north, roughly 0.8 km.
		Locale.setDefault(Locale.GERMANY);
		try {
			MainActivity main = openNearbyTab();
			assertTrue(rows(main).toString(), rows(main).get(0).matches("邻01男 0\\.\\d+公里"));
			assertEquals(0xFF1E88E5, colour(main, 0));
			// The second row must keep its own colour and not take on the one set for the first
			// row.
			assertEquals(0xFFE92119, colour(main, 1));
		} finally {
			// Restored in finally so later tests run under the original default locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anEmptyPageStopsLoadingMoreTillAPullDownReloadsPageOneAndShownUsersAreCached() throws Exception {
		MainActivity main = openNearbyTab();
		App.click(main, "筛选");
		App.click(main, "只看男");
		settle(main);
		// Loads further pages, at most five times, until the end footer appears.
		for (int i = 0; i < 5 && App.find(main, "没有更多了") == null; i++) {
			loadMore(main);
		}
		assertNotNull("no end footer: " + names(main), App.find(main, "没有更多了"));
		int shown = names(main).size();
		// Past the end, loadMore must start no request and leave the count unchanged.
		loadMore(main);
		assertFalse(list(main).isRefreshing());
		assertEquals(shown, names(main).size());

		pullDown(main);
		assertEquals("邻01男", names(main).get(0));
		// A pull-down reloads only page one, which holds at most 20 users, so the count drops to
		// min(shown, 20).
		assertEquals(Math.min(shown, 20), names(main).size());
		// The reload also clears the end footer, so loading more works again.
		assertEquals(null, App.find(main, "没有更多了"));
		for (User user : users(main)) {
			assertEquals(user.nickname, "男", user.sex);
		}

		// Users shown in the list are written to UserDao, which happens asynchronously, hence the
		// wait for neighbour 21 (a man, mobile 13840000121).
		final UserDao dao = new UserDao(main);
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return dao.findUserByMobile("13840000121") != null;
			}
		});
		assertEquals("邻21男", dao.findUserByMobile("13840000121").nickname);

		// On this tab the title bar's right button starts the add-friend screen with action
		// add_friend.
		main.findViewById(R.id.titlebar_right).performClick();
		Intent add = shadowOf(main).peekNextStartedActivity();
		assertEquals("add_friend", add.getStringExtra("action"));
		assertTrue(App.next(main) instanceof FriendActivity);
	}

	private MainActivity openNearbyTab() throws Exception {
		// The last known location is set before login, so it is there when the main screen starts.
		seed();
		Location here = new Location("network");
		here.setLongitude(LGT);
		here.setLatitude(LAT);
		here.setTime(System.currentTimeMillis());
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("network", here);
		MainActivity main = App.login(VIEWER, PWD);
		App.click(main, "附近的人");
		settle(main);
		return main;
	}

	/** Registers the viewer and 22 neighbours (odd numbers men, even women), each located through the backend. */
	private static void seed() throws Exception {
		// Only the first call registers the users; every later call returns here.
		if (seeded) {
			return;
		}
		seeded = true;
		App.newUser(VIEWER, PWD, "看客", "男");
		for (int i = 1; i <= 22; i++) {
			// Mobiles run 13840000101 to 13840000122; i = 2 gives 13840000102.
			String mobile = String.format("138400001%02d", i);
			String sex = i % 2 == 0 ? "女" : "男";
			App.newUser(mobile, PWD, String.format("邻%02d%s", i, sex), sex);
			// Each neighbour logs in through the API for its own session and reports its position;
			// i = 3 is placed at 87.63, 43.80.
			String login = App.call("POST", "/api/login", "mobile=" + mobile + "&pwd=" + PWD);
			String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("sessionid")
					.getAsString();
			App.call("POST", "/api/person/set_location",
					"sessionid=" + session + "&longitude=" + (LGT + i * 0.01) + "&latitude=" + LAT);
		}
	}

	private static PullToRefreshListView list(Activity main) {
		return (PullToRefreshListView) main.findViewById(R.id.pull_refresh_list);
	}

	/** "nickname distance" of the rows on screen, top to bottom. */
	private static List<String> rows(Activity main) {
		List<String> out = new ArrayList<String>();
		// The inner ListView's children are only the rows on screen; rows without
		// tv_user_nickname, such as list extras, are skipped.
		ListView lv = list(main).getRefreshableView();
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView nick = (TextView) lv.getChildAt(i).findViewById(R.id.tv_user_nickname);
			if (nick != null && lv.getChildAt(i).getVisibility() == View.VISIBLE) {
				out.add(nick.getText() + " " + ((TextView) lv.getChildAt(i).findViewById(R.id.tv_user_distance)).getText());
			}
		}
		return out;
	}

	/** The users the list holds, in order. */
	private static List<User> users(Activity main) {
		List<User> out = new ArrayList<User>();
		// Besides users, the adapter can hold other items, such as header or footer entries;
		// instanceof keeps only the User items.
		android.widget.ListAdapter a = list(main).getRefreshableView().getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItem(i) instanceof User) {
				out.add((User) a.getItem(i));
			}
		}
		return out;
	}

	private static List<String> names(Activity main) {
		List<String> out = new ArrayList<String>();
		for (User u : users(main)) {
			out.add(u.nickname);
		}
		return out;
	}

	/** The avatar colour of the i-th user row on screen. */
	private static int colour(Activity main, int i) {
		ListView lv = list(main).getRefreshableView();
		for (int c = 0; c < lv.getChildCount(); c++) {
			View card = lv.getChildAt(c).findViewById(R.id.rl_avatar_container);
			// i counts down only on rows that have an avatar card; i = 1 skips the first card and
			// returns the second.
			if (card != null && i-- == 0) {
				return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
			}
		}
		// By now i has been reduced once for every card passed, so the message shows what remained
		// of it.
		throw new AssertionError("no row " + i + ": " + rows(main));
	}

	/** A finger taps the row showing this nickname. */
	private static void tap(MainActivity main, String nickname) {
		ListView lv = list(main).getRefreshableView();
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView nick = (TextView) lv.getChildAt(i).findViewById(R.id.tv_user_nickname);
			if (nick != null && nickname.contentEquals(nick.getText())) {
				// Child indexes count from the first row on screen, so the first visible position
				// is added to get the adapter position.
				int position = lv.getFirstVisiblePosition() + i;
				lv.performItemClick(lv.getChildAt(i), position, lv.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row " + nickname + ": " + rows(main));
	}

	/** Back at the top, a finger pulls the list down and lets go. */
	private static void pullDown(MainActivity main) throws Exception {
		PullToRefreshListView ptr = list(main);
		// The pull only starts a refresh at the top of the list; the 100 ms delay lets the list
		// lay out after the jump.
		ptr.getRefreshableView().setSelection(0);
		App.later(100);
		long t = SystemClock.uptimeMillis();
		float x = ptr.getWidth() / 2f;
		// A finger goes down at y = 50, moves 30 px at a time to y = 650 and lifts there, with
		// event times spaced the same way.
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
		for (int y = 60; y <= 650; y += 30) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 650, 0));
		// A refresh must already be under way right after the finger lifts.
		assertTrue("pull did not refresh", ptr.isRefreshing());
		settle(main);
	}

	/** Scrolls to the last row and stops there: the list's own scroll listener sees the end. */
	private static void loadMore(MainActivity main) throws Exception {
		PullToRefreshListView ptr = list(main);
		ListView lv = ptr.getRefreshableView();
		// Selects the second-to-last position so the end of the list is in view.
		lv.setSelection(lv.getCount() - 2);
		App.later(100);
		((AbsListView.OnScrollListener) ptr).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle(main);
	}

	/** Lets the list's request and its delayed update (2 s after the reply) run. */
	private static void settle(MainActivity main) throws Exception {
		// Advances 2.5 s at a time while the list is refreshing or empty, and gives up after 10 s
		// of real time.
		long end = System.currentTimeMillis() + 10000;
		do {
			App.later(2500);
		} while ((list(main).isRefreshing() || names(main).isEmpty()) && System.currentTimeMillis() < end);
	}
}
