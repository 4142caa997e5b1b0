package com.jalvanor.qgy.a;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;

/**
 * 以LruCache保存图片的内存缓存，容量为最大内存的1/8
 */
public class LruBitmapCache extends BaseMemoryCache implements ImageLoader.ImageCache {
	
	private LruCache<String, Bitmap> bitmapCache;

	public LruBitmapCache() {
		// One eighth of the heap limit in bytes. For example, a 64 MB limit gives an 8 MB cache.
		// (Divided before the cast: a heap limit over 2 GB would overflow the int first.)
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		bitmapCache = new BitmapLruCache(this, maxSize);
	}
	
	@Override
	public Bitmap getBitmap(String key) {
		return bitmapCache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap value) {
		bitmapCache.put(key, value);
	}
	
	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return null;
	}
}
