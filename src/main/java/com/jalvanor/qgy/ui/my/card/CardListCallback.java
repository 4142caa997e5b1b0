/*
 * Handles the card-list reply for CardListActivity. On code "1", a non-empty list is stored,
 * wrapped in a new CardListAdapter and shown while the empty layout is hidden. A null or empty
 * list hides the list view and shows the empty layout instead. Other codes show the server
 * message, and the loading dialog is dismissed on every path, including network errors.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CardListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class CardListCallback implements BaseRequest.ResponseListener {
    final CardListActivity activity;

    CardListCallback(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleCardList((CardListEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    public void handleCardList(CardListEntity entity) {
        if(entity.getCode().equals("1")) {
            if(entity.getData().getCardList() != null && entity.getData().getCardList().size() != 0) {
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.cardList = entity.getData().getCardList();
                // A fresh adapter is built for each reply, so a reload replaces the earlier rows
                // rather than adding to them.
                this.activity.adapter = this.activity.new CardListAdapter(this.activity.cardList, this.activity);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.emptyLayout.setVisibility(View.GONE);
            } else {
                this.activity.listView.setVisibility(View.GONE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
