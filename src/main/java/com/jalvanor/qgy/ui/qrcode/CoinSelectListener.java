/*
 * When a coin option gains focus, the listener computes the total coin amount into the activity's
 * shared selectedQuantity and shows it in the label. SaveCoinClickListener later reads that same
 * field.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.adapter.CoinRankAdapter;

class CoinSelectListener implements CoinRankAdapter.OnItemActionListener {
    final QrCodeActivity activity;
    final String unitPrice;
    final TextView coinLabel;
    
    CoinSelectListener(QrCodeActivity activity, String unitPrice, TextView coinLabel) {
        super();
        this.activity = activity;
        this.unitPrice = unitPrice;
        this.coinLabel = coinLabel;
    }

    @Override
    public void onItemFocused(View view, int position) {
        // The multipliers are 1, 3 and 5 for positions 0, 1 and 2, so unitPrice "10" gives 10, 30
        // and 50. For any other position the previous quantity is kept, but the label is still
        // updated and shown.
        if (position == 0) {
            activity.selectedQuantity = (position + 1) * Integer.valueOf(unitPrice);
        } else if (position == 1) {
            activity.selectedQuantity = (position + 2) * Integer.valueOf(unitPrice);
        } else if (position == 2) {
            activity.selectedQuantity = (position + 3) * Integer.valueOf(unitPrice);
        }
        String allCoinText = String.format(activity.getString(R.string.qr_coin_card_all_coin),
                activity.selectedQuantity + "");
        coinLabel.setVisibility(View.VISIBLE);
        coinLabel.setText(allCoinText);
    }
    
    @Override
    public void onItemUnfocused(View view, int position) {
        
    }
}
