/*
 * Maps a search reply whose data holds a news list, each item carrying an id, an image link, a
 * release time and a title, all as strings.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of search with keyType news.
 */
public class SearchNewsResultEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public static class NewsListBean {
            /**
             * newsId is the one field that names an item; the release time stays raw text with no
             * parsing here.
             */
            private String newsId;
            private String newsImageUrl;
            private String newsReleaseTime;
            private String newsTitle;

            public String getNewsId() {
                return newsId;
            }

            public String getNewsImageUrl() {
                return newsImageUrl;
            }

            public String getNewsReleaseTime() {
                return newsReleaseTime;
            }

            public String getNewsTitle() {
                return newsTitle;
            }
        }
    }
}
