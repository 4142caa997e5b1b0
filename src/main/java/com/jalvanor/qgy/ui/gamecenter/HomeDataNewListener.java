/*
 * Parses the new home-data JSON with Gson and, on code "1", fills the host's top and ad banners,
 * rebinds the banners, then builds a category grid adapter from the home categories. Other codes
 * leave the screen unchanged.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.adapter.HomeCategoryAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

class HomeDataNewListener extends ApiCallback {
    final HomeFragment host;

    public HomeDataNewListener(HomeFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onResponse(Object obj) {
        // Gson reads the target type from the TypeToken subclass, and obj is turned into its
        // string form before parsing.
        Type type = new HomeDataNewTypeToken(this).getType();
        HomeDataNewEntity response = new Gson().fromJson(obj.toString(), type);
        if(response.getCode().equalsIgnoreCase("1")) {
            host.topBanners = null;
            host.topBanners = response.getData().getHomeTopBanner();
            host.adBanners = new ArrayList<>();
            host.adBanners = response.getData().getHomeAdBanner();
            host.bindHomeBanners();
            host.categories = response.getData().getHomeCategory();
            HomeCategoryAdapter adapter = new HomeCategoryAdapter(host.getActivity(), host.categories);
            host.mainMenuGrid.setAdapter(adapter);
        }
    }
}
