/*
 * Hooks that let one table create and migrate its own schema.
 */
package org.c.a.b;

import android.database.sqlite.SQLiteDatabase;

public interface SchemaCallbacks {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
