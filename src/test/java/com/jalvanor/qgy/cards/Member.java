/*
 * Helpers for the cards package tests. signIn logs the seeded member in by phone number, and
 * openCards starts the card list and waits for it to load. tapInDialog clicks a view in the latest
 * dialog by its text, using find for the lookup.
 */
package com.jalvanor.qgy.cards;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.my.card.CardListActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

/** The seeded member signed in as the app stores a log-in reply, and taps on the dialogs the screens show. */
final class Member {
    static final String PHONE = "13800000001";

    /** Starts a session on the stand-in and stores its reply the way the app's log-in does. */
    static Db.User signIn() {
        // The member is looked up by phone number, and the password is passed as its Db.md5Hex
        // digest.
        return Backend.signIn(AppHost.backend().db.find("phone", PHONE), Db.md5Hex("123456"));
    }

    /** Opens the card list as the Me tab does (PersonalCenterFragment: new Intent(.., CardListActivity.class)). */
    static AppHost openCards() {
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class));
        host.waitMillis(1500);
        return host;
    }

    /** Taps the view showing text in the dialog shown last. */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        // A missing text fails at once with the text named, instead of a null pointer on the
        // click.
        if (v == null) throw new IllegalArgumentException("no " + text + " in the dialog");
        v.performClick();
    }

    static View find(View v, String text) {
        // Only shown TextViews count, so hidden views with the same text are skipped, and
        // contentEquals compares against any CharSequence. Children are searched depth-first in
        // order, so the first match wins, and null means no match.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
