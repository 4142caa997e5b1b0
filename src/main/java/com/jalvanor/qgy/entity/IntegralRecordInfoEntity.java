/*
 * Holds the detail reply for one points exchange record. data holds recordInfo, a single flat bean
 * with the goods, the exchange count and time, shipping state, recipient and address, logistics
 * fields and voucher shop fields. Every member is read-only here, so values come only from
 * whatever fills the object. Unfilled strings read null, ints 0 and the boolean false.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of integral_record_info.
 */
public class IntegralRecordInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RecordInfoBean recordInfo;

        public RecordInfoBean getRecordInfo() {
            return recordInfo;
        }

        public static class RecordInfoBean {
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            /**
             * goodsType and goodsOnline are int codes read as given. When unfilled they are 0, the
             * same as a real 0.
             */
            private int goodsType;
            private int goodsOnline;
            /**
             * integral and exNum are separate ints. No total is computed here, so any
             * cost-times-count figure must be worked out by the caller.
             */
            private int integral;
            private int exNum;
            /**
             * exchangeTime stays a string; no date parsing happens here.
             */
            private String exchangeTime;
            private int sendStatus;
            private String standardDetail;
            private String userName;
            private String phoneNum;
            private String address;
            private String userRemark;
            private String logisticsCompany;
            private String logisticsNo;
            private String mercVoucher;
            /**
             * mustAddress is a primitive boolean, so a reply that omits it reads as false.
             */
            private boolean mustAddress;
            private String voucherShopAddress;
            /**
             * voucherShopJD and voucherShopWD are strings kept as received, with no parsing to
             * numbers here.
             */
            private String voucherShopJD;
            private String voucherShopWD;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getGoodsOnline() {
                return goodsOnline;
            }

            public int getIntegral() {
                return integral;
            }

            public int getExNum() {
                return exNum;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public int getSendStatus() {
                return sendStatus;
            }

            public String getStandardDetail() {
                return standardDetail;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getAddress() {
                return address;
            }

            public String getUserRemark() {
                return userRemark;
            }

            public String getLogisticsCompany() {
                return logisticsCompany;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }

            public String getMercVoucher() {
                return mercVoucher;
            }

            public boolean isMustAddress() {
                return mustAddress;
            }

            public String getVoucherShopAddress() {
                return voucherShopAddress;
            }

            public String getVoucherShopJD() {
                return voucherShopJD;
            }

            public String getVoucherShopWD() {
                return voucherShopWD;
            }
        }
    }
}
