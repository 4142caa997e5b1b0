/*
 * Stores search words in the search history table and reads back the newest ones. Saving writes
 * the word with the current time in milliseconds; reading sorts by that time, newest first, and
 * caps the result at MAX_COUNT. All methods are synchronized on the DAO instance, and each
 * instance opens its own DatabaseHelper.
 */
package com.jalvanor.qgy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Words the user searched for, newest first. A word searched again moves to the top instead of
 * being stored twice.
 */
public class SearchHistoryDao {

    static final String TABLE_NAME = "search_history_table";
    static final String COLUMN_KEYWORD = "keyword";
    static final String COLUMN_TIME = "time";

    /** At most this many words are returned. */
    private static final int MAX_COUNT = 10;

    private final DatabaseHelper dbHelper;

    public SearchHistoryDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public synchronized void saveSearch(String keyword) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEYWORD, keyword);
        values.put(COLUMN_TIME, System.currentTimeMillis());
        // With keyword as the primary key, CONFLICT_REPLACE removes the old row and inserts this
        // one, so the word takes the new time: saving "a", then "b", then "a" reads back as [a,
        // b].
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<String> getSearchHistory() {
        List<String> words = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_KEYWORD}, null, null, null, null,
                COLUMN_TIME + " DESC", String.valueOf(MAX_COUNT));
        try {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return words;
    }

    public synchronized void clearHistory() {
        dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    public void clearSearchHistory() {
        clearHistory();
    }
}
