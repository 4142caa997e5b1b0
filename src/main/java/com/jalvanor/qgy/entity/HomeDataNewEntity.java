/*
 * Holds the home page reply. Its data wraps three lists: top banners, ad banners and category
 * entries, each with its own nested type. Callers reach a list through getData and then a DataBean
 * getter. Nothing here assigns any field, so a reply without data leaves getData null, and a
 * missing list stays null rather than empty.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of initial_data_new: banners and categories of the home page.
 */
public class HomeDataNewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Groups the three home lists. Each getter returns the stored list itself, so a caller that
     * changes the list also changes what later calls return.
     */
    public static class DataBean {
        private List<HomeTopBanner> homeTopBanner;
        private List<HomeAdBanner> homeAdBanner;
        private List<HomeCategory> homeCategory;

        public List<HomeTopBanner> getHomeTopBanner() {
            return homeTopBanner;
        }

        public List<HomeAdBanner> getHomeAdBanner() {
            return homeAdBanner;
        }

        public List<HomeCategory> getHomeCategory() {
            return homeCategory;
        }
    }

    /**
     * One top banner: a type and a contentType beside its title, plus both an HTML link and an
     * image link, all held as strings.
     */
    public static class HomeTopBanner {
        private String uuid;
        private String title;
        private String type;
        private String contentType;
        private String htmlUrl;
        private String imageUrl;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getContentType() {
            return contentType;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * An ad banner carries no title or type, unlike HomeTopBanner.
     */
    public static class HomeAdBanner {
        private String uuid;
        private String contentType;
        private String htmlUrl;
        private String imageUrl;

        public String getUuid() {
            return uuid;
        }

        public String getContentType() {
            return contentType;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class HomeCategory {
        private String categoryName;
        private String categoryImgUrl;
        /**
         * categoryIndex and categoryType are primitive ints. When never filled they read as 0,
         * which can't be told apart from a real 0.
         */
        private int categoryIndex;
        private int categoryType;
        private String categoryURL;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImgUrl() {
            return categoryImgUrl;
        }

        public int getCategoryIndex() {
            return categoryIndex;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public String getCategoryURL() {
            return categoryURL;
        }
    }
}
