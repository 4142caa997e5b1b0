package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.CropImageActivity;
import com.jalvanor.qgy.ui.my.PersonalInfoActivity;
import com.jalvanor.qgy.utils.PreferenceManager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Db;

/** J39: a new avatar: profile → 头像 → album → the picture is cropped → uploaded → saved as the member's head. */
@RunWith(RobolectricTestRunner.class)
public class J39AvatarTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        Db.User u = Account.signedIn("13900003902");
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost host = new AppHost(); // the device: a card with room on it
        File picture = new File(MyApplication.instance.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity info = host.start(new Intent(MyApplication.instance, PersonalInfoActivity.class));
        host.tap("id/user_update_head_portrait_layout");
        host.tap("id/album_text");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery hands back the picture the member chose
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity shown = null;
        for (int i = 0; i < 40 && !(shown instanceof CropImageActivity); i++) shown = host.waitMillis(100);
        assertTrue(shown instanceof CropImageActivity);

        host.tap("id/confirm"); // the crop hands its picture back to the profile, which uploads it
        for (int i = 0; i < 40 && host.current() != info; i++) host.waitMillis(100);
        for (int i = 0; i < 50 && u.headUrl.isEmpty(); i++) host.waitMillis(100);
        host.waitMillis(500);
        assertTrue(u.headUrl, u.headUrl.startsWith(AppHost.backend().baseUrl() + "cdn/user/"));
        assertEquals(u.headUrl, PreferenceManager2.getInstance().getUserHeadPortrait(MyApplication.instance));
    }
}
