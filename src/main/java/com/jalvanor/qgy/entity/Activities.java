/*
 * Holds one activity's text, image URL, and release, start and end times as strings, plus its
 * status, type, view count and comment count as ints. There are only getters, so no caller can
 * change an instance through its methods. Sign-up state is carried twice, once as the int isSignUp
 * and once as the boolean canSignUp.
 */
package com.jalvanor.qgy.entity;

/**
 * One store activity.
 */
public class Activities {
    private String activityId;
    private String activityTitle;
    private String activityDesc;
    private String activityContent;
    private String activityCompany;
    private String activityImgUrl;
    /**
     * Times are kept as the strings received; nothing here parses them.
     */
    private String activityReleaseTime;
    private String activityBeginTime;
    private String activityEndTime;
    /**
     * Status and type are plain ints, and this class gives no meaning to their values.
     */
    private int activityStatus;
    private int activityType;
    private int activityViews;
    private int commentSize;
    private int isSignUp;
    private boolean canSignUp;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityCompany() {
        return activityCompany;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getActivityReleaseTime() {
        return activityReleaseTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getActivityViews() {
        return activityViews;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public boolean getCanSignUp() {
        return canSignUp;
    }
}
