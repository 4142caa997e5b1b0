/*
 * Carries data as a list of entries that hold only a faultDesc string; reading data[0] needs a
 * null and size check, since nothing here guarantees an entry.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of exchange_goods_cart; on code 102 data[0] says what failed.
 */
public class ExchangeGoodsCartResponseEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String faultDesc;

        public String getFaultDesc() {
            return faultDesc;
        }
    }
}
