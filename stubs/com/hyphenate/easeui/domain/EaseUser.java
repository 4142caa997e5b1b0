// Stand-in for the customised EaseUI module's EaseUser (a chat user: Easemob user name plus the app's
// user id, nick and avatar), which is missing. Only the members the code calls.
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

public class EaseUser extends EMContact {

    private String avatar;
    private String userId;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The same display name as setNick. */
    public void setNickname(String nickname) {
        setNick(nickname);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
