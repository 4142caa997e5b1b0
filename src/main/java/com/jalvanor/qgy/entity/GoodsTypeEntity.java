package com.jalvanor.qgy.entity;

/**
 *
 */
public class GoodsTypeEntity extends BaseEntity {
    public static class DataBean {
        public static class ActivityBean {
        }

        public static class BrandsInfoBean {
        }

        public static class HotTopBean {
        }
    }
}
