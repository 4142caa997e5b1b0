/*
 * Maps the sign-in details reply into two parts under data. The sign part has one entry per
 * displayed day, a continuous count and the reward list; the adv part has a list of initial items,
 * each carrying an image, a content type and an html link. All nested types are static and
 * read-only through getters.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of sign_show_details.
 */
public class SignDetailsEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataSign dataSign;
        private DataAdv dataAdv;

        public DataSign getDataSign() {
            return dataSign;
        }

        public DataAdv getDataAdv() {
            return dataAdv;
        }
    }

    public static class DataSign {
        private List<SignDisplayInfo> signDisplay;
        /**
         * continuous is an int; SignShowBannerEntity's data carries a field of the same name and
         * type.
         */
        private int continuous;
        private List<Reward> rewardAll;

        public List<SignDisplayInfo> getSignDisplay() {
            return signDisplay;
        }

        public int getContinuous() {
            return continuous;
        }

        public List<Reward> getRewardAll() {
            return rewardAll;
        }
    }

    public static class DataAdv {
        private List<Initial> initialList;

        public List<Initial> getInitialList() {
            return initialList;
        }
    }

    public static class SignDisplayInfo {
        private String date;
        /**
         * geteDay follows bean naming for a field whose second letter is a capital, so the getter
         * keeps eDay's lower-case e.
         */
        private String eDay;
        /**
         * reward, signed and today are separate flags per day, and nothing here stops more than
         * one from being true at once.
         */
        private boolean reward;
        private boolean signed;
        private boolean today;

        public String getDate() {
            return date;
        }

        public String geteDay() {
            return eDay;
        }

        public boolean isReward() {
            return reward;
        }

        public boolean isSigned() {
            return signed;
        }

        public boolean isToday() {
            return today;
        }
    }

    public static class Initial {
        private String uuid;
        private String imageUrl;
        /**
         * contentType is an int here, while SlideInfo holds its contentType as a String, so
         * copying one into the other needs a conversion.
         */
        private int contentType;
        private String htmlUrl;

        public String getUuid() {
            return uuid;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getContentType() {
            return contentType;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }
    }

    public static class Reward {
        /**
         * days arrives as a string, not a number, so it has to be parsed before any arithmetic.
         */
        private String days;
        private String reward;

        public String getDays() {
            return days;
        }

        public String getReward() {
            return reward;
        }
    }
}
