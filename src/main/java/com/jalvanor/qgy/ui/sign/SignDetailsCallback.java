/*
 * Handles the sign details reply for SignActivity. It closes the loading dialog, parses the JSON
 * into the activity's signDetails, and on code "1" fills the day grid and loads the first banner
 * image. It then sets the day texts and visibility from today's entry and shows the
 * consecutive-day count. It writes straight into the activity's package-private fields.
 */
package com.jalvanor.qgy.ui.sign;

import android.view.View;

import com.jalvanor.qgy.entity.SignDetailsEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

class SignDetailsCallback extends ApiCallback {
    final SignActivity activity;

    SignDetailsCallback(SignActivity signactivity) {
        activity = signactivity;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissed before parsing, so the dialog closes whatever code the reply carries.
        activity.progressDialog.dismiss();
        Type type = new SignDetailsTypeToken(this).getType();
        Gson gson = new Gson();
        // Stored even when the code is not "1", so onClick may later read data that was never
        // shown.
        activity.signDetails = gson.fromJson(response.toString(),type);
        if (activity.signDetails.getCode().equalsIgnoreCase("1")) {
            activity.signAdapter.setData(activity.signDetails.getData().getDataSign().getSignDisplay());
            activity.signAdapter.notifyDataSetChanged();

            if (activity.signDetails.getData().getDataAdv().getInitialList()!= null && activity.signDetails.getData().getDataAdv().getInitialList().size() >0) {
                ImageLoader.getInstance().displayImage(activity.signDetails.getData().getDataAdv().getInitialList().get(0).getImageUrl(),activity.initialImage);
            }
            // Each entry flagged as today updates the texts and visibility, so if several are
            // flagged the last one wins; if none is, the views stay as laid out.
            for (SignDetailsEntity.SignDisplayInfo info : activity.signDetails.getData().getDataSign().getSignDisplay()) {
                if (info.isToday()) {
                    activity.dayText.setText(info.geteDay());
                    activity.dayTextFinish.setText(info.geteDay());
                    // These are the same view states that showSignResult sets for a success or a
                    // failure.
                    if (info.isSigned()) {
                        activity.signButton.setVisibility(View.GONE);
                        activity.finishLayout.setVisibility(View.VISIBLE);
                        activity.dayText.setVisibility(View.GONE);
                        activity.dayTextFinish.setVisibility(View.VISIBLE);
                    } else {
                        activity.signButton.setVisibility(View.VISIBLE);
                        activity.finishLayout.setVisibility(View.GONE);
                        activity.dayText.setVisibility(View.VISIBLE);
                        activity.dayTextFinish.setVisibility(View.GONE);
                    }
                }
            }
            // A continuous count of 5 shows "5".
            activity.daysText.setText("" + activity.signDetails.getData().getDataSign().getContinuous());
        }
    }
}
