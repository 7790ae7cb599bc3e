/*
 * Tests the 我的 tab and the ProfileActivity it opens, one TYPE per row, whose editors are fragments
 * stacked inside that activity. open checks the TYPE it was given, row and tap click inside the
 * screen, save clicks a saving button and waits until the fragment back stack shrinks, and top
 * scopes searches to the fragment on top. Results are read both on screen through texts and from
 * the server through index, which uses the session the app holds. The second test swaps that
 * session for "unknown" to make the server refuse, and switches off the network to make requests
 * fail.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.PreferenceUtils;

/** The 我的 tab and the profile screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void settle() {
		App.settle();
	}


	@Test
	public void editsEveryProfileFieldFromTheMineTab() throws Exception {
		App.newUser("13860000001", "pw1111", "阿明", "男");
		MainActivity main = App.login("13860000001", "pw1111");
		App.click(main, "我的");
		App.idle(300);
		List<String> mine = App.texts(main);
		// The expected age is for a birthday of 1990-01-01, which the second test reads back from
		// the server for a fresh account.
		assertTrue(mine.toString(), mine.contains("阿明") && mine.contains(String.valueOf(age(1990, 1, 1))));
		App.click(main, "我的主页");
		Activity home = App.next(main);
		assertTrue(home instanceof UserHomePageActivity);
		// The home page must be opened with the server's uid for this session.
		assertEquals(index(main).get("uid").getAsString(), home.getIntent().getStringExtra("uid"));
		home.finish();

		// 我的信息: nickname, birthday, description, places
		Activity profile = open(main, "我的信息", 1);
		row(profile, "昵称");
		App.type(profile, R.id.et_set_nickname, "小明");
		save(profile, "保存");
		row(profile, "出生年月");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.dialog_date_picker)).updateDate(1995, 4, 20);
		App.click(profile, "确定");
		App.idle(300);
		row(profile, "个人介绍");
		App.type(profile, R.id.et_set_descript, "爱爬山");
		save(profile, "保存");
		row(profile, "常出没");
		// The 常出没 editor uses the same input id as the description editor.
		App.type(profile, R.id.et_set_descript, "五道口");
		save(profile, "保存");
		List<String> info = App.texts(profile);
		// Back on the list screen, so the 常出没 editor and its 保存 button must be gone.
		assertTrue(info.toString(), info.contains("我的信息") && !info.contains("修改常出没") && !info.contains("保存"));
		assertTrue(info.toString(), info.containsAll(java.util.Arrays.asList("小明", "1995-05-20", "爱爬山", "五道口")));
		App.click(profile, "返回");
		assertTrue(profile.isFinishing());

		// 兴趣爱好: 编辑 → pick two → 确认
		profile = open(main, "兴趣爱好", 2);
		App.click(profile, "编辑");
		App.idle(300);
		// top(profile) limits the search to the picker, so a text also shown on the screen beneath
		// is not clicked.
		tap(top(profile), "摄影");
		tap(top(profile), "阅读");
		save(profile, "确认");
		List<String> hobbies = App.texts(profile);
		assertTrue(hobbies.toString(), hobbies.contains("兴趣爱好") && hobbies.contains("编辑")
				&& hobbies.contains("摄影") && hobbies.contains("阅读"));
		profile.finish();

		// 个人标签: 编辑 → two person tags, one body tag → 保存
		profile = open(main, "个人标签", 3);
		App.click(profile, "编辑");
		App.idle(300);
		tap(top(profile), "阳光");
		tap(top(profile), "幽默");
		tap(top(profile), "匀称");
		save(profile, "保存");
		List<String> tags = App.texts(profile);
		assertTrue(tags.toString(), tags.contains("编辑") && tags.contains("阳光") && tags.contains("匀称"));
		profile.finish();

		// The 我的 tab, tapped again, and the server show every change.
		main.findViewById(R.id.tab_mine).performClick();
		App.idle(500);
		mine = App.texts(main);
		assertTrue(mine.toString(), mine.contains("小明") && mine.contains(String.valueOf(age(1995, 5, 20)))
				&& mine.contains("摄影,阅读"));
		String mineTags = ((TextView) main.findViewById(R.id.text_tags)).getText().toString();
		assertTrue(mineTags, mineTags.contains("阳光") && mineTags.contains("幽默") && mineTags.contains("匀称"));
		JsonObject me = index(main);
		assertEquals("爱爬山", me.get("descript").getAsString());
		assertEquals("五道口", me.getAsJsonArray("often_place").get(0).getAsString());
		assertEquals("1995-05-20", me.get("birthday").getAsString());

		// 修改密码: the new password logs in, the old one no longer does.
		profile = open(main, "修改密码", 5);
		App.type(profile, R.id.old_password_input, "pw1111");
		App.type(profile, R.id.new_password_input, "pw2222");
		App.type(profile, R.id.new_confirm_password_input, "pw2222");
		App.click(profile, "完成");
		// The screen finishes once the change succeeds; the wait polls for that.
		App.until(finished(profile));
		assertEquals("修改密码成功", App.toast());
		// login returns the server's code: 200 when accepted, 401 when refused.
		assertEquals(200, login("13860000001", "pw2222"));
		assertEquals(401, login("13860000001", "pw1111"));

		// The screens with no more than a title.
		String[][] titled = { { "风格主题", "4" }, { "隐私设置", "6" }, { "屏蔽的人", "8" } };
		for (String[] screen : titled) {
			profile = open(main, screen[0], Integer.parseInt(screen[1]));
			assertTrue(App.texts(profile).contains(screen[0]));
			profile.finish();
		}
	}

	@Test
	public void refusalsBackOutsAndStaleCaches() throws Exception {
		App.newUser("13860000002", "pw1111", "小红", "女");
		MainActivity main = App.login("13860000002", "pw1111");
		App.click(main, "我的");
		App.idle(300);
		// Kept so the real session can be restored after it is swapped for "unknown".
		String session = ConfigUtil.getSession(main);

		// Tags: only the user's sex is offered; no body tag is refused before anything is sent.
		Activity profile = open(main, "个人标签", 3);
		App.click(profile, "编辑");
		App.idle(300);
		// Only rows on screen exist as views, so the whole list is scrolled through to collect
		// every offered tag.
		List<String> offered = scrolled(top(profile));
		// This account is 女, so only tags for that sex are offered; 阳光 and 魁梧 must be absent.
		assertTrue(offered.toString(), offered.contains("文艺") && offered.contains("苗条")
				&& !offered.contains("阳光") && !offered.contains("魁梧"));
		tap(top(profile), "文艺");
		App.click(profile, "保存");
		App.idle(300);
		assertEquals("身材体型不能为空", App.toast());
		// The refusal happens in the app before any request, so the server still has no tags.
		assertEquals(0, index(main).getAsJsonArray("tags").size());
		tap(top(profile), "苗条");
		save(profile, "保存");
		profile.finish();

		// Tags changed elsewhere (here: the test's own call) while the app's cache still holds the old
		// ones: the list shows the server's tags.
		App.call("POST", "/api/person/set_tags", "sessionid=" + session + "&tags=7,8,9,17");
		profile = open(main, "个人标签", 3);
		App.idle(500);
		List<String> shown = App.texts(profile);
		assertTrue(shown.toString(), shown.contains("可爱") && shown.contains("知性") && shown.contains("苗条"));
		profile.finish();

		// A profile with no hobbys list at all (here: its cached copy) opens on the empty tip.
		JsonObject cached = JsonParser.parseString(PreferenceUtils.getPrefString(main, "personcenter", null)).getAsJsonObject();
		cached.getAsJsonObject("data").remove("hobbys");
		PreferenceUtils.setPrefString(main, "personcenter", cached.toString());
		// Hobbies picked and then left with 返回 are neither saved nor shown.
		profile = open(main, "兴趣爱好", 2);
		assertTrue(App.texts(profile).contains("还没有添加兴趣爱好"));
		App.click(profile, "编辑");
		App.idle(300);
		tap(top(profile), "音乐");
		App.click(profile, "返回");
		App.idle(300);
		// The hobby picked before 返回 must not appear.
		assertFalse(App.texts(profile).contains("音乐"));

		// Offline, the hobby choices cannot load: 确认 says so and takes the loading dialog down.
		ConnectivityManager connectivity = (ConnectivityManager) profile.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be given back afterwards.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the app behaves as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		App.click(profile, "编辑");
		App.idle(300);
		assertTrue(texts(top(profile)).contains("网络不给力"));
		App.click(profile, "确认");
		assertEquals("保存失败", App.toast());
		// The loading dialog must be hidden again after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		App.click(profile, "返回");
		App.idle(300);

		// A hobby save the server refuses (a session it does not know) shows its message and keeps the
		// picker open; saved after all and then emptied again, the list follows.
		App.click(profile, "编辑");
		App.idle(300);
		tap(top(profile), "摄影");
		// The server does not know this session, so it refuses the save; the real one is put back
		// once the toast appears.
		ConfigUtil.setSession(main, "unknown");
		App.click(profile, "确认");
		App.untilToast("登录超时，请重新登录");
		ConfigUtil.setSession(main, session);
		// The refusal leaves the hobby picker open.
		assertEquals("添加兴趣爱好", App.title(profile));
		save(profile, "确认");
		assertTrue(App.texts(profile).contains("摄影"));
		App.click(profile, "编辑");
		App.idle(300);
		tap(top(profile), "摄影");
		save(profile, "确认");
		List<String> emptied = App.texts(profile);
		assertTrue(emptied.toString(), emptied.contains("还没有添加兴趣爱好") && !emptied.contains("摄影"));
		// Unpicking the only hobby and saving must empty the list on the server as well.
		assertEquals(0, index(main).getAsJsonArray("hobbys").size());
		profile.finish();

		// A nickname or birthday the server refuses (a session it does not know) shows the server's
		// message, leaves the nickname screen open and the birthday as it was, and saves nothing.
		profile = open(main, "我的信息", 1);
		ConfigUtil.setSession(main, "unknown");
		row(profile, "昵称");
		App.type(profile, R.id.et_set_nickname, "改不了");
		App.click(profile, "保存");
		App.untilToast("登录超时，请重新登录");
		assertEquals("设置昵称", App.title(profile));
		App.click(profile, "返回");
		App.idle(300);
		// Clears the toasts shown so far, so the wait below must be met by a new one.
		ShadowToast.reset();
		row(profile, "出生年月");
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_picker)).updateDate(2000, 0, 1);
		App.click(profile, "确定");
		App.untilToast("登录超时，请重新登录");
		App.idle(300);
		List<String> kept = App.texts(profile);
		// The refused birthday must not replace the shown 1990-01-01.
		assertTrue(kept.toString(), kept.contains("1990-01-01") && !kept.contains("2000-01-01"));
		ConfigUtil.setSession(main, session);
		assertEquals("小红", index(main).get("nickname").getAsString());
		assertEquals("1990-01-01", index(main).get("birthday").getAsString());
		profile.finish();

		// Password: a mismatched confirmation is the app's own toast and changes nothing.
		profile = open(main, "修改密码", 5);
		App.type(profile, R.id.old_password_input, "pw1111");
		App.type(profile, R.id.new_password_input, "pw3333");
		App.type(profile, R.id.new_confirm_password_input, "pw4444");
		App.click(profile, "完成");
		// This check happens in the app, so the screen stays open and nothing reaches the server.
		assertEquals("两次密码不一致!", App.toast());
		assertFalse(profile.isFinishing());
		assertEquals(200, login("13860000002", "pw1111"));
	}

	/** Taps a row of the 我的 tab and opens the ProfileActivity it starts. */
	private static Activity open(MainActivity main, String label, int type) throws Exception {
		App.click(main, label);
		Activity profile = App.next(main);
		assertTrue(profile instanceof ProfileActivity);
		// -1 is returned when the extra is missing, which matches no type.
		assertEquals(type, profile.getIntent().getIntExtra("TYPE", -1));
		App.idle(300);
		return profile;
	}

	/** Taps the row of the 我的信息 list with this title. */
	private static void row(Activity profile, String title) {
		ListView list = (ListView) profile.findViewById(R.id.my_profile_list_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
				// Child index plus first visible position gives the adapter position; the id
				// passed is 0.
				list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
				App.idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Taps a title-bar button that saves and waits until the screen it covered is on top again. */
	private static void save(final Activity profile, String button) throws Exception {
		// The back stack count is taken before the click; the wait ends when it drops, that is
		// when the editor has been popped off.
		final int before = ((FragmentActivity) profile).getSupportFragmentManager().getBackStackEntryCount();
		App.click(profile, button);
		App.until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return ((FragmentActivity) profile).getSupportFragmentManager().getBackStackEntryCount() < before;
			}
		});
		App.idle(300);
	}

	private static java.util.concurrent.Callable<Boolean> finished(final Activity activity) {
		return new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	/** The view of the fragment on top (the screen the user sees). */
	private static View top(Activity profile) {
		List<Fragment> fragments = ((FragmentActivity) profile).getSupportFragmentManager().getFragments();
		// The last fragment in the list is taken as the one on top; with none added, get(-1)
		// throws.
		return fragments.get(fragments.size() - 1).getView();
	}

	/** Clicks the clickable view around the text in this screen only. */
	private static void tap(View root, String text) {
		ListView list = list(root);
		// Scrolls one position at a time until the text appears or the list runs out; without a
		// list, the search covers only the views already shown.
		for (int i = 0; find(root, text) == null && list != null && i < list.getCount(); i++) {
			list.setSelection(i);
			App.idle();
		}
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" in " + texts(root));
		}
		// Climbs to the nearest clickable ancestor, because the text may sit inside a clickable
		// cell.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		App.idle();
	}

	/** Every text of the screen's list, scrolled through from top to bottom. */
	private static List<String> scrolled(View root) {
		List<String> out = new java.util.ArrayList<String>();
		ListView list = list(root);
		// Selects each position in turn and adds every text not yet collected, keeping the order
		// of first sight.
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			App.idle();
			for (String text : texts(list)) {
				if (!out.contains(text)) {
					out.add(text);
				}
			}
		}
		return out;
	}

	/**
	 * Depth-first; returns the first ListView found, or null.
	 */
	private static ListView list(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = list(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first exact match on the text, including views that are not visible.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<String> texts(View view) {
		List<String> out = new java.util.ArrayList<String>();
		// A TextView counts only if it is itself VISIBLE, while children of every group are still
		// visited.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	private static JsonObject index(Activity activity) throws Exception {
		String body = App.call("GET", "/api/person/index?sessionid=" + ConfigUtil.getSession(activity), null);
		// Returns the data object of the person index for the session the app holds.
		return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
	}

	private static int login(String mobile, String pwd) throws Exception {
		// token=t is sent along with the credentials.
		String body = App.call("POST", "/api/login", "mobile=" + mobile + "&pwd=" + pwd + "&token=t");
		return JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt();
	}

	private static int age(int year, int month, int day) {
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Years between, less one if this year's birthday is still to come: born 1995-05-20 and
		// asked in March, m = 3 < 5 gives one year less.
		int age = now.get(java.util.Calendar.YEAR) - year;
		// Calendar.MONTH counts from 0, so 1 is added to compare with the month argument.
		int m = now.get(java.util.Calendar.MONTH) + 1;
		return m < month || m == month && now.get(java.util.Calendar.DAY_OF_MONTH) < day ? age - 1 : age;
	}
}
