/*
 * Holds the points goods search reply. data holds goodsList, with one GoodsListBean per result:
 * id, name, description, image, integral cost, discount fields, exchange count and voucher fields.
 * Getters only return stored values; nothing is computed or checked here.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of choice_goods_list.
 */
public class IntegralSearchResultEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {
            private String goodsId;
            private String goodsName;
            private String goodsDesc;
            private String goodsImg;
            /**
             * integral is an int while discountIntegral is a string. Comparing the two needs
             * discountIntegral parsed first, and that parse fails on non-numeric text.
             */
            private int integral;
            private String discountDisplay;
            private String discountIntegral;
            /**
             * exchangeNum is an int that reads 0 when unfilled.
             */
            private int exchangeNum;
            private String voucherId;
            /**
             * voucherShopRange is kept as a string exactly as received.
             */
            private String voucherShopRange;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public String getGoodsImg() {
                return goodsImg;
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

            public int getExchangeNum() {
                return exchangeNum;
            }

            public String getVoucherId() {
                return voucherId;
            }

            public String getVoucherShopRange() {
                return voucherShopRange;
            }
        }
    }
}
