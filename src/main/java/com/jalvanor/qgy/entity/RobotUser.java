/*
 * An EaseUser whose username is lowercased before reaching the superclass; a null username throws.
 */
package com.jalvanor.qgy.entity;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
