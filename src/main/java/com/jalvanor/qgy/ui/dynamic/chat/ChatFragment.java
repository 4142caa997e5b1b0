package com.jalvanor.qgy.ui.dynamic.chat;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The one-to-one chat view ChatActivity shows; the EaseUI chat fragment as it is, with the
 * conversation named by the "userId" argument.
 */
public class ChatFragment extends EaseChatFragment {
}
