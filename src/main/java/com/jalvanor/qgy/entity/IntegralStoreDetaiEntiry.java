/*
 * Holds the points goods detail reply. data holds goodsInfo, one bean with the goods names,
 * description text and link, image list, integral cost, discount, sold and limit counts, flags,
 * share link, voucher shop fields and a standard list. Each StandardBean names one option group
 * and lists its ItemBean choices, each with a uuid and a name. Nothing is computed here; every
 * getter returns its field as filled from outside.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of integral_goods_detail.
 */
public class IntegralStoreDetaiEntiry extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodsInfoBean goodsInfo;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoBean {
            private String goodsId;
            private String goodsDetName;
            private String goodsDesc;
            private String goodsDescUrl;
            /**
             * goodsImgs is a list of image link strings. It reads null, not empty, when the reply
             * lacks it.
             */
            private List<String> goodsImgs;
            private int integral;
            private String discountDisplay;
            private String discountIntegral;
            /**
             * boughtNum, saledNum, memberLimit and totalLimit are strings. Any arithmetic or limit
             * check on them needs parsing first, which fails on non-numeric text.
             */
            private String boughtNum;
            private String saledNum;
            private String memberLimit;
            private String totalLimit;
            /**
             * lottery and mustAddress are primitive booleans, so an omitted value reads as false.
             */
            private boolean lottery;
            private boolean mustAddress;
            /**
             * storeGood is a boxed Boolean, so unlike the other flags it can be null. Unboxing a
             * null value, as in an if test, throws a NullPointerException.
             */
            private Boolean storeGood;
            /**
             * shareUrl is returned as stored, with no check that it is a well-formed link.
             */
            private String shareUrl;
            private String voucherId;
            private String voucherShopAddress;
            private String voucherShopTel;
            /**
             * voucherShopJD and voucherShopWD are strings kept as received.
             */
            private String voucherShopJD;
            private String voucherShopWD;
            private List<StandardBean> standard;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsDetName() {
                return goodsDetName;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public String getGoodsDescUrl() {
                return goodsDescUrl;
            }

            public List<String> getGoodsImgs() {
                return goodsImgs;
            }

            public int getIntegral() {
                return integral;
            }

            public String getDiscountDisplay() {
                return discountDisplay;
            }

            public String getDiscountIntegral() {
                return discountIntegral;
            }

            public String getBoughtNum() {
                return boughtNum;
            }

            public String getSaledNum() {
                return saledNum;
            }

            public String getMemberLimit() {
                return memberLimit;
            }

            public String getTotalLimit() {
                return totalLimit;
            }

            public boolean getLottery() {
                return lottery;
            }

            public boolean isMustAddress() {
                return mustAddress;
            }

            public Boolean getStoreGood() {
                return storeGood;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getVoucherId() {
                return voucherId;
            }

            public String getVoucherShopAddress() {
                return voucherShopAddress;
            }

            public String getVoucherShopTel() {
                return voucherShopTel;
            }

            public String getVoucherShopJD() {
                return voucherShopJD;
            }

            public String getVoucherShopWD() {
                return voucherShopWD;
            }

            public List<StandardBean> getStandard() {
                return standard;
            }

            /**
             * One option group. Its item list holds the selectable choices, each identified by its
             * uuid.
             */
            public static class StandardBean {
                private String name;
                private List<ItemBean> item;

                public String getName() {
                    return name;
                }

                public List<ItemBean> getItem() {
                    return item;
                }

                public static class ItemBean {
                    private String uuid;
                    private String name;

                    public String getUuid() {
                        return uuid;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
