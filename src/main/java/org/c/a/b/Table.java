/*
 * Contract for one named table: row operations, its name and key column, and its schema hooks.
 */
package org.c.a.b;

import android.content.ContentValues;
import android.database.Cursor;

public interface Table extends SchemaCallbacks {

    long insert(ContentValues values);

    int delete(String where, String[] whereArgs);

    int update(ContentValues values, String where, String[] whereArgs);

    Cursor query(String[] projection, String where, String[] whereArgs, String orderBy);

    String getTableName();

    String getKeyColumn();
}
