/*
 * Handler callback that, on any message, sends share action "4" for the item held by the outer
 * ItemClickListener, reusing its target value, count view and position.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

class MyShowShareCallback implements Handler.Callback {
    final MyShowActivity.ItemClickListener outer;

    MyShowShareCallback(MyShowActivity.ItemClickListener itemClickListener) {
        outer = itemClickListener;
    }

    @Override
    public boolean handleMessage(Message message) {
        outer.activity.supportStatus(outer.targetValue, outer.countView, outer.position, "4");
        return false;
    }
}
