/*
 * Holds a shared constant naming the images directory; being abstract, the class cannot be
 * instantiated directly.
 */
package com.jalvanor.imagepicker.widget.gallery;

public abstract class GalleryConstants {

	public static final String DIR_IMAGES = "images";
	
}
