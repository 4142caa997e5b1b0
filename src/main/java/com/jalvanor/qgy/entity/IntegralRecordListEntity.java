/*
 * Holds the points exchange history reply. data holds recordList, with one RecordListBean per
 * exchange: its id, time, goods image and name, integral cost, sendStatus and standardDetail. The
 * list getter returns the stored list, which is null when the reply had none.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of integral_record_List.
 */
public class IntegralRecordListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            private String exchangeId;
            private String exchangeTime;
            private String goodsImg;
            private String goodsName;
            private int integral;
            /**
             * sendStatus is an int code kept as received. Unfilled it reads 0, so a missing value
             * looks like a real 0.
             */
            private int sendStatus;
            private String standardDetail;

            public String getExchangeId() {
                return exchangeId;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getIntegral() {
                return integral;
            }

            public int getSendStatus() {
                return sendStatus;
            }

            public String getStandardDetail() {
                return standardDetail;
            }
        }
    }
}
