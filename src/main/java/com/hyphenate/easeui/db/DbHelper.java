/*
 * Opens the app database file at version 2, creating the chat table on first use and rebuilding it
 * when the version rises.
 */
package com.hyphenate.easeui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    //数据库名称
    private static final String DATABASE_NAME = "qgy.db";
    //版本号
    private static final int DATABASE_VERSION = 2;


    public DbHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        ChatDao.createChatTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Upgrading drops chat_table and recreates it empty, so every stored user row is lost.
        if (i < i1) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS chat_table");
            onCreate(sqLiteDatabase);
        }
    }
}
