/*
 * Opens the local SQLite file and, on first creation, builds its tables from the names held in
 * CityTableContract, MessageTableContract and SearchHistoryDao. Each column list is built by
 * joining those names into SQL text, so changing a name there changes the schema. Every message
 * column, time included, is TEXT, while the city history time and the search time are INTEGER.
 */
package com.jalvanor.qgy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvanor.qgy.contract.CityTableContract;
import com.jalvanor.qgy.contract.MessageTableContract;

/**
 * The app's local database: picked and hot cities, push messages and search history. The chat
 * user table lives in its own file (com.hyphenate.easeui.db.DbHelper).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "qgy_local.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the file does not yet exist; IF NOT EXISTS keeps a
     * repeated call from failing on tables that are already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        CityTableContract history = CityTableContract.HISTORY_CITY_TABLE;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + history.getTableName() + " ("
                + history.getCityName() + " TEXT, " + history.getTime() + " INTEGER)");
        CityTableContract hot = CityTableContract.HOT_CITY_TABLE;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + hot.getTableName() + " ("
                + hot.getCityName() + " TEXT)");
        MessageTableContract msg = MessageTableContract.MY_MESSAGE_TABLE;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + msg.getTableName() + " ("
                + msg.getId() + " TEXT, "
                + msg.getUserId() + " TEXT, "
                + msg.getReferenceId() + " TEXT, "
                + msg.getType() + " TEXT, "
                + msg.getTitle() + " TEXT, "
                + msg.getContent() + " TEXT, "
                + msg.getGiftAmount() + " TEXT, "
                + msg.getTime() + " TEXT, "
                + msg.getIsReaded() + " TEXT)");
        // The keyword is the primary key, which lets SearchHistoryDao replace an existing row
        // instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SearchHistoryDao.TABLE_NAME + " ("
                + SearchHistoryDao.COLUMN_KEYWORD + " TEXT PRIMARY KEY, "
                + SearchHistoryDao.COLUMN_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
