/*
 * Rebuilds Packages objects and arrays from Parcels for Packages.CREATOR, and leaves field
 * decoding to the protected Parcel constructor.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PackagesCreator implements Parcelable.Creator<Packages> {

  @Override
  public Packages createFromParcel(Parcel source) {
    return new Packages(source);
  }

  @Override
  public Packages[] newArray(int size) {
    return new Packages[size];
  }
}
