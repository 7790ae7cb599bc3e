/*
 * Process-wide static state, so every screen sees the same selection until clear runs.
 */
package com.norrevan.pengqiao.adapter.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a new topic, shared by the topic screen, the album grid and the photo
 * viewer. bitmaps follows paths index by index (PhotoGridAdapter.update decodes the paths not yet
 * decoded).
 */
public class PhotoSelection {
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();
	public static int selectedCount = 0;
	public static boolean active = false;

	/**
	 * Empties both lists and zeroes the count together, so bitmaps and paths stay aligned. active
	 * is left as it is.
	 */
	public static void clear() {
		bitmaps.clear();
		paths.clear();
		selectedCount = 0;
	}
}
