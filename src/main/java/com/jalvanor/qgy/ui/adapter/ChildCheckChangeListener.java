/*
 * Keeps the cart adapter's selection in step with one child checkbox. Checking adds the package
 * id, and unchecking removes it. Then the owning store's all-selected state is recomputed, the
 * list is redrawn and the adapter's listener, if set, is told.
 */
package com.jalvanor.qgy.ui.adapter;

import android.widget.CompoundButton;

import com.jalvanor.qgy.entity.StoreList;

class ChildCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShopCartAdapter adapter;
    final String packagesId;
    final int groupPosition;

    ChildCheckChangeListener(ShopCartAdapter adapter, String packagesId, int groupPosition) {
        this.adapter = adapter;
        this.packagesId = packagesId;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            // The contains check stops the id from being listed twice, so a single remove is
            // enough to deselect it.
            if(!adapter.selectedPackageIds.contains(packagesId)) {
                adapter.selectedPackageIds.add(packagesId);
            }
        } else {
            adapter.selectedPackageIds.remove(packagesId);
        }
        adapter.updateGroupCheck(adapter.storeLists.get(groupPosition));//检查选中状态
        adapter.notifyDataSetChanged();
        if(adapter.listener != null) {
            adapter.listener.onChanged();
        }
    }
}
