package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralLogisticsInfoEntity extends BaseEntity {
    public static class DataBeanX {
        public static class InfoBean {
            public static class ShowapiResBodyBean {
                public static class DataBean {
                }
            }
        }
    }
}
