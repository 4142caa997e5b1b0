// Stand-in for xUtils 2's ResponseInfo<T> (com.lidroid.xutils.http.ResponseInfo) as the obfuscated
// build names it (com.h.a.e.e_2); xUtils 2 is not served. It carries the result (for a download, the
// saved File) and the HTTP status.
package com.h.a.e;

public final class e_2<T> {

    public final T result;
    public final int statusCode;

    public e_2(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
