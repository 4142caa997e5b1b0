/*
 * Parcel factory for StoreList: rebuilds one instance through its protected constructor, or
 * allocates an empty array of the requested size.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class StoreListCreator implements Parcelable.Creator<StoreList> {

	@Override
	public StoreList createFromParcel(final Parcel source) {
		return new StoreList(source);
	}

	@Override
	public StoreList[] newArray(final int size) {
		return new StoreList[size];
	}

}
