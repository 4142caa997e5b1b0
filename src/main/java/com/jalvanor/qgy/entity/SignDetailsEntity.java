package com.jalvanor.qgy.entity;

/**
 *
 */
public class SignDetailsEntity extends BaseEntity {
    public static class Initial {
    }

    public static class Reward {
    }

    public static class SignDisplayInfo {
    }
}
