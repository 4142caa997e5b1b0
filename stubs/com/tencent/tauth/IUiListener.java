// Stand-in for the QQ open SDK's result listener IUiListener, which is not served; only the callbacks
// this app implements.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
