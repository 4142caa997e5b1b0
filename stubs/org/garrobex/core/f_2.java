// Stand-in for FileDownloader's DownloadFileInfo as the obfuscated build names it
// (org.garrobex.core.f_2); the library is not served. Only the getters the code calls: getUrl,
// getFileName, getStatus, aEj() = getFilePath, aDE() = downloaded size, aEf() = file size. The state is
// kept by the stand-in downloader (org.garrobex.core.k) while the download runs.
package org.garrobex.core;

import java.io.File;

public class f_2 {

    final String url;
    final String fileName;
    final String filePath;
    int status;
    long downloadedSize;
    long fileSize;
    /** Bumped whenever the running download must stop (pause, restart, delete). */
    int generation;

    f_2(String url, String fileName, String filePath) {
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * 1 waiting, 2 preparing, 3 prepared, 4 downloading, 5 completed, 6 paused, 7 error, 8 the
     * completed file is gone from disk.
     */
    public synchronized int getStatus() {
        if (status == k.STATUS_COMPLETED && !new File(filePath).exists()) {
            return k.STATUS_FILE_NOT_EXIST;
        }
        return status;
    }

    /** getFilePath: where the finished file is saved (the part file is this path plus ".temp"). */
    public String aEj() {
        return filePath;
    }

    /** getDownloadedSizeLong. */
    public synchronized long aDE() {
        return downloadedSize;
    }

    /** getFileSizeLong (0 until the server has told it). */
    public synchronized long aEf() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "DownloadFileInfo[" + url + ", status=" + status + ", " + downloadedSize + "/" + fileSize + "]";
    }
}
