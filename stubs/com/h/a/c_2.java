// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils.HttpUtils) as the obfuscated build names it
// (com.h.a.c_2); xUtils 2 is not served. Only download, which this code calls as a(...): a real download
// over HttpURLConnection on a background thread, callbacks posted to the main thread.
package com.h.a;

import android.os.Handler;
import android.os.Looper;

import com.h.a.e.a.d_2;
import com.h.a.e.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {

    private static final int TIMEOUT_MS = 15000;
    /**
     * Fixed here and not read from the callback, whose xUtils rate defaults to 1000 ms.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * download(url, target, autoResume, autoRename, callback). With autoResume an existing file at
     * target is continued with a Range request (a server that ignores the range sends the whole file,
     * which replaces it). autoRename (taking the server's file name) is not done: the file is always
     * saved at target.
     */
    public void a(final String url, final String target, final boolean autoResume, final boolean autoRename,
                  final d_2<File> callback) {
        // Returns nothing, where xUtils' download returns an HttpHandler that can cancel it; once
        // a download starts here, it cannot be stopped.
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        // Each call gets its own daemon thread rather than xUtils' shared download pool, so
        // nothing limits how many run at once.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, target, autoResume, callback);
            }
        }, "HttpUtils-download");
        worker.setDaemon(true);
        worker.start();
    }

    private void download(String url, String target, boolean autoResume, final d_2<File> callback) {
        final File file = new File(target);
        HttpURLConnection conn = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing = autoResume && file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            final int code = conn.getResponseCode();
            if (code == 416 && existing > 0) {
                // The range starts at the end of the file: it is already complete.
                postSuccess(callback, file, code);
                return;
            }
            if (code >= 300) {
                postFailure(callback, new com.h.a.d.c_2(code, conn.getResponseMessage()), conn.getResponseMessage());
                return;
            }
            boolean append = code == 206;
            long offset = append ? existing : 0;
            long length = conn.getContentLength();
            final long total = length < 0 ? -1 : offset + length;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long current = offset;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postLoading(callback, total, current);
                    }
                }
                out.flush();
                postLoading(callback, total < 0 ? current : total, current);
            } finally {
                out.close();
                in.close();
            }
            postSuccess(callback, file, code);
        } catch (final IOException e) {
            postFailure(callback, new com.h.a.d.c_2(e), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void postLoading(final d_2<File> callback, final long total, final long current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(total, current, false);
            }
        });
    }

    private void postSuccess(final d_2<File> callback, final File file, final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(new e_2<File>(file, code));
            }
        });
    }

    private void postFailure(final d_2<File> callback, final com.h.a.d.c_2 error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(error, msg);
            }
        });
    }
}
