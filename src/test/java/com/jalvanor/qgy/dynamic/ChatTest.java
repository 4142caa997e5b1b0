/*
 * Exercises one-to-one chat through the Hyphenate EMClient and users taken from the backend by
 * Show. Incoming messages are built by hand: text makes one with the sender id set to the MD5 hex
 * of the sender's uuid, and received copies a sent message. Both carry the six ChatFrom/ChatTo
 * string attributes naming each side. The tests hand these to chatManager().deliverIncoming, then
 * check the feed's badge, the DynamicMessageActivity list and the chat screen's text. One test
 * delivers from its own thread, with a batch that holds both a known peer and a new one.
 */
package com.jalvanor.qgy.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.dynamic.DynamicMessageActivity;
import com.jalvanor.qgy.ui.dynamic.UserPageActivity;
import com.jalvanor.qgy.ui.dynamic.chat.ChatActivity;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import backend.Db;

/** Chatting with another member, from their page; the message reaches them and badges their 奇G秀 tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** What the chat server hands the peer: the same message, received from its sender. */
    private static EMMessage received(EMMessage sent) throws HyphenateException {
        // Copies the sender id, the text and the six attributes of a sent message into a new
        // received TXT message. getStringAttribute throws HyphenateException for a missing key, so
        // the sent message must carry all six.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(sent.getFrom());
        m.addBody(new EMTextMessageBody(((EMTextMessageBody) sent.getBody()).getMessage()));
        for (String k : new String[]{"ChatFromUserId", "ChatFromUserName", "ChatFromUserPic", "ChatToUserId", "ChatToUserName", "ChatToUserPic"}) {
            m.setAttribute(k, sent.getStringAttribute(k));
        }
        return m;
    }

    /** A text from one member to another, as the chat server hands it in. */
    private static EMMessage text(Db.User from, Db.User to, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The sender id is the MD5 hex of the uuid, the same form used to look up a peer's
        // conversation by Md5Util.md5Hex(b.uuid).
        m.setFrom(Md5Util.md5Hex(from.uuid));
        m.addBody(new EMTextMessageBody(text));
        // values and keys are paired by index, so both must keep the same order: from id, name and
        // picture, then to id, name and picture.
        String[] values = {from.uuid, from.nickName, from.headUrl, to.uuid, to.nickName, to.headUrl};
        String[] keys = {"ChatFromUserId", "ChatFromUserName", "ChatFromUserPic", "ChatToUserId", "ChatToUserName", "ChatToUserPic"};
        for (int i = 0; i < keys.length; i++) {
            m.setAttribute(keys[i], values[i]);
        }
        return m;
    }

    @Test
    public void aMessageFromAUserPageReachesThePeerAndBadgesTheirTab() throws Exception {
        Db.User a = Show.signIn(Show.A), b = Show.user(Show.B);
        AppHost host = new AppHost();
        host.start(UserPageActivity.createIntent(MyApplication.instance, b.uuid));
        host.waitMillis(800);
        Activity chat = host.tap("id/chat_btn");
        assertTrue(chat instanceof ChatActivity);
        host.type("id/container#0#1#0", "周六一起去打赛车吗"); // the chat view's reply field, built without an id
        host.tap("发送");
        host.waitMillis(500);
        // The sent message is found as the last message in the conversation keyed by the MD5 of
        // the peer's uuid. It must carry the typed text and the peer's uuid as ChatToUserId.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(Md5Util.md5Hex(b.uuid)).getLastMessage();
        assertEquals("周六一起去打赛车吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(b.uuid, sent.getStringAttribute("ChatToUserId"));
        // Own messages show prefixed with 我:. The peer's reply screen later shows the same text
        // prefixed with the sender's nickname.
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("我: 周六一起去打赛车吗"));

        // The peer, on the 奇G秀 tab, gets it from the chat server.
        Show.signIn(Show.B);
        // Clears the have-message flag before delivery, so the flag turning true and the visible
        // info_num_tv badge can only come from this delivery.
        AppPreferences.getInstance().setHaveMessage(MyApplication.instance, false);
        AppHost peer = Show.feed();
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(received(sent)));
        peer.waitMillis(300);
        assertTrue(AppPreferences.getInstance().getHaveMessage(MyApplication.instance));
        assertEquals(View.VISIBLE, peer.find("id/info_num_tv").getVisibility());

        // bar_right_layout1 on the feed opens DynamicMessageActivity. Its list must name the
        // sender and show the text, and tapping the sender's row must open a ChatActivity that
        // already holds the message.
        Activity messages = peer.tap("id/bar_right_layout1");
        assertTrue(messages instanceof DynamicMessageActivity);
        peer.waitMillis(800);
        ListView chats = (ListView) peer.find("id/chat_message_layout");
        assertTrue(Screens.texts(chats).containsAll(java.util.Arrays.asList(a.nickName, "周六一起去打赛车吗")));
        Show.tapRow(chats, a.nickName);
        Activity reply = peer.idle();
        assertTrue(reply instanceof ChatActivity);
        assertTrue(Screens.texts(reply.getWindow().getDecorView()).contains(a.nickName + ": 周六一起去打赛车吗"));
    }

    @Test
    public void myOwnPageOffersNoChatAndNoFollow() {
        Db.User a = Show.signIn(Show.A);
        AppHost host = new AppHost();
        host.start(UserPageActivity.createIntent(MyApplication.instance, a.uuid));
        host.waitMillis(800);
        assertEquals(View.GONE, host.find("id/chat_btn").getVisibility());
        assertEquals(View.GONE, host.find("id/focus_btn").getVisibility());
    }

    /** After I leave my messages, a new text from A reaches the closed screen no more. */
    @Test
    public void aClosedMessagesScreenTakesNoMoreDeliveries() {
        Db.User me = Show.signIn("13800000003"), a = Show.user(Show.A);
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, DynamicMessageActivity.class));
        host.waitMillis(800);
        ListView chats = (ListView) host.find("id/chat_message_layout");
        // Counts the unread total before leaving. After back, A's delivered text must leave the
        // closed screen's adapter counts unchanged.
        int unread = unread(chats);
        host.back();
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(text(a, me, "明天还来吗")));
        host.waitMillis(300);
        assertEquals(unread, unread(chats));
    }

    /**
     * Sums getMessageCount over every adapter item, casting each one to UserInfoBean. A null
     * adapter gives 0, because the loop condition checks it before reading the count.
     */
    private static int unread(ListView chats) {
        int n = 0;
        for (int i = 0; chats.getAdapter() != null && i < chats.getAdapter().getCount(); i++) {
            n += ((GetUserPageEntity.DataBean.UserInfoBean) chats.getAdapter().getItem(i)).getMessageCount();
        }
        return n;
    }

    /** With my messages open on a chat with A, one delivery from the chat server brings A's next text and B's first: both show. */
    @Test
    public void oneDeliveryFromAKnownAndANewPeerListsBoth() throws Exception {
        Db.User me = Show.signIn("13800000003"), a = Show.user(Show.A), b = Show.user(Show.B);
        // Delivers A's first text before the screen opens, so A already has a row. The later batch
        // then mixes this known peer with B, who has none.
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(text(a, me, "老王在吗")));
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, DynamicMessageActivity.class));
        host.waitMillis(800);
        ListView chats = (ListView) host.find("id/chat_message_layout");
        assertTrue(Screens.texts(chats).contains(a.nickName));

        Thread server = new Thread(() -> EMClient.getInstance().chatManager() // the SDK delivers on its own thread
                .deliverIncoming(Arrays.asList(text(a, me, "今晚去打街机"), text(b, me, "你好，加个好友"))));
        server.start();
        // join waits for the delivery call on the other thread to return; the 300 ms wait after it
        // lets the main thread show the result. Both names and both texts must then be in the
        // list.
        server.join();
        host.waitMillis(300);
        assertTrue(Screens.texts(chats).toString(), Screens.texts(chats).containsAll(Arrays.asList(a.nickName, "今晚去打街机", b.nickName, "你好，加个好友")));
    }
}
