/*
 * Represents one order line that can be built from a JSON object and passed between Android
 * components as a Parcelable. fromJSONObject reads five keys into the fields. writeToParcel and
 * the Parcel constructor then carry the same five values in a fixed order of their own, which
 * differs from both the JSON reading order and the field order.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail implements Parcelable {


    private String orderDetailsId;

    private int orderDetailsStatus;
    private int orderDetailsBuyCount;
    /**
     * Stored as float even though the JSON reader gets a double, so any precision beyond about
     * seven significant digits is lost.
     */
    private float orderDetailsTotalPrice;

    private String orderDetailsCode;

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public int getOrderDetailsStatus() {
        return orderDetailsStatus;
    }

    public void setOrderDetailsStatus(int orderDetailsStatus) {
        this.orderDetailsStatus = orderDetailsStatus;
    }


    /**
     * Boxes the primitive field, so the returned Float is never null.
     */
    public Float getOrderDetailsTotalPrice() {
        return orderDetailsTotalPrice;
    }

    public void setOrderDetailsTotalPrice(float orderDetailsTotalPrice) {
        this.orderDetailsTotalPrice = orderDetailsTotalPrice;
    }

    public int getOrderDetailsBuyCount() {
        return orderDetailsBuyCount;
    }

    public void setOrderDetailsBuyCount(int orderDetailsBuyCount) {
        this.orderDetailsBuyCount = orderDetailsBuyCount;
    }

    public String getOrderDetailsCode() {
        return orderDetailsCode;
    }

    public void setOrderDetailsCode(String orderDetailsCode) {
        this.orderDetailsCode = orderDetailsCode;
    }

    /**
     * Each get call throws JSONException when its key is absent or its value cannot be converted,
     * so one bad key aborts the whole build and no partial object is returned. The price is read
     * through getDouble and then narrowed, so 19.99 becomes the float nearest 19.99.
     */
    public static OrderDetail fromJSONObject(JSONObject object) throws JSONException {
        OrderDetail detail = new OrderDetail();
        detail.setOrderDetailsId(object.getString("orderDetailsId"));
        detail.setOrderDetailsStatus(object.getInt("orderDetailsStatus"));
        detail.setOrderDetailsBuyCount(object.getInt("orderDetailsBuyCount"));
        detail.setOrderDetailsCode(object.getString("orderDetailsCode"));
        detail.setOrderDetailsTotalPrice(((Double)object.getDouble("orderDetailsTotalPrice")).floatValue());
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Price is written third, before the buy count, and the Parcel constructor also reads it
        // third; both sequences must change together.
        dest.writeString(orderDetailsId);
        dest.writeInt(orderDetailsStatus);
        dest.writeFloat(orderDetailsTotalPrice);
        dest.writeInt(orderDetailsBuyCount);
        dest.writeString(orderDetailsCode);
    }

    public OrderDetail(){
        super();
    }

    public OrderDetail(Parcel parcel){
        this.orderDetailsId = parcel.readString();
        this.orderDetailsStatus = parcel.readInt();
        this.orderDetailsTotalPrice = parcel.readFloat();
        this.orderDetailsBuyCount = parcel.readInt();
        this.orderDetailsCode = parcel.readString();
    }

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
