/*
 * Reads and writes MyMessage rows through LocalDataDao. Both query methods turn every row of a DAO
 * cursor into a MyMessage by column name and always close the cursor. They return an empty list,
 * not null, when there are no rows.
 */
package com.jalvanor.qgy.account;

import android.database.Cursor;

import com.jalvanor.qgy.entity.MyMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageMapper {

    /**
     * Inserts only if queryMessages returns a non-null cursor. That cursor is closed at once
     * without its rows being read, and a null cursor means the message is not stored.
     */
    public static void saveMessage(MyMessage msg, LocalDataDao dao) {
        Cursor cursor = dao.queryMessages();
        if (cursor != null) {
            cursor.close();
            dao.insertMessage(msg);
        }
    }

    public static List<MyMessage> queryMessages(LocalDataDao dao) {
        List<MyMessage> msgs = new ArrayList<MyMessage>();
        Cursor cursor = dao.queryMessages();
        // A null or empty cursor skips the loop, so the caller gets an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                MyMessage msg = new MyMessage();
                // Each field, the time and read flag included, is stored as the raw string from
                // its column.
                msg.setMsgDetailId(cursor.getString(cursor.getColumnIndex("message_id")));
                msg.setMsgReferenceId(cursor.getString(cursor.getColumnIndex("message_reference_id")));
                msg.setMsgType(cursor.getString(cursor.getColumnIndex("message_type")));
                msg.setMsgTitle(cursor.getString(cursor.getColumnIndex("message_title")));
                msg.setMsgContent(cursor.getString(cursor.getColumnIndex("message_content")));
                msg.setMsgGiftAmount(cursor.getString(cursor.getColumnIndex("message_gift_amount")));
                msg.setMsgTime(cursor.getString(cursor
                        .getColumnIndex("message_time")));
                msg.setIsReaded(cursor.getString(cursor.getColumnIndex("message_is_readed")));

                msgs.add(msg);
            }
        }
        // Closed outside the row check so that an empty cursor is released too.
        if (cursor != null) {
            cursor.close();
        }
        return msgs;
    }

    /**
     * Uses the same row mapping as queryMessages, but the rows come from the DAO's unread-messages
     * query.
     */
    public static List<MyMessage> queryArchivedMessages(LocalDataDao dao) {
        List<MyMessage> msgs = new ArrayList<MyMessage>();
        Cursor cursor = dao.queryUnreadMessages();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                MyMessage msg = new MyMessage();
                msg.setMsgDetailId(cursor.getString(cursor.getColumnIndex("message_id")));
                msg.setMsgReferenceId(cursor.getString(cursor.getColumnIndex("message_reference_id")));
                msg.setMsgType(cursor.getString(cursor.getColumnIndex("message_type")));
                msg.setMsgTitle(cursor.getString(cursor.getColumnIndex("message_title")));
                msg.setMsgContent(cursor.getString(cursor.getColumnIndex("message_content")));
                msg.setMsgGiftAmount(cursor.getString(cursor.getColumnIndex("message_gift_amount")));
                msg.setMsgTime(cursor.getString(cursor
                        .getColumnIndex("message_time")));
                msg.setIsReaded(cursor.getString(cursor.getColumnIndex("message_is_readed")));

                msgs.add(msg);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return msgs;
    }
}
