/*
 * Checks sharing to a WeChat friend through the SDK's WXAPIFactory, which in these tests records
 * the requests sent and is told whether the client is installed. A test opens the share popup from
 * a feed row or from a game's detail, taps the menu's first item, and reads the recorded request.
 * For posts it also compares the server's share count before and after. Requests are cleared
 * before each test, so the counts asserted belong to that test alone.
 */
package com.jalvanor.qgy.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MainMenu;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.game.GameDetailActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a post from the feed, and a game from its detail, to a WeChat friend. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Both post() and shareToAFriend find the post by this exact description.
     */
    static final String POST = "周末有人一起去欢乐中关村吗？";

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void noRequestsYet() {
        // Without this, requests recorded by an earlier test would break the exact counts asserted
        // later.
        WXAPIFactory.sentRequests().clear();
    }

    /**
     * Scans only page 1 of the "all" list as a visitor and fails if the post is not there. It is
     * called again after each action, so it returns the current counts.
     */
    private static JsonObject post() throws Exception {
        for (var e : Show.call("query_status_list", "", "statusTypeId", "all", "pageType", "1", "uuid", "")
                .getAsJsonObject("data").getAsJsonArray("statusList")) {
            if (e.getAsJsonObject().get("statusDescription").getAsString().equals(POST)) return e.getAsJsonObject();
        }
        throw new AssertionError("no post " + POST);
    }

    /** Taps the post's share count in the feed, then the menu's first item (微信好友). */
    private static View shareToAFriend(AppHost host) {
        View row = Show.row((ListView) host.find("id/dynamic_list"), POST);
        row.findViewById(R.id.share_count).performClick();
        // The application shadow's latest popup is the share menu the tap just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView items = (GridView) menu.getContentView().findViewById(R.id.share_menu_gv);
        // Checking item 0's title first makes sure the tap below picks the friend target.
        assertEquals("微信好友", ((MainMenu) items.getAdapter().getItem(0)).getTitle());
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertFalse(menu.isShowing());
        host.waitMillis(1000);
        // The row is returned so the caller can read its share count after the share.
        return row;
    }

    @Test
    public void aPostSharedToAWeChatFriendSendsItsPageAndCountsTheShare() throws Exception {
        WXAPIFactory.setWXAppInstalled(true);
        Show.signIn(Show.A);
        // The baseline is read before any share; with shares at 3, the server must then report 4
        // and the row must show "4".
        int shares = post().get("statusShareNum").getAsInt();
        AppHost host = Show.feed();
        View row = shareToAFriend(host);

        assertEquals(1, WXAPIFactory.sentRequests().size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0);
        // WXSceneSession is the SDK's scene for a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(post().get("statusShareUrl").getAsString(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(POST, req.message.description);
        assertEquals(shares + 1, post().get("statusShareNum").getAsInt());
        assertEquals(String.valueOf(shares + 1), ((TextView) row.findViewById(R.id.share_count)).getText().toString());
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        WXAPIFactory.setWXAppInstalled(false);
        Show.signIn(Show.A);
        AppHost host = Show.feed();
        shareToAFriend(host);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WXAPIFactory.sentRequests().size());
    }

    @Test
    public void aGameSharedFromItsDetailToAWeChatFriend() {
        WXAPIFactory.setWXAppInstalled(true);
        Show.signIn(Show.A);
        AppHost host = new AppHost(); // as my games opens a game with no download link
        host.start(new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "GM3"));
        host.waitMillis(1000);
        host.tap("分享");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getLatestPopupWindow gives null when no popup was shown, hence the null check.
        assertTrue(menu != null && menu.isShowing());
        GridView items = (GridView) menu.getContentView().findViewById(R.id.share_menu_gv);
        items.performItemClick(items.getChildAt(0), 0, 0);
        host.waitMillis(1000);
        assertEquals(1, WXAPIFactory.sentRequests().size());
        // The request title must carry the name the backend gives game GM3.
        assertEquals("门店街机投篮", ((SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0)).message.title);
    }
}
