/*
 * Thin string get and put over the default SharedPreferences; prefs is package-private, so
 * ConfigUtil reads and writes through the same file.
 */
package com.norrevan.pengqiao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String settings in the app's default SharedPreferences file, the same file ConfigUtil uses.
 */
public class PreferenceUtils {

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getPrefString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		// commit writes to disk before returning, and its result is ignored.
		prefs(context).edit().putString(key, value).commit();
	}
}
