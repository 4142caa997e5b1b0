/*
 * Holds one of the user's activities: record uuid, activity id, title, type, status, image and
 * HTML link. Only getters exist, so values come from whatever fills the object.
 */
package com.jalvanor.qgy.entity;

/**
 * One activity the user signed up for.
 */
public class MyActivities {
    private String uuid;
    private String activityId;
    private String activityTitle;
    private String activityType;
    /**
     * activityStatus is an int code that reads 0 when unfilled.
     */
    private int activityStatus;
    private String activityImgUrl;
    private String htmlUrl;

    public String getUuid() {
        return uuid;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
