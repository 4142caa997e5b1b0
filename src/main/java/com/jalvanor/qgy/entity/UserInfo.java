/*
 * Holds an account, a password and a phone number as strings, read through getters; the class has
 * no setters and no constructor arguments.
 */
package com.jalvanor.qgy.entity;

/**
 * Account, password and phone saved together.
 */
public class UserInfo {
    private String account;
    private String password;
    private String phoneNum;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
