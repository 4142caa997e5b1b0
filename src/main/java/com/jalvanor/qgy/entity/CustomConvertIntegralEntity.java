/*
 * Wraps one int, integral, under data, next to code and message from BaseEntity; it reads 0 unless
 * set.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of custom_convert_integral.
 */
public class CustomConvertIntegralEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int integral;

        public int getIntegral() {
            return integral;
        }
    }
}
