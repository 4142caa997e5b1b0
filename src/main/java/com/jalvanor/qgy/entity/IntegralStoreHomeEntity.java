/*
 * Holds the points-mall home reply. data holds initialList, and each entry carries a uuid, title,
 * image link and HTML link. All fields are filled from outside and are read-only here, so a
 * missing list reads as null.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of integral_home_index.
 */
public class IntegralStoreHomeEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InitialListBean> initialList;

        public List<InitialListBean> getInitialList() {
            return initialList;
        }

        public static class InitialListBean {
            private String uuid;
            private String title;
            private String imageUrl;
            private String htmlUrl;

            public String getUuid() {
                return uuid;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }
        }
    }
}
