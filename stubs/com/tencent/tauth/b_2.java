// Stand-in for the QQ open SDK's result listener as the obfuscated build names it (b_2, the real
// IUiListener), which is not served; only the callbacks this app implements. IUiListener extends it.
package com.tencent.tauth;

public interface b_2 {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
