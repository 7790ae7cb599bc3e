/*
 * Content provider over the session table, using the same ChatDbHelper database as ChatProvider.
 * URI code 1 is the whole table and code 2 one row by _id. insert and update notify observers of
 * the URI they touched, and query cursors watch their URI. delete returns 0 without touching the
 * database, and insert checks no required columns.
 */
package com.norrevan.pengqiao.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class ChatSessionProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.norrevan.pengqiao.provider.Sessions/session");
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteOpenHelper dbHelper;

	static {
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.Sessions", "session", 1);
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.Sessions", "session/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Callers always see zero rows removed.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		String ret;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			ret = "vnd.android.cursor.dir/vnd.yaxim.chat";
			break;
		case 2:
			ret = "vnd.android.cursor.item/vnd.yaxim.chat";
			break;
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
		return ret;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Only the table URI accepts inserts; session/<id> throws IllegalArgumentException.
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
		ContentValues values;
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 'date' lets an empty values set still insert a row; a negative id becomes an
		// SQLException.
		long rowId = db.insert("session", "date", values);
		if (rowId < 0L) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		// The returned and notified URI is CONTENT_URI plus the new id, such as .../session/7.
		Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(noteUri, null);
		return noteUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ChatDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
		case 1:
			qBuilder.setTables("session");
			break;

		case 2:
			qBuilder.setTables("session");
			// The matcher's '#' makes this segment digits, so the builder's where becomes, for
			// example, _id=7, combined with any selection by AND.
			qBuilder.appendWhere("_id=");
			qBuilder.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		String orderBy;
		// An empty or null sort order falls back to ascending _id.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id ASC";
		} else {
			orderBy = sortOrder;
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor ret = qBuilder.query(db, projection, selection, selectionArgs,
				null, null, orderBy);
		if (ret != null){
			ret.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		int match = URI_MATCHER.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (match) {
		case 1:
			count = db.update("session", values, selection, selectionArgs);
			break;
		case 2:
			
			// The caller's selection and selectionArgs are ignored here, and a segment beyond the
			// long range throws NumberFormatException.
			count = db.update("session", values,
					"_id=" + Long.parseLong(uri.getPathSegments().get(1)), null);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: "+ uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
