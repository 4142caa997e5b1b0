/*
 * Adds an Order reference to StoreList and gives the class its own CREATOR, so a parcel written
 * from a Store unpacks as a Store.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The store carried by a "guess you like" item or a hot activity. It is handed to the package
 * detail screen under "store", which reads it as a StoreList, so it is one.
 */
public class Store extends StoreList {

    // Order this store belongs to (set by OrderListItem; not parcelled)
    private Order order;

    public Store() {
    }

    /**
     * Only StoreList's fields are read back, so a Store rebuilt from a parcel always has order
     * null.
     */
    protected Store(Parcel in) {
        super(in);
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Builds Store objects through the protected parcel constructor; newArray gives a Store array
     * of the size asked for.
     */
    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
