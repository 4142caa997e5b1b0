/*
 * Wraps the keyword list reply: data holds keywordList, a list of plain strings. Either level
 * reads null when the reply lacks it.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of keyword_list.
 */
public class IntegralSearchEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> keywordList;

        public List<String> getKeywordList() {
            return keywordList;
        }
    }
}
