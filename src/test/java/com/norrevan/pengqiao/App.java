/*
 * Drives the app end to end inside a Robolectric JVM. backend() starts BackendServer once and
 * points the app at it through the pengqiao.api system property. login walks the real screens, and
 * start and next turn each intent an activity started into a running activity. HTTP and chat work
 * finishes on worker threads that post to the main looper, so each action is followed by idle,
 * until or later, which pump that looper while wall-clock time passes. Screens are read back as
 * visible text, dialogs included. The backend and chatService are static; settle clears
 * chatService.
 */
package com.norrevan.pengqiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevan.pengqiao.activity.LoginActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.service.XmppService;

/** Test harness: runs the app as a user would, against the backend and chat stand-ins in this JVM. */
public final class App {
	/**
	 * Shared by every test in the JVM; created lazily under the class lock in backend().
	 */
	private static BackendServer backend;

	private App() {
	}

	/** Starts the backend stand-in once per JVM and points the app's HTTP client at it. */
	public static synchronized BackendServer backend() {
		if (backend == null) {
			try {
				backend = BackendServer.start();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Set on every call, not only at start, so a test that pointed pengqiao.api elsewhere gets
		// the working address back by calling backend() again.
		System.setProperty("pengqiao.api", backend.baseUrl());
		return backend;
	}

	/** Registers a user straight on the backend stand-in (the test's own call, not the app's screens). */
	public static void newUser(String mobile, String password, String nick, String sex) throws Exception {
		BackendServer server = backend();
		// The GET has the backend issue a code for this mobile, and server.lastCode reads it back
		// for the form.
		call("GET", "/api/register?mobile=" + mobile, null);
		String body = "mobile=" + mobile + "&password=" + password + "&password_again=" + password + "&code="
				+ server.lastCode(mobile);
		// The reply must carry data.uid; the profile step below is keyed by that uid.
		JsonObject reply = JsonParser.parseString(call("POST", "/api/register", body)).getAsJsonObject();
		String uid = reply.getAsJsonObject("data").get("uid").getAsString();
		// nick and sex are URL-encoded because they may be non-ASCII. mobile and password go in
		// raw, so they must already be form-safe.
		call("POST", "/api/register/add_info", "uid=" + uid + "&nick=" + java.net.URLEncoder.encode(nick, "UTF-8")
				+ "&sex=" + java.net.URLEncoder.encode(sex, "UTF-8") + "&birthday=1990-01-01&color=E92119&img=tuxing_0027");
	}

	/** A request of the test's own to the backend stand-in; returns the body. */
	public static String call(String method, String pathAndQuery, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend().baseUrl() + pathAndQuery)
				.openConnection();
		c.setRequestMethod(method);
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// Codes of 300 or more read the error stream, so a failed call still returns its body
		// instead of throwing from getInputStream.
		java.io.InputStream in = c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream();
		// The \A delimiter makes next() return the whole stream at once. An empty body has no
		// token, hence the empty-string fallback.
		java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	/** Logs in through the app's own screens: launcher, 登录, mobile and password, 登录; returns the main screen. */
	public static MainActivity login(String mobile, String password) throws Exception {
		Activity navi = launch();
		// Advances the clock past the launcher screen's delayed post, so its next activity has
		// been started before next() looks for it.
		later(2500);
		navi = next(navi);
		click(navi, "登录");
		LoginActivity login = (LoginActivity) next(navi);
		type(login, R.id.mobileEdit, mobile);
		type(login, R.id.passwordEdit, password);
		login.findViewById(R.id.loginButton).performClick();
		final LoginActivity from = login;
		// Login replies on a worker thread. peek, unlike get, leaves the started intent queued for
		// main() to take.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return main(login);
	}

	/** The chat service that {@link #main} last created. */
	public static XmppService chatService;

	/** Opens the MainActivity that {@code from} started, with the chat service it binds (the host creates it). */
	public static MainActivity main(Activity from) throws Exception {
		// A service that stopped itself at logout is destroyed here, so its onDestroy runs before
		// a new instance takes its place.
		if (chatService != null && shadowOf(chatService).isStoppedBySelf()) {
			chatService.onDestroy(); // the last one stopped itself and is unbound: the host destroys it
		}
		// Created before MainActivity starts, so the activity's bind request is answered with this
		// instance's binder.
		XmppService service = chatService = Robolectric.buildService(XmppService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(RuntimeEnvironment.getApplication(), XmppService.class),
				service.onBind(null));
		MainActivity main = (MainActivity) next(from);
		// Gives the service and the first screen's requests time to post their results.
		idle(200);
		return main;
	}

	/** Launches the manifest's MAIN/LAUNCHER activity. */
	public static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match, so the manifest is expected to declare a single launcher
		// activity.
		main.setClassName(main.getPackage(), found.get(0).activityInfo.name);
		return start(main);
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		// Only explicit intents work: the component's class name picks the Activity class to
		// build.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, post-create, resume and visible, so the returned activity is
		// on screen.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the activity that {@code from} started last (the app's own navigation). */
	public static Activity next(Activity from) throws Exception {
		// getNextStartedActivity also removes the intent from the queue, so each started activity
		// is opened once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			// Activities started through the application context are queued on the application,
			// not on the activity.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
		}
		return start(intent);
	}

	/** Runs the main looper, also letting worker threads (HTTP, chat) post back, for the given time. */
	public static void idle(long millis) {
		// Loops until the wall-clock deadline, draining the main looper each pass. The final drain
		// after the loop catches posts that arrived during the last pass.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The 30 ms default follows every start, click, type and swipe.
	 */
	public static void idle() {
		idle(30);
	}

	/** Runs the main looper until the condition holds (worker threads reply through it). */
	public static void until(Callable<Boolean> condition) throws Exception {
		// Gives up after 30 s of wall-clock time; the condition is evaluated on the test thread
		// between 20 ms pumps.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			idle(20);
		}
	}

	/**
	 * Ends a test with no work in flight: runs the main looper until nothing has come in for a while,
	 * so no late HTTP or chat reply reaches the next test's start.
	 */
	public static void settle() {
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 5000;
		// Ends once the looper has stayed idle for 300 ms in a row, or after 5 s at most; any work
		// found restarts the quiet timer. For example, a reply posted at 120 ms moves the earliest
		// end to 420 ms.
		while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				quietSince = System.currentTimeMillis();
			}
			SystemClock.sleep(10);
		}
		// Cleared so the next test's main() does not act on a service from a torn-down
		// environment.
		chatService = null;
	}

	/** Advances the app's clock (delayed posts such as the splash's 2 s). */
	public static void later(long millis) {
		// idleFor moves the looper's clock and runs delayed messages that come due; the idle that
		// follows lets worker replies post.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		idle();
	}

	/** Every visible text on the screen, including the latest dialog. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		// Texts are gathered in tree order, activity first, then the dialog. Duplicates are kept,
		// so tests can count how often a text appears.
		collect(activity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		// An invisible parent hides its whole subtree, so its children are skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is a TextView, so the hint branch is reached only for an empty EditText. An
		// empty plain TextView adds nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof EditText && ((EditText) view).getHint() != null) {
			out.add(((EditText) view).getHint().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Clicks the visible view showing this text, on the screen or in the latest dialog. */
	public static void click(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
		}
		// Climbs from the matched text to the nearest clickable ancestor, such as a list row or
		// button container. If none is clickable, the climb ends at the decor view, which then
		// gets the click.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	public static View find(Activity activity, String text) {
		// The dialog is searched first because it sits above the activity. The latest dialog may
		// already be dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View found = find(dialog.getWindow().getDecorView(), text);
			if (found != null) {
				return found;
			}
		}
		return find(activity.getWindow().getDecorView(), text);
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// contentEquals matches only the whole text exactly; partial text is never found.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger's drag across the middle of the screen, over half its width, to the right or to the left. */
	public static void swipe(Activity activity, boolean right) {
		View decor = activity.getWindow().getDecorView();
		// Starts at a quarter of the width when swiping right, three quarters when swiping left.
		// Five moves of 10% of the width each cover half the width over 100 ms, and ACTION_UP
		// follows 20 ms later. On a 1000 px wide screen, a right swipe runs from 250 to 750.
		float y = decor.getHeight() / 2f;
		float from = decor.getWidth() * (right ? 0.25f : 0.75f);
		float step = decor.getWidth() * (right ? 0.1f : -0.1f);
		long down = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++) {
			decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from + step * 5, y, 0));
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		idle();
	}

	public static String toast() {
		// The text of the latest toast shown in this environment, or null if none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** What the user sees: the activity and its visible texts. */
	public static String screen(Activity activity) {
		return activity.getClass().getSimpleName() + " " + texts(activity);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The title bar's title. */
	public static String title(Activity activity) {
		return text(activity, R.id.titlebar_title);
	}

	/**
	 * Polls through until(), so it fails after the same 30 s limit.
	 */
	public static void untilTitle(final Activity activity, final String title) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return title.equals(title(activity));
			}
		});
	}

	public static void untilToast(final String toast) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return toast.equals(toast());
			}
		});
	}
}
