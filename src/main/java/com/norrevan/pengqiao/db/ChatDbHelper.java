/*
 * SQLiteOpenHelper for the database named by DB_NAME at schema version 1; both chat providers open
 * their tables through it.
 */
package com.norrevan.pengqiao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrevan.pengqiao.utils.L;

public class ChatDbHelper extends SQLiteOpenHelper {

    /**
     * Read each time a helper is constructed, so a change affects only helpers created afterwards.
     */
    public static String DB_NAME="chats.db";

    private SQLiteDatabase database;
    public ChatDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        L.d("dbname:" + DB_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.database=db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
