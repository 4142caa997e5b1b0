/*
 * Enter button on the last guide page. It always opens the city picker with the isWelcome extra
 * and closes the guide, and, unlike enterApp, it does not check for a saved city.
 */
package com.jalvanor.qgy.ui.welcome;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.SelectCityActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SkipGuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    SkipGuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("isWelcome", "isWelcome");
        AppCommonUtils.startActivityWithBundle(this.activity, bundle,
                SelectCityActivity.class);
        activity.finish();
    }
}
