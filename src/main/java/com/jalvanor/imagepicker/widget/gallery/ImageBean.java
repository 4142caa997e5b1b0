/*
 * A plain holder for one image's path and picked flag that can travel inside a Parcel.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image found on the device: its full path and whether it is picked. Written to a Parcel as
 * the path, then 1 or 0 for the flag, the order ImageBeanCreator reads.
 */
public class ImageBean implements Parcelable {

	private String path;
	private boolean selected;

	public ImageBean(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		// The boolean is written as an int: 1 for true, 0 for false.
		dest.writeInt(selected ? 1 : 0);
	}

	/**
	 * Parcelable looks up a static field named CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator<ImageBean> CREATOR = new ImageBeanCreator();
}
