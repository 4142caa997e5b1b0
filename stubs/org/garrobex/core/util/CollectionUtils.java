// Stand-in for FileDownloader's CollectionUtils under the name org.garrobex.core.util, used by the first
// commit's org/garrobex/core/Filter; the library is not served. Only isEmpty.
package org.garrobex.core.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
