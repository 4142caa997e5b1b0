/*
 * Opens SelectCityActivity from HomeFragment with an "isHome" extra and request code 1.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.SelectCityActivity;

class CitySelectClickListener implements View.OnClickListener {
    final HomeFragment owner;

    CitySelectClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("isHome", "isHome");
        Intent intent = new Intent(this.owner.getActivity(), SelectCityActivity.class);
        intent.putExtras(bundle);
        // Calling the fragment's startActivityForResult, not the activity's, sends the chosen city
        // back to HomeFragment's own onActivityResult.
        this.owner.startActivityForResult(intent, 1);
    }
}
