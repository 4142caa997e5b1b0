/*
 * Supplies the table names for picked and hot cities, and the column names that both tables share.
 */
package com.jalvanor.qgy.contract;

/**
 * Table and column names of the two city tables. LocalDataDao's raw queries spell the same
 * names.
 */
public enum CityTableContract {
    /** Cities the user picked, with the time of the pick in milliseconds. */
    HISTORY_CITY_TABLE("history_city_table"),
    /** Hot cities from the server. */
    HOT_CITY_TABLE("hot_city_table");

    private final String tableName;

    CityTableContract(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getCityName() {
        return "city_name";
    }

    /**
     * Both constants return "time", but DatabaseHelper creates this column only in the history
     * table, so it must not be used against the hot city table.
     */
    public String getTime() {
        return "time";
    }
}
