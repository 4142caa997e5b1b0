// Stand-in for FileDownloader's FileDownloader class under its other obfuscated name (org.c.a.k); the
// library is not served. The same statics as org.garrobex.core.k, which does the work.
package org.c.a;

public class k extends org.garrobex.core.k {

    private k() {
    }
}
