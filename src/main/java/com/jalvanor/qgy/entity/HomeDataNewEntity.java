package com.jalvanor.qgy.entity;

/**
 *
 */
public class HomeDataNewEntity extends BaseEntity {
    public static class HomeAdBanner {
    }

    public static class HomeCategory {
    }

    public static class HomeTopBanner {
    }
}
