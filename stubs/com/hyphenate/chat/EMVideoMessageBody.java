// Stand-in for the Hyphenate (Easemob) chat SDK's EMVideoMessageBody, which is not served. The code only
// tests for the type.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
}
