/*
 * Groups news items under one newsType string. The list reads null when the reply omits it.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * News of one type.
 */
public class NewsList {
    private String newsType;
    private List<News> newsList;

    public String getNewsType() {
        return newsType;
    }

    public List<News> getNewsList() {
        return newsList;
    }
}
