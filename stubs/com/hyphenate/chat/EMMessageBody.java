// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody (base of the message bodies), which is
// not served.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
