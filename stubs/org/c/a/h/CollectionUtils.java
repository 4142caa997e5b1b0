// Stand-in for FileDownloader's CollectionUtils (org.c.a.h), used by the first commit's
// org/c/a/b/TableRegistryOpenHelper; the library is not served. Only isEmpty.
package org.c.a.h;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
