/*
 * Drives the nearby-topics screen end to end under Robolectric. The Media provider holds the photo
 * rows, and photo writes the matching JPEG files to external storage. A shadow location and a
 * hand-fired alarm let the app record where the device is, and the side menu then opens
 * NearbyTopicActivity. The tests walk the topic chats, the new-topic form, the album and grid
 * pickers, the camera hand-off and the photo viewer, checking the static PhotoSelection paths and
 * bitmaps after each step. The topic screen is driven by the controller in the topics field, so
 * every activity it starts must be entered through away and left through back; this keeps its
 * pause, stop, restart and resume in order.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.adapter.image.PhotoSelection;
import com.norrevan.pengqiao.utils.ConfigUtil;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
	@After
	public void settle() {
		App.settle();
	}

	/** The device's image store: MediaStore rows the test makes. */
	public static class Media extends ContentProvider {
		/**
		 * Each row holds _ID, DATA and BUCKET_DISPLAY_NAME in that column order, and a row's _ID
		 * is its list index plus one, which path relies on to map a Uri back to a row.
		 */
		final List<Object[]> rows = new ArrayList<Object[]>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Projection, selection, args and order are all ignored, so every query returns all rows
		 * in insertion order.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// The new _ID is the size before adding plus one, and the returned Uri carries the
			// size after adding, which is the same number; for example, the third photo gets _ID 3
			// and a Uri ending in /3.
			rows.add(new Object[] { rows.size() + 1, values.get(MediaStore.Images.Media.DATA),
					values.get(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) });
			return ContentUris.withAppendedId(uri, rows.size());
		}

		/** The media scan the system asks for when a camera is handed a file: the file gets a row. */
		public Bundle call(String method, String arg, Bundle extras) {
			// The method name is ignored and arg is taken as a file path, so a file under a Camera
			// folder gets a row in the Camera bucket.
			File file = new File(arg);
			rows.add(new Object[] { rows.size() + 1, arg, file.getParentFile().getName() });
			Bundle out = new Bundle();
			// The Uri carries the new row's _ID, so path can turn it back into arg.
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size()));
			return out;
		}

		/**
		 * Works only for Uris built from this provider's ids: the id minus one indexes rows, and
		 * column 1 is DATA.
		 */
		String path(Uri uri) {
			return (String) rows.get((int) ContentUris.parseId(uri) - 1)[1];
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Delete and update change nothing, so rows stay exactly as inserted.
		 */
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Set by loggedInTopics; away and back both drive this controller, so they work only after
	 * that call.
	 */
	private ActivityController<NearbyTopicActivity> topics;

	@Test
	public void nearbyTopicsThenANewTopicWithTwoGalleryPhotosOneDeleted() throws Exception {
		// Registers Media under the media authority, so the inserts made by photo land in its
		// rows.
		Robolectric.setupContentProvider(Media.class, "media");
		// Camera gets three photos and Screenshots one, which the album list must show as 3张 and
		// 1张; first and second are the two cells picked later.
		String first = photo("Camera", "a"), second = photo("Camera", "b");
		photo("Camera", "c");
		photo("Screenshots", "d");
		// Coordinates go longitude first, then latitude.
		NearbyTopicActivity screen = loggedInTopics("13870000001", 114.06, 22.55); // Shenzhen

		// nearest first: Shenzhen, Guangzhou, Shanghai, then the two in Beijing
		List<String> shown = App.texts(screen);
		assertEquals("附近的话题", App.title(screen));
		assertTrue(App.screen(screen), shown.indexOf("摄影约拍") >= 0 && shown.indexOf("摄影约拍") < shown.indexOf("读书会")
				&& shown.indexOf("读书会") < shown.indexOf("夜跑小组") && shown.indexOf("夜跑小组") < shown.indexOf("周末爬山"));
		// Opening a topic changes the title of the same activity, so the system back returns to
		// the list without away and back.
		tap(screen, R.id.topic_list, "读书会");
		assertEquals("读书会", App.title(screen));
		screen.onBackPressed();
		App.idle();
		assertEquals("附近的话题", App.title(screen));
		tap(screen, R.id.topic_list, "摄影约拍");
		App.click(screen, "返回"); // the chat's own back button closes it too
		assertEquals("附近的话题", App.title(screen));

		App.click(screen, "发起话题");
		assertEquals("发起话题", App.title(screen));
		tap(screen, R.id.inittopic_photogrid, "+ 添加照片");
		App.click(screen, "从相册选择");
		// 从相册选择 starts the album picker, so the topic screen is sent to the background first.
		Activity albums = away(screen);
		assertTrue(App.screen(albums), App.texts(albums).containsAll(Arrays.asList("Camera", "3张", "Screenshots", "1张")));
		tap(albums, R.id.gridview, "Camera");
		Activity grid = App.next(albums);
		// Cells 0 and 1 should be first and second if the grid keeps the provider's row order,
		// which the assertion on PhotoSelection.paths below checks.
		cell(grid, 0).performClick();
		cell(grid, 1).performClick();
		assertEquals("\u9009\u62e9\u7167\u7247(2)", App.title(grid));
		App.click(grid, "完成");
		assertTrue(grid.isFinishing());
		// The grid has finished; the topic screen resumes and rebuilds its grid from
		// PhotoSelection.
		back();
		// PhotoSelection is static state shared by the pickers and the topic screen, and paths
		// keeps the picks in pick order.
		assertEquals(Arrays.asList(first, second), PhotoSelection.paths);
		assertEquals(3, photoGrid(screen).getCount()); // two photos and the add cell
		// The second pick also has its bitmap, at the same index as its path.
		assertNotNull(PhotoSelection.bitmaps.get(1));

		// the first photo, swiped to the second, which is deleted and the deletion kept
		photoGrid(screen).performItemClick(photoGrid(screen).getChildAt(0), 0, 0);
		Activity photo = away(screen);
		((ViewPager) photo.findViewById(R.id.view_pager_photo)).setCurrentItem(1);
		App.click(photo, "删除");
		App.click(photo, "确定");
		// After 确定 and back, the second photo's path and bitmap are both removed, and the grid
		// drops to one photo plus the add cell.
		back();
		assertEquals(Arrays.asList(first), PhotoSelection.paths);
		assertEquals(1, PhotoSelection.bitmaps.size());
		assertEquals(2, photoGrid(screen).getCount());

		// 取消 on the form empties the selection and returns to the topic list, where 发布 is gone and
		// 发起话题 shows again.
		App.click(screen, "取消");
		assertEquals(0, PhotoSelection.paths.size());
		assertEquals("附近的话题", App.title(screen));
		assertTrue(App.screen(screen), App.find(screen, "发布") == null && App.find(screen, "发起话题") != null);
	}

	@Test
	public void pickingIsCappedAtNineCameraPhotosJoinAndPhotoCancelDiscards() throws Exception {
		// The provider instance is kept so the camera's output Uri can be turned back into a file
		// path.
		Media media = Robolectric.setupContentProvider(Media.class, "media");
		// Ten photos, one more than the nine-photo cap, so the last pick has to be refused.
		for (int i = 0; i < 10; i++) {
			photo("Camera", "p" + i);
		}
		NearbyTopicActivity screen = loggedInTopics("13870000002", 121.47, 31.23);
		App.click(screen, "发起话题");

		// camera: the photo it writes where the app told it joins the grid; a cancelled capture adds nothing
		tap(screen, R.id.inittopic_photogrid, "+ 添加照片");
		App.click(screen, "拍照");
		// The capture is never run: the intent the app started for a result is read from the
		// shadow instead.
		ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// EXTRA_OUTPUT holds a Uri of the Media provider, and path maps it to the file where write
		// then puts a real JPEG, as a camera would.
		String taken = media.path((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		write(new File(taken));
		// The topic screen is stopped before the result arrives, as it would be behind the camera;
		// receiveResult delivers the result, and back restarts the screen.
		topics.pause().stop();
		shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
		back();
		assertEquals(Arrays.asList(taken), PhotoSelection.paths);
		assertEquals(2, photoGrid(screen).getCount());
		tap(screen, R.id.inittopic_photogrid, "+ 添加照片");
		App.click(screen, "拍照");
		capture = shadowOf(screen).getNextStartedActivityForResult();
		topics.pause().stop();
		// The second capture writes no file and is cancelled, and the check below shows the
		// selection still holds only the first photo.
		shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		back();
		assertEquals(1, PhotoSelection.paths.size());

		// the tenth pick is refused with the app's toast; 完成 fills the selection up to nine
		tap(screen, R.id.inittopic_photogrid, "+ 添加照片");
		App.click(screen, "从相册选择");
		Activity albums = away(screen);
		tap(albums, R.id.gridview, "Camera");
		Activity grid = App.next(albums);
		// cell works only for positions whose views are currently laid out as grid children.
		for (int i = 0; i < 10; i++) {
			cell(grid, i).performClick();
		}
		App.idle();
		assertEquals("\u9009\u62e9\u7167\u7247(9)", App.title(grid));
		// The refusal is read back as the latest toast through App.toast.
		assertEquals("\u6700\u591a\u9009\u62e99\u5f20\u56fe\u7247", App.toast());
		App.click(grid, "完成");
		back();
		// Nine in all, with taken kept first, so only eight of the ten gallery picks were
		// accepted.
		assertEquals(9, PhotoSelection.paths.size());
		assertEquals(9, PhotoSelection.bitmaps.size());
		assertEquals(taken, PhotoSelection.paths.get(0));

		// deleting in the viewer and then 取消 leaves the selection as it was
		photoGrid(screen).performItemClick(photoGrid(screen).getChildAt(2), 2, 2);
		Activity photo = away(screen);
		App.click(photo, "删除");
		App.click(photo, "取消");
		back();
		assertEquals(9, PhotoSelection.paths.size());
		assertEquals(9, PhotoSelection.bitmaps.size());
	}

	/** Logs in where the device is, lets the app report its location, opens 附近的话题 from the side menu. */
	private NearbyTopicActivity loggedInTopics(String mobile, double longitude, double latitude) throws Exception {
		// Set before login, so the location is already there when the alarm below makes the app
		// store it.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(longitude);
		here.setLatitude(latitude);
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// The nickname takes the mobile's last two digits: 13870000001 gives 话题01.
		App.newUser(mobile, "secret1", "话题" + mobile.substring(9), "女");
		MainActivity main = App.login(mobile, "secret1");
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// Relies on login having scheduled at least one alarm; the next one is fired by hand, and
		// after idling, the latitude read back through ConfigUtil proves the location was stored.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		App.idle();
		// Compared with a tolerance of 1e-6 degrees, so rounding in storage still passes.
		assertEquals(latitude, ConfigUtil.getLastLocation(main).getLatitude(), 1e-6);

		App.swipe(main, true);
		App.click(main, "附近的话题");
		// The started intent is replayed through setup, which creates, starts and resumes the
		// screen; the controller is kept in topics for away and back.
		topics = Robolectric.buildActivity(NearbyTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		final NearbyTopicActivity screen = topics.get();
		// Polls until 周末爬山 is shown, that is, until the topic list has loaded.
		App.until(new Callable<Boolean>() {
			public Boolean call() {
				return App.texts(screen).contains("周末爬山");
			}
		});
		return screen;
	}

	/** The topic screen starts an activity: it goes to the background and the started one opens. */
	private Activity away(NearbyTopicActivity screen) throws Exception {
		// Pause, then stop, as when the screen leaves the foreground; App.next then returns the
		// activity it started.
		topics.pause().stop();
		return App.next(screen);
	}

	/** The started activity has finished: the topic screen comes back. */
	private void back() {
		// The reverse of away, and valid only after it, since restart needs a stopped activity;
		// App.idle lets the resumed screen's posted work run.
		topics.restart().resume();
		App.idle();
	}

	private static String photo(String album, String name) throws Exception {
		// The file goes under external storage/album/name.jpg; its path and album go through the
		// content resolver to Media, and the returned path is what the tests compare against
		// PhotoSelection.paths.
		File file = new File(new File(Environment.getExternalStorageDirectory(), album), name + ".jpg");
		write(file);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
		org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return file.getPath();
	}

	private static void write(File file) throws Exception {
		// Creates the album folder the first time a photo is written into it.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A real 40x30 JPEG at quality 90, so the file decodes as an image when the app loads it.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private static AdapterView<?> photoGrid(Activity activity) {
		return (AdapterView<?>) activity.findViewById(R.id.inittopic_photogrid);
	}

	private static View cell(Activity grid, int position) {
		AdapterView<?> cells = (AdapterView<?>) grid.findViewById(R.id.gridview);
		// Child indexes start at the first visible position: if position 3 is first on screen,
		// position 5 is child 2.
		return cells.getChildAt(position - cells.getFirstVisiblePosition());
	}

	/** Taps the row or cell of a list or grid that shows this text. */
	private static void tap(Activity activity, int id, String text) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
		// Only children currently laid out are searched, so text in a row scrolled off screen
		// gives the AssertionError.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (contains(row, text)) {
				// The adapter position differs from i once the list has scrolled, and the item id
				// comes from the adapter at that position.
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				App.idle();
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" in the list: " + App.screen(activity));
	}

	private static boolean contains(View view, String text) {
		if (view instanceof TextView) {
			// Hidden or gone TextViews never match, and contentEquals compares the whole
			// CharSequence, so styled text matches too; groups are searched depth-first.
			return view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText());
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (contains(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
