/*
 * Maps taps on the address list to actions; list positions are offset by one from the activity's
 * addresses.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
        // Position 0 is ignored; with 3 addresses, positions 1 to 3 select addresses 0 to 2 and
        // position 4 opens AddAddressActivity for a result.
        if (postion == 0) {
        } else {
            if (postion == activity.addresses.size() + 1) {
                activity.startActivityForResult(AddAddressActivity.class, null, AddressListActivity.REQUEST_ADD_ADDRESS);
            } else {
                // The previous selection is cleared before the tapped address is marked and the
                // list redrawn.
                activity.clearSelection();
                activity.addresses.get(postion - 1).setIsSelect(true);
                activity.addressAdapter.notifyDataSetChanged();
            }
        }
    }
}
