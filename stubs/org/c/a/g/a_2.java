// Stand-in for FileDownloader's OnDeleteDownloadFileListener as the obfuscated build names it
// (org.c.a.g.a_2); the library is not served. a(info) = prepared, b(info) = success,
// a(info, reason) = failed. Callbacks arrive on the main thread.
package org.c.a.g;

import org.garrobex.core.f_2;

public interface a_2 {

    /** onDeleteDownloadFilePrepared. */
    void a(f_2 info);

    /** onDeleteDownloadFileSuccess. */
    void b(f_2 info);

    /** onDeleteDownloadFileFailed; info is null when there was no download for the URL. */
    void a(f_2 info, a_3 reason);

    /** DeleteDownloadFileFailReason. */
    class a_3 extends Exception {

        public a_3(String message) {
            super(message);
        }
    }
}
