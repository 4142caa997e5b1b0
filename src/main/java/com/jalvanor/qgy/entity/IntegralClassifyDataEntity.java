/*
 * Holds the points-mall category reply as a two-level tree. data holds sortList, and each
 * SortListBean names a top-level group and lists its SubItemsBean children, each with an id, name
 * and image. Every getter returns the stored value, so an unfilled list reads as null.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of choice_conf_list.
 */
public class IntegralClassifyDataEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SortListBean> sortList;

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public static class SortListBean {
            private String itemName;
            private List<SubItemsBean> subItems;

            public String getItemName() {
                return itemName;
            }

            public List<SubItemsBean> getSubItems() {
                return subItems;
            }

            public static class SubItemsBean {
                private String itemId;
                private String itemName;
                private String itemImgUrl;
                /**
                 * index and superIndex are ints and read 0 when unfilled, so a missing value and a
                 * real 0 look the same.
                 */
                private int index;
                private int superIndex;

                public String getItemId() {
                    return itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getItemImgUrl() {
                    return itemImgUrl;
                }

                public int getIndex() {
                    return index;
                }

                public int getSuperIndex() {
                    return superIndex;
                }
            }
        }
    }
}
