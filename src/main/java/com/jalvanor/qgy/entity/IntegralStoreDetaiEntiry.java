package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralStoreDetaiEntiry extends BaseEntity {
    public static class DataBean {
        public static class GoodsInfoBean {
            public static class StandardBean {
                public static class ItemBean {
                }
            }
        }
    }
}
