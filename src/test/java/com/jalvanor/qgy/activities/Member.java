/*
 * Shared helpers for the activities tests. They sign in through Backend and store the reply as the
 * app would, open a screen in a fresh AppHost, and read back the backend's state, either as the
 * app's signed request or as a plain web fetch.
 */
package com.jalvanor.qgy.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.utils.AppPreferences;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Db;

/** The seeded member signed in as the app stores a log-in reply, screens opened, and what web views load. */
final class Member {
    static final String PHONE = "13800000001";

    /** Starts a session on the stand-in for the seeded member and stores its reply the way the app's log-in does; city 北京. */
    static Db.User signIn() {
        return signIn(PHONE);
    }

    /** The same for the member with this phone, made on the stand-in first if there is none. */
    static Db.User signIn(String phone) {
        // Every member signs in with the MD5 of 123456, the password the games test types on the
        // log-in screen. City 北京 is stored as well.
        Db.User u = Backend.signIn(Backend.member(phone), Db.md5Hex("123456"));
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        return u;
    }

    /** Starts the screen an opening screen starts with this Intent, and lets its first replies arrive. */
    static AppHost open(Intent intent) {
        // A new AppHost is made on every call. The one-second wait lets the screen's first
        // requests be answered before a test reads it.
        AppHost host = new AppHost();
        host.start(intent);
        host.waitMillis(1000);
        return host;
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(MyApplication.instance, screen);
    }

    /** The URL the screen's web view was last told to load. */
    static String loaded(AppHost host, String webViewId) {
        return Shadows.shadowOf((WebView) host.find(webViewId)).getLastLoadedUrl();
    }

    /** Asks the stand-in an endpoint with the member's token, signed as the app signs, for its state. */
    static JsonObject ask(String endpoint, String... fields) {
        // Uses the token the last signIn stored, so the backend answers for that member. fields
        // holds names and values in turn.
        return Backend.post(endpoint, AppPreferences.getInstance().getToken(MyApplication.instance), true, fields);
    }

    /** What a web view gets for a URL of the stand-in (the page a WebView would show). */
    static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body as UTF-8. HttpURLConnection throws an IOException from
            // getInputStream on an error status.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
