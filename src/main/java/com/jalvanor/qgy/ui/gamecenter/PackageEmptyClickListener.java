/*
 * Click listener for the empty-results view. It sets RESULT_OK on the fragment's activity and then
 * finishes that activity.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Activity;
import android.view.View;

class PackageEmptyClickListener implements View.OnClickListener{
    final PackageSearchFragment fragment;

    PackageEmptyClickListener(PackageSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
