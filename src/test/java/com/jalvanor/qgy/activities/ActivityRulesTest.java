/*
 * Checks the store-activity rules on ActivitiesDetailActivity, which detail opens by id. Each test
 * taps on the screen and reads the toast, then asks the backend directly through Member.ask. This
 * shows each rule holds on the server, not only in the app's message.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules store activities rest on: one sign-up per member, none when full, no empty comment. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRulesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** ActivityClickListener and the home banners: the detail with "activity_id". */
    private static AppHost detail(String activityId) {
        Intent intent = Member.intent(ActivitiesDetailActivity.class);
        intent.putExtra("activity_id", activityId);
        return Member.open(intent);
    }

    @Test
    public void aSecondSignUpIsRefused() throws Exception {
        // Signs in a phone other than the seeded PHONE. The count asked with its token at the end
        // must be exactly one after two taps.
        Member.signIn("13800000077");
        AppHost host = detail("A1");
        host.tap("id/activities_sign_up_layout");
        host.waitMillis(600);
        host.tap("id/activities_sign_up_layout");
        host.waitMillis(600);
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Member.ask("query_my_activity", "uuid", "").getAsJsonArray("data").size());
    }

    @Test
    public void aFullActivityTakesNoMore() throws Exception {
        Member.signIn();
        AppHost host = detail("A2");
        host.tap("id/activities_sign_up_layout");
        host.waitMillis(600);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        // An isSignUp of 0 shows the refused tap recorded nothing for this member.
        assertEquals(0, Member.ask("query_store_activity", "activityId", "A2").getAsJsonObject("data").get("isSignUp").getAsInt());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Member.signIn();
        AppHost host = detail("A2");
        host.tap("id/send_text");
        host.waitMillis(400);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Member.ask("query_store_activity", "activityId", "A2").getAsJsonObject("data").get("commentSize").getAsInt());
        // A comment of one space, posted straight to comment_mdhd, is refused by the backend too,
        // apart from the app's own empty check.
        assertEquals("评论内容不能为空", Member.ask("comment_mdhd", "activityId", "A2", "commentContent", " ").get("message").getAsString());
    }
}
