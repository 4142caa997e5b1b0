/*
 * Holds the logistics lookup reply as a deep chain: data, then info, then showapi_res_body. That
 * last level holds the tracking number, carrier name, status text, phone and a list of time and
 * context steps. Reaching the steps takes four getter calls. Any link in the chain is null when
 * the reply lacks it, so each level needs a check.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of integral_logistics_info.
 */
public class IntegralLogisticsInfoEntity extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            /**
             * The field and its getter keep the reply's snake-case key exactly as written.
             */
            private ShowapiResBodyBean showapi_res_body;

            public ShowapiResBodyBean getShowapi_res_body() {
                return showapi_res_body;
            }

            public static class ShowapiResBodyBean {
                private String mailNo;
                private String expTextName;
                private String statusDesc;
                private String tel;
                private List<DataBean> data;

                public String getMailNo() {
                    return mailNo;
                }

                public String getExpTextName() {
                    return expTextName;
                }

                public String getStatusDesc() {
                    return statusDesc;
                }

                public String getTel() {
                    return tel;
                }

                public List<DataBean> getData() {
                    return data;
                }

                /**
                 * Each step pairs a time string with its context text, both kept unparsed.
                 */
                public static class DataBean {
                    private String time;
                    private String context;

                    public String getTime() {
                        return time;
                    }

                    public String getContext() {
                        return context;
                    }
                }
            }
        }
    }
}
