/*
 * Handler on the constructing thread's Looper that keeps a package-visible Context reference.
 */
package com.jalvanor.qgy.service.decode;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {
    Context context;

    public ContextHandler(Context context) {
        super();
        this.context = context;
    }

}
