/*
 * Boots the app for a manual look. After the launcher screen, the 2.5 s clock advance lets its
 * delayed post start the next activity, and both screens' texts are printed.
 */
package com.norrevan.pengqiao;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (README): starts the backend stand-in in this JVM, launches the manifest's
 * launcher activity, runs the main looper and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		App.backend();
		Activity splash = App.launch();
		System.out.println("SCREEN: " + App.screen(splash));
		App.later(2500);
		Activity next = App.next(splash);
		System.out.println("SCREEN: " + App.screen(next));
	}
}
