/*
 * Runs the delayed part of a pull-to-refresh on SpecialBuyActivity by asking for the package
 * activity list of the selected city.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.utils.AppPreferences;

class DelayedRefreshTask implements Runnable {
    final PullRefreshHandler handler;

    DelayedRefreshTask(PullRefreshHandler pullRefreshHandler) {
        this.handler = pullRefreshHandler;
    }

    @Override
    public void run() {
        // requestType is set before the request is sent, so it already holds 547 when
        // activitiesCallback runs.
        this.handler.activity.requestType = 547;
        ActivityApi.getPackageActivityList("", AppPreferences.getInstance().getSelectedCity(MyApplication.instance), this.handler.activity.activitiesCallback);
    }
}
