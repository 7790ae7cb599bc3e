/*
 * Exercises chat end to end through App. Users are registered on the backend, log in through the
 * screens and send from ChatActivity, and the results are checked both on screen and in the rows
 * ChatProvider stores. Sending and delivery finish on worker threads, so tests poll the store with
 * waitForStatus and the screen with waitForTexts. A Gallery provider defined here answers the
 * image picker. Every test ends with App.settle, so late replies do not reach the next one.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.norrevan.pengqiao.activity.ChatActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.db.ChatProvider;
import com.norrevan.pengqiao.db.ChatSessionProvider;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@After
	public void settle() {
		App.settle();
	}

	/**
	 * Accounts used by the tests. Each test registers its own pair, because the backend lives for
	 * the whole JVM.
	 */
	private static final String A = "13850000001";
	private static final String B = "13850000002";
	private static final String C = "13850000003";
	private static final String D = "13850000004";

	/** The gallery: one image row whose _data is a file the test writes. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row has one value, so the query's projection must name exactly one column.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void textEmojiAndImageGoFromAToBAndAreMarkedRead() throws Exception {
		App.newUser(A, "secretA", "阿甲", "男");
		App.newUser(B, "secretB", "阿乙", "女");
		MainActivity main = App.login(A, "secretA");
		ChatActivity chat = openChat(main, B, "阿乙");
		assertTrue(App.texts(chat).contains("与阿乙聊天"));

		App.type(chat, R.id.inputEdit, "你好");
		App.click(chat, "发送");
		// Counts A's rows to B with direction 1 and status 1: one after the first send.
		waitForStatus(A, B, 1, 1);
		waitForTexts(chat, "你好", "已发送");

		// emoji: an item of the panel's first page goes into the input as an image, and so it is sent
		App.click(chat, "表情");
		// Clicks position 0 of the first page's grid, without a view.
		emotionGrid(chat).performItemClick(null, 0, 0);
		EditText input = (EditText) chat.findViewById(R.id.inputEdit);
		String code = input.getText().toString();
		// The emoji enters the input as a bracketed lower-case code drawn by a single ImageSpan,
		// and the sent message keeps that span.
		assertTrue(code, code.matches("\\[[a-z]+\\]"));
		assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
		App.click(chat, "发送");
		// Rises to 2 because the emoji message joins the text message in status 1.
		waitForStatus(A, B, 1, 2);
		waitForTexts(chat, code);
		TextView emoji = (TextView) App.find(chat, code);
		assertEquals(1, ((Spanned) emoji.getText()).getSpans(0, emoji.length(), ImageSpan.class).length);

		// image from the gallery: stored with status 5, then sent by the list
		App.click(chat, "更多");
		App.click(chat, "图片");
		// The 图片 action must start ACTION_PICK; the test answers it itself with a URI that Gallery
		// serves.
		Intent pick = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(png);
		// Four bytes beginning a PNG signature, enough to put a real file at the path.
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		Gallery.path = png.getAbsolutePath();
		// Registered under MediaStore's authority, so the returned URI resolves to Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		// Checked right after the result: the image row is written with status 5 before its send
		// completes.
		assertEquals(1, status(A, B, 5));
		// Three rows in status 1 now: the text, the emoji and the image.
		waitForStatus(A, B, 1, 3);
		chat.finish();
		App.idle();
		assertTrue(App.texts(main).containsAll(Arrays.asList("阿乙", code)));

		// B logs in: the three arrive, unread on the row and the tab, a notification opens the chat
		logout(main);
		final MainActivity mainB = App.login(B, "secretB");
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for exactly two visible "3" texts and at least one posted notification.
				return Collections.frequency(App.texts(mainB), "3") == 2 && !shadowOf(nm).getAllNotifications().isEmpty();
			}
		});
		assertTrue(App.texts(mainB).contains("阿甲"));
		List<Notification> notes = shadowOf(nm).getAllNotifications();
		// The latest notification is taken, and its title must be the sender's nickname.
		Notification note = notes.get(notes.size() - 1);
		assertEquals("阿甲", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Starting the notification's saved intent gives ChatActivity the same intent a tap would
		// deliver.
		ChatActivity chatB = (ChatActivity) App.start(shadowOf(note.contentIntent).getSavedIntent());
		final ListView listB = (ListView) chatB.findViewById(R.id.messageList);
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return listB.getAdapter() != null && listB.getAdapter().getCount() == 3;
			}
		});
		assertTrue(App.texts(chatB).contains("与阿甲聊天"));
		// Selecting position 2, the image, brings that row into the list's views, so chat_image
		// can be found and clicked.
		listB.setSelection(2);
		App.idle();
		chatB.findViewById(R.id.chat_image).performClick();
		Activity viewer = App.next(chatB);
		assertEquals("ViewImageActivity", viewer.getClass().getSimpleName());
		// The viewer receives the local file path under the extra "uri".
		assertEquals(png.getAbsolutePath(), viewer.getIntent().getStringExtra("uri"));
		viewer.finish();
		// B's store holds the three received rows under account B and jid A.
		assertEquals(3, rows(B, A));
		chatB.finish();
		App.idle();
		// Closing the chat clears both unread counts from the main screen.
		assertEquals(0, Collections.frequency(App.texts(mainB), "3"));

		// A again: the acks mark A's rows read
		logout(mainB);
		main = App.login(A, "secretA");
		// All three of A's rows to B reach status 2, and the open chat then shows 已读.
		waitForStatus(A, B, 2, 3);
		ListView sessions = (ListView) main.findViewById(R.id.chat_session_list);
		// Only one session exists, so row 0 is the chat with B.
		sessions.performItemClick(sessions.getChildAt(0), 0, 0);
		chat = (ChatActivity) App.next(main);
		waitForTexts(chat, "与阿乙聊天", "已读");
	}

	@Test
	public void aGalleryImageAsTheFirstMessageWaitsForTheContactAndTheChatIsCurrentAgainOnReturn() throws Exception {
		String e = "13850000241";
		String f = "13850000242";
		App.newUser(e, "secretE", "阿戌", "男");
		MainActivity main = App.login(e, "secretE");
		// 阿亥 signs up after the main screen listed the people nearby, and the chat opens while the
		// backend can't be reached: its lookups of 阿亥 fail, so nothing of 阿亥 is stored
		App.newUser(f, "secretF", "阿亥", "女");
		// Binding and then closing a server socket yields a local port with nothing listening, so
		// every app request fails to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		System.setProperty("pengqiao.api", "http://127.0.0.1:" + closed.getLocalPort());
		ActivityController<ChatActivity> controller;
		try {
			// Built through a controller, so the test can later drive pause, stop, restart and
			// resume on this instance.
			controller = Robolectric.buildActivity(ChatActivity.class,
					new Intent(main, ChatActivity.class).putExtra("jid", f).putExtra("nickname", "阿亥")).setup();
			App.idle(300);
		} finally {
			// Runs even if opening the chat throws, so later tests get the working backend address
			// back.
			App.backend();
		}
		ChatActivity chat = controller.get();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
		App.click(chat, "更多");
		App.click(chat, "图片");
		Gallery.path = null; // the gallery gives no file for this pick
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, picked);
		App.idle(300);
		// The pick that gave no file must not add a row for this contact.
		assertEquals(0, rows(e, f));

		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.png");
		FileOutputStream out = new FileOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		Gallery.path = png.getAbsolutePath();
		App.click(chat, "图片");
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, picked);
		// With the backend reachable again, the image from the second pick becomes the first
		// message to this contact and reaches status 1.
		waitForStatus(e, f, 1, 1);

		controller.pause().stop();
		controller.restart().resume();
		// After coming back to the foreground, the chat must again hold this contact as
		// current_jid in the default preferences.
		assertEquals(f, PreferenceManager.getDefaultSharedPreferences(chat).getString("current_jid", null));
	}

	@Test
	public void emptyMessageIsRefusedEmojiIsDeletedWholeAndADeletedSessionTakesItsMessages() throws Exception {
		App.newUser(C, "secretC", "阿丙", "男");
		App.newUser(D, "secretD", "阿丁", "女");
		MainActivity main = App.login(C, "secretC");
		ChatActivity chat = openChat(main, D, "阿丁");
		App.click(chat, "发送");
		// Sending with an empty input only shows the toast; no row is stored.
		assertEquals("消息不能为空!", App.toast());
		assertEquals(0, rows(C, D));

		App.click(chat, "表情");
		AdapterView<?> grid = emotionGrid(chat);
		// The last cell is the delete key, identified by its item value.
		assertEquals("delete_expression", grid.getAdapter().getItem(grid.getCount() - 1));
		for (int i = 0; i < grid.getCount(); i++) {
			// Every cell, the delete key included, must give an ImageView with a drawable.
			assertNotNull(((ImageView) grid.getAdapter().getView(i, null, grid)).getDrawable());
		}
		EditText input = (EditText) chat.findViewById(R.id.inputEdit);
		input.setText("在");
		// Inserts the emoji at position 3 after the typed character.
		grid.performItemClick(null, 3, 3);
		// The cursor is put at the end, and deleting works backward from it.
		input.setSelection(input.length());
		// One delete removes the whole bracketed emoji code, not one character, leaving the typed
		// text.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		assertEquals("在", input.getText().toString());
		// A second delete removes the last plain character, so the input ends empty.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		assertEquals("", input.getText().toString());

		App.type(chat, R.id.inputEdit, "在吗");
		App.click(chat, "发送");
		waitForStatus(C, D, 1, 1);
		chat.finish();
		App.idle();
		assertTrue(App.texts(main).containsAll(Arrays.asList("阿丁", "在吗")));
		ListView sessions = (ListView) main.findViewById(R.id.chat_session_list);
		// Long-clicking the first session row through its listener opens a menu with 删除.
		sessions.getOnItemLongClickListener().onItemLongClick(sessions, sessions.getChildAt(0), 0, 0);
		App.idle();
		assertTrue(App.texts(main).contains("删除"));
		// Item 0 deletes the session. The list then shows its empty text, and the session's
		// messages are gone from the store.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		App.idle();
		assertFalse(App.texts(main).contains("阿丁"));
		assertTrue(App.texts(main).contains("还没有消息"));
		assertEquals(0, rows(C, D));

		// turned, the screen builds its chat list page anew; the old page stops observing the sessions
		assertEquals(1, sessionObservers(main));
		main.recreate();
		App.idle();
		assertEquals(1, sessionObservers(MainActivity.instance));
	}

	/**
	 * Observers on the session URI are counted by simple class name.
	 */
	private static int sessionObservers(Activity activity) {
		int n = 0;
		for (Object o : shadowOf(activity.getContentResolver()).getContentObservers(ChatSessionProvider.CONTENT_URI)) {
			n += o.getClass().getSimpleName().equals("ChatSessionObserver") ? 1 : 0;
		}
		return n;
	}

	/** The app's own logout; it lands on the navigation screen. */
	private static void logout(MainActivity main) throws Exception {
		main.logout();
		// 200 ms gives the logout's posts time to run before the started screen is opened.
		App.idle(200);
		assertEquals("NaviActivity", App.next(main).getClass().getSimpleName());
	}

	private static ChatActivity openChat(Activity from, String jid, String nickname) throws Exception {
		Intent intent = new Intent(from, ChatActivity.class).putExtra("jid", jid).putExtra("nickname", nickname);
		ChatActivity chat = (ChatActivity) App.start(intent);
		// 300 ms lets the chat's first loads finish before the test acts.
		App.idle(300);
		return chat;
	}

	private static AdapterView<?> emotionGrid(ChatActivity chat) {
		ViewGroup pager = (ViewGroup) chat.findViewById(R.id.emotionPager);
		// The pager's first child is the first page, and that page's first child is its grid; the
		// helper depends on that nesting.
		return (AdapterView<?>) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
	}

	private static void waitForTexts(final Activity activity, final String... texts) throws Exception {
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return App.texts(activity).containsAll(Arrays.asList(texts));
			}
		});
	}

	/**
	 * Polls status() until the count matches exactly, up to until()'s 30 s limit.
	 */
	private static void waitForStatus(final String account, final String jid, final int status, final int count)
			throws Exception {
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return status(account, jid, status) == count;
			}
		});
	}

	private static int rows(String account, String jid) {
		// Counts every row between account and jid, whatever the direction or status.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ChatProvider.CONTENT_URI, null,
				"account=? and jid=?", new String[] { account, jid }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Rows of the account's messages with jid in the given status. */
	private static int status(String account, String jid, int status) {
		// Only rows with direction 1 in the given status are counted; these are the rows the tests
		// count after each send.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ChatProvider.CONTENT_URI, null,
				"account=? and jid=? and direction=1 and status=?", new String[] { account, jid, String.valueOf(status) },
				null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
