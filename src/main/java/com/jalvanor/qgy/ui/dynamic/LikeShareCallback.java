/*
 * Applies the server's answer to a like (type "3") or a share (type "4") on a status row in
 * DynamicFragment. On code "1" it adds one to the number shown in countView and writes the new
 * count into the matching statusList entry. A like also switches the icon, disables the view and
 * sets the support flag to 1. Code "-1" shows the server message and "1011" opens the
 * offline-login dialog. Every reply, and every network error, dismisses the progress dialog
 * through a cast of the host to MainActivity.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.home.MainActivity;

class LikeShareCallback implements BaseRequest.ResponseListener {
    final DynamicFragment fragment;
    final String type;
    final TextView countView;
    /**
     * Index into fragment.statusList of the row being changed; it must still point at the same
     * status when the reply arrives.
     */
    final int position;

    LikeShareCallback(DynamicFragment fragment, String type, TextView countView, int position) {
        this.fragment = fragment;
        this.type = type;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        handleLikeResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((MainActivity) fragment.getActivity()).removeProgressDialog();
    }

    public void handleLikeResult(CommontResponseEntity entity) {
        if(entity.getCode().equals("1")) {
            if("3".equals(type)) {
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb1, 0, 0, 0);
                // The new count comes from the text on screen, not from the model. For example,
                // "12" becomes 13; non-numeric text would throw NumberFormatException.
                int num = Integer.parseInt(countView.getText().toString()) + 1;

                countView.setText(String.valueOf(num) );
                fragment. statusList.get(position).setStatusSupportNum(num);
                // Making the view unclickable prevents a second like on the same row.
                countView.setClickable(false);

                fragment. statusList.get(position).setStatusSupportFlag(1);
            } else if("4".equals(type)) {
                int num = Integer.parseInt(countView.getText().toString()) + 1;
                countView.setText(String.valueOf(num) );
                fragment. statusList.get(position).setStatusShareNum(num);
            }
        } else if(entity.getCode().equals("-1")) {
            Toast.makeText(fragment.getActivity(),entity.getMessage(),Toast.LENGTH_SHORT).show();
        } else if(entity.getCode().equals("1011")){
            LoginHelper.showOfflineLoginDialog(fragment.getActivity(), (PreviewListener) null);
        }

        ((MainActivity) fragment.getActivity()).removeProgressDialog();
    }
}
