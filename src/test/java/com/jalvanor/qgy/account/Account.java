/*
 * Shared steps for the account tests, all driven through the test backend from AppHost.backend().
 * They make or sign in members, read what the app stored in AppPreferences, open screens in an
 * AppHost, type and tap the way a user does, and read the latest toast or dialog from
 * Robolectric's shadows. Each test uses its own phone number, so members and SMS codes made in one
 * test do not affect another.
 */
package com.jalvanor.qgy.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** Members of this area's tests (each test its own phone), the stand-in's SMS codes, and what the screens show. */
final class Account {
    private Account() {
    }

    static Db db() {
        return AppHost.backend().db;
    }

    /** The member with this phone and password 123456 (made on first use), not signed in. */
    static Db.User member(String phone) {
        return Backend.member(phone);
    }

    /** The member signed in on the stand-in and stored in the app as its log-in reply stores it. */
    static Db.User signedIn(String phone) {
        // The phone is stored first, as the app's own log-in reply does. Screens that read the
        // signed-in phone then find it before the token is used.
        AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, phone);
        // The backend checks the MD5 hex of the password, not the plain text.
        return Backend.signIn(member(phone), Db.md5Hex("123456"));
    }

    /** The token the app holds now. */
    static String appToken() {
        return AppPreferences.getInstance().getToken(MyApplication.instance);
    }

    static boolean appSignedIn() {
        // A login state of 1 counts as signed in; any other value counts as signed out.
        return AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1;
    }

    /** The SMS code the stand-in sent last to phone. */
    static String sms(String phone) {
        return AppHost.backend().lastSmsCode(phone);
    }

    static AppHost open(Class<?> screen) {
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, screen));
        return host;
    }

    /** Types text key by key into the field, as a keyboard does (some screens watch the field's live text). */
    static void key(AppHost host, String field, String text) {
        EditText et = (EditText) host.find(field);
        et.requestFocus();
        // One character at a time fires the field's text watchers on every key. Setting the whole
        // text at once would fire them only once.
        for (char c : text.toCharArray()) et.getText().append(c);
        host.idle();
    }

    /**
     * The main screen on the Me tab (tag "mine"), switched as a tap on the tab does. (Under Robolectric the tab
     * indicators are not in the TabWidget that MainActivity.selectTab reads, so the tab host is switched itself.)
     */
    static AppHost meTab() {
        AppHost host = open(MainActivity.class);
        ((TabHost) host.current().findViewById(android.R.id.tabhost)).setCurrentTabByTag("mine");
        // Gives the tab's screen a second to load before any dialogs shown by the home screen are
        // closed.
        host.waitMillis(1000);
        Screens.closeHomeDialogs(host);
        return host;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view with this id in the dialog shown last. */
    static void tapInDialog(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        int id = MyApplication.instance.getResources().getIdentifier(idName, "id", MyApplication.instance.getPackageName());
        View v = d.getWindow().getDecorView().findViewById(id);
        // Fails at once with the id's name when the last dialog lacks the view or is already
        // closed, rather than tapping nothing.
        if (v == null || !d.isShowing()) throw new IllegalStateException("no " + idName + " in a shown dialog");
        v.performClick();
    }
}
