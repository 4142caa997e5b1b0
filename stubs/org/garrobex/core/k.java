// Stand-in for FileDownloader (wlfcolin, org.wlf.filedownloader 0.3.x) as the obfuscated build names it
// (org.garrobex.core.k); the library is not served. A small working
// downloader: HttpURLConnection on background threads (two at a time), the part file saved as
// "<name>.temp" in the download folder and resumed with a Range request, renamed to "<name>" when done.
// Records live in memory only. Status callbacks go to the registered listeners on the main thread.
// Only the members the code calls: ot = start, ou = pause, ov = reStart, delete, aDv() =
// getDownloadFiles, a(listener) = registerDownloadStatusListener; plus init for the download folder.
package org.garrobex.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.c.a.g.a_2;
import org.c.a.g.r;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class k {

    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_COMPLETED = 5;
    static final int STATUS_PAUSED = 6;
    static final int STATUS_ERROR = 7;
    static final int STATUS_FILE_NOT_EXIST = 8;

    private static final String TEMP_SUFFIX = ".temp";
    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static final Map<String, f_2> tasks = new LinkedHashMap<String, f_2>();
    private static final List<r> listeners = new CopyOnWriteArrayList<r>();
    private static final ExecutorService pool = Executors.newFixedThreadPool(2, runnable -> {
        Thread t = new Thread(runnable, "FileDownloader");
        t.setDaemon(true);
        return t;
    });
    private static volatile String downloadDir;

    private k() {
    }

    /** The folder downloads are saved in (FileDownloadConfiguration's download dir). */
    public static void init(String dir) {
        downloadDir = dir;
    }

    private static String dir() {
        String d = downloadDir;
        return d != null ? d
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /** getDownloadFiles: a new list of every download known. */
    public static List<f_2> aDv() {
        synchronized (tasks) {
            return new ArrayList<f_2>(tasks.values());
        }
    }

    /** registerDownloadStatusListener. */
    public static void a(r listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static f_2 getOrCreate(String url) {
        synchronized (tasks) {
            f_2 info = tasks.get(url);
            if (info == null) {
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.length() == 0) {
                    name = "download";
                }
                info = new f_2(url, name, new File(dir(), name).getPath());
                tasks.put(url, info);
            }
            return info;
        }
    }

    private static boolean running(int status) {
        return status >= STATUS_WAITING && status <= STATUS_DOWNLOADING;
    }

    /** start: creates the download if new, else continues it from its part file. */
    public static void ot(String url) {
        if (url == null) {
            return;
        }
        final f_2 info = getOrCreate(url);
        int gen;
        synchronized (info) {
            if (running(info.status)) {
                return;
            }
            if (info.status == STATUS_COMPLETED && new File(info.filePath).exists()) {
                post(() -> {
                    for (r l : listeners) {
                        l.g(info);
                    }
                });
                return;
            }
            gen = ++info.generation;
            info.status = STATUS_WAITING;
        }
        enqueue(info, gen);
    }

    /** pause. */
    public static void ou(String url) {
        final f_2 info;
        synchronized (tasks) {
            info = url == null ? null : tasks.get(url);
        }
        if (info == null) {
            return;
        }
        synchronized (info) {
            if (!running(info.status)) {
                return;
            }
            info.generation++;
            info.status = STATUS_PAUSED;
        }
        post(() -> {
            for (r l : listeners) {
                l.f(info);
            }
        });
    }

    /** reStart: drops what was downloaded and downloads again from the start. */
    public static void ov(String url) {
        if (url == null) {
            return;
        }
        f_2 info = getOrCreate(url);
        int gen;
        synchronized (info) {
            gen = ++info.generation;
            new File(info.filePath + TEMP_SUFFIX).delete();
            new File(info.filePath).delete();
            info.downloadedSize = 0;
            info.fileSize = 0;
            info.status = STATUS_WAITING;
        }
        enqueue(info, gen);
    }

    /** delete: stops the download, forgets it and, if asked, deletes its files. */
    public static void delete(final String url, boolean deleteDownloadedFile, final a_2 listener) {
        final f_2 info;
        synchronized (tasks) {
            info = url == null ? null : tasks.get(url);
        }
        if (info == null) {
            post(() -> {
                if (listener != null) {
                    listener.a(null, new a_2.a_3("no download for " + url));
                }
            });
            return;
        }
        post(() -> {
            if (listener != null) {
                listener.a(info);
            }
        });
        boolean deleted = true;
        synchronized (info) {
            info.generation++;
            if (running(info.status)) {
                info.status = STATUS_PAUSED;
            }
            if (deleteDownloadedFile) {
                File temp = new File(info.filePath + TEMP_SUFFIX);
                File file = new File(info.filePath);
                deleted = (!temp.exists() || temp.delete()) & (!file.exists() || file.delete());
            }
        }
        if (deleted) {
            synchronized (tasks) {
                if (tasks.get(url) == info) {
                    tasks.remove(url);
                }
            }
        }
        final boolean ok = deleted;
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.b(info);
            } else {
                listener.a(info, new a_2.a_3("could not delete " + info.filePath));
            }
        });
    }

    private static void enqueue(final f_2 info, final int gen) {
        post(() -> {
            for (r l : listeners) {
                l.e(info);
            }
        });
        pool.execute(() -> download(info, gen));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Sets the status if this run is still the current one for info. */
    private static boolean moveTo(f_2 info, int gen, int status) {
        synchronized (info) {
            if (info.generation != gen) {
                return false;
            }
            info.status = status;
            return true;
        }
    }

    private static void fail(final f_2 info, int gen, String type, String message) {
        if (!moveTo(info, gen, STATUS_ERROR)) {
            return;
        }
        final r.a_2 reason = new r.a_2(info.url, message, type);
        post(() -> {
            for (r l : listeners) {
                l.a(info.url, info, reason);
            }
        });
    }

    private static void download(final f_2 info, int gen) {
        if (!moveTo(info, gen, STATUS_PREPARING)) {
            return;
        }
        post(() -> {
            for (r l : listeners) {
                l.d(info);
            }
        });
        File temp = new File(info.filePath + TEMP_SUFFIX);
        File dir = temp.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            fail(info, gen, r.a_2.enx, "can not create " + dir);
            return;
        }
        URL url;
        try {
            url = new URL(info.url);
        } catch (MalformedURLException e) {
            fail(info, gen, r.a_2.eng, e.getMessage());
            return;
        }
        if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) {
            fail(info, gen, r.a_2.eng, "not an http url: " + info.url);
            return;
        }
        HttpURLConnection conn = null;
        try {
            long offset = temp.isFile() ? temp.length() : 0;
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == 404) {
                fail(info, gen, r.a_2.enj, "HTTP 404");
                return;
            }
            long total;
            if (code == 416 && offset > 0) {
                // The part file already holds the whole file.
                total = offset;
            } else if (code == 200 || code == 206) {
                if (code == 200) {
                    offset = 0;
                }
                long length = conn.getContentLengthLong();
                if (length < 0) {
                    fail(info, gen, r.a_2.enA, "the server gave no file size");
                    return;
                }
                total = offset + length;
            } else {
                fail(info, gen, r.a_2.eni, "HTTP " + code);
                return;
            }
            synchronized (info) {
                if (info.generation != gen) {
                    return;
                }
                info.fileSize = total;
                info.downloadedSize = offset;
                info.status = STATUS_PREPARED;
            }
            post(() -> {
                for (r l : listeners) {
                    l.c(info);
                }
            });
            if (!moveTo(info, gen, STATUS_DOWNLOADING)) {
                return;
            }
            if (offset < total && !copy(info, gen, conn.getInputStream(), temp, offset, total)) {
                return;
            }
            synchronized (info) {
                if (info.generation != gen) {
                    return;
                }
                if (!temp.isFile()) {
                    info.status = STATUS_ERROR;
                } else {
                    File file = new File(info.filePath);
                    file.delete();
                    if (temp.renameTo(file)) {
                        info.status = STATUS_COMPLETED;
                    } else {
                        info.status = STATUS_ERROR;
                    }
                }
            }
            if (info.status == STATUS_ERROR) {
                final r.a_2 reason = new r.a_2(info.url, "the part file went missing or could not be renamed",
                        temp.isFile() ? r.a_2.enx : r.a_2.enz);
                post(() -> {
                    for (r l : listeners) {
                        l.a(info.url, info, reason);
                    }
                });
                return;
            }
            post(() -> {
                for (r l : listeners) {
                    l.g(info);
                }
            });
        } catch (SocketTimeoutException e) {
            fail(info, gen, r.a_2.elQ, e.getMessage());
        } catch (IOException e) {
            fail(info, gen, r.a_2.elP, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Copies the body into the part file; false when the run stopped or failed (already reported). */
    private static boolean copy(final f_2 info, int gen, InputStream in, File temp, long offset, long total)
            throws IOException {
        OutputStream out;
        try {
            out = new FileOutputStream(temp, offset > 0);
        } catch (FileNotFoundException e) {
            fail(info, gen, temp.getParentFile() != null && temp.getParentFile().isDirectory()
                    ? r.a_2.enx : r.a_2.enz, e.getMessage());
            return false;
        }
        try {
            byte[] buf = new byte[8192];
            long lastTime = 0;
            long lastBytes = offset;
            long done = offset;
            int n;
            while ((n = in.read(buf)) != -1) {
                synchronized (info) {
                    if (info.generation != gen) {
                        return false;
                    }
                    try {
                        out.write(buf, 0, n);
                    } catch (IOException e) {
                        String msg = String.valueOf(e.getMessage());
                        fail(info, gen, msg.contains("ENOSPC") || msg.contains("No space")
                                ? r.a_2.eny : r.a_2.enx, msg);
                        return false;
                    }
                    done += n;
                    info.downloadedSize = done;
                }
                long now = System.currentTimeMillis();
                if (lastTime == 0 || now - lastTime >= PROGRESS_INTERVAL_MS || done >= total) {
                    long elapsed = lastTime == 0 ? 0 : now - lastTime;
                    final float kbps = elapsed > 0 ? (done - lastBytes) / 1024f / (elapsed / 1000f) : 0f;
                    final long remaining = kbps > 0 ? (long) ((total - done) / 1024f / kbps) : -1;
                    lastTime = now;
                    lastBytes = done;
                    post(() -> {
                        for (r l : listeners) {
                            l.a(info, kbps, remaining);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (info.aDE() < total) {
            fail(info, gen, r.a_2.elP, "the connection closed early");
            return false;
        }
        return true;
    }
}
