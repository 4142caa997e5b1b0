/*
 * Drives the app under Robolectric as a device and its user would: it starts a local backend
 * server once per JVM, launches screens, and after every action runs the main looper and follows
 * whatever the app started. Screens are kept in started and current; start covers the current
 * screen with a new one, while idle and settle close finished screens and hand their results down.
 * outside and answer deal with requests aimed at apps that are not there, and find and windows
 * decide which view a target names and whether a tap reaches it. step turns one text step into
 * these calls, and describe prints the resulting screen and clears the notes.
 */
package com.jalvanor.qgy.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.Db;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jalvanor.qgy.account.CameraManager;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.CheckCodeView;

/**
 * The host's part of running the app under Robolectric, and no more: it starts the backend stand-in, launches the
 * manifest's launcher activity, follows the Intents the app starts, and reads or works the screen that shows.
 */
public final class AppHost {
    /**
     * Shared by every AppHost in the JVM; backend() sets it on its first call and returns it on
     * every later one.
     */
    private static BackendServer server;

    /**
     * The top screen's controller; null before the first start and just after relaunch clears the
     * stack.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Every screen started, oldest first, finished ones included; settle walks it from the end to
     * find the screen to return to, and onTop takes entry 0 as the task's base.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The request code each screen was started for (-1: not for a result). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The device's part already done: surface callbacks told their surface exists, the page each web view loaded. */
    private final Set<SurfaceHolder.Callback> surfaces = new HashSet<>();
    /**
     * Keyed by web view: the last load object seen, either a URL string or the loadDataWithBaseURL
     * record; device compares it with the new one to tell a new load.
     */
    private final Map<View, Object> pages = new WeakHashMap<>();
    /**
     * Keyed by web view: the address it showed when device last fired page events; a change
     * without a new load means its history went back.
     */
    private final Map<View, String> showing = new WeakHashMap<>();
    /**
     * Permission requests grant has already answered, so a second grant does not call
     * onRequestPermissionsResult again for the same request.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /**
     * The toast count already reported, set in the constructor and moved on by describe, so each
     * toast is printed once and none from before this host.
     */
    private int toastsSeen;
    /**
     * What the runner says about the last step (a tap that fell on a dialog, the app's process ended) and what happened
     * outside the shown screen (a result handed to another app, an Intent started outside the app).
     */
    private final List<String> notes = new ArrayList<>();
    /** The app's requests to other apps for a result (the gallery, the camera) not yet answered. */
    private final List<Asked> asked = new ArrayList<>();
    /** The screens another app opened for a result. */
    private final Set<Activity> forOtherApp = new HashSet<>();
    /**
     * Static and weak, so a fetched page lives as long as its web view; each entry is {address,
     * source or null, error text} as source builds it.
     */
    private static final Map<View, String[]> sources = new WeakHashMap<>();
    /** The pictures of pictures:N, in order. */
    private final List<File> pictureFiles = new ArrayList<>();
    /**
     * step hands it the notes after each action and starts every Intent it returns as an answer.
     */
    private final OtherApps otherApps = new OtherApps();

    /** The app's Volley requests sent and not yet delivered, so that a wait lasts until the replies are in. */
    private static final AtomicInteger inFlight = new AtomicInteger();
    /**
     * The queue that already has the counting listener, so a later AppHost on the same queue does
     * not add a second listener.
     */
    private static RequestQueue watched;
    /**
     * The application inFlight was counted for; a new one means the old counts belong to a process
     * that is gone.
     */
    private static Application countedFor;

    public AppHost() {
        // The device: a mounted card with room on it and on the phone, and sound that plays (any clip: 0.2 s).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes a path, then the total, free and available block counts, so both the
        // card and internal storage show half their blocks free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Toasts shown before this host existed are counted here, so describe does not report
        // them.
        toastsSeen = ShadowToast.shownToastCount();
        if (countedFor != RuntimeEnvironment.getApplication()) { // a new run of the app: replies lost with the old one are not awaited
            countedFor = RuntimeEnvironment.getApplication();
            inFlight.set(0);
        }
        // If the app has not built its queue yet, nothing is counted for this host, and waitMillis
        // waits only the time it is asked for.
        RequestQueue queue = RequestQueueHolder.getRequestQueue();
        if (queue != null && queue != watched) {
            watched = queue;
            inFlight.set(0);
            // Every request the queue accepts adds one, and every finished one, whether delivered,
            // failed or cancelled, takes one away.
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    // Kept at zero or above: a request queued before the listener was added still
                    // finishes and takes one away.
                    inFlight.updateAndGet(n -> Math.max(0, n - 1));
                }
            });
        }
    }

    /** Starts the backend stand-in once per JVM on a free localhost port and points the app's setting at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; baseUrl reports the one chosen.
                server = new BackendServer(0);
                server.start();
            } catch (Exception e) {
                // Turned into an unchecked exception, so a @BeforeClass that calls this fails the
                // whole class.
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
        // When several activities match, the first one the package manager returns is launched.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // NEW_TASK as a launcher sets it, so the screen starts as the root of a new task.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /** A later start of the app: every screen is closed (stored data stays), then the launcher starts it again. */
    public Activity relaunch() {
        // Closed newest first, as a task is torn down; close skips screens already destroyed.
        for (int i = started.size() - 1; i >= 0; i--) {
            close(started.get(i));
        }
        started.clear();
        current = null;
        return launch();
    }

    /** Creates, starts and resumes the activity an Intent names, and makes it the current screen. */
    public Activity start(Intent intent) {
        return start(intent, -1);
    }

    /** As start(intent), for a screen started for a result: when it finishes, the screen under it gets the result. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, int requestCode) {
        try {
            // The Intent must name a class; idle and outside only pass Intents with a component
            // here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // A finished screen is destroyed now; one still open is only paused and stopped, and
            // stays in started so settle can return to it.
            if (current != null) { // covered by the new screen (or gone, if it finished)
                if (current.get().isFinishing()) {
                    close(current);
                } else {
                    current.pause().stop();
                }
            }
            // setup runs create, start, postCreate, resume and visible, so the new screen is laid
            // out and in front.
            current = Robolectric.buildActivity(type, intent).setup();
            started.add(current);
            // Keyed by the activity so settle can find, from the finished screen, whether the
            // screen under it is owed a result.
            requestCodes.put(current.get(), requestCode);
            onTop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // idle follows any Intent the new screen started while it was created, so the returned
        // screen may be a later one.
        idle();
        return current();
    }

    /**
     * A screen must have been started first, since current is null until then.
     */
    public Activity current() {
        return current.get();
    }

    /**
     * When the current screen has finished, it is closed, and the latest screen under it that has not is current
     * again: it gets the finished screen's result (if it started that one for a result) and is resumed.
     */
    public Activity settle() {
        if (current == null || !current.get().isFinishing()) {
            return current == null ? null : current.get();
        }
        ActivityController<? extends Activity> finished = current;
        // Walks back from the newest entry until it reaches one that has not finished; with [A, B,
        // C] where C and B finished, it stops on A, skipping B.
        for (int i = started.size() - 1; i >= 0 && current.get().isFinishing(); i--) {
            current = started.get(i);
        }
        // A screen another app opened gets its result noted before it is closed.
        handBack(finished.get());
        if (current.get().isFinishing()) { // no screen of the app is left: the device shows its home screen
            current = finished;
            // The finished screen stays current, so current().isFinishing() tells back and
            // describe that the app has closed.
            started.forEach(this::close);
            return current.get();
        }
        close(finished);
        onTop();
        // restart, then the result, then resume: onActivityResult runs before onResume, as on a
        // device.
        current.restart();
        // -1 means the finished screen was not started for a result, so nothing is dispatched.
        int requestCode = requestCodes.getOrDefault(finished.get(), -1);
        if (requestCode >= 0) {
            Shadows.shadowOf(current.get()).internalCallDispatchActivityResult(null, requestCode,
                    Shadows.shadowOf(finished.get()).getResultCode(), Shadows.shadowOf(finished.get()).getResultIntent());
        }
        current.resume();
        return idle();
    }

    /** The device's task list: the current screen is the top of the app's task. */
    private void onTop() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // Set so that app code reading the running tasks sees the current screen on top and the
        // first started screen as the base.
        top.topActivity = current.get().getComponentName();
        top.baseActivity = started.get(0).get().getComponentName();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setTasks(Collections.singletonList(top));
    }

    private void close(ActivityController<? extends Activity> screen) {
        // Checked because settle's forEach may reach screens already destroyed, and destroying a
        // controller twice is not allowed.
        if (!screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Runs what is due on the main looper and does the device's part (surfaces, page loads), then moves to the screen
     * the app started, if it started one, or back to the screen under one that finished.
     */
    public Activity idle() {
        // device() runs only after the looper has settled, and the looper runs again only if
        // device() fired callbacks, since those may post more work.
        runDue();
        if (current != null && device()) {
            runDue();
        }
        // Intents started from the application context are taken before those the current screen
        // started.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && current != null) {
            next = Shadows.shadowOf(current.get()).getNextStartedActivity();
        }
        // An implicit Intent goes to outside, which resolves it within the app or records it as
        // going to another app.
        if (next != null && next.getComponent() == null && current != null) {
            return outside(next);
        } else if (next != null && next.getComponent() != null && current == null) {
            return start(next);
        } else if (next != null && next.getComponent() != null) {
            // The result request is taken only when it filterEquals the started Intent, so a plain
            // start is not treated as one for a result.
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(current.get()).peekNextStartedActivityForResult();
            int requestCode = -1;
            if (forResult != null && forResult.intent.filterEquals(next)) {
                requestCode = Shadows.shadowOf(current.get()).getNextStartedActivityForResult().requestCode;
            }
            return start(next, requestCode);
        }
        // With nothing new started, settle returns the current screen, or the screen under it if
        // the current one finished.
        return settle();
    }

    /**
     * Runs what is due on the main looper, as idleMainLooper does, but a bounded number of tasks: an animation that runs
     * for ever posts its next frame for ever, and the device just goes on drawing it.
     */
    private static void runDue() {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        // At most 10000 tasks a call, so a self-reposting animation cannot hold the test forever.
        for (int i = 0; i < 10000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
    }

    /** Lets millis of the main looper's time pass, running what falls due on the way (bounded as runDue is). */
    private static void pass(long millis) {
        // Time moves in 10 ms steps, each followed by runDue, so a timer fires at its step;
        // pass(15) runs steps at 0 and 10, moving the clock 20 ms.
        for (long t = 0; t < millis; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            runDue();
        }
    }

    /**
     * The device's part on the shown screen: a surface view's surface is created once it shows, and a web view's
     * page load finishes for each address it loads. True if it did anything.
     */
    private boolean device() {
        boolean did = false;
        // Only the current screen's own window is searched, so surfaces and web views in dialogs
        // get no device events here.
        for (View v : views(current().getWindow().getDecorView())) {
            if (v instanceof SurfaceView && v.isShown()) {
                SurfaceHolder holder = Shadows.shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                // A copy of the callback list, since a surfaceCreated callback may add or remove
                // callbacks while the loop runs.
                for (SurfaceHolder.Callback c : new ArrayList<>(Shadows.shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                    // The set makes each callback hear of its surface only once, however many
                    // times idle runs.
                    if (surfaces.add(c)) {
                        c.surfaceCreated(holder);
                        did = true;
                    }
                }
            } else if (v instanceof WebView) {
                ShadowWebView web = Shadows.shadowOf((WebView) v);
                Object page = web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : web.getLastLoadDataWithBaseURL();
                // put returns the object stored before, compared by reference: only a different
                // object from the shadow counts as a new load.
                boolean load = page != null && page != pages.put(v, page); // a new load: the engine keeps it in its history
                String url = ((WebView) v).getUrl();
                if (load && url != null && url.startsWith("javascript:")) { // a script run in the shown page, which stays
                    notes.add("The page is told: " + url.substring("javascript:".length()));
                    // The shadow's current address is set back to the page that showed, so a
                    // javascript: load does not replace it.
                    ReflectionHelpers.setField(web, "originalUrl", showing.get(v));
                    continue;
                }
                boolean back = !load && page != null && !Objects.equals(url, showing.get(v)); // went back in it
                if (load) {
                    // For a data load, the base address stands for the page; it enters the
                    // shadow's history so that goBack and canGoBack work.
                    url = web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : web.getLastLoadDataWithBaseURL().baseUrl;
                    if (url != null) {
                        web.pushEntryToHistory(url);
                    }
                }
                // The engine's order for one load: started, progress 100, then finished; a back
                // step fires the same three with the address gone back to.
                if (load || back) {
                    showing.put(v, ((WebView) v).getUrl());
                    if (web.getWebViewClient() != null) {
                        web.getWebViewClient().onPageStarted((WebView) v, url, null);
                    }
                    if (web.getWebChromeClient() != null) {
                        web.getWebChromeClient().onProgressChanged((WebView) v, 100);
                    }
                    if (web.getWebViewClient() != null) {
                        web.getWebViewClient().onPageFinished((WebView) v, url);
                    }
                    did = true;
                }
            }
        }
        return did;
    }

    /**
     * Lets real time pass (for the app's own timers and network replies), running the main looper meanwhile; past the
     * time asked, it goes on (up to 15 s more) while a request of the app's is still waiting for its reply.
     */
    public Activity waitMillis(long millis) {
        idle();
        // Real time is needed because Volley replies arrive on network threads; the looper's clock
        // is also moved 50 ms each turn to keep pace.
        long end = System.currentTimeMillis() + millis;
        // The 15 s cap counts from the asked end, so waitMillis(300) waits at most about 15.3 s
        // when a reply never comes.
        long cap = end + 15000;
        while (System.currentTimeMillis() < end || (inFlight.get() > 0 && System.currentTimeMillis() < cap)) {
            pass(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return idle();
    }

    /** The top dialog shown over this screen, if one shows. */
    private Dialog dialog() {
        Dialog top = null;
        for (View root : overScreen()) {
            // overScreen lists bottom first, so the last dialog found is the one on top.
            top = dialogOf(root) != null ? dialogOf(root) : top;
        }
        return top;
    }

    /** The top popup window shown over this screen, if one shows. */
    private PopupWindow popup() {
        PopupWindow top = null;
        for (View root : overScreen()) {
            top = popupOf(root) != null ? popupOf(root) : top;
        }
        return top;
    }

    /** The windows shown over this screen (its dialogs and popup windows), bottom first, as the window manager stacks them. */
    private List<View> overScreen() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        // mViews and mParams are parallel private lists in WindowManagerGlobal: entry i of each
        // describes the same window.
        List<View> roots = ReflectionHelpers.getField(wm, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(wm, "mParams");
        List<View> over = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            int type = params.get(i).type;
            // Kept: application and sub-window types below the system range, except the activity's
            // own window, that are visible, belong to a dialog or popup, and come from the current
            // screen.
            if (type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
                    && root.getVisibility() == View.VISIBLE && (dialogOf(root) != null || popupOf(root) != null)
                    && ownedByCurrent(root.getContext())) {
                over.add(root);
            }
        }
        return over;
    }

    private static Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // peekDecorView does not create a decor view, so a dialog that never built one matches
            // no root.
            if (d.isShowing() && d.getWindow().peekDecorView() == root) {
                return d;
            }
        }
        return null;
    }

    private static PopupWindow popupOf(View root) {
        // PopupDecorView is an inner class of PopupWindow, and this$0 is Java's field for its
        // enclosing instance, which is the popup itself.
        return root.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")
                ? ReflectionHelpers.getField(root, "this$0") : null;
    }

    /** The top DialogPlus sheet shown over this screen (the library lays it over the screen's content), or null. */
    private View sheet() {
        ViewGroup content = current().findViewById(android.R.id.content);
        View sheet = null;
        // Later children of content draw on top, so the last shown sheet wins.
        for (int c = 0; content != null && c < content.getChildCount(); c++) {
            View v = content.getChildAt(c);
            sheet = v.getId() == com.orhanobut.dialogplus.R.id.dialogplus_outmost_container && v.isShown() ? v : sheet;
        }
        return sheet;
    }

    /** The window a view is in; a shown sheet counts as one over the screen. */
    private View windowOf(View v) {
        View sheet = sheet();
        // Climbs parents only while a sheet shows; a view inside the sheet belongs to it, and any
        // other view to its root window.
        for (View p = v; sheet != null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == sheet) {
                return sheet;
            }
        }
        return v.getRootView();
    }

    /**
     * The windows a tap reaches, top first: the windows over the screen down to the top dialog, which takes every tap
     * (a popup window lets a tap outside it through), then a shown sheet, which takes every tap as a dialog does, else
     * the screen.
     */
    private List<View> windows() {
        List<View> over = overScreen();
        List<View> roots = new ArrayList<>();
        // From the top down, a popup is added and the tap may go past it; a dialog is added and
        // stops the list, so windows under it are not reached.
        for (int i = over.size() - 1; i >= 0; i--) {
            roots.add(over.get(i));
            if (dialogOf(over.get(i)) != null) {
                return roots;
            }
        }
        View sheet = sheet();
        // With no dialog over it, the sheet stands in for the screen, since it takes every tap on
        // it.
        roots.add(sheet != null ? sheet : current().getWindow().getDecorView());
        return roots;
    }

    /** Every window of this screen, top first: those a tap reaches, then those under the top dialog. */
    private List<View> allWindows() {
        // Built bottom first, as decor, then sheet, then the windows over it, and reversed so the
        // top window comes first.
        List<View> roots = new ArrayList<>(overScreen());
        roots.add(0, current().getWindow().getDecorView());
        View sheet = sheet();
        if (sheet != null) {
            roots.add(1, sheet);
        }
        Collections.reverse(roots);
        return roots;
    }

    private boolean ownedByCurrent(Context context) {
        // Wrappers are unwrapped until an Activity or a plain context is reached; a window with no
        // activity behind it counts as belonging to the current screen.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /**
     * Finds a view by "id/name", "id/name#N" (the Nth shown child of that group, such as the Nth shown row of a list or
     * grid) or by its text, in the windows a tap reaches first (the top dialog or popup, then the screen), then in those
     * under a dialog. A shown view comes before a hidden one with the same id. A text on a page of a pager, or on a row
     * of a list that is off screen, is scrolled to first, as a finger would.
     */
    public View find(String target) {
        int hash = target.indexOf('#');
        // hash > 0 keeps a target such as "#3" out of this branch, since an index needs a name
        // before it.
        if (target.startsWith("id/") && hash > 0) {
            View hidden = null;
            for (View root : allWindows()) {
                for (View g : byId(root, target.substring(3, hash))) {
                    View child = g;
                    // getChildAt returns null for an index out of range, ending the path; for a
                    // list, its children are the rows laid out on screen, so 0 is the first
                    // visible row.
                    for (String n : target.substring(hash + 1).split("#")) { // #N#M: the Mth child of the Nth
                        child = child instanceof ViewGroup ? ((ViewGroup) child).getChildAt(Integer.parseInt(n)) : null;
                    }
                    if (child != null) {
                        // Whether the group is shown decides, not the child; a match under a
                        // hidden group is kept only if no shown group has the path.
                        if (g.isShown()) {
                            return child;
                        }
                        hidden = hidden == null ? child : hidden;
                    }
                }
            }
            if (hidden == null) {
                throw new IllegalArgumentException("no view " + target + " on " + current().getClass().getSimpleName());
            }
            return hidden;
        }
        View hidden = null;
        // Windows are searched top first; a shown id match in a lower window still beats a hidden
        // match in a higher one, since hidden ones are returned only after all windows.
        for (View root : allWindows()) {
            if (target.startsWith("id/")) {
                for (View v : byId(root, target.substring(3))) {
                    if (v.isShown()) {
                        return v;
                    }
                    hidden = hidden == null ? v : hidden;
                }
            } else {
                View v = byText(root, target);
                if (v != null) {
                    return v;
                }
            }
        }
        if (hidden != null) {
            return hidden;
        }
        // Only for text: a row kept off screen by a list is rendered and scrolled to, then
        // searched again.
        if (!target.startsWith("id/")) {
            for (View root : allWindows()) {
                for (View v : views(root)) {
                    if (v instanceof AdapterView && v.isShown() && scrollToRow((AdapterView<?>) v, target)) {
                        View row = byText(root, target);
                        if (row != null) {
                            return row;
                        }
                    }
                }
            }
        }
        throw new IllegalArgumentException("no view " + (target.startsWith("id/") ? "" : "or list row with text ") + target
                + " on " + current().getClass().getSimpleName());
    }

    private List<View> byId(View root, String name) {
        // getIdentifier gives 0 for an unknown name, and withId then matches nothing, so find
        // reports the view as missing.
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        withId(root, id, found);
        return found;
    }

    /** The views with this id, in the order findViewById looks. */
    private static void withId(View v, int id, List<View> found) {
        // Depth first, parent before children, in child order, which is the order findViewById
        // would meet them.
        if (id != 0 && v.getId() == id) {
            found.add(v);
        }
        for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
            withId(((ViewGroup) v).getChildAt(c), id, found);
        }
    }

    /** The shown view with this text, one on screen first; one on another page of a pager turns the pager to it. */
    private static View byText(View root, String text) {
        View first = null;
        for (View v : views(root)) {
            // contentEquals compares the characters only, so styled text matches its plain words.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                // isShown is also true on a pager page beside the shown one; a visible rectangle
                // tells that the view is really on screen.
                if (v.getGlobalVisibleRect(new Rect())) {
                    return v;
                }
                first = first == null ? v : first;
            }
        }
        // Climbs to the page that is a direct child of a ViewPager and turns the pager to it
        // without animation; infoForChild is the pager's private lookup for that page's position.
        for (View page = first; page != null && page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                Object item = ReflectionHelpers.callInstanceMethod(page.getParent(), "infoForChild",
                        ReflectionHelpers.ClassParameter.from(View.class, page));
                if (item != null) {
                    ((ViewPager) page.getParent()).setCurrentItem(ReflectionHelpers.getField(item, "position"), false);
                }
                break;
            }
        }
        return first;
    }

    /** Scrolls a list to the first row, not now on screen, that shows text; true if there is one. */
    private static boolean scrollToRow(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        for (int pos = 0; adapter != null && pos < adapter.getCount(); pos++) {
            // Rows on screen were already searched by byText, so only those off screen are
            // rendered.
            if (pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition()) {
                continue;
            }
            // A fresh row is built with no view to reuse, just to read its texts; the list's own
            // rows stay as they are.
            View row = adapter.getView(pos, null, list);
            for (View v : views(row)) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    list.setSelection(pos); // then laid out, so that the row is on screen
                    // Measured and laid out at the list's present size at once, so the chosen row
                    // is a laid-out child before find searches again.
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps a view as a finger would: the nearest view from it up that takes clicks gets the tap; a row of a list or
     * grid is tapped as the list delivers it, through its item click. A pager that the tap turns settles on its page.
     * A view under a dialog is not reached: the tap falls on the dialog at that point. A view that is not shown, or
     * whose nearest clickable view is disabled, takes no tap, and neither does one that nothing clicks.
     */
    public Activity tap(String target) {
        View v = find(target);
        // A view in a window the tap cannot reach, one under a dialog or sheet, is tapped through
        // the top window instead.
        if (!windows().contains(windowOf(v))) {
            return tapOver(target, v);
        }
        shown(target, v);
        View clickable = v;
        // The climb stops below an AdapterView, so a row is not clicked through the list itself;
        // the list delivers it in tapRow.
        while (!clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        if (!clickable.isClickable()) { // a word drawn over a button: the finger's touch goes on to the view under it
            Rect at = new Rect();
            v.getGlobalVisibleRect(at);
            // The hit test starts from the top of the climb, at the centre of the view named, and
            // finds the clickable view the finger lands on.
            View under = clickableAt(clickable, at.centerX(), at.centerY());
            clickable = under != null ? under : clickable;
        }
        if (clickable.isClickable() && !clickable.isEnabled()) {
            throw new IllegalStateException(target + " is disabled: it takes no tap");
        }
        View touched = clickable.isClickable() ? clickable : v;
        boolean focused = touched.isFocusableInTouchMode() && !touched.isFocused() && touched.requestFocus(); // a touch focuses it
        // A Checkable counts even if performClick returns false, since its click still toggles it;
        // a focus change or a list item click also counts as a reaction.
        if (!(clickable.isClickable() && (clickable.performClick() || clickable instanceof Checkable)) && !focused && !tapRow(v)) {
            throw new IllegalStateException(target + " does not react to a tap");
        }
        if (!current().isFinishing()) {
            // completeScroll(true) is a private ViewPager method that ends a running scroll at
            // once, so the pager rests on its page before idle.
            for (View root : allWindows()) { // a dialog the tap showed (loading the page) does not stop the pager
                for (View pager : views(root)) {
                    if (pager instanceof ViewPager) {
                        ReflectionHelpers.callInstanceMethod(pager, "completeScroll",
                                ReflectionHelpers.ClassParameter.from(boolean.class, true));
                    }
                }
            }
        }
        return idle();
    }

    /** The topmost shown view within view that takes clicks at the screen point x, y, as a touch finds it; else null. */
    private static View clickableAt(View view, int x, int y) {
        Rect r = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        // Children are tried last to first because later children draw on top and take the touch
        // first.
        for (int c = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; c >= 0; c--) {
            View hit = clickableAt(((ViewGroup) view).getChildAt(c), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // A point inside the view with no clickable child under it lands on the view itself, if it
        // takes clicks.
        return view.isClickable() ? view : null;
    }

    /** Fails unless the view shows: visible under visible parents, with a size (once a frame has laid out its window). */
    private static void shown(String target, View v) {
        if (v.getRootView().isLayoutRequested()) {
            // One frame delay of looper time lets the Choreographer run the pending layout, so
            // sizes are real before they are checked.
            pass(ShadowChoreographer.getFrameDelay().toMillis());
        }
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new IllegalStateException(target + " is not shown (" + (v.isShown() ? "no size" : "gone or invisible, or under a hidden parent") + ")");
        }
    }

    /** Where a window of this screen stands on it: the screen's own fills it; a sheet lies in it; one over it is placed by its gravity. */
    private Rect frame(View root) {
        View screen = current().getWindow().getDecorView();
        Rect frame = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        // A sheet is inside the screen's decor, so its place is read from its position in that
        // window.
        if (root != screen && root.getRootView() == screen) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            frame.set(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight());
        } else if (root != screen) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // A window over the screen is placed by Gravity.apply within the screen; a 600 by 400
            // dialog centred on 1080 by 1920 with no offset lands at left 240, top 760.
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(frame), lp.x, lp.y, frame);
        }
        return frame;
    }

    /** A tap on a view under the top dialog or sheet: the finger touches the dialog's window (or the sheet's overlay) at that point instead. */
    private Activity tapOver(String target, View v) {
        // windows() ends with the top dialog, or with the sheet when no dialog shows, which is the
        // window the finger lands on.
        View top = windows().get(windows().size() - 1);
        String name = dialogOf(top) != null ? dialogOf(top).getClass().getSimpleName() : "DialogPlus"; // the tap may close it
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect under = frame(v.getRootView()), over = frame(top);
        // The view's centre is moved from its own window into screen points, then into the top
        // window's points, so the touch falls where the view lies under it.
        float x = under.left + at[0] - over.left + v.getWidth() / 2f, y = under.top + at[1] - over.top + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same time and place, which a view reads as a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            top.dispatchTouchEvent(touch);
            touch.recycle();
        }
        Activity shown = idle();
        notes.add("Note: " + target + " is under the dialog (" + name + "): the tap fell on the dialog"
                + (shown == current() && windows().contains(top) ? "" : ", which closed"));
        return shown;
    }

    private static boolean tapRow(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                // row is the list's direct child here, so getPositionForView gives its adapter
                // position.
                int position = list.getPositionForView(row);
                if (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(position)) {
                    return false; // a row the list does not enable takes no tap
                }
                // performItemClick runs the list's item click listener and returns whether one
                // ran.
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /**
     * Types text into a field as a keyboard does: the field takes focus, is cleared, then gets one character at a time.
     * A field under a dialog, not shown or disabled takes no typing.
     */
    public Activity type(String target, String text) {
        EditText field = (EditText) find(target);
        // Typing is refused under a dialog rather than sent to the dialog as a tap would be.
        if (!windows().contains(windowOf(field))) {
            throw new IllegalStateException(target + " is under a dialog: it takes no typing");
        }
        shown(target, field);
        if (!field.isEnabled()) {
            throw new IllegalStateException(target + " is disabled: it takes no typing");
        }
        field.requestFocus();
        Editable editable = field.getText();
        // Cleared first, so the field holds exactly the text given.
        editable.delete(0, editable.length());
        // One code point per append, so text watchers see each character typed, and a character
        // outside the basic plane is never split into halves.
        text.codePoints().forEach(c -> editable.append(new String(Character.toChars(c))));
        return idle();
    }

    /**
     * The back key, dispatched as the device does to the window that has it: a popup window shown over the screen
     * first, then the top dialog (which closes only if it is cancelable), else the screen (its onKeyDown runs).
     */
    public Activity back() {
        if (current().isFinishing()) { // the app has closed: the device's home screen takes the key
            return idle();
        }
        // The screen takes the key when neither a popup nor a dialog shows.
        View top = current().getWindow().getDecorView();
        if (popup() != null) {
            top = popup().getContentView().getRootView();
        } else if (dialog() != null) {
            top = dialog().getWindow().getDecorView();
        }
        long now = SystemClock.uptimeMillis();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // an app that ends its process on back ends it here, not the runner
            // Every other check passes, so only System.exit is stopped; its SecurityException
            // leaves back() once the old manager is restored.
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) {
                notes.add("Note: the app ended its process");
                throw new SecurityException("the app's process ended");
            }
        });
        try {
            top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } finally {
            System.setSecurityManager(before);
        }
        return idle();
    }

    /** The user allows the permission (a name under android.permission. or a full one), answering the screen's prompt. */
    public Activity grant(String permission) {
        // "CAMERA" becomes "android.permission.CAMERA"; a name with a dot is used as it is.
        String name = permission.contains(".") ? permission : "android.permission." + permission;
        // The grant is application wide and stays for later requests as well.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(current()).getLastRequestedPermission();
        if (asked != null && answered.add(asked)) {
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // Each requested permission is checked now, so one asked for but not granted comes
                // back denied.
                results[i] = current().checkSelfPermission(asked.requestedPermissions[i]);
            }
            ReflectionHelpers.setField(current(), "mHasCurrentPermissionsRequest", false); // answered: the screen may ask again
            current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        return idle();
    }

    /** A push arrives through the push SDK: ACTION|KEY=VALUE|... (JPush's names, with or without their prefix). */
    public Activity push(String push) {
        String[] parts = push.split("\\|");
        Bundle extras = new Bundle();
        for (int i = 1; i < parts.length; i++) {
            // Split at the first "=" only, so a value may hold "="; a key with no "=" gets the
            // empty string.
            String[] kv = parts[i].split("=", 2);
            extras.putString(kv[0].contains(".") ? kv[0] : "cn.jpush.android." + kv[0], kv.length > 1 ? kv[1] : "");
        }
        // "MESSAGE_RECEIVED|EXTRA=x" delivers the action cn.jpush.android.intent.MESSAGE_RECEIVED
        // with cn.jpush.android.EXTRA set to x.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(),
                parts[0].contains(".") ? parts[0] : "cn.jpush.android.intent." + parts[0], extras);
        return idle();
    }

    /** The camera shows a QR code of text: one preview frame, decoded by the app; waits (5 s at most) for what it does. */
    public Activity scan(String text) throws Exception {
        // Counts taken before the frame, so a new dialog, toast or started screen shows that the
        // app acted on the code.
        int dialogs = ShadowDialog.getShownDialogs().size(), toasts = ShadowToast.shownToastCount();
        camera(text);
        long end = System.currentTimeMillis() + 5000;
        while (ShadowDialog.getShownDialogs().size() == dialogs && ShadowToast.shownToastCount() == toasts
                && Shadows.shadowOf(current()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            pass(50);
            Thread.sleep(50);
        }
        // waitMillis(0) still waits while a request the scan sent has not been answered.
        return waitMillis(0);
    }

    /** Hands the app's open camera one preview frame showing a QR code of text (made by zxing). */
    public static void camera(String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // For a 640 by 480 preview the code is 240 pixels square, placed at x 200, y 120, so it
        // sits in the middle.
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A preview frame in the camera's usual YUV 4:2:0 layout: w*h luminance bytes then half as
        // many chroma bytes, so 640 by 480 needs 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Only the luminance is set: full white, with the code's dark modules set to zero below;
        // the chroma bytes stay zero.
        Arrays.fill(frame, 0, w * h, (byte) 0xff);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
                }
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The device's media store holds n pictures (camera shots on the card). */
    public void pictures(int n) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        // Cleared, so a later pictures:N replaces the earlier pictures rather than adding to them.
        pictureFiles.clear();
        for (int i = 1; i <= n; i++) {
            File f = new File(dir, "IMG_" + i + ".png");
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff3366cc);
            try (FileOutputStream out = new FileOutputStream(f)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ids start at 1, matching the address pick builds for picture N.
            rows.addRow(new Object[]{f.getPath(), i});
            pictureFiles.add(f);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // An address ending in a known picture number gets that picture's row; any other
            // address gets every row.
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return picture(uri) == null ? rows : one(uri); }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                if (picture(uri) == null) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(picture(uri), ParcelFileDescriptor.MODE_READ_ONLY);
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** A chat message arrives from the member with this phone, to the member signed in, through the chat server. */
    public Activity chat(String phone, String text) {
        Db db = backend().db;
        Db.User from = db.find("phone", phone);
        // No user is signed in when no saved id matches, and the recipient fields are then left
        // empty.
        Db.User to = db.users.get(AppPreferences.getInstance().getUserId(RuntimeEnvironment.getApplication()));
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The chat sender is the md5 hex of the member's uuid, as the message carries it.
        m.setFrom(Md5Util.md5Hex(from.uuid));
        m.addBody(new EMTextMessageBody(text));
        m.setAttribute("ChatFromUserId", from.uuid);
        m.setAttribute("ChatFromUserName", from.nickName);
        m.setAttribute("ChatFromUserPic", from.headUrl);
        m.setAttribute("ChatToUserId", to == null ? "" : to.uuid);
        m.setAttribute("ChatToUserName", to == null ? "" : to.nickName);
        m.setAttribute("ChatToUserPic", to == null ? "" : to.headUrl);
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(m));
        return idle();
    }

    /** The values a step may hold: {server} the stand-in's address, {sms} the latest SMS code it sent, {id/NAME} what that view shows. */
    private String values(String step) {
        Matcher m = Pattern.compile("\\{(server|sms|id/[^}]+)}").matcher(step);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // {id/NAME} is found as find finds it, and replaced with what that view shows through
            // shows.
            String value = m.group(1).equals("server") ? backend().baseUrl()
                    : m.group(1).equals("sms") ? backend().lastSmsCode("") : shows(find(m.group(1)));
            if (value == null) {
                throw new IllegalStateException("the stand-in has sent no SMS yet");
            }
            // quoteReplacement keeps a $ or \ in the value literal instead of treating it as a
            // group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    /** What a view shows: the digits a picture code draws, as the view holds them, or a text. */
    private static String shows(View v) {
        if (v instanceof CheckCodeView) {
            StringBuilder digits = new StringBuilder();
            // A code view with no digits yet gives the empty string.
            for (int i = 0; ((CheckCodeView) v).getCheckNum() != null && i < ((CheckCodeView) v).getCheckNum().length; i++) {
                digits.append(((CheckCodeView) v).getCheckNum()[i]);
            }
            return digits.toString();
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Another app opens this link for a result: the app's screen that takes it starts; its result goes back to that app. */
    public Activity open(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        if (screen == null) {
            throw new IllegalArgumentException("no screen of the app opens " + uri);
        }
        link.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
        // The index is taken before the start, since start may follow further screens; the entry
        // at that index is the one the link opened.
        int at = started.size();
        start(link);
        Activity opened = started.get(at).get();
        forOtherApp.add(opened);
        // A screen that finished while starting was settled before it was added to forOtherApp, so
        // its result is handed back here.
        if (opened.isFinishing()) {
            handBack(opened);
        }
        return current();
    }

    /** A screen another app opened hands that app its result, which is printed. */
    private void handBack(Activity screen) {
        // remove makes the hand-back happen once, and only for screens another app opened.
        if (forOtherApp.remove(screen)) {
            Intent data = Shadows.shadowOf(screen).getResultIntent();
            notes.add("Result to the other app: " + Shadows.shadowOf(screen).getResultCode()
                    + (data == null ? "" : " " + extras(data.getExtras())));
        }
    }

    private static String extras(Bundle extras) {
        // Keys sorted, so the printed extras come out in a fixed order.
        Map<String, Object> values = new TreeMap<>();
        if (extras != null) {
            extras.keySet().forEach(key -> values.put(key, extras.get(key)));
        }
        return values.toString();
    }

    /** An app's request to another app for a result: the screen that asked, the Intent and its request code. */
    private static final class Asked {
        final ActivityController<? extends Activity> screen;
        final Intent intent;
        final int requestCode;

        Asked(ActivityController<? extends Activity> screen, Intent intent, int requestCode) {
            this.screen = screen;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * An Intent that names no screen: a screen of the app that takes it starts; else it goes outside the app (printed),
     * and one for a result covers the screen until it is answered (pick:N, photo, or back for none).
     */
    private Activity outside(Intent next) {
        int requestCode = -1;
        // A matching request for a result is taken here, so its code goes with the Intent wherever
        // it is started.
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(current.get()).peekNextStartedActivityForResult();
        if (forResult != null && forResult.intent.filterEquals(next)) {
            requestCode = Shadows.shadowOf(current.get()).getNextStartedActivityForResult().requestCode;
        }
        // The permission prompt's Intent is only reported; grant answers it later.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) { // the system's prompt
            notes.add("The system asks for " + String.join(", ", next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                    + " (grant:PERMISSION allows)");
            return settle();
        }
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        // Only a screen of this app is started; a match in another package is treated as an
        // outside app.
        if (screen != null && screen.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return start(new Intent(next).setClassName(screen.activityInfo.packageName, screen.activityInfo.name), requestCode);
        }
        notes.add("Started outside the app" + (requestCode >= 0 ? " for a result" : "") + ": " + next.getAction()
                + (next.getData() == null ? "" : " " + next.getData()) + (next.getType() == null ? "" : " " + next.getType())
                + (next.getExtras() == null ? "" : " " + extras(next.getExtras())));
        // The asking screen is stopped, as if covered by the other app, and stays current until
        // pick, photo or back answers it.
        if (requestCode >= 0 && !current.get().isFinishing()) {
            asked.add(new Asked(current, next, requestCode));
            current.pause().stop();
        }
        return settle();
    }

    /** The other app answers the app's request: the screen that asked gets the result and shows again. */
    private Activity answer(Asked request, int resultCode, Intent data) {
        asked.remove(request);
        // Lifecycle steps are added only when the asking screen is still the live top one;
        // otherwise the result reaches it as it is.
        boolean shown = request.screen == current && !current.get().isFinishing();
        if (shown) {
            current.restart();
        }
        Shadows.shadowOf(request.screen.get()).internalCallDispatchActivityResult(null, request.requestCode, resultCode, data);
        if (shown) {
            current.resume();
        }
        return idle();
    }

    private Asked asked(String action) {
        // The newest request with that action is answered first.
        for (int i = asked.size() - 1; i >= 0; i--) {
            if (action.equals(asked.get(i).intent.getAction())) {
                return asked.get(i);
            }
        }
        throw new IllegalStateException("the app has asked no other app for " + action);
    }

    /** The gallery answers the app's ACTION_PICK with the Nth picture of pictures:N (its media store address). */
    public Activity pick(int n) {
        Asked request = asked(Intent.ACTION_PICK);
        if (n < 1 || n > pictureFiles.size()) {
            throw new IllegalArgumentException("the media store holds " + pictureFiles.size() + " pictures (pictures:N)");
        }
        // The address ends in n, which the provider from pictures maps back to the Nth file.
        Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n);
        return answer(request, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The camera answers the app's IMAGE_CAPTURE: a photo is written to the address the app gave (or handed back small) and OK. */
    public Activity photo() throws Exception {
        Asked request = asked(MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff66aa33);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With no output address, a 160 by 120 copy goes back in the "data" extra, as camera apps
        // return a small picture.
        if (output == null) {
            return answer(request, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(shot, 160, 120, true)));
        }
        // A file address is written directly; any other scheme goes through the content resolver.
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : current().getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return answer(request, Activity.RESULT_OK, null);
    }

    /** The media store's row for the picture an address names. */
    private Cursor one(Uri uri) {
        MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        row.addRow(new Object[]{picture(uri).getPath(), uri.getLastPathSegment()});
        return row;
    }

    /** The picture of pictures:N that a media store address (.../N) names, or null. */
    private File picture(Uri uri) {
        String last = uri.getLastPathSegment();
        // Up to nine digits, so the number fits an int; "…/media/3" names the third picture, while
        // 0 or anything else names none.
        int n = last != null && last.matches("\\d{1,9}") ? Integer.parseInt(last) : 0;
        return n >= 1 && n <= pictureFiles.size() ? pictureFiles.get(n - 1) : null;
    }

    /** The member logs in on another device (as the app logs in there): the stand-in ends this device's session. */
    public Activity elsewhere(String phone, String password) {
        // The password is hashed with Db.md5Hex before it is sent, and a code of "1" in the reply
        // means the log-in was taken.
        JsonObject reply = Backend.post("login", "", true, "loginType", "1", "userName", phone, "password", Db.md5Hex(password));
        if (!"1".equals(reply.get("code").getAsString())) {
            notes.add("The log-in on the other device failed: " + reply.get("message").getAsString());
        }
        return idle();
    }

    /**
     * The shown page's script calls the app's JavaScript interface, NAME(ARG,...) or OBJECT.NAME(ARG,...), on a thread of
     * its own as a web view's bridge does; what the call throws goes back to the page (printed).
     */
    public Activity js(String call) throws InterruptedException {
        // "Bridge.pay(1,x)" gives object Bridge, method pay and argument text "1,x"; without a
        // dot, any interface object may match, and DOTALL lets arguments span lines.
        Matcher m = Pattern.compile("(?s)(?:(\\w+)\\.)?(\\w+)\\((.*)\\)").matcher(call.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("js:NAME(ARG,...), not js:" + call);
        }
        List<String> args = Page.split(m.group(3));
        Map<String, Object> bridges = ReflectionHelpers.getField(Shadows.shadowOf(webView()), "javascriptInterfaces");
        for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
            for (Method method : bridge.getValue().getClass().getMethods()) {
                // Name, argument count and the @JavascriptInterface mark must all match; the first
                // method that matches is called.
                if ((m.group(1) == null || m.group(1).equals(bridge.getKey())) && method.getName().equals(m.group(2))
                        && method.getParameterCount() == args.size() && method.isAnnotationPresent(JavascriptInterface.class)) {
                    Object[] values = Page.values(args, method.getParameterTypes());
                    Throwable[] thrown = new Throwable[1];
                    // The call runs on a new thread named JavaBridge and is joined, so app code
                    // sees a thread other than the main one; work it posts to the main thread runs
                    // in idle.
                    Thread thread = new Thread(() -> {
                        try {
                            method.invoke(bridge.getValue(), values);
                        } catch (InvocationTargetException e) {
                            // The app's own exception, unwrapped from the reflection wrapper, is
                            // what gets noted.
                            thrown[0] = e.getCause();
                        } catch (IllegalAccessException e) {
                            thrown[0] = e;
                        }
                    }, "JavaBridge");
                    thread.start();
                    thread.join();
                    if (thrown[0] != null) {
                        notes.add("The page's call " + call + " threw " + thrown[0]);
                    }
                    return idle();
                }
            }
        }
        throw new IllegalArgumentException("the shown page has no " + call + " in the app's JavaScript interfaces " + bridges.keySet());
    }

    /** Follows a link to url (relative to the shown page): the app's WebViewClient is offered it first, then the page loads. */
    public Activity go(String url) {
        WebView web = webView();
        // A relative link is resolved against the page the web view shows now.
        String to = Page.resolve(pageUrl(web), url);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, Page.request(to))) {
            // the engine loads it, not the app's loadUrl
            ReflectionHelpers.callInstanceMethod(Shadows.shadowOf(web), "loadUrl", ReflectionHelpers.ClassParameter.from(String.class, to));
        }
        return idle();
    }

    /** The address of a link with this text on a shown page, when no view shows the text; else null. */
    private String linkTo(String text) {
        // An id target never names a link.
        if (text.startsWith("id/")) {
            return null;
        }
        List<WebView> shown = new ArrayList<>();
        for (View root : windows()) {
            for (View v : views(root)) {
                // A shown view with the same text wins, so tap goes to the view rather than to a
                // link.
                if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                    return null;
                }
                if (v instanceof WebView && v.isShown() && pageUrl((WebView) v) != null) {
                    shown.add((WebView) v);
                }
            }
        }
        for (WebView web : shown) {
            for (String[] link : source(web)[1] == null ? new ArrayList<String[]>() : Page.links(source(web)[1])) {
                // Links with no address, one inside the page or a javascript: one are left to tap;
                // the address is returned unresolved, and go resolves it.
                if (link[0].equals(text) && !link[1].isEmpty() && !link[1].startsWith("#") && !link[1].startsWith("javascript:")) {
                    return link[1];
                }
            }
        }
        return null;
    }

    /** The shown web view, in the shown dialog or popup first. */
    private WebView webView() {
        for (View root : windows()) {
            for (View v : views(root)) {
                if (v instanceof WebView && v.isShown()) {
                    return (WebView) v;
                }
            }
        }
        throw new IllegalStateException("no web page shows on " + current().getClass().getSimpleName());
    }

    /** The address of the page a web view shows (the one its history went back to), once it loaded an address. */
    private static String pageUrl(WebView web) {
        // Null until an address was loaded; getUrl then follows the history, so after a back step
        // it is the earlier page.
        return Shadows.shadowOf(web).getLastLoadedUrl() == null ? null : web.getUrl();
    }

    /** The page a web view shows: {address, source or null, why not}, fetched once a load as a browser does. */
    private static String[] source(WebView web) {
        String url = pageUrl(web);
        String[] page = sources.get(web);
        if (page == null || page[0] != url) { // the same load, not the same address: each load fetches the page again
            try {
                // A failed fetch is kept as its message, so describe can say why the page did not
                // load.
                page = new String[]{url, Page.source(url), null};
            } catch (Exception e) {
                page = new String[]{url, null, e.toString()};
            }
            sources.put(web, page);
        }
        return page;
    }

    /**
     * One step: tap:TARGET, type:TARGET=TEXT, back, wait:MILLIS (TARGET is id/name, id/name#N or a shown text), and
     * the device's events: relaunch, grant:PERMISSION, push:ACTION|KEY=VALUE..., scan:TEXT, pictures:N, chat:PHONE=TEXT;
     * other apps' part: open:URI, pick:N, photo, elsewhere:PHONE=PASSWORD, wechat:OPENID=NICKNAME, qq:OPENID=NICKNAME; a
     * page's: js:NAME(ARG,...), go:URL. A step may hold {server}, {sms} and {id/NAME} (see values). After it, WeChat
     * answers what the app asked it in the step.
     */
    public Activity step(String step) throws Exception {
        // Placeholders are filled in before the step runs, so {id/NAME} reads the screen as it is
        // before the step.
        Activity shown = act(values(step));
        for (Intent answer : otherApps.answers(notes)) {
            shown = start(answer);
        }
        return shown;
    }

    private Activity act(String step) throws Exception {
        // Without a colon indexOf gives -1, so arg is the whole step; "back" and "photo" ignore
        // it.
        String arg = step.substring(step.indexOf(':') + 1);
        // Split at the first "=" only: "type:id/phone=a=b" types "a=b" into id/phone.
        String[] kv = arg.split("=", 2);
        switch (step.substring(0, step.contains(":") ? step.indexOf(':') : step.length())) {
            // While a request to another app is open, back answers it with RESULT_CANCELED instead
            // of pressing the key.
            case "back": return asked.isEmpty() ? back() : answer(asked.get(asked.size() - 1), Activity.RESULT_CANCELED, null);
            case "relaunch": return relaunch();
            case "tap": String link = linkTo(arg); return link != null ? go(link) : tap(arg);
            case "type": return type(kv[0], kv.length > 1 ? kv[1] : "");
            case "wait": return waitMillis(Long.parseLong(arg));
            case "grant": return grant(arg);
            case "push": return push(arg);
            case "scan": return scan(arg);
            // pictures only changes the device; idle then runs what is due.
            case "pictures": pictures(Integer.parseInt(arg)); return idle();
            case "chat": return chat(kv[0], kv.length > 1 ? kv[1] : "");
            case "open": return open(arg);
            case "pick": return pick(Integer.parseInt(arg));
            case "photo": return photo();
            case "elsewhere": return elsewhere(kv[0], kv.length > 1 ? kv[1] : "");
            case "wechat": otherApps.weChat(kv[0], kv.length > 1 ? kv[1] : ""); return idle();
            case "qq": OtherApps.qq(kv[0], kv.length > 1 ? kv[1] : ""); return idle();
            case "js": return js(arg);
            case "go": return go(arg);
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The screen's name and the texts it shows, one a line, then those of each dialog and popup window shown over it,
     * bottom to top (the last takes the taps), what the runner says about the step, and a new toast.
     */
    public String describe() {
        // After the app has closed, only the last screen's name and the notes are printed.
        if (current().isFinishing()) {
            StringBuilder out = new StringBuilder("Screen: none (the app has closed; the last was " + current().getClass().getName() + ")\n");
            notes.forEach(note -> out.append(note).append('\n'));
            notes.clear();
            return out.toString();
        }
        StringBuilder out = new StringBuilder("Screen: " + current().getClass().getName() + "\n");
        View sheet = sheet();
        // The sheet lies inside the screen's decor, so its texts are left out here and printed
        // under their own heading.
        texts(current().getWindow().getDecorView(), sheet, out);
        if (sheet != null) {
            texts(sheet, null, out.append("Sheet (DialogPlus):\n"));
        }
        for (View root : overScreen()) {
            texts(root, null, out.append(dialogOf(root) != null ? "Dialog (" + dialogOf(root).getClass().getSimpleName() + "):\n" : "Popup:\n"));
        }
        // One toast at most, the latest, and only when the count grew since the last describe.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        notes.forEach(note -> out.append(note).append('\n'));
        // Notes are printed once, then cleared for the next step.
        notes.clear();
        return out.toString();
    }

    /** The texts shown in root, but not those in the sheet over it (printed apart). */
    private static void texts(View root, View sheet, StringBuilder out) {
        // The sheet's views are gathered once, so each view in root is left out by a single set
        // lookup.
        Set<View> apart = new HashSet<>(sheet != null ? views(sheet) : Collections.<View>emptyList());
        for (View v : views(root)) {
            if (apart.contains(v)) {
                continue;
            } else if (v instanceof WebView && v.isShown() && pageUrl((WebView) v) != null) {
                page((WebView) v, out);
            } else if (v instanceof CheckCodeView && v.isShown()) {
                out.append("  ").append(shows(v)).append(" (picture code)\n");
            } else if (v instanceof TextView && v.isShown() && hasArea(v)) {
                CharSequence t = ((TextView) v).getText();
                CharSequence hint = ((TextView) v).getHint();
                // An EditText with an id shows it, so the output tells which id a type: step
                // needs.
                String field = v instanceof EditText && v.getId() != View.NO_ID // a text field shows its id, for type:
                        ? " (id/" + v.getResources().getResourceEntryName(v.getId()) + ")" : "";
                // A field's text is printed when it has some, else its hint in brackets; a view
                // with neither is skipped.
                if (t != null && t.length() > 0) {
                    out.append("  ").append(t).append(field).append('\n');
                } else if (hint != null && hint.length() > 0) {
                    out.append("  [").append(hint).append("]").append(field).append('\n');
                }
            }
        }
    }

    /** False for a view in a group laid out with no size (a list the empty panel took the room of), or on a pager's page not shown. */
    private static boolean hasArea(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // A view not yet laid out counts as having area, since its size is not known yet.
            if (!p.isLayoutRequested() && (p.getWidth() == 0 || p.getHeight() == 0
                    || p.getParent() instanceof ViewPager && !p.getGlobalVisibleRect(new Rect()))) { // or a pager's page beside the shown one
                return false;
            }
        }
        return true;
    }

    /** What a web view shows for an address (or for the page text it was handed), as a browser engine renders it, and its links. */
    private static void page(WebView web, StringBuilder out) {
        String url = pageUrl(web), html = source(web)[1];
        if (html == null) {
            out.append("  Page ").append(url).append(": (not loaded: ").append(source(web)[2]).append(")\n");
            return;
        }
        out.append("  Page ").append(Page.text(html.equals(url) ? html : url + ": " + html)).append('\n');
        for (String[] link : Page.links(html)) {
            // Links are printed with their address resolved against the page; an empty or in-page
            // address prints no arrow.
            out.append("  Link ").append(link[0]).append(link[1].isEmpty() || link[1].startsWith("#") ? "" : " -> " + Page.resolve(url, link[1]))
                    .append(link[2].isEmpty() ? "" : " (onclick: " + link[2] + ")").append('\n');
        }
    }

    /** Draws the current screen, and the dialogs and popup windows shown over it, into a PNG (needs Robolectric's native graphics). */
    public void screenshot(File png) throws Exception {
        View root = current().getWindow().getDecorView();
        // At least 1 pixel each way, since a bitmap of width or height 0 cannot be created.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View over : current().isFinishing() ? Collections.<View>emptyList() : overScreen()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) over.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimming window darkens what is under it: dimAmount 0.6 gives alpha 153, so the
                // colour drawn is 0x99000000.
                canvas.drawColor(Math.round(lp.dimAmount * 255) << 24);
            }
            canvas.save();
            // Each window over the screen is drawn at the place frame gives it, then the canvas is
            // restored for the next.
            canvas.translate(frame(over).left, frame(over).top);
            over.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Breadth first with the root at the head: the list grows as each group adds its children, so
     * one pass reaches every view in the tree.
     */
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
