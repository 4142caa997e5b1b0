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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Settings from the Me tab: the update check (this build is the newest), clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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

    /** 关于我们 keeps the app's own pages in its bridged view and hands another site's link to another app. */
    @Test
    public void aboutUsOpensOtherSitesOutsideTheApp() {
        Account.signedIn("13900004003");
        AppHost host = Account.meTab();
        host.tap("id/setting_layout");
        host.tap("id/about_us_layout");
        host.go("http://example.org/page.html");
        String shown = host.describe();
        assertTrue(shown, shown.contains("Started outside the app: android.intent.action.VIEW http://example.org/page.html"));
        assertTrue(shown, shown.contains("Page " + AppConfig.staticBaseUrl + "gywm.html"));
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

    /**
     * 设置's 检查新版本 → 立即更新 has the device's download manager fetch the APK to the app's directory; once it is
     * there, 立即更新 again hands it to the installer.
     */
    @Test
    public void theSettingsUpdateDownloadsThenInstalls() {
        Account.signedIn("13900004002");
        AppHost host = Account.meTab();
        host.tap("id/setting_layout");
        // the card stays where the app found it at its start, as a device's does (Robolectric makes one a test)
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.SD_ROOT_DIR).toPath());
        File apk = new File(AppConfig.APK_DIR + "qigyou_30.apk");
        apk.delete();
        System.setProperty("qgy.latestVersion", "30");
        try {
            host.tap("id/check_current_version_layout");
            host.waitMillis(1000);
            host.tap("立即更新");
            assertEquals("正在下载,请稍候...", Account.toast());
            host.waitMillis(1500);
            assertTrue(apk.length() > 0);

            host.tap("id/check_current_version_layout");
            host.waitMillis(1000);
            host.tap("立即更新");
            String shown = host.describe();
            assertTrue(shown, shown.contains("Started outside the app: android.intent.action.VIEW file://"
                    + apk.getPath() + " application/vnd.android.package-archive"));
        } finally {
            System.clearProperty("qgy.latestVersion");
        }
    }
}
