package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.interfaces.JavaScriptinterface;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.ui.webview.OuterWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The screens the JavaScript bridge ("android") opens for an H5 page's calls. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Runs once for the class, before any test; the tests call AppHost.backend() again only to
     * read its baseUrl.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void eachCallOpensItsScreen() {
        Member.signIn();
        Intent intent = Member.intent(H5WebViewActivity.class);
        intent.putExtra("content", AppHost.backend().baseUrl() + "h5/activity/A1.html");
        AppHost host = Member.open(intent);
        Activity page = host.current();
        // The bridge is taken from the Robolectric shadow of the page's WebView under the name
        // "android", so its methods can be called as a page script would call them.
        JavaScriptinterface android = (JavaScriptinterface) Shadows.shadowOf((WebView) host.find("id/h5_webview_wv"))
                .getJavascriptInterface("android");

        // Each call is followed by next(page), which removes the intent it started, so every check
        // sees only the most recent call's screen.
        android.Login();
        assertEquals("com.jalvanor.qgy.ui.login.LoginActivity", next(page).getComponent().getClassName());
        android.androidSignup();
        assertEquals("com.jalvanor.qgy.ui.my.MyActivitiesListActivity", next(page).getComponent().getClassName());
        android.androidOrder("OD1");
        Intent order = next(page);
        assertEquals("com.jalvanor.qgy.ui.order.OrderDetailActivity", order.getComponent().getClassName());
        assertEquals("OD1", order.getStringExtra("orderId"));
        // The price is passed as the string "45.0" and must arrive as the float extra 45.0f,
        // compared with zero tolerance.
        android.androidPay("OD1", "45.0");
        Intent pay = next(page);
        assertEquals("com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity", pay.getComponent().getClassName());
        assertEquals(45.0f, pay.getFloatExtra("orderTotalPrice", 0), 0);
        // showShareView is ShareManager's share popup, which sharing a post or a game (dynamic) works through.
    }

    /** An event link (qgy://flashEvent) opens the app's own event page with the session; another site's stays unopened. */
    @Test
    public void eventLinksOpenOnlyTheAppsOwnPages() {
        Member.signIn();
        String event = AppHost.backend().baseUrl() + "h5/activity/A1.html";
        // The screen starts from a flashEvent link whose eventUrl is the backend's own A1 page, so
        // the WebView loads that page first.
        AppHost host = Member.open(Member.intent(OuterWebViewActivity.class).setData(Uri.parse("qgy://flashEvent?eventId=A1&eventUrl=" + event)));
        WebView web = (WebView) host.find("id/h5_webview_wv");
        // A link whose eventUrl is another site must not replace the A1 page, which the startsWith
        // check on event plus "?token=" confirms.
        host.go("qgy://flashEvent?eventId=A9&eventUrl=http://example.org/e.html");
        assertTrue(web.getUrl(), web.getUrl().startsWith(event + "?token="));
        host.go("qgy://flashEvent?eventId=A2&eventUrl=" + event);
        // The same page linked with eventId A2 must load again with activityId=A2 and app=android
        // appended after the session parameters.
        assertTrue(web.getUrl(), web.getUrl().endsWith("&activityId=A2&app=android"));
    }

    /**
     * Returns and removes the next activity intent the page started, or null if it started none.
     */
    private static Intent next(Activity page) {
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
