/*
 * Holds one database's tables, keyed by name, so that SQLiteOpenHelper's create and upgrade events
 * reach each of them. The constructor calls defineTables once to gather tables from the subclass.
 * collectTables then keeps only entries that are non-null, have a non-empty name and are the first
 * under that name. onCreate and onUpgrade pass the database and version numbers to each stored
 * table. getTable returns a table by name, and an unknown name is an error.
 */
package org.c.a.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.c.a.h.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableRegistryOpenHelper extends SQLiteOpenHelper {

    private Map<String, Table> tables = new HashMap<>();

    public TableRegistryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Runs inside the base constructor, so a subclass's defineTables sees its own instance
        // fields still at default values.
        collectTables();
    }

    private void collectTables() {
        List<Table> registeredTables = new ArrayList<>();
        defineTables(registeredTables);
        if (!CollectionUtils.isEmpty(registeredTables)) {
            for (Table table : registeredTables) {
                if (table == null)
                    continue;
                String tn = table.getTableName();
                // The first table registered under a name wins
                if (!TextUtils.isEmpty(tn) && !tables.containsKey(tn)) {
                    tables.put(tn, table);
                }
            }
        }
    }

    @Override public void onCreate(SQLiteDatabase db) {
        // HashMap iteration order decides creation order, so it need not match the order given in
        // defineTables.
        Collection<Table> tableArray = tables.values();
        if (!CollectionUtils.isEmpty(tableArray)) {
            for (Table table : tableArray) {
                if (table == null)
                    continue;
                table.onCreate(db);
            }
        }
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Collection<Table> tableArray = tables.values();
        if (!CollectionUtils.isEmpty(tableArray)) {
            for (Table table : tableArray) {
                if (table == null)
                    continue;
                table.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

    public Table getTable(String tableName) {
        if (tables.containsKey(tableName)) {
            return tables.get(tableName);
        } else {
            // A null or empty name always lands here, since collectTables never stores such names.
            throw new RuntimeException(
                "unregistered database table:" + tableName + " in " + this.getClass().getSimpleName());
        }
    }

    /**
     * Subclasses add their tables to the given list; when names repeat, the earlier entry is kept.
     */
    protected abstract void defineTables(List<Table> tables);
}
