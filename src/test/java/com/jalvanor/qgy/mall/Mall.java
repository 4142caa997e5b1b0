/*
 * Shared helpers for the mall tests. They set up a member with a given balance, signed in both on
 * the backend and in the app. They give direct access to the backend's goods, mall routes and
 * signed form posts, used for set-up and checks. They also open screens by Intent and find or tap
 * rows, dialog views and popup views by the text they show. Every call reaches the one backend
 * that AppHost.backend() gives, so goods data changed here is seen by every test that shares it.
 */
package com.jalvanor.qgy.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;
import backend.MallRoutes;

/** A member of each test's own, signed in as the app stores a log-in reply; the stand-in's calls; taps on dialogs and popups. */
final class Mall {
    private Mall() {
    }

    /** The member with this phone (made on first use) holding points, signed in on the stand-in and in the app. */
    static Db.User member(String phone, int points) {
        // The member is looked up by phone and made only on first use, so a test can run again
        // without a duplicate.
        Db db = AppHost.backend().db;
        Db.User u = db.find("phone", phone);
        if (u == null) {
            u = db.newUser(phone);
            u.nickName = "测试会员";
            db.setPassword(u, Db.md5Hex("123456"));
        }
        // The balance is set on every call, so each test starts from the points it asks for even
        // for a reused member.
        u.integral = points;
        // Signs in with the same md5 of the password that set it, and returns the signed-in
        // member.
        return Backend.signIn(u, Db.md5Hex("123456"));
    }

    static MallRoutes mall() {
        // The mall routes over the shared backend, used to ship goods and list a member's
        // exchanges.
        return MallRoutes.of(AppHost.backend());
    }

    static JsonObject goods(String goodsId) {
        // Scans the backend's goods list for the id and returns the live object, so a change to
        // it, such as stock, applies to the backend directly. An unknown id throws.
        for (var e : AppHost.backend().db.list("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(goodsId);
    }

    /** Posts a signed form to the stand-in as the member's app would, for a test's set-up and checks. */
    static JsonObject post(Db.User u, String path, String... fields) {
        // The member's token is read from the backend's user JSON and sent with the signed form,
        // so the call acts as that member.
        return Backend.post(path, AppHost.backend().db.userJson(u, "").get("token").getAsString(), true, fields);
    }

    /** Adds a shipping address for the member through the stand-in; answers its id. */
    static String address(Db.User u, String name, String detail) {
        // The address is added as not default; the id comes from the reply's data.
        return post(u, "add_address", "addressName", name, "addressPhoneNum", "13912345678", "addressCity", "北京市东城区",
                "addressDetail", detail, "addressDefault", "0").getAsJsonObject("data").get("addressId").getAsString();
    }

    /** Starts a screen by its Intent with extras, as the screen before it builds it, and lets its first replies arrive. */
    static AppHost open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null Bundle means no extras.
        if (extras != null) intent.putExtras(extras);
        AppHost host = new AppHost();
        host.start(intent);
        // The wait lets the screen's first network replies arrive before the test reads its views.
        host.waitMillis(1500);
        return host;
    }

    static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        // Arguments are read as key, value pairs: extras("goodsId", "G2") puts one string. An odd
        // count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /** Clicks the list or grid row whose item prints or names text (adapter positions, headers counted). */
    static void clickRow(AppHost host, AdapterView<?> list, String text) {
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            // Each item is turned into JSON and searched for the text, so a match can come from
            // any field of the item. The first matching position wins.
            if (item != null && new Gson().toJson(item).contains(text)) {
                // Clicking by adapter position sends the click to the list's listener with no row
                // view; positions include header rows.
                list.performItemClick(null, i, a.getItemId(i));
                // Runs the queued work so a screen the click starts is current on return.
                host.idle();
                return;
            }
        }
        // No row matches: the test fails here rather than clicking the wrong row.
        throw new IllegalArgumentException("no row " + text);
    }

    /** Taps the view showing text in the dialog shown last. */
    static void tapInDialog(String text) {
        // Searches the decor view of the last shown dialog for a view with exactly this text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view with this id in the latest shown dialog that has one (a loading dialog may have come after). */
    static View inDialog(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back and returns the first that holds the id. Null means
        // no shown dialog has it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** The content of the popup window shown last (the goods spec chooser). */
    static View popup() {
        // Takes the content view of the application's latest popup window; each call reads it
        // anew.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new IllegalArgumentException("no " + text);
        v.performClick();
    }

    static View find(View v, String text) {
        // Matches only the whole text, not a part of it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Depth first through the children in order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The data rows of a list: its count without header and footer rows. */
    static int rows(ListView list) {
        // For example, 5 rows with one header and one footer gives 3.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(AppHost host, String id) {
        // Throws ClassCastException if the found view is not a TextView.
        return ((TextView) host.find(id)).getText().toString();
    }
}
