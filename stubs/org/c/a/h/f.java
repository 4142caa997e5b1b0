// Stand-in for FileDownloader's file utility as the obfuscated build names it (org.c.a.h.f); the
// library is not served. Only oJ = the file name suffix.
package org.c.a.h;

public class f {

    /** The text after the last '.' of the file name ("a/b.apk.temp" gives "temp"); "" when none. */
    public static String oJ(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
