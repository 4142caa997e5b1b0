/*
 * Makes Robolectric's DownloadManager really download. enqueue queues the request as Robolectric
 * does, marks it pending and hands the fetch to a new thread, which it starts from the main
 * looper. That thread moves the request's status through running to successful or failed, counts
 * the bytes as it writes them, and posts ACTION_DOWNLOAD_COMPLETE with the id back to the main
 * looper. The nested Request shadow lets a request name any public directory under external
 * storage.
 */
package com.jalvanor.qgy.host;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The device's download manager. Robolectric's only queues a request; a device's fetches it over HTTP after enqueue
 * returns (pending, then running, then successful or failed, as its query reports), writes the destination file
 * (removed again if the download fails) and tells the app with ACTION_DOWNLOAD_COMPLETE. Named in
 * robolectric.properties.
 */
@Implements(DownloadManager.class)
public class DeviceDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // The id comes from Robolectric's own queue, so the app's queries by id still find this
        // request.
        long id = super.enqueue(request);
        ShadowRequest r = Shadow.extract(request);
        r.setStatus(DownloadManager.STATUS_PENDING);
        // The thread starts only when the main looper runs the posted task, so the request stays
        // pending until the test lets the looper run; the download itself then runs off the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> fetch(id, r), "download-" + id).start());
        return id;
    }

    private static void fetch(long id, ShadowRequest r) {
        File file = new File(r.getDestination().getPath());
        try {
            r.setStatus(DownloadManager.STATUS_RUNNING);
            HttpURLConnection c = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
            // Any status but 200 fails the download the same way a broken connection does.
            if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
            // getContentLengthLong gives -1 when the server sends no length.
            r.setTotalSize(c.getContentLengthLong());
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    // Each chunk is added to what the request has already counted, so a query made
                    // during the loop sees the bytes written so far.
                    r.setBytesSoFar(r.getBytesSoFar() + n);
                }
            }
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            // The partial or absent file is deleted, so a failed download leaves nothing at its
            // destination.
            file.delete();
            r.setStatus(DownloadManager.STATUS_FAILED);
        }
        // The broadcast is sent on the main thread and limited to the app's own package, whatever
        // the outcome, so the app reads the final status from its receiver.
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName())));
    }

    /**
     * A request's public directory is taken as a device with legacy external storage takes it: any directory under
     * the card's root (as a device's Environment puts it), made if missing. Robolectric's refuses all but the standard
     * ones, as scoped storage does, and puts public directories apart from the card's root.
     */
    @Implements(DownloadManager.Request.class)
    public static class Request extends ShadowRequest {
        @RealObject
        DownloadManager.Request real;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // dirType is taken as a path under the external storage root, so Download gives
            // root/Download; the directory is made with its parents if it is missing.
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
            }
            setDestinationFromBase(dir, subPath);
            // Returning the real request lets calls on it chain, as they do on the framework's
            // own.
            return real;
        }
    }
}
