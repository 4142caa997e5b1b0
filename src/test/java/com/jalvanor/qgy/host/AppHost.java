package com.jalvanor.qgy.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import com.android.volley.RequestQueue;
import com.jalvanor.qgy.account.RequestQueueHolder;

/**
 * The host's part of running the app under Robolectric, and no more: it starts the backend stand-in, launches the
 * manifest's launcher activity, follows the Intents the app starts, and reads or works the screen that shows.
 */
public final class AppHost {
    private static BackendServer server;

    private ActivityController<? extends Activity> current;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The app's Volley requests sent and not yet delivered, so that a wait lasts until the replies are in. */
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static RequestQueue watched;

    public AppHost() {
        RequestQueue queue = RequestQueueHolder.getRequestQueue();
        if (queue != null && queue != watched) {
            watched = queue;
            inFlight.set(0);
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.updateAndGet(n -> Math.max(0, n - 1));
                }
            });
        }
    }

    /** Starts the backend stand-in once per JVM on a free localhost port and points the app's setting at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = new BackendServer(0);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("qgy.server", server.baseUrl());
        }
        return server;
    }

    /** Launches the activity the manifest names for MAIN/LAUNCHER, as a home screen would. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /** Creates, starts and resumes the activity an Intent names, and makes it the current screen. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup();
            started.add(current);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return current();
    }

    public Activity current() {
        return current.get();
    }

    /** When the current screen has finished, the latest screen under it that has not is current again. */
    public Activity settle() {
        for (int i = started.size() - 1; i >= 0 && current.get().isFinishing(); i--) {
            current = started.get(i);
        }
        return current.get();
    }

    /** Runs what is due on the main looper, then moves to the screen the app started, if it started one. */
    public Activity idle() {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && current != null) {
            next = Shadows.shadowOf(current.get()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            return start(next);
        }
        return current == null ? null : current.get();
    }

    /**
     * Lets real time pass (for the app's own timers and network replies), running the main looper meanwhile; past the
     * time asked, it goes on (up to 15 s more) while a request of the app's is still waiting for its reply.
     */
    public Activity waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        long cap = end + 15000;
        while (System.currentTimeMillis() < end || (inFlight.get() > 0 && System.currentTimeMillis() < cap)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return idle();
    }

    /** Finds a shown view by "id/name", "id/name#N" (the Nth child of that group) or by its text. */
    public View find(String target) {
        View root = current().getWindow().getDecorView();
        int hash = target.lastIndexOf('#');
        if (target.startsWith("id/") && hash > 0) {
            return ((ViewGroup) find(target.substring(0, hash))).getChildAt(Integer.parseInt(target.substring(hash + 1)));
        }
        if (target.startsWith("id/")) {
            int id = current().getResources().getIdentifier(target.substring(3), "id", current().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) {
                throw new IllegalArgumentException("no view " + target + " on " + current().getClass().getSimpleName());
            }
            return v;
        }
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && target.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view with text " + target + " on " + current().getClass().getSimpleName());
    }

    /**
     * Taps a view as a finger would: the nearest view from it up that takes clicks gets the tap; a row of a list or
     * grid is tapped as the list delivers it, through its item click.
     */
    public Activity tap(String target) {
        View v = find(target);
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        if (!(clickable.isClickable() ? clickable : v).performClick() && !tapRow(v)) {
            throw new IllegalStateException(target + " does not react to a tap");
        }
        return idle();
    }

    private static boolean tapRow(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    public Activity type(String target, String text) {
        ((EditText) find(target)).setText(text);
        return idle();
    }

    public Activity back() {
        current().onBackPressed();
        return idle();
    }

    /** One step: tap:TARGET, type:TARGET=TEXT, back, wait:MILLIS (TARGET is id/name, id/name#N or a shown text). */
    public Activity step(String step) {
        if (step.equals("back")) {
            return back();
        } else if (step.startsWith("tap:")) {
            return tap(step.substring(4));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            return type(kv[0], kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("wait:")) {
            return waitMillis(Long.parseLong(step.substring(5)));
        }
        throw new IllegalArgumentException("unknown step " + step);
    }

    /** The screen's name and the texts it shows, one a line. */
    public String describe() {
        StringBuilder out = new StringBuilder("Screen: " + current().getClass().getName() + "\n");
        for (View v : views(current().getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = ((TextView) v).getText();
                CharSequence hint = ((TextView) v).getHint();
                if (t != null && t.length() > 0) {
                    out.append("  ").append(t).append('\n');
                } else if (hint != null && hint.length() > 0) {
                    out.append("  [").append(hint).append("]\n");
                }
            }
        }
        return out.toString();
    }

    /** Draws the current screen into a PNG (needs Robolectric's native graphics). */
    public void screenshot(File png) throws Exception {
        View root = current().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) {
                    all.add(g.getChildAt(c));
                }
            }
        }
        return all;
    }
}
