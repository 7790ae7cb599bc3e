/*
 * Launches the app under Robolectric, lets App.later(2500) pass, and asserts that the next
 * activity started from the first screen is NaviActivity; App.settle runs after every test.
 */
package com.norrevan.pengqiao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norrevan.pengqiao.activity.NaviActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@After
	public void settle() {
		App.settle();
	}

	@Test
	public void newInstallLandsOnNaviAfterTwoSeconds() throws Exception {
		Activity splash = App.launch();
		App.later(2500);
		assertEquals(NaviActivity.class, App.next(splash).getClass());
	}
}
