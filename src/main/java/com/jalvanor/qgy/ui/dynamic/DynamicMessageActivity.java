/*
 * Shows two message lists: status notices requested from DynamicService, and chat conversations
 * built from the chat SDK's conversation map. initData starts both loads and registers the
 * activity as a message listener, and onDestroy removes it again. loadConversations rebuilds the
 * chat rows with fillConversation, which turns a last message into a row naming the other party.
 * onMessageReceived updates the same rows on the UI thread and then sends MSG_REFRESH to handler.
 * onActivityResult drops the selected notice for request code 0 and reloads the conversations.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.DynamicMessageEntity;
import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.CurrentDateUitl;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态相关消息页面
 *
 */
public class DynamicMessageActivity extends BaseActivity implements EMMessageListener {

    /**
     * Request code for which onActivityResult only reloads the conversation list and leaves the
     * notices as they are.
     */
    static final int REQUEST_RELOAD =34;
    @Bind(R.id.circle_message_layout)
    ListView mListView;
    @Bind(R.id.comment_empty_layout)
    LinearLayout mEmptyLayout;
    @Bind(R.id.chat_message_layout)
    ListView mChatList;
    @Bind(R.id.message_layout)
    LinearLayout mListLayout;

    @Bind(R.id.dynamic_text)
    TextView mDynamicView;

    @Bind(R.id.chat_text)
    TextView mChatText;
    List<DynamicMessageEntity.DataBean> notices = new ArrayList<>();
    /**
     * Chat rows, one per conversation whose last message could be read. loadConversations has a
     * local map with the same name, so inside it this list is written as this.conversations.
     */
    List<GetUserPageEntity.DataBean.UserInfoBean> conversations = new ArrayList<>();
    NoticeAdapter noticeAdapter;
    ChatListAdapter chatAdapter;

    /**
     * Index into notices of the row to drop when a result with request code 0 comes back. -1 means
     * no row is selected, and onActivityResult sets it back to -1 after removing a row.
     */
    int selectedPosition = -1;
    int count = 0;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_dynamic_message);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        loadNotices();
        loadConversations();
        // Registers this activity for incoming chat messages, which are handled in
        // onMessageReceived, until onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the chat SDK no longer calls onMessageReceived on an
        // activity that is being destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new MessageItemClickListener(this));
        mChatList.setOnItemClickListener(new DynamicMessageItemClickListener(this));
        mChatList.setOnItemLongClickListener(new DynamicMessageItemLongClickListener(this));
    }

    private void loadNotices() {
        showProgressDialog("请稍后...");
        new DynamicService().queryStatusNotices(new DynamicMessageResponseListener(this));
    }

    final void showEmptyState() {
        mDynamicView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        handler.sendEmptyMessage(0);
    }


    private static final int MSG_REFRESH = 68;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * MessageHandler handles every message sent here on the UI thread.
     */
    private Handler handler = new Handler(new MessageHandler(this));


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 removes a notice, and only if one was selected; the result code is
        // not checked. With three notices and selectedPosition 1, the second row is removed and
        // two remain. With one notice at 0, the list becomes empty and showEmptyState runs.
        // Conversations are reloaded only in that selected case.
        if (requestCode == 0) {
            count = 0;
            if (selectedPosition != -1) {
                notices.remove(selectedPosition);
                noticeAdapter.notifyDataSetChanged();
                selectedPosition = -1;
                if (notices.size() == 0) {
                    showEmptyState();
                }
                loadConversations();
            }

        } else if (requestCode == REQUEST_RELOAD) {
            loadConversations();
        }
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.xx));
    }


    class NoticeAdapter extends BaseListAdapter<DynamicMessageEntity.DataBean> {

        public NoticeAdapter(List<DynamicMessageEntity.DataBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_message_view, parent, false);
            }
            ImageView iv = findView(convertView, R.id.message_image_view);
            TextView tv = findView(convertView, R.id.message_title_tv);
            TextView backCount = findView(convertView, R.id.back_count);
            DynamicMessageEntity.DataBean entity = getItem(position) == null ? null : getItem(position);
            if (entity != null) {
                if (entity.getNoticeType() == 1) {
                    ImageUtil.displayDynamicImage(iv, entity.getNoticeImg(), 53.0F);
                } else {
                    ImageLoader.getInstance().displayImage(entity.getNoticeImg(), iv);
                }

                tv.setText(entity.getNoticeTitle());
                // Appending an empty string makes this call setText(CharSequence); a bare int
                // would be read as a string resource id.
                backCount.setText(entity.getNoticeNum() + "");
            }
            return convertView;
        }
    }


    /**
     * With no conversations at all, the rows are not rebuilt: message 0 goes to handler, the chat
     * heading is hidden, and any rows already in this.conversations stay. Otherwise the list is
     * cleared and refilled in the map's iteration order, and nothing here sorts it. The adapter is
     * built on the first non-empty load and only notified after that.
     */
    public void loadConversations() {

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Log.d("DynamicMessageActivity", conversations.size() + "");

        if (conversations.size() != 0) {
            this.conversations.clear();

            Set<String> es = conversations.keySet();
            for (String key : es) {
                EMConversation emConversation = conversations.get(key);
                GetUserPageEntity.DataBean.UserInfoBean conversation = new GetUserPageEntity.DataBean.UserInfoBean();
                conversation.setMessageCount(emConversation.getUnreadMsgCount());
                EMMessage message = emConversation.getLastMessage();
                if (message == null) {
                    continue;
                }

                try {
                    fillConversation(message, conversation);

                    // The row is added only after fillConversation succeeds. A missing attribute
                    // throws HyphenateException, which skips this conversation and lets the loop
                    // go on.
                    this.conversations.add(conversation);

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            if (chatAdapter == null) {
                chatAdapter = new ChatListAdapter(this.conversations, this);
                mChatList.setAdapter(chatAdapter);
            } else {
                chatAdapter.notifyDataSetChanged();
            }
        } else {
            handler.sendEmptyMessage(0);
            mChatText.setVisibility(View.GONE);

        }

    }

    /**
     * Chooses the other party in the chat. When the message's ChatFromUserId equals the stored
     * user id, the ChatTo attributes are used, and otherwise the ChatFrom ones. With user id A and
     * a message from A to B, the row gets B's id, name and picture. A missing attribute makes
     * getStringAttribute throw HyphenateException before the row is complete.
     */
    private void fillConversation(EMMessage message, GetUserPageEntity.DataBean.UserInfoBean conversation) throws HyphenateException {
        if (message.getStringAttribute("ChatFromUserId")
                .equals(AppPreferences.getInstance().getUserId(this))) {
            conversation.setUuid(message.getStringAttribute("ChatToUserId"));
            conversation.setNickName(message.getStringAttribute("ChatToUserName"));
            conversation.setHeadUrl(message.getStringAttribute("ChatToUserPic"));
        } else {
            conversation.setUuid(message.getStringAttribute("ChatFromUserId"));
            conversation.setNickName(message.getStringAttribute("ChatFromUserName"));
            conversation.setHeadUrl(message.getStringAttribute("ChatFromUserPic"));
        }
        conversation.setMessageTime(message.getMsgTime());
        // The body becomes a short summary stored with setAccount. A text that is empty or exactly
        // "[null]" gets the fixed animated-emoji label instead. Video and image are tested before
        // the file body because in the chat SDK they are file bodies too; placed after it, they
        // would get the file label. Any other body type leaves the previous summary in place.
        if (message.getBody() instanceof EMTextMessageBody) {
            String action = ((EMTextMessageBody) message.getBody()).getMessage();
            if ("[null]".equals(action) || "".equals(action)) {
                conversation.setAccount("[动画表情]");
            } else {
                conversation.setAccount(((EMTextMessageBody) message.getBody()).getMessage());
            }

        } else if (message.getBody() instanceof EMVideoMessageBody) {
            conversation.setAccount("[视频]");
        } else if (message.getBody() instanceof EMImageMessageBody) {
            conversation.setAccount("[图片]");
        } else if (message.getBody() instanceof EMLocationMessageBody) {
            conversation.setAccount("[地理位置]");
        } else if (message.getBody() instanceof EMFileMessageBody) {
            conversation.setAccount("[语音]");
        }
    }

    /**
     * Called by the chat SDK with new messages, on its own thread; the rows are changed on the UI
     * thread, where the list reads them. A message's sender is compared with the MD5 hex of each
     * row's uuid. A matching row gets one more unread message and the new summary, and is moved to
     * the top. A message that matches no row becomes a new row with one unread message, at the top.
     */
    @Override
    public void onMessageReceived(final List<EMMessage> list) {
        // The list is declared final so the Runnable can capture it. Re-posting this call to the
        // UI thread and returning keeps every change to conversations on the thread that draws the
        // list.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onMessageReceived(list);
                }
            });
            return;
        }

        try {
            for(EMMessage message : list) {
                GetUserPageEntity.DataBean.UserInfoBean c = null;

                for (GetUserPageEntity.DataBean.UserInfoBean c1 : this.conversations) {
                    // The loop does not stop at a match. If two rows share the sender, both are
                    // updated and only the last match is moved to the top.
                    if (Md5Util.md5Hex(c1.getUuid()).equals(message.getFrom())) {
                        // The count is raised before fillConversation. If that call throws, the
                        // raised count stays and the outer catch skips the rest of the batch.
                        c1.setMessageCount(c1.getMessageCount() + 1);

                        fillConversation(message, c1);
                        c = c1;
                    }
                }
                // The row is moved after the loop, because changing the list inside a for-each
                // over it would throw ConcurrentModificationException.
                if (c != null) {
                    this.conversations.remove(c);
                    this.conversations.add(0, c);
                } else {
                    GetUserPageEntity.DataBean.UserInfoBean c1 = new GetUserPageEntity.DataBean.UserInfoBean();

                    c1.setMessageCount(1);

                    fillConversation(message, c1);

                    this.conversations.add(0, c1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(MSG_REFRESH);

    }

    /**
     * These four callbacks are required by EMMessageListener and do nothing here: command
     * messages, read and delivery acks and message changes leave the rows unchanged.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    class ChatListAdapter extends BaseListAdapter<GetUserPageEntity.DataBean.UserInfoBean> {

        public ChatListAdapter(List<GetUserPageEntity.DataBean.UserInfoBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.message_chat_view, parent, false);
            }

            ImageView iv = findView(convertView, R.id.chat_head_image);

            TextView messageCount = findView(convertView, R.id.chat_message_count_tv);
            TextView nickName = findView(convertView, R.id.chat_nike_name);
            TextView messageDesc = findView(convertView, R.id.chat_message_desc);
            TextView messageTime = findView(convertView, R.id.chat_message_time);
            GetUserPageEntity.DataBean.UserInfoBean entity = getItem(position) == null ? null : getItem(position);
            if (entity != null) {
                ImageUtil.displayImageWithSize(iv, entity.getHeadUrl(), 53.0F);
                // The badge shows only for a count above zero and is set to GONE otherwise, so a
                // recycled row never shows an earlier row's count.
                if (entity.getMessageCount() > 0) {
                    messageCount.setText(entity.getMessageCount() + "");
                    messageCount.setVisibility(View.VISIBLE);
                } else {
                    messageCount.setVisibility(View.GONE);
                }
                nickName.setText(entity.getNickName());
                messageDesc.setText(entity.getAccount());
                messageTime.setText(CurrentDateUitl.formatDateTime(entity.getMessageTime()));

            }
            return convertView;
        }
    }
}
