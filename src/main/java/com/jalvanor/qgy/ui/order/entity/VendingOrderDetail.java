/*
 * Gson maps the reply onto data.record, which holds the order id, goods name, point count and cjsj
 * as the server sent them. Code and message come from BaseEntity. Missing keys leave strings null
 * and point at 0, and there are no setters.
 */
package com.jalvanor.qgy.ui.order.entity;

import com.jalvanor.qgy.entity.BaseEntity;

/**
 * Reply of vending_order_detail and vending_pay_order.
 */
public class VendingOrderDetail extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Record record;

        public Record getRecord() {
            return record;
        }

        public static class Record {
            private String orderId;
            private String goodsName;
            private int point;
            private String cjsj;

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getPoint() {
                return point;
            }

            public String getCjsj() {
                return cjsj;
            }
        }
    }
}
