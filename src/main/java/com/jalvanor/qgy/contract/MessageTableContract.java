/*
 * Single-constant enum whose methods return the fixed table and column names of the message table,
 * used both when creating it and when querying it.
 */
package com.jalvanor.qgy.contract;

/**
 * Table and column names of the push message table. LocalDataDao's raw queries and MessageMapper
 * spell the same names.
 */
public enum MessageTableContract {
    MY_MESSAGE_TABLE;

    public String getTableName() {
        return "my_message_table";
    }

    /** The message's detail id. */
    public String getId() {
        return "message_id";
    }

    /** The user the message was received for. */
    public String getUserId() {
        return "message_user_id";
    }

    public String getReferenceId() {
        return "message_reference_id";
    }

    public String getType() {
        return "message_type";
    }

    public String getTitle() {
        return "message_title";
    }

    public String getContent() {
        return "message_content";
    }

    public String getGiftAmount() {
        return "message_gift_amount";
    }

    public String getTime() {
        return "message_time";
    }

    /** "0" unread, "1" read. */
    public String getIsReaded() {
        // These strings become column names when DatabaseHelper.onCreate runs, which happens only
        // for a new database file, so renaming one here leaves existing databases with the old
        // column.
        return "message_is_readed";
    }
}
