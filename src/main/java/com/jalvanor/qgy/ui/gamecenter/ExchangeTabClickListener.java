/*
 * Handles a choice in the third drop-down tab by updating the tab label, the selected row and the
 * filter keyword. It then closes the menu and reloads goods from page 1, with one label allowed
 * only for a logged-in user.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ExchangeTabClickListener implements AdapterView.OnItemClickListener {
    
    final IntegralStoreFragment owner;
    
    ExchangeTabClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Removes any footer text view before reloading, so the new result list starts without it.
        owner.listView.removeFooterView(owner.textView);
        owner.textView = null;
        // Position 0 shows the third category heading from sortNames instead of a sub name; other
        // positions use thirdSubNames.
        String tempStr = pos == 0 ? owner.sortNames.get(2) : owner.thirdSubNames.get(pos);
        // For this label, a logged-out user gets a toast and a closed menu, and the filter keyword
        // and tab label stay as they were.
        if ("我的奇豆可兑".equals(tempStr)) {
            if (owner.loggedIn) {
                owner.dropDownMenu.setTabText(tempStr);
                owner.classifyTab2.setText(tempStr);
                owner.thirdLevelAdapter.setSelectedIndex(pos);
                owner.filterKeyword = owner.thirdSubIds.get(pos);
                owner.dropDownMenu.closeMenu();
                // Resetting pageNum to 1 before request type "1" makes the result replace the list
                // rather than append to it.
                owner.pageNum = 1;
                owner.loadGoodsList("1");
            } else {
                Toast.makeText(owner.getActivity(), "请您先登陆", Toast.LENGTH_SHORT).show();
                owner.dropDownMenu.closeMenu();
            }
        } else {
            owner.dropDownMenu.setTabText(tempStr);
            owner.classifyTab2.setText(tempStr);
            owner.thirdLevelAdapter.setSelectedIndex(pos);
            owner.filterKeyword = owner.thirdSubIds.get(pos);
            owner.dropDownMenu.closeMenu();
            owner.pageNum = 1;
            owner.loadGoodsList("1");
        }
    }
}
