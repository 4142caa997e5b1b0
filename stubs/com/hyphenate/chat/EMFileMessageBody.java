// Stand-in for the Hyphenate (Easemob) chat SDK's EMFileMessageBody (base of file-carrying bodies),
// which is not served. The code only tests for the type.
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
}
