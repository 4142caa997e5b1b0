package com.jalvanor.qgy.entity;

/**
 *
 */
public class UserInfo {
}
