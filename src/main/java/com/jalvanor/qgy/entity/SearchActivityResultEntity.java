/*
 * Maps a search reply whose data holds a list of current activities, each with id, image link,
 * release time and title as strings. A second nested type carries the same image, time and title
 * fields without an id.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of search with keyType activity.
 */
public class SearchActivityResultEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list is returned as parsed, not copied, and is null when the reply has no such
         * field.
         */
        private List<CurrentActivitiyBean> currentActivitiy;

        public List<CurrentActivitiyBean> getCurrentActivitiy() {
            return currentActivitiy;
        }

        public static class CurrentActivitiyBean {
            private String activityId;
            private String activityImgUrl;
            /**
             * The release time stays the text sent; nothing here parses or formats it.
             */
            private String activityReleaseTime;
            private String activityTitle;

            public String getActivityId() {
                return activityId;
            }

            public String getActivityImgUrl() {
                return activityImgUrl;
            }

            public String getActivityReleaseTime() {
                return activityReleaseTime;
            }

            public String getActivityTitle() {
                return activityTitle;
            }
        }

        /**
         * Differs from CurrentActivitiyBean only in lacking activityId, so an item of this kind
         * cannot be looked up by id.
         */
        public static class OthserActivitiyBean {
            private String activityImgUrl;
            private String activityReleaseTime;
            private String activityTitle;

            public String getActivityImgUrl() {
                return activityImgUrl;
            }

            public String getActivityReleaseTime() {
                return activityReleaseTime;
            }

            public String getActivityTitle() {
                return activityTitle;
            }
        }
    }
}
