/*
 * Handles a tap on the browse link of SearchNewsFragment's empty view by setting RESULT_OK on the
 * host activity and then finishing it.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Activity;
import android.view.View;

class NewsEmptyClickListener implements View.OnClickListener {
    final SearchNewsFragment fragment;

    NewsEmptyClickListener(SearchNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
