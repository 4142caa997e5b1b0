// Stand-in for the customised EaseUI module's EaseChatFragment (the one-to-one chat view), which is
// missing. A plain view built in code: the messages of the conversation with the peer named by the
// "userId" argument, a text field and a send button. A sent text message carries the ChatFrom*/ChatTo*
// attributes (user id, nick, avatar) the conversation list reads, taken from the "thisUserName",
// "thisUserId" and "toUserId" arguments and the local chat table, and is followed by the
// SendCallBack handed to setSendPush. Only text messages; no voice, image or emoji input.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.SendCallBack;
import com.hyphenate.easeui.db.ChatDao;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    protected String toChatUsername;
    private SendCallBack sendPush;
    private ListView listView;
    private EditText inputView;
    private ArrayAdapter<String> adapter;
    private final List<String> rows = new ArrayList<String>();

    public void setSendPush(SendCallBack sendPush) {
        this.sendPush = sendPush;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        toChatUsername = args != null ? args.getString("userId") : null;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(context);
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputView.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sendTextMessage(text);
                inputView.setText("");
            }
        });
        inputRow.addView(send, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    protected void sendTextMessage(String text) {
        Bundle args = getArguments();
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        ChatDao dao = new ChatDao(getActivity());
        EaseUser self = dao.getNames(args != null ? args.getString("thisUserName") : null);
        EaseUser peer = dao.getNames(toChatUsername);
        message.setAttribute("ChatFromUserId", orEmpty(args != null ? args.getString("thisUserId") : null));
        message.setAttribute("ChatFromUserName", orEmpty(self != null ? self.getNick() : null));
        message.setAttribute("ChatFromUserPic", orEmpty(self != null ? self.getAvatar() : null));
        message.setAttribute("ChatToUserId", orEmpty(args != null ? args.getString("toUserId") : null));
        message.setAttribute("ChatToUserName", orEmpty(peer != null ? peer.getNick() : null));
        message.setAttribute("ChatToUserPic", orEmpty(peer != null ? peer.getAvatar() : null));
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
        if (sendPush != null) {
            sendPush.sendPush();
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        rows.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage m : conversation.getAllMessages()) {
                if (m.getBody() instanceof EMTextMessageBody) {
                    String who = m.direct() == EMMessage.Direct.SEND ? "我" : nameOf(m);
                    rows.add(who + ": " + ((EMTextMessageBody) m.getBody()).getMessage());
                }
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(rows.size() - 1);
    }

    private static String nameOf(EMMessage m) {
        try {
            return m.getStringAttribute("ChatFromUserName");
        } catch (Exception e) {
            return m.getFrom();
        }
    }

    /** Hides the keyboard; the activity closes the screen. */
    public void onBackPressed() {
        if (inputView != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (toChatUsername != null && toChatUsername.equals(m.getFrom())) {
                View view = getView();
                if (view != null) {
                    view.post(this::refresh);
                }
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
