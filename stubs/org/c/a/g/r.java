// Stand-in for FileDownloader's (wlfcolin, org.wlf.filedownloader) OnFileDownloadStatusListener as the
// obfuscated build names it (org.c.a.g.r); the library is not served. Callbacks arrive on the main
// thread: e = waiting, d = preparing, c = prepared, a(info, speed KB/s, remaining s) = downloading,
// f = paused, g = completed, a(url, info, reason) = failed.
package org.c.a.g;

import org.garrobex.core.f_2;

public interface r {

    /** waiting (status 1). */
    void e(f_2 info);

    /** preparing (status 2). */
    void d(f_2 info);

    /** prepared (status 3). */
    void c(f_2 info);

    /** downloading (status 4). */
    void a(f_2 info, float downloadSpeedKBps, long remainingSeconds);

    /** paused (status 6). */
    void f(f_2 info);

    /** completed (status 5). */
    void g(f_2 info);

    /** failed (status 7). */
    void a(String url, f_2 info, a_2 reason);

    /** FileDownloadStatusFailReason: why a download failed; getType() is one of the constants. */
    class a_2 extends Exception {

        /** The network can't be reached. */
        public static final String elP = "TYPE_NETWORK_DENIED";
        /** The network timed out. */
        public static final String elQ = "TYPE_NETWORK_TIMEOUT";
        /** The URL is not a valid http(s) URL. */
        public static final String eng = "TYPE_URL_ILLEGAL";
        /** The server answered with a status that is not a download. */
        public static final String eni = "TYPE_BAD_HTTP_RESPONSE_CODE";
        /** The server has no file at the URL (404). */
        public static final String enj = "TYPE_HTTP_FILE_NOT_EXIST";
        /** The file can't be written to the download folder. */
        public static final String enx = "TYPE_STORAGE_SPACE_CAN_NOT_WRITE";
        /** The storage is full. */
        public static final String eny = "TYPE_STORAGE_SPACE_IS_FULL";
        /** The file being saved (the temp file) went missing. */
        public static final String enz = "TYPE_SAVE_FILE_NOT_EXIST";
        /** The server did not give the file's size. */
        public static final String enA = "TYPE_FILE_NOT_DETECT";

        private final String url;
        private final String type;

        public a_2(String url, String message, String type) {
            super(message);
            this.url = url;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
