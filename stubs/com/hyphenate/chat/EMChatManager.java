// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager, which is not served. There is no chat
// server: conversations are kept in memory per logged-in user. A sent message is stored in the
// conversation with its recipient (command messages are not stored, as in the SDK) and its status
// callback is told the outcome on the main thread: success, or error 201 when no user is logged in.
// deliverIncoming hands in messages as the server would push them (for a test). Only the members the
// code calls, plus getConversation for the chat screen.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** The SDK's error code for an operation that needs a logged-in user. */
    static final int USER_NOT_LOGIN = 201;

    private final EMClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    /** user name -> (peer -> conversation). */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            store.put(user, map);
        }
        return map;
    }

    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        if (user == null) {
            message.status = EMMessage.Status.FAIL;
            handler.post(() -> {
                EMCallBack cb = message.statusCallback;
                if (cb != null) {
                    cb.onError(USER_NOT_LOGIN, "User is not logged in");
                }
            });
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.status = EMMessage.Status.INPROGRESS;
        if (message.getType() != EMMessage.Type.CMD && message.getTo() != null) {
            synchronized (store) {
                getOrCreate(conversationsOf(user), message.getTo()).appendMessage(message);
            }
        }
        // The status callback is often set just after sendMessage, so the outcome is posted.
        handler.post(() -> {
            message.status = EMMessage.Status.SUCCESS;
            EMCallBack cb = message.statusCallback;
            if (cb != null) {
                cb.onSuccess();
            }
        });
    }

    private static EMConversation getOrCreate(Map<String, EMConversation> map, String peer) {
        EMConversation c = map.get(peer);
        if (c == null) {
            c = new EMConversation(peer);
            map.put(peer, c);
        }
        return c;
    }

    /**
     * Messages arriving from the chat server for the logged-in user: chat messages are stored under
     * their sender and reach onMessageReceived, command messages reach onCmdMessageReceived only.
     */
    public void deliverIncoming(List<EMMessage> messages) {
        String user = client.getCurrentUser();
        if (user == null || messages == null || messages.isEmpty()) {
            return;
        }
        List<EMMessage> chat = new ArrayList<EMMessage>();
        List<EMMessage> cmd = new ArrayList<EMMessage>();
        synchronized (store) {
            for (EMMessage m : messages) {
                if (m.getType() == EMMessage.Type.CMD) {
                    cmd.add(m);
                } else {
                    getOrCreate(conversationsOf(user), m.getFrom()).appendMessage(m);
                    chat.add(m);
                }
            }
        }
        for (EMMessageListener l : listeners) {
            if (!chat.isEmpty()) {
                l.onMessageReceived(chat);
            }
            if (!cmd.isEmpty()) {
                l.onCmdMessageReceived(cmd);
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversations by peer name (empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        synchronized (store) {
            return user == null ? new LinkedHashMap<String, EMConversation>()
                    : new LinkedHashMap<String, EMConversation>(conversationsOf(user));
        }
    }

    /** The conversation with peer, created empty if there is none yet; null when nobody is logged in. */
    public EMConversation getConversation(String peer) {
        String user = client.getCurrentUser();
        if (user == null || peer == null) {
            return null;
        }
        synchronized (store) {
            return getOrCreate(conversationsOf(user), peer);
        }
    }

    /** Everything is already in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String peer, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null) {
            return false;
        }
        synchronized (store) {
            // deleteMessages is ignored, so the conversation and its messages are dropped either
            // way. The SDK removes the stored messages only when it is true.
            return conversationsOf(user).remove(peer) != null;
        }
    }
}
