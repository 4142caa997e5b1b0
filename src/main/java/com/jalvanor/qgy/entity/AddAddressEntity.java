/*
 * Wraps the id the server gives a newly added address in a nested data object, next to the code
 * and message inherited from BaseEntity.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of add_address: the new address id.
 */
public class AddAddressEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String addressId;

        public String getAddressId() {
            return addressId;
        }
    }
}
