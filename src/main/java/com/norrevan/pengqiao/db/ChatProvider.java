/*
 * Content provider over the message table of the ChatDbHelper database. URI code 1 addresses the
 * whole table and code 2 a single row by _id. Each write notifies observers of the URI it touched,
 * and query cursors register on their URI, so cursors opened there are told to reload. insert also
 * requires every column that ChatConstants lists as required.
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

import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;

public class ChatProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.norrevan.pengqiao.provider.Chats/message");
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteOpenHelper dbHelper;

	static {
		// '#' matches a numeric path segment, so code 2 is message/<digits>, and
		// getPathSegments().get(1) below is that number.
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.Chats", "message", 1);
		URI_MATCHER.addURI("com.norrevan.pengqiao.provider.Chats", "message/#", 2);
	}

    private void onInserted(ContentValues values) {
    }

	private static void logDebug(String msg) {
		L.i("ChatProvider", msg);
	}

	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;

		switch (URI_MATCHER.match(url)) {
		case 1:
			count = db.delete("message", where, whereArgs);
			break;
		case 2:
			String msgId = url.getPathSegments().get(1);
			// Example: message/5 with where "read=0" deletes with "_id=5 AND (read=0)"; whereArgs
			// still bind to the caller's placeholders.
			String finalWhere = "_id=" + msgId;
			if (!TextUtils.isEmpty(where)) {
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			count = db.delete("message", finalWhere, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + url);
		}
		// The notification uses the request URI, not one URI per deleted row.
		getContext().getContentResolver().notifyChange(url, null);

		return count;
	}

	public String getType(Uri url) {
		String ret;

		switch (URI_MATCHER.match(url)) {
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

	public Uri insert(Uri url, ContentValues initialValues) {
		// Inserts go only to the table URI; message/5 throws IllegalArgumentException.
		if (URI_MATCHER.match(url) != 1) {
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		}

		ContentValues values;
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// Each required column must be present, even with a null value; the first missing one
		// throws before the database is opened.
		for (String colName : ChatConstants.getRequiredColumns()) {
			if (!values.containsKey(colName)) {
				throw new IllegalArgumentException("Missing column: " + colName);
			}
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 'date' as the null-column hack lets SQLite insert a row even when values is empty; a
		// negative row id means the insert failed.
		long rowId = db.insert("message", "date", values);
		if (rowId < 0L) {
			throw new SQLException("Failed to insert row into " + url);
		}
		// onInserted receives the caller's original values, which may be null.
		onInserted(initialValues);
		// The new row's URI is CONTENT_URI plus the id, such as .../message/42, and that URI is
		// the one notified.
		Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);

		getContext().getContentResolver().notifyChange(noteUri, null);

		return noteUri;
	}

	public boolean onCreate() {
		String dbName = ConfigUtil.getDbName(getContext());
		dbHelper = new ChatDbHelper(getContext());
		return true;
	}

	public Cursor query(Uri url, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

		switch (URI_MATCHER.match(url)) {
		case 1:
			qBuilder.setTables("message");
			break;
		case 2:
			qBuilder.setTables("message");
			qBuilder.appendWhere("_id=");
			qBuilder.appendWhere(url.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + url);
		}

		String orderBy;
		// An empty or null sort order falls back to lowest _id first.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor ret = qBuilder.query(db, projection, selection, selectionArgs,
				null, null, orderBy);

		// A null cursor is only logged and then returned as null.
		if (ret == null){
			logDebug("ChatProvider.query: failed");
        }
		else
			ret.setNotificationUri(getContext().getContentResolver(), url);

		return ret;
	}

	public int update(Uri url, ContentValues values, String where,
			String[] whereArgs) {
		int count = 0;
		long rowId = 0L;
		int match = URI_MATCHER.match(url);
		SQLiteDatabase db = null;

		db = dbHelper.getWritableDatabase();

		switch (match) {
		case 1:
			count = db.update("message", values, where, whereArgs);
			break;
		case 2:
			String segment = url.getPathSegments().get(1);
			// A digit string too large for a long makes Long.parseLong throw
			// NumberFormatException.
			rowId = Long.parseLong(segment);
			// For a single row the caller's where and whereArgs are ignored; only the id selects
			// the row.
			count = db.update("message", values, "_id=" + rowId, null);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + url);
		}
		// rowId stays 0 in this log for table-wide updates.
		logDebug("*** notifyChange() rowId: " + rowId + " url " + url);

		getContext().getContentResolver().notifyChange(url, null);

		return count;
	}
}
