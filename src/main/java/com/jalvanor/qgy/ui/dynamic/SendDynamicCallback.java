/*
 * Handles the server's answer to publishing a locally created status from DynamicFragment. On code
 * "1" it copies the server's status id, release id and share URL into the local status, clears its
 * failure flag, drops it from newStatusList and refreshes the adapter. Network errors, code "-1"
 * and code "1011" mark the status as failed through the fragment, and "1011" also opens the
 * offline-login dialog. Any other code changes nothing.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.SendDynamicEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class SendDynamicCallback implements BaseRequest.ResponseListener {
    final DynamicFragment fragment;
    final DynamicListEntity.DataBean.StatusListBean status;

    SendDynamicCallback(DynamicFragment fragment, DynamicListEntity.DataBean.StatusListBean status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onResponse(Object response) {
        handleSendResult((SendDynamicEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(),R.string.fbdtsb,Toast.LENGTH_SHORT).show();
        fragment. markFailure(status);
    }

    public void handleSendResult(SendDynamicEntity entity) {
        if(entity.getCode().equals("1")) {
            Toast.makeText(fragment.getActivity(),R.string.fbcg,Toast.LENGTH_SHORT).show();
            // Setting the id is what later makes ImageItemClickListener treat this status as a
            // server one.
            status.setStatusId(entity.getData().getStatusId());
            status.setStatusReleaseId(entity.getData().getStatusReleaseId());
            status.setStatusShareUrl(entity.getData().getStatusShareUrl());
            status.setIsFailure(false);
            // Removing it from newStatusList keeps the next full refresh from adding it again,
            // since DynamicListCallback puts pending entries in front of the loaded list.
            fragment.newStatusList.remove(status);
            fragment.adapter.notifyDataSetChanged();
        } else if(entity.getCode().equals("-1")) {
            Toast.makeText(fragment.getActivity(),entity.getMessage(),Toast.LENGTH_SHORT).show();
            fragment. markFailure(status);
        } else if(entity.getCode().equals("1011")){
            fragment. markFailure(status);
            LoginHelper.showOfflineLoginDialog(fragment.getActivity(), (PreviewListener) null);
        }
    }
}
