/*
 * Content provider that registers message and session URIs under its own authority, yet answers
 * every call with a fixed result: 0 for delete and update, null for getType, insert and query, and
 * false from onCreate. No database is opened here; the chat tables go through ChatProvider and
 * ChatSessionProvider under their own authorities.
 */
package com.norrevan.pengqiao.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class MessageProvider extends ContentProvider {
	public static final Uri MESSAGE_URI = Uri
			.parse("content://com.norrevan.pengqiao.provider.message/message");
	public static final Uri SESSION_URI = Uri
			.parse("content://com.norrevan.pengqiao.provider.message/session");
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// Codes 1 and 3 are the message and session tables, and codes 2 and 4 match a numeric id
		// after the table name.
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.message", "message", 1);
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.message", "message/#", 2);
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.message", "session", 3);
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.message", "session/#", 4);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
