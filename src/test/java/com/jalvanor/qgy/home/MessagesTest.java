/*
 * Tests the push-message inbox reached from the home screen. pushed stores a MyMessage through
 * MessageMapper into LocalDataDao; signedIn writes the login state, user id and a fresh backend
 * token into AppPreferences; home starts MainActivity. info_num_tv counts unread messages. Its
 * parent opens MyMessageActivity, or LoginActivity when no one is signed in. Tapping a message
 * starts the screen tied to its type: 2 opens the red packets, 3.2 opens my activities.
 */
package com.jalvanor.qgy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.MessageMapper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** The inbox of push messages, opened from the home message icon. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void cityChosen() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
    }

    /** Stored as the push receiver stores a message it is sent. */
    private static void pushed(String userId, String id, String type, String content, String readed) {
        // readed is the string 0 for unread and 1 for read; the badge counts only the unread ones.
        MyMessage m = new MyMessage();
        m.setMsgDetailId(id);
        m.setMsgUserId(userId);
        m.setMsgType(type);
        m.setMsgContent(content);
        m.setMsgTime("2024-07-01 10:00:00");
        m.setIsReaded(readed);
        MessageMapper.saveMessage(m, new LocalDataDao(MyApplication.instance));
    }

    /** The member 13800000001, signed in as a log-in leaves them. */
    private static Db.User signedIn() {
        Db.User u = AppHost.backend().db.find("phone", "13800000001");
        AppPreferences.getInstance().setLoginState(MyApplication.instance, 1);
        AppPreferences.getInstance().setUserId(MyApplication.instance, u.uuid);
        // The token comes from a new backend login for this member, so the screens' requests run
        // as this member.
        AppPreferences.getInstance().setToken(MyApplication.instance, AppHost.backend().db.login(u));
        return u;
    }

    private static AppHost home() {
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, MainActivity.class));
        host.waitMillis(300);
        return host;
    }

    @Test
    public void messagesShowAndARedPacketMessageOpensMyRedPackets() {
        Db.User u = signedIn();
        pushed(u.uuid, "M1", "2", "奇奇给您发红包了", "0");
        pushed(u.uuid, "M2", "1", "退款已到账", "1");
        AppHost host = home();
        TextView count = (TextView) host.find("id/info_num_tv");
        // Of the two stored messages only M1 is unread, so the badge reads 1.
        assertEquals("1", count.getText().toString()); // unread only
        ((View) count.getParent()).performClick();
        host.idle();
        assertTrue(host.current() instanceof MyMessageActivity);
        host.waitMillis(200);
        assertTrue(Screens.texts(host.find("id/my_message_xlistview")).containsAll(
                java.util.Arrays.asList("红包信息", "奇奇给您发红包了", "交易信息", "退款已到账")));
        Screens.tapText(host.find("id/my_message_xlistview"), "奇奇给您发红包了");
        // The start is read from the inbox activity's shadow, because the inbox is the screen that
        // starts RedPackageListActivity.
        Intent next = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(RedPackageListActivity.class.getName(), next.getComponent().getClassName());
        host.waitMillis(200); // the read message's broadcast reaches the home tab
        // Opening the only unread message takes the count to 0, and the badge must hide rather
        // than show 0.
        assertEquals(View.GONE, count.getVisibility());
    }

    /** A member opens the inbox from home and taps an activity message about their sign-ups (type 3.2). */
    @Test
    public void anActivitySignUpMessageShowsAsActivityInfoAndOpensMyActivities() {
        Db.User u = signedIn();
        pushed(u.uuid, "M3", "3.2", "您报名的活动明天开始", "0");
        AppHost host = home();
        ((View) host.find("id/info_num_tv").getParent()).performClick();
        host.waitMillis(200);
        assertTrue(host.current() instanceof MyMessageActivity);
        java.util.List<String> shown = Screens.texts(host.find("id/my_message_xlistview"));
        // A type 3.2 message must be labelled 活动信息, and tapping it must start
        // MyActivitiesListActivity.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("活动信息", "您报名的活动明天开始")));
        Screens.tapText(host.find("id/my_message_xlistview"), "您报名的活动明天开始");
        Intent next = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(MyActivitiesListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutMessageIconAsksToLogIn() {
        AppHost host = home();
        ((View) host.find("id/info_num_tv").getParent()).performClick();
        Intent next = shadowOf(MyApplication.instance).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
