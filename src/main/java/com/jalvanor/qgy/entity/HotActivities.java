/*
 * Holds one hot activity's id, title, type, HTML and image links, location text and linked Store.
 * No code here assigns the fields, so unfilled ones read as null.
 */
package com.jalvanor.qgy.entity;

/**
 * One hot activity.
 */
public class HotActivities {
    private String activityId;
    private String activityTitle;
    private String activityType;
    private String htmlUrl;
    private String imgUrl;
    private String location;
    private Store store;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocation() {
        return location;
    }

    public Store getStore() {
        return store;
    }
}
