/*
 * Pays from an H5 game inside H5GameWebviewActivity. The page's pay call goes through the
 * "android" JavaScript bridge to the backend order and Alipay, and the result comes back as a
 * javascript:QGYSDK URL loaded into the web view. Before each test, payConfig launches the app so
 * the pay keys are read, then clears SdkPayManager's shared instance. The success test also plays
 * Alipay's server notice as a form POST to gamesdk/pay_notify, and reads the order's status before
 * and after it.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alipay.sdk.app.c_2;
import com.google.gson.JsonObject;
import com.jalvanor.qgy.account.SdkPayManager;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A game's shop pays through the JavaScript bridge (pay → pay_commit_new → Alipay → QGYSDK.paySuccess/payFail). */
@RunWith(RobolectricTestRunner.class)
public class GamePayTest {
    /**
     * This is the game page's path under the backend's base URL. Its app id, 100001, is the one
     * every pay and order query here uses.
     */
    private static final String GAME = "h5/game/100001.html";

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void payConfig() throws Exception {
        AppHost start = new AppHost();
        start.launch(); // the start reads Alipay's ids and key from the client properties
        start.waitMillis(1000);
        // SdkPayManager is one instance for the whole process; each test is a new run of the app.
        Field instance = SdkPayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes a null receiver. Clearing it keeps an earlier test's
        // instance from serving this one.
        instance.set(null, null);
    }

    /** The game open in the game web view (GameCenterNewActivity.openH5Game: "content" = the game's URL). */
    private static AppHost game() {
        Member.signIn();
        Intent intent = Member.intent(H5GameWebviewActivity.class);
        intent.putExtra("content", AppHost.backend().baseUrl() + GAME);
        return Member.open(intent);
    }

    /** What the game page's buy() does: android.pay(appID, the game's key, its order id, goods, price, Alipay). */
    private static void buy(AppHost host, String orderId) throws Exception {
        // Runs the same call as the page's buy(), so the order id passed in is the one that later
        // queries and the QGYSDK callback use. The wait lets the order and pay replies arrive.
        host.js("pay('100001','racer-sdk-key','" + orderId + "','60钻石','6.00','0')");
        host.waitMillis(1500);
    }

    @Test
    public void paidInTheGame() throws Exception {
        AppHost host = game();
        // Called before buy with a resultStatus of 9000. The cancelled test leaves this call out
        // and ends in payFail instead of paySuccess.
        c_2.handResult("resultStatus={9000};memo={};result={}");
        buy(host, "O-1001");
        assertEquals("javascript:QGYSDK.paySuccess('O-1001')", Member.loaded(host, "id/h5_webview_wv"));
        JsonObject order = Member.ask("gamesdk/query_order", "appID", "100001", "gameOrderId", "O-1001").getAsJsonObject("data");
        assertEquals("6.00", order.get("price").getAsString());
        // The order is still unpaid after paySuccess: the app's success alone does not mark it
        // paid, and the notice below does.
        assertEquals("unpaid", order.get("status").getAsString());
        // Alipay's server tells the backend the trade is paid.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "gamesdk/pay_notify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // out_trade_no is the tradeNo the backend gave the order, and total_fee matches its
            // price of 6.00.
            out.write(("out_trade_no=" + order.get("tradeNo").getAsString() + "&total_fee=6.00&trade_status=TRADE_SUCCESS&trade_no=A1")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertEquals("paid", Member.ask("gamesdk/query_order", "appID", "100001", "gameOrderId", "O-1001")
                .getAsJsonObject("data").get("status").getAsString());
    }

    @Test
    public void aCancelledPayTellsTheGameItFailed() throws Exception {
        AppHost host = game();
        buy(host, "O-1002"); // the Alipay stand-in answers unpaid (cancelled)
        assertEquals("javascript:QGYSDK.payFail('O-1002')", Member.loaded(host, "id/h5_webview_wv"));
        assertEquals("unpaid", Member.ask("gamesdk/query_order", "appID", "100001", "gameOrderId", "O-1002")
                .getAsJsonObject("data").get("status").getAsString());
    }

    /** A pay signed with a wrong key is refused (2001): the bridge shows the refusal's text, and no order is made. */
    @Test
    public void aRefusedPayShowsWhy() {
        AppHost host = game();
        // Calls the bridge object directly instead of through page JavaScript, so a key the page
        // never holds can be passed in.
        android.webkit.WebView web = (android.webkit.WebView) host.find("id/h5_webview_wv");
        ((com.jalvanor.qgy.interfaces.JavaScriptinterface) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("android"))
                .pay("100001", "not-the-key", "O-1003", "60钻石", "6.00", "0");
        host.waitMillis(1500);
        assertEquals("签名错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A code of -1 from the order query shows the refused pay left no order for O-1003.
        assertEquals("-1", Member.ask("gamesdk/query_order", "appID", "100001", "gameOrderId", "O-1003").get("code").getAsString());
    }
}
