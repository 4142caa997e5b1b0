/*
 * Holds one order's id, detail id, total price and pay flag. An Order is filled either from a JSON
 * order item through fromJSONObject or from a Parcel, and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must move the four fields in the same
 * order, since a Parcel carries no field names.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A committed order.
 */
public class Order implements Parcelable {
    private String orderId;
    private String orderDetailId;
    private String orderTotalPrice;
    private boolean needPay;

    /**
     * Reads the order fields of one order list item; absent keys leave the field empty.
     */
    public static Order fromJSONObject(JSONObject jsonObject) throws JSONException {
        Order order = new Order();
        // A missing key yields null rather than an empty string, because the fallback passed is
        // null.
        order.orderId = jsonObject.optString("orderId", null);
        order.orderDetailId = jsonObject.optString("orderDetailId", null);
        order.orderTotalPrice = jsonObject.optString("orderTotalPrice", null);
        // A missing needPay key reads as false.
        order.needPay = jsonObject.optBoolean("needPay");
        return order;
    }

    public Order() {
    }

    protected Order(Parcel in) {
        orderId = in.readString();
        orderDetailId = in.readString();
        orderTotalPrice = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        needPay = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderDetailId);
        dest.writeString(orderTotalPrice);
        dest.writeByte(needPay ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses CREATOR to rebuild Orders, and arrays of them, from a Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public boolean isNeedPay() {
        return needPay;
    }
}
