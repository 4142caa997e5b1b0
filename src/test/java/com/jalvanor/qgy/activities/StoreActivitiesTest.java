/*
 * Walks the store activity screens for the selected city: the list, the header that opens the
 * newest activity, signing up and commenting on its detail, and finding it again in the member's
 * own activity list. The second test adds two activities for a city of its own, so the list's
 * order can be checked with no other rows present. The header shows the newest activity, and the
 * first row below it opens its own activity. Results are checked both on screen and in the backend
 * record read with Member.ask.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.activitis.ActivitiesCommentListActivity;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.activitis.StoreActivitiesActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Home "more" of hot activities → the city's store activities → detail → sign up, comment; Me → my activities. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivitiesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void signUpCommentAndFindItInMyActivities() throws Exception {
        Member.signIn();
        // HomeFragment: startActivityWithBundle(.., null, StoreActivitiesActivity.class)
        AppHost host = Member.open(Member.intent(StoreActivitiesActivity.class));
        ListView list = (ListView) host.find("id/store_activities_lv");
        assertTrue(Screens.texts(list).contains("周末双倍积分"));
        // An activity held in another city must be filtered out of this list.
        assertTrue(!Screens.texts(list).contains("新店开业抽奖")); // held in 上海

        // The header opens the newest activity, here the one with id A1, as the page URL checked
        // below shows.
        host.tap("id/store_activities_title_tv"); // the header: the newest activity
        assertTrue(host.current() instanceof ActivitiesDetailActivity);
        host.waitMillis(800);
        assertEquals("周末双倍积分", ((TextView) host.find("id/store_activities_detail_title_tv")).getText().toString());
        assertTrue(Member.loaded(host, "id/store_activities_detail_content_wv").endsWith("h5/activity/A1.html"));

        // The tap finds the button by its shown text; after the wait, the sign-up label must have
        // switched to the signed-up state.
        host.tap("快速报名通道");
        host.waitMillis(800);
        assertEquals("已报名", ((TextView) host.find("id/activity_sign_up_tv")).getText().toString());

        host.type("id/input_edit", "周末一定去");
        host.tap("id/send_text");
        host.waitMillis(800);
        // The emptied input field is checked as the visible result of sending the comment.
        assertEquals("", ((TextView) host.find("id/input_edit")).getText().toString());

        host.tap("id/count_text");
        assertTrue(host.current() instanceof ActivitiesCommentListActivity);
        host.waitMillis(800);
        assertTrue(Screens.texts(host.find("id/comment_list")).contains("周末一定去"));

        // PersonalCenterFragment: new Intent(.., MyActivitiesListActivity.class)
        host = Member.open(Member.intent(MyActivitiesListActivity.class));
        assertTrue(Screens.texts(host.find("id/my_activities_xlistview")).contains("周末双倍积分"));
        // A1's backend record must show both effects: signed up (1) and exactly one comment.
        JsonObject a1 = Member.ask("query_store_activity", "activityId", "A1").getAsJsonObject("data");
        assertEquals(1, a1.get("isSignUp").getAsInt());
        assertEquals(1, a1.get("commentSize").getAsInt());
    }

    @Test
    public void aRowOfTheListOpensItsOwnActivity() {
        Member.signIn();
        // Only the two activities added below are held in this city, so the list holds just those
        // rows.
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "广州"); // a city of this test's own
        for (String[] held : new String[][]{{"A91", "羊城夜场", "2024-06-20"}, {"A92", "羊城早场", "2024-06-10"}}) {
            // Each added activity copies the first seeded activity and overrides its id, city,
            // title and release time; deepCopy keeps the seeded record itself unchanged while the
            // copy is edited.
            JsonObject a = AppHost.backend().db.list("activities").get(0).getAsJsonObject().deepCopy();
            a.addProperty("activityId", held[0]);
            a.addProperty("cityName", "广州");
            a.addProperty("activityTitle", held[1]);
            a.addProperty("activityReleaseTime", held[2]);
            AppHost.backend().db.list("activities").add(a);
        }
        AppHost host = Member.open(Member.intent(StoreActivitiesActivity.class));
        // A91 has the later release time, so it is the header; A92 is the first row, and tapping
        // it must open A92's detail, not the header's.
        host.tap("羊城早场"); // the list's first row, under the header that shows the newest
        assertTrue(host.current() instanceof ActivitiesDetailActivity);
        host.waitMillis(800);
        assertEquals("羊城早场", ((TextView) host.find("id/store_activities_detail_title_tv")).getText().toString());
    }
}
