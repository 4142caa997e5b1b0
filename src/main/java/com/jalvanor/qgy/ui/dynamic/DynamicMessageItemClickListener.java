/*
 * Opens a chat with the tapped conversation's user by building sender and recipient EaseUser
 * objects and starting ChatActivity for a result.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.ui.dynamic.chat.ChatActivity;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.hyphenate.easeui.domain.EaseUser;

class DynamicMessageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicMessageActivity activity;

    DynamicMessageItemClickListener(DynamicMessageActivity dynamicMessageActivity) {
        activity = dynamicMessageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        GetUserPageEntity.DataBean.UserInfoBean noticesBean = activity.conversations.get(i);
        // Chat identities are the MD5 hex of app user ids, the same key
        // ConfirmDeleteConversationListener uses to delete a conversation; the raw id is kept
        // separately through setUserId.
        EaseUser fromUser = new EaseUser(Md5Util.md5Hex(AppPreferences.getInstance().getUserId(activity)));
        EaseUser toUser = new EaseUser(Md5Util.md5Hex(noticesBean.getUuid()));
        // The sender's avatar, nickname and id come from stored preferences for the signed-in
        // user, while the recipient's come from the tapped row.
        fromUser.setAvatar(AppPreferences.getInstance().getUserHeadPortrait(activity));
        fromUser.setNick(AppPreferences.getInstance().getUserNickname(activity));
        fromUser.setUserId(AppPreferences.getInstance().getUserId(activity));
        toUser.setUserId(noticesBean.getUuid());
        toUser.setAvatar(noticesBean.getHeadUrl());
        toUser.setNick(noticesBean.getNickName());
        // The result comes back to the activity under REQUEST_RELOAD.
        activity.startActivityForResult(ChatActivity.createIntent(activity, fromUser, toUser), DynamicMessageActivity.REQUEST_RELOAD);
    }
}
