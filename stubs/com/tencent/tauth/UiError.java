// Stand-in for the QQ open SDK's UiError, which is not served; only the member this app reads:
// dfb, the obfuscated name of the error message.
package com.tencent.tauth;

public class UiError {

    /** The error message (shown to the user as is). */
    public final String dfb;

    public UiError(String message) {
        this.dfb = message;
    }
}
