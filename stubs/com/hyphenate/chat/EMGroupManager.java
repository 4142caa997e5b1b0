// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager, which is not served. This stand-in
// keeps no groups, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
