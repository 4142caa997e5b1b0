package com.jalvanor.qgy.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.utils.PreferenceManager2;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer;
import backend.Db;

/** The seeded member signed in as the app stores a log-in reply, and small readers of the shown screen. */
final class Member {
    static final String PHONE = "13800000001";

    /** Starts a session on the stand-in for the seeded member and stores its reply the way the app's log-in does; city 北京. */
    static Db.User signIn() {
        return signIn(PHONE);
    }

    /** The same for the member with this phone, made on the stand-in first if there is none. */
    static Db.User signIn(String phone) {
        Db db = AppHost.backend().db;
        Db.User u = db.find("phone", phone);
        if (u == null) {
            u = db.newUser(phone);
            u.nickName = "会员" + phone.substring(7);
            db.setPassword(u, Db.md5Hex("123456"));
        }
        db.login(u);
        String reply = db.userJson(u, Db.md5Hex("123456")).toString();
        UserInfoStore.saveUserInfo(new Gson().fromJson(reply, UserInfoEntity.DataBean.class));
        PreferenceManager2.getInstance().setSelectedCity(MyApplication.instance, "北京");
        return u;
    }

    /** Starts the screen an opening screen starts with this Intent, and lets its first replies arrive. */
    static AppHost open(Intent intent) {
        AppHost host = new AppHost();
        host.start(intent);
        host.waitMillis(1000);
        return host;
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(MyApplication.instance, screen);
    }

    /** Taps the row of a list that shows text, as a finger on that row would. */
    static void tapItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps a shown text as a finger would: the nearest clickable view holding it takes the tap. */
    static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable() && p.performClick()) return;
                }
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
            }
        }
        throw new AssertionError("nothing takes a tap on " + text + " in " + texts(root));
    }

    /** The texts shown under a view. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The URL the screen's web view was last told to load. */
    static String loaded(AppHost host, String webViewId) {
        return Shadows.shadowOf((WebView) host.find(webViewId)).getLastLoadedUrl();
    }

    /** Asks the stand-in an endpoint with the member's token, signed as the app signs, for its state. */
    static JsonObject ask(String endpoint, String... fields) throws IOException {
        Map<String, String> form = new TreeMap<>();
        form.put("token", PreferenceManager2.getInstance().getToken(MyApplication.instance));
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        form.put("sign", BackendServer.sign(form));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + endpoint).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What a web view gets for a URL of the stand-in (the page a WebView would show). */
    static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
