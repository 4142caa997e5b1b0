/*
 * Presents a k data holder as rows: getAppState and the generic get both build a new be over the
 * inherited bUS for a row index on each call.
 */
package com.google.android.gms.appstate;

import com.google.android.gms.internal.be;
import com.google.android.gms.internal.k;

public final class AppStateBuffer extends com.google.android.gms.common.a.a_2 {
    public AppStateBuffer(k dataHolder) {
        super(dataHolder);
    }

    public AppState getAppState(int row) {
        return new be(this.bUS, row);
    }

    @Override
    public Object get(int row) {
        return getAppState(row);
    }
}
