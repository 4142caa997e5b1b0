// Stand-in for the Hyphenate (Easemob) chat SDK's EMContact, which is not served: a user name and a
// display nick. Only the members the code uses.
package com.hyphenate.chat;

public class EMContact {

    protected String username;
    protected String nick;

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
