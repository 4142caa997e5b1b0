/*
 * Handles a tap on the browse link of SearchActivityFragment's empty view by setting RESULT_OK on
 * the host activity and then finishing it.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Activity;
import android.view.View;

class ActivityEmptyClickListener implements View.OnClickListener {
    final SearchActivityFragment fragment;

    ActivityEmptyClickListener(SearchActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
