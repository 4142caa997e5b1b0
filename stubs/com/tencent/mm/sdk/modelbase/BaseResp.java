// Stand-in for the old WeChat SDK's BaseResp, which is not served; only the members this app uses,
// with the SDK's public error codes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** One of ConstantsAPI's COMMAND_* values. */
    public abstract int getType();
}
