/*
 * Follows the points-task H5 page from a signed-out start. The page is opened with the literal
 * token null, and its JavaScript bridge named android is called to ask for a log-in. After a
 * log-in broadcast, the page is reloaded with the new token. The test then fetches the task page
 * directly and follows its first task link. Through points() it checks that the task adds 10
 * points once, and that running the same link again adds nothing.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.interfaces.JavaScriptinterface;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Mall "get 奇豆" → the H5 task page; log in from it, then a task earns points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTasksTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void logInFromTheTaskPageAndEarnPoints() throws Exception {
        // IntegralStoreFragment (tv_integral_store_getqidou), signed out: token=null
        Intent intent = Member.intent(H5WebViewActivity.class);
        // String concatenation turns null into the text "null", so the page is requested with
        // token=null.
        intent.putExtra(AppConstants.CONTENT, AppConfig.staticBaseUrl + "step2/index.html?token=" + null + "&app=android");
        AppHost host = Member.open(intent);
        String url = Member.loaded(host, "id/h5_webview_wv");
        assertTrue(Member.fetch(url).contains("android.androidLogin()"));

        Activity page = host.current();
        WebView web = (WebView) host.find("id/h5_webview_wv");
        ((JavaScriptinterface) Shadows.shadowOf(web).getJavascriptInterface("android")).androidLogin();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Member.signIn();
        // The page reacts to this broadcast with the token stored at that moment, so signing in
        // must happen first or the token read below would not match the reload.
        page.sendBroadcast(new Intent("loginSuccessAction")); // as LoginCallback does after a log-in
        host.idle();
        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        assertEquals("javascript:h5Reload('" + token + "')", Member.loaded(host, "id/h5_webview_wv"));

        // the page's h5Reload goes to index.html with the token; its first task link
        String tasks = Member.fetch(AppConfig.staticBaseUrl + "step2/index.html?token=" + token + "&app=android");
        int before = points();
        assertTrue(tasks, tasks.contains("我的奇豆：" + before));
        // Takes the first href that starts with task?; the page writes & as &amp;, which is undone
        // before the link is fetched.
        Matcher link = Pattern.compile("href=\"(task\\?[^\"]+)\"").matcher(tasks);
        assertTrue(link.find());
        String done = Member.fetch(AppConfig.staticBaseUrl + "step2/" + link.group(1).replace("&amp;", "&"));
        assertTrue(done, done.contains("任务完成"));
        // One task is worth 10 points: with 50 before, the balance reads 60 after the first run
        // and stays 60 after the repeat, which reports the task as already done today.
        assertEquals(before + 10, points());
        assertTrue(Member.fetch(AppConfig.staticBaseUrl + "step2/" + link.group(1).replace("&amp;", "&")).contains("今天已完成该任务"));
        assertEquals(before + 10, points());
    }

    /** The member's points as the Me tab reads them (personal_center type 1). */
    static int points() throws Exception {
        // Scans the personal_center data array for the entry whose type is 1 and returns its
        // value; with no such entry, the AssertionError fails the calling test instead of
        // returning a default.
        for (JsonElement e : Member.ask("personal_center").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 1) return e.getAsJsonObject().get("value").getAsInt();
        }
        throw new AssertionError("no points");
    }
}
