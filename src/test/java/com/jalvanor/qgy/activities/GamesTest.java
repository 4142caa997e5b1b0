/*
 * Follows the game screens from the Me tab against the backend. The game-centre URL is taken from
 * get_client_properties the way the app keeps it at start. The centre and game pages are fetched
 * over HTTP to check their bridge calls. A game download is checked by the file in APK_DIR and by
 * the backend's download counter. The helpers views and query walk a view tree and pick a value
 * out of a URL's query.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.my.MyGameListActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;

import backend.Db;

/** Me → game SDK row → the H5 game centre, a game opened from it; Me → my games → download a game's APK. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The game centre page, as SysParamListener keeps get_client_properties' game_center_url at start. */
    static void gameCentreFromStart() throws Exception {
        // Sets AppState.gameCenterUrl from the entry named game_center_url. With no such entry the
        // field keeps what it had, and with several entries the last one wins.
        for (JsonElement e : Member.ask("get_client_properties").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("propertiesName").getAsString().equals("game_center_url"))
                AppState.gameCenterUrl = e.getAsJsonObject().get("propertiesValue").getAsString();
        }
    }

    @Test
    public void playAnH5GameFromTheGameCentre() throws Exception {
        Db.User me = Member.signIn();
        gameCentreFromStart();
        // PersonalCenterFragment: startActivityWithBundle(.., null, H5GameWebviewActivity.class)
        AppHost host = Member.open(Member.intent(H5GameWebviewActivity.class));
        String centre = Member.loaded(host, "id/h5_webview_wv");
        assertTrue(centre, centre.startsWith(AppHost.backend().baseUrl() + "h5/game/index.html?token="
                + AppPreferences.getInstance().getToken(MyApplication.instance) + "&"));
        String page = Member.fetch(centre);
        String game = AppHost.backend().baseUrl() + "h5/game/100001.html";
        // The centre page must offer the game through a call to android.openH5Game with the game's
        // URL, which the next step makes by hand.
        assertTrue(page, page.contains("android.openH5Game('" + game + "'"));

        host.js("openH5Game('" + game + "','" + game + "')");
        URI opened = URI.create(Member.loaded(host, "id/h5_webview_wv"));
        String uid = query(opened, "uid"), time = query(opened, "time");
        assertEquals(me.uuid, uid);
        // The game URL is signed as the MD5 of uid, time and qgy joined together: uid u1 and time
        // 1700 give md5Hex("u11700qgy").
        assertEquals(Md5Util.md5Hex(uid + time + "qgy"), query(opened, "sign"));
        assertTrue(Member.fetch(game).contains("android.pay('100001','racer-sdk-key'"));
    }

    @Test
    public void logInFromTheGameCentreReloadsItSigned() throws Exception {
        // There is no signIn here, so the centre opens signed out and androidLogin leads to the
        // log-in screen that is typed into next.
        gameCentreFromStart();
        AppHost host = Member.open(Member.intent(H5GameWebviewActivity.class));
        host.js("androidLogin()"); // the page's 登录, signed out
        host.type("id/username_et", Member.PHONE);
        host.type("id/password_et", "123456");
        host.tap("id/login_btn");
        host.waitMillis(1500);
        URI reloaded = URI.create(Member.loaded(host, "id/h5_webview_wv"));
        String uid = query(reloaded, "uid"), time = query(reloaded, "time");
        assertEquals("android", query(reloaded, "app"));
        // After log-in the web view reloads with app=android and the stored user id as uid, signed
        // the same way as a game URL.
        assertEquals(AppPreferences.getInstance().getUserId(MyApplication.instance), uid);
        assertEquals(Md5Util.md5Hex(uid + time + "qgy"), query(reloaded, "sign"));
    }

    @Test
    public void downloadMyGame() throws Exception {
        Member.signIn();
        // Read before the tap, so the assertion can expect exactly one more download.
        int before = downloads("GM1");
        // PersonalCenterFragment: new Intent(.., MyGameListActivity.class)
        AppHost host = Member.open(Member.intent(MyGameListActivity.class));
        View row = null;
        // views lists parents before children, so the last match is the deepest view that passes
        // both checks.
        for (View v : views(host.current().getWindow().getDecorView())) {
            if (Screens.texts(v).contains("极速赛车") && v.findViewById(com.jalvanor.qgy.R.id.download_btn) != null) row = v;
        }
        assertTrue("no row for 极速赛车", row != null);
        row.findViewById(com.jalvanor.qgy.R.id.download_btn).performClick();
        host.waitMillis(3000);
        assertTrue(new File(AppConfig.APK_DIR, "racer.apk").isFile());
        assertEquals(before + 1, downloads("GM1"));
        assertEquals("GM1", Member.ask("query_my_game", "uuid", "").getAsJsonArray("data").get(0).getAsJsonObject().get("gameId").getAsString());
    }

    static int downloads(String gameId) throws Exception {
        return Member.ask("query_game_list", "gameId", gameId).getAsJsonObject("data").getAsJsonObject("game").get("downloadNum").getAsInt();
    }

    /**
     * A breadth-first walk: the list grows while it is read, and each ViewGroup appends its
     * children. A root with children a and b, where a holds c, gives root, a, b, c.
     */
    static java.util.List<View> views(View root) {
        java.util.List<View> all = new java.util.ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) all.add(g.getChildAt(c));
            }
        }
        return all;
    }

    /**
     * Returns the raw, still-encoded value of the first pair that starts with name=, or null if
     * there is none. For ?uid=7&time=9, query(uri, "time") gives "9". The = in the prefix keeps
     * uid from matching uidx.
     */
    static String query(URI uri, String name) {
        for (String pair : uri.getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
