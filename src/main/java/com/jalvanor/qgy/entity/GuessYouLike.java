/*
 * Carries one recommended item's id, title, type label, image link and linked Store. Nothing here
 * assigns the fields, so any field left unfilled reads as null.
 */
package com.jalvanor.qgy.entity;

/**
 * One "guess you like" item (activity, news or store).
 */
public class GuessYouLike {
    private String uuid;
    private String title;
    private String type;
    private String imageUrl;
    private Store store;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Store getStore() {
        return store;
    }
}
