// Stand-in for FileDownloader's OnRetryableFileDownloadStatusListener as the obfuscated build names it
// (org.c.a.g.al); the library is not served. a(info, retryTimes) = retrying. The stand-in downloader
// does not retry, so that callback is never made.
package org.c.a.g;

import org.garrobex.core.f_2;

public interface al extends r {

    /** retrying. */
    void a(f_2 info, int retryTimes);
}
