/*
 * Sends feedback from the help screen against the test backend. A contact that is neither a phone
 * nor an email is refused with a toast, and a valid email is sent, after which a success toast
 * appears and the screen closes.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.HelpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help and feedback (Me → 帮助与反馈): feedback with a contact is sent; a malformed contact is not. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void feedbackIsSent() {
        AppHost host = Account.open(HelpActivity.class);
        host.type("id/advise_question_et", "希望增加更多门店");
        // The counter shows the typed length, 8 characters, against the field's limit.
        assertEquals("8/200", ((android.widget.TextView) host.find("id/advise_question_text_length_tv")).getText().toString());
        host.type("id/phone_num_email_et", "1390000");
        host.tap("id/commit_btn");
        // The malformed contact stops the send before any request, so this toast appears with no
        // wait.
        assertEquals(host.current().getString(R.string.phone_num_email_not_correct), Account.toast());
        host.type("id/phone_num_email_et", "user@example.com");
        host.tap("id/commit_btn");
        host.waitMillis(1000);
        assertEquals(host.current().getString(R.string.your_advise_question_summit_success), Account.toast());
        // After a successful send, the screen closes itself.
        assertTrue(host.current().isFinishing());
    }
}
