/*
 * Stores and looks up chat user info (id, nickname, user name, avatar URL) in one SQLite table
 * opened through DbHelper. The constructor opens a writable database and creates the table if
 * absent. saveChatUserInfo replaces any row with the same id by deleting it before inserting.
 * getNames reads one row back into an EaseUser.
 */
package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 聊天用户信息的存储与查询
 */

public class ChatDao {
    private DbHelper dbHelper;
    //表名
    public static final String TABLE_NAME = "chat_table";
    //用户ID
    public static final String CHAT_USER_ID = "chat_user_id";
    //用户nickName
    public static final String CHAT_NIKE_NAME = "chat_nike_name";
    //用户name
    public static final String CHAT_USER_NAME = "chat_user_name";
    //用户头像地址
    public static final String CHAT_HEAD_IMAGE_URL = "chat_head_image_url";
    //创建表
    public static final String CREATE_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS chat_table (chat_user_id TEXT," +
            " chat_nike_name TEXT, chat_user_name TEXT, chat_head_image_url TEXT);";


    /**
     * Runs CREATE TABLE IF NOT EXISTS even when DbHelper.onCreate already made the table, so
     * constructing this class again is harmless.
     */
    public ChatDao(Context context){
        dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        createChatTable(db);
    }

    /**
     *  创建表
     * @param db
     */
    public static void createChatTable(SQLiteDatabase db){
        db.execSQL(CREATE_CHAT_TABLE);
    }



    /**
     * 存储数据
     * @param jid
     * @param name
     * @param nikeName
     */
    public void saveChatUserInfo(String jid,String name,String nikeName,String userName){
        // Deleting first keeps at most one row per id written through this method, so the first
        // match in getNames is the latest save.
        deleteData(jid);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values =new ContentValues();
        values.put(CHAT_USER_ID,jid);
        values.put(CHAT_USER_NAME,userName);
        // The name argument goes into the nickname column and the nikeName argument into the
        // avatar URL column, and getNames reads them back the same way.
        values.put(CHAT_NIKE_NAME,name);
        values.put(CHAT_HEAD_IMAGE_URL,nikeName);
        db.insert(TABLE_NAME,null,values);
    }


    /**
     * 通过jid 查询名字
     */

    public EaseUser getNames(String userId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from chat_table where chat_user_id= ?";
        EaseUser bean = null;
        // A null id skips the query and returns null; an id with no matching row also returns
        // null.
        if (userId != null){
            Cursor cursor = db.rawQuery(sql,new String[]{userId});
            if (cursor.moveToFirst()){
                String jid = cursor.getString(cursor.getColumnIndex(CHAT_USER_ID));
                bean = new EaseUser(jid);
                bean.setAvatar(cursor.getString(cursor.getColumnIndex(CHAT_HEAD_IMAGE_URL)));
                // Nick and nickname are both filled from the nickname column, and userId comes
                // from the user name column, not the id column.
                bean.setNick(cursor.getString(cursor.getColumnIndex(CHAT_NIKE_NAME)));
                bean.setNickname(cursor.getString(cursor.getColumnIndex(CHAT_NIKE_NAME)));
                bean.setUserId(cursor.getString(cursor.getColumnIndex(CHAT_USER_NAME)));
                cursor.close();
            }else {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 根据id删除该数据
     * @param jid
     */
    private void deleteData(String jid){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME,"chat_user_id = ?",new String[]{jid});
    }







}
