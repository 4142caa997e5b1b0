/*
 * Holds one news item: id, title, summary, full content, source company, image link, release time,
 * view count and comment count. Release time stays a string, and the two counts are ints that read
 * 0 when unfilled.
 */
package com.jalvanor.qgy.entity;

/**
 * One news item.
 */
public class News {
    private String newsId;
    private String newsTitle;
    private String newsDesc;
    private String newsContent;
    private String newsCompany;
    private String newsImageUrl;
    private String newsReleaseTime;
    private int newsViews;
    private int commentSize;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsDesc() {
        return newsDesc;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsCompany() {
        return newsCompany;
    }

    public String getNewsImageUrl() {
        return newsImageUrl;
    }

    public String getNewsReleaseTime() {
        return newsReleaseTime;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public int getCommentSize() {
        return commentSize;
    }
}
