/*
 * Finds and taps views on the shown screen for the tests. texts and tapText walk the view tree
 * breadth first, using the growing list as a queue. tapItem matches a list's laid-out rows against
 * those texts, and closeHomeDialogs taps through AppHost by id.
 */
package com.jalvanor.qgy.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Small readers of a shown screen for the tests: the texts it shows, a tap on a text or a list row. */
public final class Screens {
    private Screens() {
    }

    /** Taps the row of a list or grid that shows text, as a finger on that row would. */
    public static void tapItem(AdapterView<?> list, String text) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // The child index is offset by the first visible position: with position 5 first
                // on screen, the third child is position 7.
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps a shown text as a finger would: the nearest clickable view holding it takes the tap. */
    public static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // The match is on the whole text, and only shown TextViews count; the first one in
            // breadth-first order wins.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    // Walking up from the text, the first clickable ancestor whose performClick
                    // reports the click handled takes the tap; if none does, the search goes on
                    // with later views.
                    if (p.isClickable() && p.performClick()) {
                        return;
                    }
                }
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        throw new AssertionError("nothing takes a tap on " + text + " in " + texts(root));
    }

    /**
     * Closes what home shows over a member's first visit, as a user does, where it shows: the new red packets
     * (id/iv_close), then the first-run guide overlay (id/my_know_iv).
     */
    public static void closeHomeDialogs(AppHost host) {
        // Each close is tried once, in this order. An IllegalArgumentException from host.tap is
        // taken to mean that view is absent, so either, both or neither may be closed.
        for (String close : new String[]{"id/iv_close", "id/my_know_iv"}) {
            try {
                host.tap(close);
            } catch (IllegalArgumentException notShown) {
                // not shown this time
            }
        }
    }

    /** The texts shown under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // Empty texts and views not shown are left out, and texts come in breadth-first order,
            // parents before their children.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        return out;
    }
}
