/*
 * Applies a choice from the first drop-down tab: it stores the chosen id as filterSortId, marks
 * the row and sets both tab labels. It then closes the menu and reloads goods from page 1 with
 * request type "1".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class SortTabClickListener implements AdapterView.OnItemClickListener {
    
    final IntegralStoreFragment owner;
    
    SortTabClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        owner.listView.removeFooterView(owner.textView);
        owner.textView = null;
        owner.filterSortId = owner.firstSubIds.get(pos);
        owner.firstLevelAdapter.setSelectedIndex(pos);
        // Position 0 shows the first category heading, sortNames index 0, in place of a sub name.
        owner.dropDownMenu.setTabText(pos == 0 ? owner.sortNames.get(0) : owner.firstSubNames.get(pos));
        owner.classifyTab0.setText(pos == 0 ? owner.sortNames.get(0) : owner.firstSubNames.get(pos));
        owner.dropDownMenu.closeMenu();
        owner.pageNum = 1;
        owner.loadGoodsList("1");
    }
}
