/*
 * Runs the full avatar change against the test backend. A signed-in member opens the profile,
 * picks an album picture, confirms the crop, and returns to the profile, which uploads the
 * picture. The test then checks that the backend saved a CDN address as the member's head and that
 * the app stored the same address.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.CropImageActivity;
import com.jalvanor.qgy.ui.my.PersonalInfoActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** A new avatar: profile → 头像 → album → the picture is cropped → uploaded → saved as the member's head. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        Db.User u = Account.signedIn("13900003902");
        // The album and camera paths check these permissions first; without them the album would
        // not open.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost host = new AppHost(); // the device: a card with room on it
        // Puts one picture on the simulated device for the gallery to return.
        host.pictures(1);

        Activity info = host.start(new Intent(MyApplication.instance, PersonalInfoActivity.class));
        host.tap("id/user_update_head_portrait_layout");
        host.tap("id/album_text");
        host.pick(1); // the gallery hands back the picture the member chose
        Activity shown = null;
        // Polls for up to 40 × 100 ms = 4 s until the crop screen appears.
        for (int i = 0; i < 40 && !(shown instanceof CropImageActivity); i++) shown = host.waitMillis(100);
        assertTrue(shown instanceof CropImageActivity);

        host.tap("id/confirm"); // the crop hands its picture back to the profile, which uploads it
        for (int i = 0; i < 40 && host.current() != info; i++) host.waitMillis(100);
        // The upload is asynchronous. This waits up to 5 s for the backend to record a head URL,
        // then 0.5 s more so the app can store it.
        for (int i = 0; i < 50 && u.headUrl.isEmpty(); i++) host.waitMillis(100);
        host.waitMillis(500);
        assertTrue(u.headUrl, u.headUrl.startsWith(AppHost.backend().baseUrl() + "cdn/user/"));
        assertEquals(u.headUrl, AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance));
    }
}
