/*
 * Carries the hot city list directly as data, a list of City, next to code and message.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of hot_city.
 */
public class CityEntity extends BaseEntity {
    private List<City> data;

    public List<City> getData() {
        return data;
    }
}
