/*
 * Reads and writes login state, session, account details, the cached personal centre and the last
 * location as string or boolean entries in the shared preferences file. Each setter commits at
 * once, so a later getter sees the new value. Getters return null when nothing is stored, except
 * getCurrentNickname, which returns "". The database name and the device details are computed
 * rather than stored.
 */
package com.norrevan.pengqiao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.norrevan.pengqiao.domain.bean.NorrevanLocation;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.domain.bean.user.User;

/**
 * Account and app settings, kept in the same SharedPreferences file as PreferenceUtils.
 */
public class ConfigUtil {

	/**
	 * These key strings are the stored names, so renaming one orphans the value saved under the
	 * old name.
	 */
	private static final String LOGINED = "logined";
	private static final String SESSION = "session";
	private static final String MOBILE = "mobile";
	private static final String PASSWORD = "password";
	private static final String JID = "jid";
	private static final String NICKNAME = "nickname";
	private static final String CURRENT_NICKNAME = "current_nickname";
	private static final String CURRENT_JID = "current_jid";
	private static final String PERSONCENTER = "personcenter";
	private static final String LONGITUDE = "longitude";
	private static final String LATITUDE = "latitude";

	/** Every account uses this one database; rows carry their account. */
	private static final String DB_NAME = "chats.db";

	/**
	 * Delegates to PreferenceUtils so both classes share one file and one key space; these keys
	 * must not collide with keys written through setPrefString.
	 */
	private static SharedPreferences prefs(Context context) {
		return PreferenceUtils.prefs(context);
	}

	private static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes synchronously, and its boolean result is ignored here.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean isLogined(Context context) {
		return prefs(context).getBoolean(LOGINED, false);
	}

	public static void setLogined(Context context, boolean logined) {
		prefs(context).edit().putBoolean(LOGINED, logined).commit();
	}

	/** Nothing marks the first use as over, so this stays true. */
	public static boolean isFirstUse(Context context) {
		return true;
	}

	public static String getSession(Context context) {
		return getString(context, SESSION, null);
	}

	public static void setSession(Context context, String session) {
		putString(context, SESSION, session);
	}

	public static String getMobile(Context context) {
		return getString(context, MOBILE, null);
	}

	public static void setMobile(Context context, String mobile) {
		putString(context, MOBILE, mobile);
	}

	public static void setPassword(Context context, String password) {
		putString(context, PASSWORD, password);
	}

	public static void setJid(Context context, String jid) {
		putString(context, JID, jid);
	}

	public static String getNickname(Context context) {
		return getString(context, NICKNAME, null);
	}

	public static void setNickname(Context context, String nickname) {
		putString(context, NICKNAME, nickname);
	}

	/** Nickname of the chat that is open; "" when none. */
	public static String getCurrentNickname(Context context) {
		return getString(context, CURRENT_NICKNAME, "");
	}

	public static void saveCurrentNickname(Context context, String nickname) {
		putString(context, CURRENT_NICKNAME, nickname);
	}

	public static void saveCurrentJid(Context context, String jid) {
		putString(context, CURRENT_JID, jid);
	}

	/** The cached personal centre's user, or null when none is stored. */
	public static User getPersoncenter(Context context) {
		String json = getString(context, PERSONCENTER, null);
		if (json == null) {
			return null;
		}
		PersonalCenter personalCenter = new Gson().fromJson(json, PersonalCenter.class);
		// Gson maps the JSON to PersonalCenter, and only its data user is returned; malformed JSON
		// is not caught here.
		return personalCenter == null ? null : personalCenter.data;
	}

	/** Stores the personal centre JSON; null clears it. */
	public static void setPersoncenter(Context context, String json) {
		putString(context, PERSONCENTER, json);
	}

	public static String getDbName(Context context) {
		return DB_NAME;
	}

	/**
	 * The id comes from NetUtil.getLocaldeviceId each time; nothing is cached here.
	 */
	public static String getDeviceId(Context context) {
		return NetUtil.getLocaldeviceId(context);
	}

	public static String getDeviceInfo(Context context) {
		// Joins maker, model and release with spaces, so a release of "9" ends the text with "
		// Android 9".
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	public static void setLocation(NorrevanLocation location, Context context) {
		// Both coordinates go in one commit, so after this call getLastLocation finds both or
		// neither.
		prefs(context).edit()
				.putString(LONGITUDE, String.valueOf(location.getLongitude()))
				.putString(LATITUDE, String.valueOf(location.getLatitude()))
				.commit();
	}

	/** The last stored fix, or null before the first one. */
	public static NorrevanLocation getLastLocation(Context context) {
		String longitude = getString(context, LONGITUDE, null);
		String latitude = getString(context, LATITUDE, null);
		if (longitude == null || latitude == null) {
			return null;
		}
		// Strings written by String.valueOf parse back to the same double values.
		return new NorrevanLocation(Double.parseDouble(longitude), Double.parseDouble(latitude));
	}
}
