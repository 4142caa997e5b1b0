// Stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody, which is not served. The code only
// tests for the type.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
}
