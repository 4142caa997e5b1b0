package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.my.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J40: settings from the Me tab: the update check (this build is the newest), clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class J40SettingsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void checkUpdateClearCacheLogOut() {
        Account.signedIn("13900004001");
        String token = Account.appToken();
        AppHost host = Account.meTab();
        host.tap("id/setting_layout");
        assertTrue(host.current() instanceof SettingActivity);

        host.tap("id/check_current_version_layout");
        host.waitMillis(1000);
        assertEquals("已是最新版本", Account.toast());
        host.tap("id/clean_cache_layout");
        assertEquals(host.current().getString(R.string.clean_cache_success), Account.toast());

        host.tap("id/exit_login_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof MainActivity);
        assertNull(Account.db().userFor(token));
        assertFalse(Account.appSignedIn());
    }

    /** A newer version than the app's (qgy.latestVersion) is offered at the start, and 立即更新 downloads its APK. */
    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        System.setProperty("qgy.latestVersion", "30");
        try {
            AppHost host = Account.open(MainActivity.class);
            host.waitMillis(1000);
            assertTrue(host.describe(), host.describe().contains("版本 30"));
            host.grant("READ_EXTERNAL_STORAGE");
            host.tap("立即更新");
            host.waitMillis(2000);
            assertTrue(new File(AppConfig.APK_DIR + "qigyou_30.apk").length() > 0);
        } finally {
            System.clearProperty("qgy.latestVersion");
        }
    }
}
