/*
 * Builds Universal Image Loader display options and sets up the shared ImageLoader singleton with
 * a disk cache under the given cache path. The two option factories differ in scale type and in
 * whether a SizedBitmapDisplayer resizes each bitmap when it is shown; drawable placeholders are
 * added only when requested. The two init methods configure the singleton differently: one uses
 * weak memory caching, hash-code file names and screen-sized memory limits, the other MD5 file
 * names, a lower thread priority and last-in-first-out task order.
 */
package com.jalvanor.qgy.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalvanor.qgy.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {
	
	/** 创建默认的DisplayImageOption*/
	public static DisplayImageOptions createDefaultOptions(boolean withBgImage){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// EXACTLY_STRETCHED lets the decoded image be scaled up as well as down to the target view
		// size.
		builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		if(withBgImage){
			builder.showImageForEmptyUri(R.drawable.default_load_pic).showImageOnLoading(R.drawable.default_load_pic).showImageOnFail(R.drawable.load_fail_pic);
		}
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		// RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		return builder.build();
	}
	
	public static DisplayImageOptions createDisplayerOptions(int width, int height, boolean withBgImage){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// EXACTLY only scales down while decoding; the SizedBitmapDisplayer set below then resizes
		// to the requested width and height.
		builder.imageScaleType(ImageScaleType.EXACTLY);
		if(withBgImage){
			builder.showImageForEmptyUri(R.drawable.default_load_pic).showImageOnLoading(R.drawable.default_load_pic).showImageOnFail(R.drawable.load_fail_pic);
		}
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.displayer(new SizedBitmapDisplayer(width, height));
		return builder.build();
	}
	
	public static void initImageLoader(Context context, String cachePath) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, cachePath);
		// The directory is created up front so UnlimitedDiskCache has somewhere to write.
		if(!cacheDir.exists())cacheDir.mkdir();
		
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(5);
		config.threadPriority(Thread.NORM_PRIORITY);
		config.memoryCache(new WeakMemoryCache());
		// Screen dimensions are read from AppState at the moment this runs and cap the size of
		// bitmaps held in the memory cache.
		config.memoryCacheExtraOptions(com.jalvanor.qgy.config.AppState.screenWidth, com.jalvanor.qgy.config.AppState.screenHeight);
		// Keeps one decoded size per image URI in memory rather than several resized copies.
		config.denyCacheImageMultipleSizesInMemory(); 
		config.discCache(new UnlimitedDiskCache(cacheDir));
		// File names come from the URL's hash code, so this cache's files are named differently
		// from those written by the MD5 variant.
		config.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
		// Connect timeout of 10 seconds and read timeout of 60 seconds, both given in
		// milliseconds.
		config.imageDownloader(new BaseImageDownloader(context, 10*1000, 60*1000));
		// Display calls that pass no options of their own get the placeholder images from
		// createDefaultOptions(true).
		config.defaultDisplayImageOptions(createDefaultOptions(true));
		ImageLoaderConfiguration imageLoaderConfig = config.build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageLoaderConfig);
	}
	
	public static void initImageLoaderMd5(Context context, String cachePath) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, cachePath);
		if(!cacheDir.exists())cacheDir.mkdir();
		// showStubImage sets the loading placeholder, matching showImageOnLoading in the other
		// factories.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_load_pic).showImageForEmptyUri(R.drawable.default_load_pic).showImageOnFail(R.drawable.load_fail_pic).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)  
		        .defaultDisplayImageOptions(options)
		        .threadPoolSize(5)  
		        .threadPriority(Thread.NORM_PRIORITY - 2) // 加载线程的优先级，java的线程优先级为1~10，
		        .denyCacheImageMultipleSizesInMemory()  
		        .discCache(new UnlimitedDiskCache(cacheDir)) //缓存到sdcard中   
		        .discCacheFileNameGenerator(new Md5FileNameGenerator()) 
		        .imageDownloader(new BaseImageDownloader(context, 10*1000, 60*1000))  
		        .tasksProcessingOrder(QueueProcessingType.LIFO) 
		        .build();//开始构建  
		
		
		// getInstance returns the process-wide loader, which receives the configuration built
		// above.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
}
