/*
 * Maps a reply whose data is a list of goods, each with an id, a name, an image, a points cost and
 * discount text.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of sign_push_goods.
 */
public class SignPushGoodsEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        /**
         * integral is an int, while discountIntegral and discountDisplay arrive as strings, so
         * comparing the two costs needs parsing first.
         */
        private int integral;
        private String discountDisplay;
        private String discountIntegral;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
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
    }
}
