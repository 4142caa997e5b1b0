/*
 * Wraps the news reply, whose data is a list of NewsList groups, one per type.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_news_list.
 */
public class NewsListEntity extends BaseEntity {
    private List<NewsList> data;

    public List<NewsList> getData() {
        return data;
    }
}
