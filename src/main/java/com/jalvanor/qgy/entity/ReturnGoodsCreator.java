/*
 * Turns Parcels back into ReturnGoods objects and creates empty arrays of a given size, leaving
 * field decoding to the protected ReturnGoods constructor.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ReturnGoodsCreator implements Parcelable.Creator<ReturnGoods> {

    @Override
    public ReturnGoods createFromParcel(Parcel source) {
        return new ReturnGoods(source);
    }

    @Override
    public ReturnGoods[] newArray(int size) {
        return new ReturnGoods[size];
    }
}
