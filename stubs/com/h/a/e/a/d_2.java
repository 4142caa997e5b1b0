// Stand-in for xUtils 2's RequestCallBack<T> (com.lidroid.xutils.http.callback.RequestCallBack) as the
// obfuscated build names it (com.h.a.e.a.d_2); xUtils 2 is not served. Callbacks run on the main
// thread: onStart, a(total, current, isUploading) = onLoading, a(ResponseInfo) = onSuccess,
// a(HttpException, String) = onFailure.
package com.h.a.e.a;

import com.h.a.d.c_2;
import com.h.a.e.e_2;

public abstract class d_2<T> {

    public void onStart() {
    }

    /** onLoading. */
    public void a(long total, long current, boolean isUploading) {
    }

    /** onSuccess. */
    public abstract void a(e_2<T> responseInfo);

    /** onFailure. */
    public abstract void a(c_2 error, String msg);
}
