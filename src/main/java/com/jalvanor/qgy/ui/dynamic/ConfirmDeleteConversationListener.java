/*
 * Confirm action of the delete-conversation prompt: it deletes the chat conversation keyed by the
 * MD5 hex of the row's uuid, drops that row from the activity's list and refreshes the adapter.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.utils.Md5Util;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.hyphenate.chat.EMClient;

class ConfirmDeleteConversationListener implements SweetAlertDialog.OnSweetClickListener {
    final DynamicMessageItemLongClickListener outer;
    final int i;

    ConfirmDeleteConversationListener(DynamicMessageItemLongClickListener dynamicMessageItemLongClickListener, int index) {
        outer = dynamicMessageItemLongClickListener;
        i = index;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // 删除会话
        EMClient.getInstance().chatManager().deleteConversation(Md5Util.md5Hex(outer.activity.conversations.get(i).getUuid()), true);
        // The row is removed only after the delete call, because that call reads the id at index
        // i; removing first would shift the next row into that index.
        outer.activity.conversations.remove(i);
        outer.activity.chatAdapter.notifyDataSetChanged();
        sweetAlertDialog.dismiss();
    }
}
