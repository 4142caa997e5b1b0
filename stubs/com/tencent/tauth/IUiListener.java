// Stand-in for the QQ open SDK's IUiListener, which is not served. The app's code names the same
// listener both as IUiListener and by its obfuscated name b_2, so this one extends b_2 and adds nothing.
package com.tencent.tauth;

public interface IUiListener extends b_2 {
}
