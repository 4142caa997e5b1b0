/*
 * Increments NewAKeyBuyActivity's shared buyCount on each tap and shows the new value in numText,
 * refusing once a type-1 package reaches its remaining quantity.
 */
package com.jalvanor.qgy.ui.store;

import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.Packages;

class PackageCountClickListener implements View.OnClickListener {
    final NewAKeyBuyActivity activity;
    final Packages packages;

    PackageCountClickListener(NewAKeyBuyActivity activityParam, Packages packagesParam) {
        this.activity = activityParam;
        this.packages = packagesParam;
    }

    @Override
    public void onClick(View v) {

        // For type 1 with 3 left, counts can rise to 3; at buyCount 3 the check 3 <= 3 blocks the
        // increment and shows spxg.
        if (packages.getPackagesType() == 1 && packages.getPackagesLeftTimes() <= activity.buyCount) {
            activity.showToast(activity.getString(R.string.spxg), Toast.LENGTH_SHORT);
            return;
        }

        activity.buyCount++;

        activity.numText.setText(activity.buyCount + "");
    }
}
