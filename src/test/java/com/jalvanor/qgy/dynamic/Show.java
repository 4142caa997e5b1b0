/*
 * Holds the helpers shared by the community tests. signIn writes the preferences and session the
 * app reads and logs in to chat, and feed then opens the main screen on tab 2, so signIn must come
 * before feed. call sends a signed form to the backend and returns its JSON envelope. row, tapRow
 * and text find views by their shown text, scrolling adapters where needed.
 */
package com.jalvanor.qgy.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import backend.Db;

/** The community area's test helpers: members signed in, the 奇G秀 tab, rows and texts on screen. */
final class Show {
    /**
     * Phone numbers of two seeded members: the tests use A as the viewer and B as the author.
     */
    static final String A = "13800000001", B = "13800000002";

    private Show() {
    }

    /**
     * Returns whatever db.find gives for the phone field; UserPageTest treats null as "not found".
     */
    static Db.User user(String phone) {
        return AppHost.backend().db.find("phone", phone);
    }

    /** Starts a session on the stand-in and stores its reply as the app's log-in does, then logs in to chat as it does. */
    static Db.User signIn(String phone) {
        // These are the same two preferences every test sets before opening the main screen.
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        // The same hashed password is given to Backend.signIn and, hashed again, to the chat
        // log-in.
        Db.User u = Backend.signIn(user(phone), Db.md5Hex("123456"));
        GuideActivity.loginChatServer(Md5Util.md5Hex(u.uuid), Md5Util.md5Hex(Db.md5Hex("123456")), GuideActivity.handler);
        return u;
    }

    /** The app from its main screen, on the 奇G秀 tab (tab 2). */
    static AppHost feed() {
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, MainActivity.class));
        ((TabWidget) host.current().findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        host.waitMillis(1500);
        Screens.closeHomeDialogs(host);
        return host;
    }

    /** A signed form sent to the stand-in as the app sends it; the reply envelope. */
    static JsonObject call(String endpoint, String token, String... pairs) {
        // pairs alternate key and value; an empty token is what the tests use for visitor queries.
        return Backend.post(endpoint, token, true, pairs);
    }

    /** The row of a list or grid showing text, scrolled to when it is not on screen. */
    static View row(AdapterView<?> list, String text) {
        // pos starts at -1 so the first pass checks the rows already on screen without scrolling.
        // Each later pass selects a position and runs the main looper for 100 ms, so that row is
        // laid out. For example, a match at position 7 is found on the pass for pos 7.
        for (int pos = -1; pos < list.getCount(); pos++) {
            if (pos >= 0) {
                list.setSelection(pos);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Taps a row as a finger on it would. */
    static void tapRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        // Passing the row's position and item id gives the click listener the same arguments a
        // real tap would.
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    /** The shown TextView with text on a screen (which need not be the host's current one). */
    static TextView text(Activity screen, String text) {
        // A breadth-first walk from the decor view: children are appended to all while it is being
        // read, so the loop ends once every view has been seen. Only shown TextViews match,
        // compared with contentEquals on the CharSequence.
        List<View> all = new ArrayList<>();
        all.add(screen.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
            }
        }
        throw new AssertionError("no " + text + " on " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen.getWindow().getDecorView()));
    }
}
