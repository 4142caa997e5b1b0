/*
 * Drives the app under Robolectric through the community feed: publishing a post with a gallery
 * picture, commenting on and liking a post from its detail screen, commenting on a post that was
 * just deleted, backing out of the log-in prompt, and the publish form's checks. Each test signs a
 * member in or clears the session through Show, moves between screens with AppHost, and lets time
 * pass with waitMillis so network replies land. It then checks both what the screens show and what
 * the backend returns for the same data through Show.call.
 */
package com.jalvanor.qgy.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.imagepicker.widget.gallery.GalleryActivity;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.dynamic.AddDynamicActivity;
import com.jalvanor.qgy.ui.dynamic.DynamicDetailActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;


import backend.Db;

/** The 奇G秀 feed, and a post with a picture from the gallery, uploaded and released. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Calling AppHost.backend() once for the class has it ready before any screen opens; the tests
     * call it again later to reach its db.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The device: the app allowed to read the card. */
    @Before
    public void device() {
        // Granted on the application's shadow before every test, so the app's permission checks
        // pass when it reads the pictures host.pictures puts in the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndTheNewPostLeadsTheFeed() throws Exception {
        Show.signIn(Show.A);
        AppHost host = Show.feed();
        host.pictures(2); // two pictures in the media store
        // Kept because the add and gallery screens become current next; the feed list is looked up
        // on this activity again after they finish.
        Activity main = host.current();
        // Finding a seeded row first shows the feed has loaded before posting.
        Show.row((ListView) host.find("id/dynamic_list"), "今天在星际王府井拿了赛车第一！");

        Activity add = host.tap("id/dynamic_add_btn");
        assertTrue(add instanceof AddDynamicActivity);
        // The wait lets the add screen fill its type grid before it is used.
        host.waitMillis(500);
        host.type("id/content_edit", "周末约战极速赛车");
        // The server query below asks for statusTypeId T2, so this choice of type is what places
        // the new post in that list.
        Show.tapRow((GridView) host.find("id/type_grid"), "求组队");
        GridView pictures = (GridView) host.find("id/iamge_grid");
        // With no picture chosen yet, child 0 of the picture grid is the add cell.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0); // the add cell opens the source menu
        Activity gallery = host.tap("id/album_text");
        assertTrue(gallery instanceof GalleryActivity);
        host.waitMillis(500);
        GridView grid = (GridView) host.find("id/gridGallery");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.tap("id/gallery_submit");
        // Submitting finishes the gallery, which hands the chosen picture back to the add screen.
        assertTrue(gallery.isFinishing());
        host.waitMillis(1000);
        assertEquals(2, ((GridView) add.findViewById(R.id.iamge_grid)).getAdapter().getCount()); // the picture, then the add cell

        Show.text(add, "发布").performClick();
        assertTrue(add.isFinishing());
        // Four seconds cover the picture upload followed by the release call.
        host.waitMillis(4000);

        ListView list = (ListView) main.findViewById(R.id.dynamic_list);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Show.row(list, "周末约战极速赛车");
        // An empty token makes the query as a visitor; get(0) of page 1 is the post the test
        // expects to lead the feed.
        JsonObject first = Show.call("query_status_list", "", "statusTypeId", "T2", "pageType", "1", "uuid", "")
                .getAsJsonObject("data").getAsJsonArray("statusList").get(0).getAsJsonObject();
        assertEquals("周末约战极速赛车", first.get("statusDescription").getAsString());
        assertEquals(Show.user(Show.A).uuid, first.get("userId").getAsString());
        String picture = first.getAsJsonArray("statusSmallImgs").get(0).getAsString();
        // java.net.URL fetches the stored picture over the network.
        try (InputStream in = new URL(picture).openStream()) {
            assertTrue(in.readAllBytes().length > 0); // the uploaded object is served back
        }
    }

    /**
     * B releases a post through the API; A opens it from the feed, comments and likes it. Both
     * server counts must go from 0 to 1, and B's notice list must start with this post.
     */
    @Test
    public void aCommentAndALikeFromThePostsPageCountOnTheServer() throws Exception {
        Db.User b = Show.user(Show.B);
        // The token signs the following calls as B.
        String token = AppHost.backend().db.login(b);
        // statusReleaseId changes with System.nanoTime, so each release sends a different id; the
        // returned statusId identifies the post for later queries.
        String id = Show.call("release_status", token, "statusDescription", "新店开业，欢迎来玩", "statusReleaseType", "1",
                "statusSmallImgs", "status/open.png;", "statusTypeId", "T3", "statusReleaseId", "r" + System.nanoTime())
                .getAsJsonObject("data").get("statusId").getAsString();
        Show.signIn(Show.A);
        AppHost host = Show.feed();
        // Tapping a row's comment count opens that post's detail screen.
        Show.row((ListView) host.find("id/dynamic_list"), "新店开业，欢迎来玩").findViewById(R.id.comment_count).performClick();
        Activity detail = host.idle();
        assertTrue(detail instanceof DynamicDetailActivity);
        host.waitMillis(800);
        host.type("id/input_edit", "周末就去");
        host.tap("id/send_text");
        host.waitMillis(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Show.row((ListView) host.find("id/dynamic_detail_commont"), "周末就去");
        host.tap("id/praise_count");
        host.waitMillis(800);
        // The post was just released, so one like makes the count read "1".
        assertEquals("1", ((TextView) host.find("id/praise_count")).getText().toString());
        JsonObject post = Show.call("query_status_one", "", "statusId", id, "uuid", "", "type", "2").getAsJsonObject("data").getAsJsonObject("status");
        assertEquals(1, post.get("statusCommentNum").getAsInt());
        assertEquals(1, post.get("statusSupportNum").getAsInt());
        // The author is told of the comment.
        JsonObject notice = Show.call("status_notice_list", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(id, notice.get("statusId").getAsString());
    }

    /**
     * B releases a post and then deletes it after A's detail screen has already loaded it. A's
     * comment must then be refused with a toast.
     */
    @Test
    public void aCommentOnAPostItsAuthorDeletedIsRefused() throws Exception {
        Db.User b = Show.user(Show.B);
        String token = AppHost.backend().db.login(b);
        String id = Show.call("release_status", token, "statusDescription", "马上删掉", "statusReleaseType", "1",
                "statusSmallImgs", "status/gone.png;", "statusReleaseId", "r" + System.nanoTime())
                .getAsJsonObject("data").get("statusId").getAsString();
        Show.signIn(Show.A);
        AppHost host = new AppHost();
        // The detail screen is started straight from the post id instead of through the feed.
        host.start(DynamicDetailActivity.createIntentById(MyApplication.instance, id, "arg_show", "2"));
        host.waitMillis(800);
        // The delete happens after the page has loaded, so the screen still shows the post when
        // the comment is sent; code "1" is taken as success.
        assertEquals("1", Show.call("edit_status", token, "statusId", id, "type", "2").get("code").getAsString());
        host.type("id/input_edit", "还在吗");
        host.tap("id/send_text");
        host.waitMillis(800);
        assertEquals("该动态已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutOfTheLogInForACommentKeepsThePostOpen() throws Exception {
        String token = AppHost.backend().db.login(Show.user(Show.B));
        Show.call("release_status", token, "statusDescription", "周末约赛车", "statusReleaseType", "1",
                "statusSmallImgs", "status/race.png;", "statusTypeId", "T3", "statusReleaseId", "r" + System.nanoTime());
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1"); // not signed in
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        AppHost host = Show.feed();
        Show.row((ListView) host.find("id/dynamic_list"), "周末约赛车").findViewById(R.id.comment_count).performClick();
        Activity detail = host.idle();
        assertTrue(detail instanceof DynamicDetailActivity);
        host.waitMillis(800);
        host.type("id/input_edit", "我也去");
        // Without a session, sending opens the log-in screen instead of commenting.
        assertTrue(host.tap("id/send_text") instanceof LoginActivity);
        // assertSame checks that back returns to the same detail instance, not a recreated one.
        assertSame(detail, host.back());
        assertFalse(detail.isFinishing());
    }

    /**
     * An empty form is refused for missing text, and a form with text alone is refused for missing
     * pictures; the screen stays open both times.
     */
    @Test
    public void aPostNeedsTextAndAPicture() {
        Show.signIn(Show.A);
        AppHost host = Show.feed();
        Activity add = host.tap("id/dynamic_add_btn");
        host.waitMillis(500);
        Show.text(add, "发布").performClick();
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content_edit)).setText("只有文字");
        Show.text(add, "发布").performClick();
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
