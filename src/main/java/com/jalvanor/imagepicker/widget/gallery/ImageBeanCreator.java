/*
 * Rebuilds ImageBean objects from a Parcel for Android's Parcelable mechanism. It reads the path
 * string and then an int flag, an order that must match how ImageBean writes itself.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageBeanCreator implements Parcelable.Creator<ImageBean> {

	@Override
	public ImageBean createFromParcel(Parcel source) {
		return readImageBean(source);
	}

	@Override
	public ImageBean[] newArray(int size) {
		return newImageBeanArray(size);
	}
	
	public ImageBean readImageBean(Parcel in) {
		String imagePath = in.readString();
		// Only the value 1 counts as selected; 0 or any other int gives false.
		boolean selected = in.readInt() == 1;

		return new ImageBean(imagePath, selected);
	}
	
	public ImageBean[] newImageBeanArray(int size) {
		return new ImageBean[size];
	}
	
}
