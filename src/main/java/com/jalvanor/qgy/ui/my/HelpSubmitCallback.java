/*
 * Handles the reply to a help submission from HelpActivity. Code "1" shows the success string
 * resource as a toast and finishes the activity. Code "-1" shows the server message, and other
 * codes do nothing.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HelpSubmitCallback implements BaseRequest.ResponseListener {
    final HelpActivity activity;

    HelpSubmitCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((BaseEntity) response);
    }

    /**
     * Network errors are ignored, so the activity stays open and no message is shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void handleResponse(BaseEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                AppCommonUtils.showToast(this.activity.getString(R.string.your_advise_question_summit_success));
                this.activity.finish();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
