package com.jalvanor.qgy.entity;

/**
 *
 */
public class AddressesListEntity extends BaseEntity {
    public static class DataBean {
        public static class AddressListBean {
        }
    }
}
