/*
 * Wraps a reply whose data gives only an int continuous count and a signed flag, both read-only
 * through getters.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of sign_show_banner.
 */
public class SignShowBannerEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int continuous;
        private boolean signed;

        public int getContinuous() {
            return continuous;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
