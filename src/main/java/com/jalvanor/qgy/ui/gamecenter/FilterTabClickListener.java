/*
 * Applies a choice from the second drop-down tab: it stores the chosen id as filterItemId, marks
 * the row selected and sets both tab labels. It then closes the menu and reloads goods from page 1
 * with request type "1".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class FilterTabClickListener implements AdapterView.OnItemClickListener {
    
    final IntegralStoreFragment owner;
    
    FilterTabClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        owner.listView.removeFooterView(owner.textView);
        owner.textView = null;
        owner.filterItemId = owner.secondSubIds.get(pos);
        owner.secondLevelAdapter.setSelectedIndex(pos);
        // Position 0 labels the tab with the second category heading, sortNames index 1, instead
        // of a sub name.
        owner.dropDownMenu.setTabText(pos == 0 ? owner.sortNames.get(1) : owner.secondSubNames.get(pos));
        owner.classifyTab1.setText(pos == 0 ? owner.sortNames.get(1) : owner.secondSubNames.get(pos));
        owner.dropDownMenu.closeMenu();
        owner.pageNum = 1;
        owner.loadGoodsList("1");
    }
}
