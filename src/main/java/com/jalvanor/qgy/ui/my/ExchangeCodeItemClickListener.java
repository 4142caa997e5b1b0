/*
 * Reacts to a tap on a list row by opening the exchange code dialog. It passes the code and QR key
 * of entry i in the activity's exchangeCodes list, where i is the tapped position.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.utils.DialogUtils;

class ExchangeCodeItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangeCodeListActivity activity;

    ExchangeCodeItemClickListener(ExchangeCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DialogUtils.showExchangeCodeDialog(this.activity.exchangeCodes.get(i).getcCode(), this.activity.exchangeCodes.get(i).getQrCodeKey(), this.activity);
    }
}
