/*
 * Connects ZXing's ResultPointCallback to the viewfinder view: each candidate point the decoder
 * reports is passed straight to the view's addPossibleResultPoint, without filtering.
 */
package com.jalvanor.qgy.interfaces.camera;

import com.jalvanor.qgy.widget.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Description 取景回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinder = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint possiblePoint) {
        viewfinder.addPossibleResultPoint(possiblePoint);
    }
}
