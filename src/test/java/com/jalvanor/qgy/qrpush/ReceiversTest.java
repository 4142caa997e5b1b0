/*
 * Checks under Robolectric that the app's broadcast receivers are declared in the manifest and act
 * on JPush and package broadcasts. Push broadcasts are sent through Push.deliver as an action
 * followed by alternating extra keys and values. The effects are then read back from
 * AppPreferences, the local message table, the broadcasts the app sent, or the activity it
 * started. opened() and listeners() both read the shadow of MyApplication.instance, so they see
 * started screens and runtime-registered receivers across the whole application, not for one
 * activity.
 */
package com.jalvanor.qgy.qrpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.MessageMapper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.service.broadcast.AppPackageReceiver;
import com.jalvanor.qgy.service.broadcast.JPushReceiver;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.ui.order.MyOrderActivity;
import com.jalvanor.qgy.ui.webview.ExternalWebviewActivity;
import com.jalvanor.qgy.ui.webview.GameCenterWebViewActivity;
import com.jalvanor.qgy.ui.webview.InnerWebviewActivity;
import com.jalvanor.qgy.ui.webview.WebviewActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Db;
import cn.jpush.android.api.JPushInterface;

/** The receivers joined in this area, each given its action. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @BeforeClass
    public static void backend() {
        // Called once before any test in the class, so later calls such as Scan.signIn can use
        // AppHost.backend().db.
        AppHost.backend();
    }

    private static Intent opened() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen, and null once none is queued; the assertNull in the tap test depends on
        // this.
        return shadowOf(MyApplication.instance).getNextStartedActivity();
    }

    private static List<String> listeners(String action) {
        List<String> names = new ArrayList<>();
        // Only receivers registered at runtime are matched here, not manifest ones; class names
        // are compared as strings, so receiver classes need no import.
        for (BroadcastReceiver r : shadowOf(MyApplication.instance).getReceiversForIntent(new Intent(action))) {
            names.add(r.getClass().getName());
        }
        return names;
    }

    /**
     * Manifest receivers are resolved through the PackageManager, and only the first match of each
     * query is compared.
     */
    @Test
    public void manifestDeclaresThePushAndPackageReceivers() {
        List<ResolveInfo> push = MyApplication.instance.getPackageManager().queryBroadcastReceivers(
                new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(MyApplication.instance.getPackageName()), 0);
        assertEquals(JPushReceiver.class.getName(), push.get(0).activityInfo.name);
        List<ResolveInfo> pkg = MyApplication.instance.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.racer")), 0);
        assertEquals(AppPackageReceiver.class.getName(), pkg.get(0).activityInfo.name);
    }

    @Test
    public void pushKeepsTheRegistrationIdAndSavesMessagesOnlyForASignedInMember() {
        // A registration broadcast is expected to leave its id ("reg-42") in AppPreferences.
        Push.deliver(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-42");
        assertEquals("reg-42", AppPreferences.getInstance().getJpushRegistId(MyApplication.instance));

        Db.User u = Scan.signIn();
        // signIn records a signed-in state, so the state is forced to 0 afterwards; the message M0
        // for this same user must then be dropped, which leaves the table empty.
        AppPreferences.getInstance().setLoginState(MyApplication.instance, 0);
        Push.deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, Push.redPacket(u.uuid, "M0", "1"));
        assertTrue(MessageMapper.queryMessages(new LocalDataDao(MyApplication.instance)).isEmpty());

        AppPreferences.getInstance().setLoginState(MyApplication.instance, 1);
        Push.deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_TITLE, "红包",
                JPushInterface.EXTRA_EXTRA, Push.redPacket(u.uuid, "M1", "3"));
        // get(0) is the only row, because M0 was never saved; its gift amount "3" comes from the
        // extra.
        assertEquals("3", MessageMapper.queryMessages(new LocalDataDao(MyApplication.instance)).get(0).getMsgGiftAmount());
        List<Intent> sent = shadowOf(MyApplication.instance).getBroadcastIntents();
        // Every broadcast sent during the test is recorded, so the last one is the app's own
        // notice after saving M1.
        assertEquals("jpushAction", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void notificationTapOpensTheScreenItNames() {
        // The alert text has a URL between other words, and the extra is an empty JSON object;
        // later taps with this array differ only in what is on top.
        String[] link = {JPushInterface.EXTRA_ALERT, "活动详情见 http://www.qgy.com 欢迎参与", JPushInterface.EXTRA_EXTRA, "{}"};
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, link); // app in the background
        assertEquals(ExternalWebviewActivity.class.getName(), opened().getComponent().getClassName());
        Push.onTop(MyMessageActivity.class);
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, link);
        Intent web = opened();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.qgy.com", web.getStringExtra("content"));

        String[] plain = {JPushInterface.EXTRA_ALERT, "您有新消息", JPushInterface.EXTRA_EXTRA, "{}"};
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, plain); // signed out
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        // An extra that is not JSON must start nothing, so opened() is null.
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_ALERT, "x",
                JPushInterface.EXTRA_EXTRA, "not json");
        assertNull(opened());
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_RICHPUSH_HTML_PATH, "/sdcard/p.html");
        assertEquals("file:///sdcard/p.html", opened().getStringExtra("content"));
        Push.onTop(new ComponentName("com.example.other", "com.example.other.Main")); // another app on top
        Push.deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, plain);
        // With another package's activity on top, the same plain alert opens GuideActivity instead
        // of LoginActivity.
        assertEquals(GuideActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void screensListenForTheActionsTheirReceiversCheck() {
        Scan.signIn();
        AppHost host = new AppHost();
        // Starting each screen through AppHost runs its lifecycle, which is where it registers its
        // receivers; they are then found by the action they listen for.
        host.start(new Intent(MyApplication.instance, MyOrderActivity.class).putExtra("orderType", "1"));
        assertTrue(listeners("save_coin_finish").contains("com.jalvanor.qgy.ui.order.OrderRefreshReceiver"));
        host.start(new Intent(MyApplication.instance, GameCenterWebViewActivity.class).putExtra("content", "about:blank"));
        assertTrue(listeners("loginSuccessAction").contains("com.jalvanor.qgy.ui.webview.GameCenterReceiver"));
    }
}
