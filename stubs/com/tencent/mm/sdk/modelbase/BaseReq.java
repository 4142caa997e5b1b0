// Stand-in for the old WeChat SDK's BaseReq, which is not served; only the members this app uses.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** One of ConstantsAPI's COMMAND_* values. */
    public abstract int getType();
}
