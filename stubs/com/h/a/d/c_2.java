// Stand-in for xUtils 2's HttpException (com.lidroid.xutils.exception.HttpException) as the obfuscated
// build names it (com.h.a.d.c_2); xUtils 2 is not served. adi() = getExceptionCode(): the HTTP status,
// or 0 when the request failed before a status came back.
package com.h.a.d;

public class c_2 extends Exception {

    private final int exceptionCode;

    public c_2(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public c_2(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** getExceptionCode. */
    public int adi() {
        return exceptionCode;
    }
}
