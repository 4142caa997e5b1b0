/*
 * Delivers push intents while the home screen shows and checks where each one lands. The checks
 * cover the local message store read through MessageMapper, a red-packet dialog found by its
 * amount view, the home unread count, and the inbox opened from a tapped notification. Each test
 * signs in through Scan and opens home(). It calls host.idle() after each delivery so queued work
 * runs before the checks.
 */
package com.jalvanor.qgy.qrpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.MessageMapper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Db;
import cn.jpush.android.api.JPushInterface;

/** A red-packet push reaches the inbox and the home screen's dialog; tapping the notification opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The home tab shown, with 北京 chosen. */
    private static AppHost home() {
        // Both preferences are written before MainActivity starts, so it is created with the
        // first-in flag set and 北京 as the city.
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, MainActivity.class));
        host.waitMillis(300);
        return host;
    }

    @Test
    public void redPacketIsSavedShownAndItsTapOpensTheInbox() {
        Db.User u = Scan.signIn();
        AppHost host = home();

        // One extras string serves both the received and the opened delivery below, so both refer
        // to message R1 with amount 8.8.
        String extras = Push.redPacket(u.uuid, "R1", "8.8");
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_NOTIFICATION_TITLE, "红包",
                JPushInterface.EXTRA_ALERT, "恭喜发财", JPushInterface.EXTRA_EXTRA, extras);
        host.idle();
        List<MyMessage> inbox = MessageMapper.queryMessages(new LocalDataDao(MyApplication.instance));
        assertEquals(1, inbox.size());
        // The saved content is not the alert text that was delivered.
        assertEquals("奇奇给您发红包了", inbox.get(0).getMsgContent());
        assertEquals("8.8", inbox.get(0).getMsgGiftAmount());
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView amount = (TextView) d.getWindow().findViewById(R.id.red_package_amount_tv);
            // Any one showing dialog whose amount view reads 8.8 passes; dismissed dialogs stay in
            // getShownDialogs and are skipped by isShowing.
            shown |= d.isShowing() && amount != null && "8.8".contentEquals(amount.getText());
        }
        assertTrue("red-packet dialog on Home", shown);

        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_NOTIFICATION_TITLE, "红包",
                JPushInterface.EXTRA_ALERT, "恭喜发财", JPushInterface.EXTRA_EXTRA, extras);
        host.idle();
        // Opening the same notification must start the inbox, whose list shows the saved message
        // once it has drawn.
        assertTrue(host.current() instanceof MyMessageActivity);
        host.waitMillis(200);
        assertTrue(host.describe().contains("奇奇给您发红包了"));
    }

    /** Home, the inbox and back: a red-packet push then shows one red-packet dialog. */
    @Test
    public void aRedPacketAfterComingBackHomeShowsOneDialog() {
        Db.User u = Scan.signIn();
        AppHost host = home();
        // tap returns the activity it leads to; this round trip to the inbox and back comes before
        // the push whose dialogs are counted below.
        assertTrue(host.tap("消息") instanceof MyMessageActivity);
        host.back();
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_NOTIFICATION_TITLE, "红包",
                JPushInterface.EXTRA_ALERT, "恭喜发财", JPushInterface.EXTRA_EXTRA, Push.redPacket(u.uuid, "R2", "6.6"));
        host.idle();
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView amount = (TextView) d.getWindow().findViewById(R.id.red_package_amount_tv);
            // The amount 6.6 is used only in this test, and exactly one showing dialog must carry
            // it, so a second dialog for the same push fails.
            shown += d.isShowing() && amount != null && "6.6".contentEquals(amount.getText()) ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void customMessageWhileHomeShowsIsSavedAndCounted() {
        Db.User u = Scan.signIn();
        AppHost host = home();

        // A custom message carries only the extras, with no title or alert.
        Push.deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, Push.redPacket(u.uuid, "M1", "5"));
        host.idle();
        assertEquals(1, MessageMapper.queryMessages(new LocalDataDao(MyApplication.instance)).size());
        // The home badge counts the one saved message.
        assertEquals("1", ((TextView) host.find("id/info_num_tv")).getText().toString());
    }
}
