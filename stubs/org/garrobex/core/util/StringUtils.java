// Stand-in for FileDownloader's StringUtils under the name org.garrobex.core.util, used by the first
// commit's org/garrobex/core/Filter; the library is not served. Only isNotEmpty.
package org.garrobex.core.util;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
