/*
 * Click handler that starts SearchActivity through the host fragment's startActivity, using an
 * explicit intent built from its activity.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.ui.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    private final HomeFragment host;

    public SearchClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.startActivity(new Intent(host.getActivity(), SearchActivity.class));
    }
}
