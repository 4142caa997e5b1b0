/*
 * Orders Camera.Size objects by width, widest first; the raw Comparator casts both arguments to
 * Camera.Size.
 */
package com.jalvanor.qgy.views;

import android.hardware.Camera;

import java.util.Comparator;

class SizeWidthComparatorAlt implements Comparator {

    SizeWidthComparatorAlt(MovieRecorderView param) {
        recorderView = param;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareWidth((Camera.Size) obj, (Camera.Size) obj1);
    }

    public int compareWidth(Camera.Size size, Camera.Size size2) {
        // Example: widths 640 and 1280 give 1, so 1280 sorts ahead; equal widths give 0.
        if (size.width > size2.width)
            return -1;
        return size.width == size2.width ? 0 : 1;
    }

    final MovieRecorderView recorderView;
}
