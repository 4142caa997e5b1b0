/*
 * Loads images into ImageViews through the shared ImageLoader with one of two option sets. Head
 * options add a BitmapPostProcessor and use default_head_photo as the placeholder, and dynamic
 * options use default_dynamic_list. Some methods append a sized suffix to the URL first, with the
 * width and height filled into the two placeholders of thumbSuffix.
 */
package com.jalvanor.qgy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.widget.BitmapPostProcessor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtil {

    private final static String thumbSuffixBackup = "@1e_%sw_%sh_0c_0i_0o_60Q_1x.jpg";
    private final static String thumbSuffix = "@1e_%sw_%sh_0c_0i_0o_60Q_1x.jpg";
    private static Context context = MyApplication.context;
    /**
     * Loading, failure and empty-URI states all show the same head placeholder. Images are cached
     * in both memory and disk.
     */
    private static DisplayImageOptions headImageOptions = new DisplayImageOptions.Builder().postProcessor(new BitmapPostProcessor()).cacheInMemory(true).cacheOnDisk(true)
            .showImageOnFail(R.drawable.default_head_photo)
            .showImageForEmptyUri(R.drawable.default_head_photo)
            .showImageOnLoading(R.drawable.default_head_photo).build();

    /**
     * Same caching as the head options, but without the post-processor and with the dynamic
     * placeholder.
     */
    private static DisplayImageOptions dynamicImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .showImageOnFail(R.drawable.default_dynamic_list)
            .showImageForEmptyUri(R.drawable.default_dynamic_list)
            .showImageOnLoading(R.drawable.default_dynamic_list).build();


    /**
     * The same scaled value is used for both width and height, so the requested size is always
     * square.
     */
    public static String appendSizeSuffix(String url, float dpi) {
        return url + String.format(thumbSuffix, AppCommonUtils.scaleToPx(dpi), AppCommonUtils.scaleToPx(dpi));
    }

    public static void displayImageWithSize(ImageView imageView, String url, float size) {
    	// Only URLs containing "7gyou" get the size suffix, and all other URLs load unchanged.
    	// Both branches use the head options, and a null url throws here.
    	if (url.contains("7gyou")) {
    		url = url + String.format(thumbSuffix, AppCommonUtils.scaleToPx(size), AppCommonUtils.scaleToPx(size));
    		ImageLoader.getInstance().displayImage(url, imageView, headImageOptions);
    	}else{
    		ImageLoader.getInstance().displayImage(url, imageView, headImageOptions);
    	}
    }

    public static void displayHeadImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, headImageOptions);
    }

    public static void displayDynamicImage(ImageView imageView, String url, float dpi) {
        // The suffixed URI is built for every call but used only in the remote branch below.
        String uri = url + String.format(thumbSuffix, AppCommonUtils.scaleToPx(dpi), AppCommonUtils.scaleToPx(dpi));
        if (url.contains("http://") || url.contains("https://")) {
            ImageLoader.getInstance().displayImage(uri, imageView, dynamicImageOptions);
        } else {
            ImageLoader.getInstance().displayImage("file://" + url, imageView, dynamicImageOptions);
        }
    }
    
    /**
     * The width and height are used as given, with no scaleToPx conversion. Suffixed URLs use the
     * dynamic options, and all others fall back to the head options.
     */
    public static void displayImageSized(ImageView imageView, String url, int width, int height) {
		if (url.contains("7gyou")) {
			url = url + String.format(thumbSuffix, width, height);
			ImageLoader.getInstance().displayImage(url, imageView, dynamicImageOptions);	
		}else{
			ImageLoader.getInstance().displayImage(url, imageView, headImageOptions);	
		}
	}

}
