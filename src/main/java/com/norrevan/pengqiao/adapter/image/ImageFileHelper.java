/*
 * Static helpers that rebuild the folder path from external storage on each call, then either
 * empty the folder file by file or delete one named file in it.
 */
package com.norrevan.pengqiao.adapter.image;

import android.os.Environment;

import java.io.File;

/**
 * Owns the folder of compressed copies of picked photos (pengqiao_photos on external storage).
 */
public class ImageFileHelper {

	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "pengqiao_photos");
	}

	public static void clearFiles() {
		File[] files = folder().listFiles();
		// listFiles returns null when the folder is missing or unreadable, and then nothing is
		// deleted.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static void deleteFile(String fileName) {
		new File(folder(), fileName).delete();
	}
}
