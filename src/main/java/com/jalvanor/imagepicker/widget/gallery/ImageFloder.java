/*
 * Describes one image folder: its directory path, cover image path, display name, image count and
 * list of image names. The class is Parcelable so it can be passed between Android components.
 * setDirPath derives the name from the path. The Parcel constructor and writeToParcel must keep
 * the same field order: dirPath, coverPath, name, images, count. CREATOR delegates to
 * ImageFloderCreator, which calls that constructor.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImageFloder implements Parcelable{
	/**
	 * 图片的文件夹路径
	 */
	private String dirPath;

	/**
	 * Path of the image shown for the folder; it is set separately and never derived here.
	 */
	private String coverPath;

	/**
	 * 文件夹的名称
	 */
	private String name;

	/**
	 * 图片的数量
	 */
	private int count;
	
	private List<String> images = new ArrayList<String>();


	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getDirPath() {
		// Returns an empty string instead of null; getName gives no such guarantee and stays null
		// until setDirPath is called.
		if (dirPath == null) {
			return "";
		}
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
		// The name keeps the leading slash: "/sdcard/DCIM" gives "/DCIM". A path without "/" makes
		// lastIndexOf return -1, and substring(-1) throws StringIndexOutOfBoundsException; a null
		// path throws NullPointerException.
		int lastIndexOf = this.dirPath.lastIndexOf("/");
		this.name = this.dirPath.substring(lastIndexOf);
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	/**
	 * The count is stored independently and is not kept in step with the images list.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public ImageFloder() {
		super();
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them; change both together.
	 */
	protected ImageFloder(Parcel in){
		this.dirPath = in.readString();
		this.coverPath = in.readString();
		this.name = in.readString();
		this.images = in.createStringArrayList();
		this.count = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dirPath);
		dest.writeString(this.coverPath);
		dest.writeString(this.name);
		dest.writeStringList(this.images);
		dest.writeInt(this.count);
	}
	
	public static final Creator<ImageFloder> CREATOR = new ImageFloderCreator();
}
