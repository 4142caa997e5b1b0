/*
 * Stores and reads the city search history, the hot cities and the current user's messages in the
 * local SQLite database reached through a DatabaseHelper. Each method asks the helper for a
 * database, and every method except clearTable wraps its work in a transaction. Inserts mark the
 * transaction successful only when SQLite returns a positive row id, so a failed insert is rolled
 * back. Queries hand back an open Cursor that the caller must close, and the message queries
 * return null when no user id is saved in AppPreferences.
 */
package com.jalvanor.qgy.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.contract.CityTableContract;
import com.jalvanor.qgy.contract.MessageTableContract;
import com.jalvanor.qgy.db.DatabaseHelper;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

public class LocalDataDao {

    /**
     * Created once per DAO; each method obtains its database from it rather than keeping one open.
     */
    private DatabaseHelper dbHelper;

    public LocalDataDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * 查询历史城市
     */
    public Cursor queryHistoryCities() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        // The inner query groups rows by time, keeping one row per timestamp; the outer query
        // sorts newest first and keeps six. For times 300, 200, 200 and 100, the cursor yields
        // three names, for 300, 200 and 100.
        Cursor cursor = db.rawQuery("select city_name from (select time,city_name from history_city_table group by time) order by time desc limit 6", null);
        db.setTransactionSuccessful();// 事务成功
        db.endTransaction();// 结束事务
        return cursor;
    }

    /**
     * 插入历史城市
     */
    public synchronized long insertHistoryCity(String cityName, long currentTimeMillis) {
        // synchronized serializes only the inserts made through this one DAO object.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(CityTableContract.HISTORY_CITY_TABLE.getCityName(), cityName);
        values.put(CityTableContract.HISTORY_CITY_TABLE.getTime(), currentTimeMillis);
        long row = db.insert(CityTableContract.HISTORY_CITY_TABLE.getTableName(), null, values);
        // SQLite insert returns -1 on failure; then success is not marked, and endTransaction
        // rolls the transaction back.
        if (row > 0) {
            db.setTransactionSuccessful();// 事务成功
        }
        db.endTransaction();// 结束事务
        return row;
    }

    /**
     * 更新缓存的城市时间
     */
    void updateHistoryCityTime(String cityName, long time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();//事务开始
        // Matches every row with this city name, so duplicates all get the new time; success is
        // marked whether or not any row changed.
        String whereClause = CityTableContract.HISTORY_CITY_TABLE.getCityName() + " = ?";
        String[] whereArgs = { cityName};
        ContentValues values = new ContentValues();
        values.put(CityTableContract.HISTORY_CITY_TABLE.getTime(), time);
        db.update(CityTableContract.HISTORY_CITY_TABLE.getTableName(), values, whereClause, whereArgs);
        db.setTransactionSuccessful();//事务成功
        db.endTransaction();
    }

    /**
     * 查询热门城市
     */
    public Cursor queryHotCities() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        // Returns all hot city names in table order, with no sorting or limit.
        Cursor cursor = db.rawQuery("select city_name from hot_city_table", null);
        db.setTransactionSuccessful();// 事务成功
        db.endTransaction();// 结束事务
        return cursor;
    }

    /**
     * 插入热门城市
     */
    public synchronized long insertHotCity(String cityName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(CityTableContract.HOT_CITY_TABLE.getCityName(), cityName);
        long row = db.insert(CityTableContract.HOT_CITY_TABLE.getTableName(), null, values);
        if (row > 0) {
            db.setTransactionSuccessful();// 事务成功
        }
        db.endTransaction();// 结束事务
        LogUtil.debug("row:" + row);
        return row;
    }

    /**
     * 插入消息
     */
    synchronized long insertMessage(MyMessage message) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        // Each MyMessage field is copied to its column; the detail id is the value that
        // updateMessageReadStatus later matches on.
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getId(), message.getMsgDetailId());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getUserId(), message.getMsgUserId());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getReferenceId(), message.getMsgReferenceId());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getType(), message.getMsgType());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getTitle(), message.getMsgTitle());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getContent(), message.getMsgContent());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getGiftAmount(), message.getMsgGiftAmount());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getTime(), message.getMsgTime());
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getIsReaded(), message.getIsReaded());

        long row = db.insert(MessageTableContract.MY_MESSAGE_TABLE.getTableName(), null, values);
        if (row > 0) {
            db.setTransactionSuccessful();// 事务成功
        }
        db.endTransaction();// 结束事务
        LogUtil.debug("row:" + row);
        return row;
    }

    /**
     * 查询消息
     */
    Cursor queryMessages() {
        Cursor cursor = null;
        // The user id is read from AppPreferences on each call, so results follow the currently
        // saved user; an empty id skips the query and returns null.
        String userId = AppPreferences.getInstance().getUserId(MyApplication.instance);
        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from my_message_table where message_user_id = ? order by message_time desc", new String[]{userId});
            db.setTransactionSuccessful();// 事务成功
            db.endTransaction();// 结束事务
        }
        return cursor;
    }

    /**
     * 查询未读消息
     */
    Cursor queryUnreadMessages() {
        Cursor cursor = null;
        String userId = AppPreferences.getInstance().getUserId(MyApplication.instance);
        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // Only rows whose read flag is 0 are returned, newest message_time first.
            cursor = db.rawQuery("select * from my_message_table where message_user_id = ? and message_is_readed = \"0\"" + " order by message_time desc", new String[]{userId});
            db.setTransactionSuccessful();// 事务成功
            db.endTransaction();// 结束事务
        }
        return cursor;

    }


    /**
     * 更新消息读取状态
     */
    public void updateMessageReadStatus(MyMessage message) {
        // A null message, or one with an empty detail id, is ignored, since the update matches
        // rows by that id.
        if (null == message || TextUtils.isEmpty(message.getMsgDetailId())) {
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();//事务开始
        String whereClause = MessageTableContract.MY_MESSAGE_TABLE.getId() + " = ?";
        String[] whereArgs = { message.getMsgDetailId()};
        ContentValues values = new ContentValues();
        // Only the read flag is written, copied from the passed message, so it sets whatever state
        // the caller put there.
        values.put(MessageTableContract.MY_MESSAGE_TABLE.getIsReaded(), message.getIsReaded());
        db.update(MessageTableContract.MY_MESSAGE_TABLE.getTableName(), values, whereClause, whereArgs);

        db.setTransactionSuccessful();//事务成功
        db.endTransaction();
    }

    /**
     * 清空某张表
     */
    public synchronized void clearTable(String tableName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // tableName goes straight into the SQL text, so it must be a real table name; this delete
        // runs without a transaction.
        db.execSQL("DELETE FROM " + tableName);
        // Closing here means the next method call gets a newly opened database from the helper.
        db.close();
    }
}
