/*
 * Tests a member's page and following, through the app screens and the backend's user_home_index
 * call. followers asks the backend for a user's followerSize, so each follow is checked on the
 * server as well as in focus_btn's label, which moves between +关注 and 已关注. Pages are opened from a
 * feed row's head image or by UserPageActivity.createIntent. The fans and posts counters then open
 * FansListActivity and MyShowActivity.
 */
package com.jalvanor.qgy.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.dynamic.DynamicDetailActivity;
import com.jalvanor.qgy.ui.dynamic.FansListActivity;
import com.jalvanor.qgy.ui.dynamic.MyShowActivity;
import com.jalvanor.qgy.ui.dynamic.UserPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** A member's page from the feed, following them, their followers and their posts. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Calls user_home_index with type 1 for the user and reads data.followerSize as an int; a
     * response without that field fails with an exception.
     */
    private static int followers(Db.User u) throws Exception {
        return Show.call("user_home_index", "", "userId", u.uuid, "type", "1").getAsJsonObject("data").get("followerSize").getAsInt();
    }

    @Test
    public void followingFromTheirPageMakesMeOneOfTheirFans() throws Exception {
        Db.User a = Show.signIn(Show.A), b = Show.user(Show.B);
        // Reads b's count first so the check is relative to any follows that already exist: one
        // tap must raise it by exactly one, for example from 2 to 3.
        int before = followers(b);
        AppHost host = Show.feed();
        ListView feed = (ListView) host.find("id/dynamic_list");
        Show.row(feed, "今天在星际王府井拿了赛车第一！").findViewById(R.id.dynamic_head_iamge).performClick();
        Activity page = host.idle();
        assertTrue(page instanceof UserPageActivity);
        host.waitMillis(800);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("电玩达人"));
        assertEquals("+关注", ((TextView) host.find("id/focus_btn")).getText().toString());

        host.tap("id/focus_btn");
        host.waitMillis(800);
        assertEquals("已关注", ((TextView) host.find("id/focus_btn")).getText().toString());
        assertEquals(before + 1, followers(b));

        // Reopens b's page so that fans_count comes from a fresh load; it must show before + 1 as
        // text.
        host.start(UserPageActivity.createIntent(MyApplication.instance, b.uuid));
        host.waitMillis(800);
        assertEquals(String.valueOf(before + 1), ((TextView) host.find("id/fans_count")).getText().toString());
        Activity fans = host.tap("id/fans_layout");
        assertTrue(fans instanceof FansListActivity);
        host.waitMillis(800);
        assertTrue(Screens.texts(host.find("id/fans_list")).contains(a.nickName));

        host.start(UserPageActivity.createIntent(MyApplication.instance, b.uuid));
        host.waitMillis(800);
        Activity posts = host.tap("id/dynamic_layout");
        assertTrue(posts instanceof MyShowActivity);
        host.waitMillis(1500);
        Show.row((ListView) host.find("id/show_my_grid"), "今天在星际王府井拿了赛车第一！");
    }

    @Test
    public void followingTwiceIsRefusedAndUnfollowingUndoesIt() throws Exception {
        Show.signIn(Show.A);
        Db db = AppHost.backend().db;
        // Reuses the member with this phone if the backend already has one, otherwise creates it.
        // The counts below expect 1 follower after one follow, and the test ends by unfollowing,
        // back to 0.
        Db.User c = db.find("phone", "13800000031") != null ? db.find("phone", "13800000031") : db.newUser("13800000031");
        c.nickName = "新会员";
        // Both hosts open the page before any follow, so the second still shows +关注 after the
        // first one follows.
        AppHost first = new AppHost(), second = new AppHost();
        first.start(UserPageActivity.createIntent(MyApplication.instance, c.uuid));
        second.start(UserPageActivity.createIntent(MyApplication.instance, c.uuid));
        first.waitMillis(800);

        first.tap("id/focus_btn");
        first.waitMillis(800);
        assertEquals(1, followers(c));
        second.tap("id/focus_btn"); // this page still shows "+关注"
        second.waitMillis(800);
        // The stale page's follow must be refused with this toast, leaving its label and the
        // server's count of 1 unchanged.
        assertEquals("您已关注该用户", ShadowToast.getTextOfLatestToast());
        assertEquals("+关注", ((TextView) second.find("id/focus_btn")).getText().toString());
        assertEquals(1, followers(c));

        first.tap("id/focus_btn"); // now shows "已关注": stop following
        first.waitMillis(800);
        assertEquals("+关注", ((TextView) first.find("id/focus_btn")).getText().toString());
        assertEquals(0, followers(c));
    }

    /** On the page of a member whose newest post has no picture, I tap their one picture: its own post opens, and its menu offers 举报, not 删除. */
    @Test
    public void aPictureOnTheirPageOpensItsOwnPostWhichICanReportButNotDelete() {
        Show.signIn(Show.A);
        AppHost host = new AppHost();
        host.start(UserPageActivity.createIntent(MyApplication.instance, Show.user("13800000003").uuid));
        host.waitMillis(800);
        Activity detail = host.tap("id/dynamic_images#0");
        assertTrue(detail instanceof DynamicDetailActivity);
        host.waitMillis(800);
        Show.text(detail, "新开的街机厅推荐给大家");
        ((ViewGroup) ((BaseActivity) detail).getMyActionBar().getChildAt(2)).getChildAt(0).performClick(); // the bar's menu icon
        host.idle();
        // The post belongs to another member, so its menu must show report_btn and hide del_btn.
        assertEquals(View.VISIBLE, host.find("id/report_btn").getVisibility());
        assertEquals(View.GONE, host.find("id/del_btn").getVisibility());
    }
}
