/*
 * Holds only the area name shown for a city, read-only through its getter.
 */
package com.jalvanor.qgy.entity;

/**
 * A city offered for selection.
 */
public class City {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
