/*
 * Fills the add screen's type grid from the server's list of dynamic types.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DynamicTypeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class DynamicTypeResponseListener implements BaseRequest.ResponseListener {
    final AddDynamicActivity activity;

    DynamicTypeResponseListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleDynamicTypes((DynamicTypeEntity) response);
    }

    /**
     * Network errors are ignored, leaving the grid as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void handleDynamicTypes(DynamicTypeEntity entity) {
        if (entity.getCode().equals("1")) {
            // On code "1" the list is stored on the activity and a new adapter built over it
            // replaces the grid's adapter, so each response rebuilds the grid.
            activity.typeList = entity.getData();
            activity.typeAdapter = activity.new DynamicTypeAdapter(activity.typeList, activity);
            activity.mTypeGrid.setAdapter(activity.typeAdapter);
        } else if (entity.getCode().equals("-1")) {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
