/*
 * Resizes each loaded bitmap to a fixed width and height through ImageUtils.scaleBitmap before
 * setting it on the target view.
 */
package com.jalvanor.qgy.a;

import android.graphics.Bitmap;

import com.jalvanor.qgy.a.ImageUtils;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class SizedBitmapDisplayer implements BitmapDisplayer {
	
	private int width;
	private int height;

	/**
	 * Leaves width and height at zero, and display passes those zeros to scaleBitmap.
	 */
	public SizedBitmapDisplayer() {
	}

	public SizedBitmapDisplayer(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// A null bitmap skips scaling but is still passed to setImageBitmap.
		if(bitmap != null) 
			bitmap = ImageUtils.scaleBitmap(bitmap, width, height);
		imageAware.setImageBitmap(bitmap);
	}

}
