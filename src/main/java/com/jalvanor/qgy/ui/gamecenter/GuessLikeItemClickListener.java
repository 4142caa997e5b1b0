/*
 * Marks a tapped grid item as selected in the fragment's current guess-you-like adapter, using the
 * row id cast to int rather than the position argument.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class GuessLikeItemClickListener implements AdapterView.OnItemClickListener {
    final ShopCartFragment owner;

    GuessLikeItemClickListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.guessYouLikeAdapter.setSelectedPosition((int) l);
    }
}
