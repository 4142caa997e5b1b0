/*
 * Follows a signed-in member from the Me tab into the profile. The nickname is changed and checked
 * on the backend and on a fresh Me tab, then the password is changed and checked by the backend's
 * password test.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.PersonalInfoActivity;
import com.jalvanor.qgy.ui.my.UpdateNickNameActivity;
import com.jalvanor.qgy.ui.my.UpdatePasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** The Me tab shows the member; its head opens the profile, where the nickname and the password change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void nicknameAndPasswordChange() {
        Db.User u = Account.signedIn("13900003901");
        // The member's points are set directly on the backend, so the Me tab must show them as it
        // loads.
        u.integral = 120;
        AppHost host = Account.meTab();
        // The member is shown with the nickname 会员3901, which ends in the phone's last four
        // digits.
        assertEquals("会员3901", text(host, "id/personal_nickname_tv"));
        assertEquals("120", text(host, "id/integral_tv"));

        host.tap("id/personal_head_iv");
        assertTrue(host.current() instanceof PersonalInfoActivity);
        host.tap("id/user_nichname_layout");
        assertTrue(host.current() instanceof UpdateNickNameActivity);
        host.type("id/nickname_et", "小游");
        host.tap("id/save_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof PersonalInfoActivity);
        assertEquals("小游", u.nickName);
        // A new Me tab loads the member again, so the changed nickname must come from the backend,
        // not from the old screen.
        assertEquals("小游", text(Account.meTab(), "id/personal_nickname_tv"));

        host = Account.open(PersonalInfoActivity.class);
        host.tap("id/user_password_layout");
        assertTrue(host.current() instanceof UpdatePasswordActivity);
        host.type("id/old_password_et", "123456");
        host.type("id/new_password_et", "abcdef");
        host.type("id/again_new_password_et", "abcdef");
        host.tap("id/confirm_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof PersonalInfoActivity);
        // Only the new password's MD5 must now match on the backend.
        assertTrue(Account.db().checkPassword(u, Db.md5Hex("abcdef")));
    }
}
