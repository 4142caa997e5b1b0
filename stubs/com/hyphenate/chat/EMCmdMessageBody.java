// Stand-in for the Hyphenate (Easemob) chat SDK's EMCmdMessageBody (a command message's action), which
// is not served.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
