/*
 * Sizes each cached bitmap by its bytes, so the limit given by the owning cache is measured in
 * bytes rather than entries.
 */
package com.jalvanor.qgy.a;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final LruBitmapCache outer;

	BitmapLruCache(LruBitmapCache lruBitmapCache, int maxSize) {
		super(maxSize);
		this.outer = lruBitmapCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// getByteCount exists only from API 12; older releases get the same figure as row bytes
		// times height, e.g. 400 rows of 1600 bytes is 640,000.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ?
                            bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
	}
}
