/*
 * Holds one personal-centre counter as an int type code and an int value, exposed only through
 * getters.
 */
package com.jalvanor.qgy.entity;

/**
 * One counter of the personal centre (type 0..5, value).
 */
public class PersonalCenterData {
    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
