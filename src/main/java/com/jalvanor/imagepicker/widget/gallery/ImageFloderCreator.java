/*
 * A Parcelable.Creator for ImageFloder. It delegates reading to ImageFloder's protected Parcel
 * constructor, so the field order is defined only there, and it allocates typed arrays of the
 * requested size.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageFloderCreator implements Parcelable.Creator<ImageFloder> {

	@Override
	public ImageFloder createFromParcel(Parcel source) {
		return readImageFloder(source);
	}

	@Override
	public ImageFloder[] newArray(int size) {
		return newImageFloderArray(size);
	}
	
	public ImageFloder readImageFloder(Parcel in) {
		return new ImageFloder(in);
	}
	
	public ImageFloder[] newImageFloderArray(int size) {
		return new ImageFloder[size];
	}

}
