/*
 * Groups four lists under data: brand filters, stores, activities and hot top stores. Each list is
 * null until set, and the nested beans are static, so they can be built without an outer instance.
 * BrandsInfoBean is the only mutable one, through its isCheck flag; the rest are read-only.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of hot_top_new.
 */
public class GoodsTypeEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BrandsInfoBean> brandsInfo;
        private List<StoreList> cStores;
        private List<ActivityBean> activity;
        private List<HotTopBean> hotTop;

        public List<BrandsInfoBean> getBrandsInfo() {
            return brandsInfo;
        }

        /**
         * Named getcStores with a lower-case c to match the field cStores, so callers must use
         * this spelling.
         */
        public List<StoreList> getcStores() {
            return cStores;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<HotTopBean> getHotTop() {
            return hotTop;
        }

        public static class ActivityBean {
            private String activityId;
            private int activityType;
            /**
             * An activity carries both a page URL and an image URL as strings, plus activityType
             * as an int that this class does not interpret.
             */
            private String htmlUrl;
            private String imgUrl;

            public String getActivityId() {
                return activityId;
            }

            public int getActivityType() {
                return activityType;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class BrandsInfoBean {
            private String brandsId;
            private String brandsName;
            /**
             * count is an int that reads 0 unless set.
             */
            private int count;
            private boolean isCheck;

            public String getBrandsId() {
                return brandsId;
            }

            public String getBrandsName() {
                return brandsName;
            }

            public int getCount() {
                return count;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Changes only this bean; the server is not told.
             */
            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }

        public static class HotTopBean {
            private String storeId;
            private String storeFullName;
            private String logoUrl;
            /**
             * Packages is its own type; this bean only holds a reference to it.
             */
            private Packages packages;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreFullName() {
                return storeFullName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public Packages getPackages() {
                return packages;
            }
        }
    }
}
