/*
 * Parses one order entry and its stores from JSON into a Parcelable model, and moves that model
 * between Android components through a Parcel. fromJSONObject reads the order fields through
 * Order.fromJSONObject from the same object, then walks storeList. For each store it walks
 * orderDetailsList, building one Packages per entry that holds that entry's OrderDetail.
 * fromJSONArray applies this to every array element, and writeToParcel and the Parcel constructor
 * must handle the four fields in the same order.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的 item 的数据模型类
 * 主要用于表示订单的状态和保存的相关信息
 * 该类持有的属性有：
 * orderType    该订单的索引类型
 * orderTypeName    该订单的所在组名称
 * order    该订单的订单详情
 * storeList    该订单关联的商店列表
 */
public class OrderListItem implements Parcelable {
    /**
     * 该订单的索引类型
     */
    private String orderType;
    /**
     * 该订单的所在组名称
     */
    private String orderTypeName;
    /**
     * 该订单的详细信息
     */
    private Order order;
    /**
     * 该订单关联的商店列表
     */
    private List<Store> storeList;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<Store> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    /**
     * 用于解析 json 字符串生成 OrderListItem 对象的方法
     */
    public static OrderListItem fromJSONObject(JSONObject jsonObject) throws JSONException {
        // Only order and storeList are filled here; orderType and orderTypeName stay null until
        // their setters are called.
        OrderListItem orderListItem = new OrderListItem();
        // Order fields come from the same top-level object that also holds storeList, and this one
        // Order instance is later shared by every Store built below.
        Order order = Order.fromJSONObject(jsonObject);
        orderListItem.setOrder(order);
        // getJSONArray throws JSONException when storeList is absent or not an array, so the whole
        // item fails rather than yielding an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray("storeList");
        List<Store> storeList = new ArrayList<>();

        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject store = jsonArray.getJSONObject(i);
            Store store1 = new Store();
            store1.setStoreId(store.getString("storeId"));
            store1.setStoreAnotherName(store.getString("storeAnotherName"));
            store1.setStoreFullName(store.getString("storeFullName"));
            store1.setStoreShortName(store.getString("storeShortName"));
            store1.setStoreBigImgUrl(store.getString("storeBigImgUrl"));
            store1.setStoreSmallImgUrl(store.getString("storeSmallImgUrl"));
            store1.setStoreTel(store.getString("storeTel"));
            store1.setStoreAddress(store.getString("storeAddress"));
            // Longitude and latitude are read as numbers, the type StoreList keeps them in.
            store1.setStoreLng(store.getDouble("storeLng"));
            store1.setStoreLat(store.getDouble("storeLat"));
            // 设置订单
            store1.setOrder(order);
            // 设置订单详细信息
            if (store != null) {
                // Each store carries its own orderDetailsList; each entry becomes one Packages
                // paired with one OrderDetail, so a store with three entries gets three Packages.
                JSONArray jsonArray1 = store.getJSONArray("orderDetailsList");
                List<Packages> packgesList = new ArrayList<>();

                int len1 = jsonArray1.length();
                for (int j = 0; j < len1; j++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                    OrderDetail orderDetail = new OrderDetail();
                    orderDetail.setOrderDetailsId(jsonObject1.getString("orderDetailsId"));
                    orderDetail.setOrderDetailsStatus(jsonObject1.getInt("orderDetailsStatus"));
                    orderDetail.setOrderDetailsBuyCount(jsonObject1.getInt("orderDetailsBuyCount"));
                    // Prices arrive as double and are narrowed to float, so 19.9 is stored as the
                    // nearest float, about 19.8999996.
                    Double total = jsonObject1.getDouble("orderDetailsTotalPrice");
                    orderDetail.setOrderDetailsCode(jsonObject1.getString("orderDetailsCode"));
                    orderDetail.setOrderDetailsTotalPrice(total.floatValue());
                    // 设置套餐信息
                    Packages packges2 = new Packages();
                    packges2.setPackagesId(jsonObject1.getString("packagesId"));
                    packges2.setPackagesName(jsonObject1.getString("packagesName"));
                    packges2.setPackagesGameCurrency(jsonObject1.getString("packagesGameCurrency"));
                    float price = Double.valueOf(jsonObject1.getDouble("packagesPrice")).floatValue();
                    packges2.setPackagesNewPrice(price);
                    // No old price is read from the detail JSON, so it is fixed at 0.
                    packges2.setPackagesOldPrice(0f);
                    packges2.setPackagesSmallUrl(jsonObject1.getString("packagesSmallUrl"));
                    // Links the package to the detail built in this same iteration; both are
                    // created fresh for each entry and are not shared.
                    packges2.setOrderDetail(orderDetail);
                    packgesList.add(packges2);
                }

                store1.setPackages(packgesList);
            }
            // 存进 storeList 中
            storeList.add(store1);
        }

        orderListItem.setStoreList(storeList);

        return orderListItem;
    }

    /**
     * 解析 JSONArray 对象用于生成 List<OrderListItem> 对象集合
     */
    public static List<OrderListItem> fromJSONArray(JSONArray jsonArray) throws JSONException {
        List<OrderListItem> orderListItems = new ArrayList<>();

        int len = jsonArray.length();
        for (int i = 0; i< len; i++) {
            // Any element that fails to parse throws out of the loop and discards the items
            // already parsed; an empty array gives an empty list.
            orderListItems.add(OrderListItem.fromJSONObject(jsonArray.getJSONObject(i)));
        }

        return orderListItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: two strings, then
        // the Order, then the store list.
        dest.writeString(orderType);
        dest.writeString(orderTypeName);
        dest.writeParcelable(order, flags);
        // A null storeList is written as a null list, which readArrayList turns back into null.
        dest.writeList(storeList);
    }

    public OrderListItem() {
        super();
    }

    public OrderListItem(Parcel in) {
        this.orderType = in.readString();
        this.orderTypeName = in.readString();
        this.order = in.readParcelable(Order.class.getClassLoader());
        // readArrayList needs Store's class loader to rebuild the Store elements, and it always
        // yields an ArrayList whatever List type was written.
        this.storeList = in.readArrayList(Store.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<OrderListItem> CREATOR = new Creator<OrderListItem>() {
        @Override
        public OrderListItem createFromParcel(Parcel source) {
            return new OrderListItem(source);
        }

        @Override
        public OrderListItem[] newArray(int size) {
            return new OrderListItem[size];
        }
    };
}
