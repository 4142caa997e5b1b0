/*
 * Gives one SQLite table insert, delete, update and query operations, each run through the shared
 * SQLiteOpenHelper against the stored table name. Each operation fetches the database on every
 * call: writable for changes and readable for queries. Any exception is caught and printed, and
 * the method then returns a failure value of -1 or null. Subclasses supply onCreate and onUpgrade
 * from SchemaCallbacks.
 */
package org.c.a.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseTable implements Table, SchemaCallbacks {

    /**
     * Default key column name; the field below starts with it, but the constructor always
     * overwrites it with its own argument.
     */
    public static final String ID_COLUMN = "_id";

    private SQLiteOpenHelper openHelper;

    private String tableName;

    private String keyColumn = ID_COLUMN;

    public BaseTable(SQLiteOpenHelper openHelper, String tableName, String keyColumn) {
        this.openHelper = openHelper;
        this.tableName = tableName;
        this.keyColumn = keyColumn;
    }

    @Override
    public long insert(ContentValues values) {
        // Stays -1 if opening the database throws; SQLiteDatabase.insert also returns -1 on its
        // own errors, so callers see one failure value.
        long result = -1;
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            result = db.insert(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int delete(String where, String[] whereArgs) {
        // -1 means the call threw, which callers can tell apart from 0 rows matched.
        int result = -1;
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            result = db.delete(tableName, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int update(ContentValues values, String where, String[] whereArgs) {
        int result = -1;
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            result = db.update(tableName, values, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Cursor query(String[] projection, String where, String[] whereArgs, String orderBy) {
        // Stays null if the query throws, so callers must null-check and close any returned
        // cursor.
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openHelper.getReadableDatabase();
            // Distinct query over the projected columns; a null projection returns all columns
            cursor = db.query(true, tableName, projection, where, whereArgs, null, null, orderBy, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override public String getTableName() {
        return this.tableName;
    }

    @Override public String getKeyColumn() {
        return this.keyColumn;
    }
}
