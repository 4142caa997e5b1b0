/*
 * Holds one points-mall goods item: its image link, its name and its integral cost as an int,
 * which reads 0 when unfilled.
 */
package com.jalvanor.qgy.entity;

/**
 * One points-mall goods item.
 */
public class IntegralGoods {
    private String goodsImg;
    private String goodsName;
    private int integral;

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIntegral() {
        return integral;
    }
}
