/*
 * Opens member-only package pages. The first test builds the intent PersonalCenterFragment would,
 * checks that the web view loads that URL unchanged, and fetches the page to read its text. The
 * second buys hidden package P4 through its QR code on PackageDetailActivity, then asks the
 * backend whether that order holds it.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.ui.webview.LiveWebviewActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me → hidden packages: the hidden-packages page, for the signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HidePackageTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void openTheHiddenPackagesPage() throws Exception {
        Member.signIn();
        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        // PersonalCenterFragment (integral_hide_package_layout): title and URL_HIDE_PACKAGE with token and device id
        Intent intent = Member.intent(LiveWebviewActivity.class);
        intent.putExtra("title", "隐藏套餐");
        intent.putExtra("content", AppConfig.URL_HIDE_PACKAGE + "?token=" + token + "&app=android"
                + "&deviceid=" + MyApplication.instance.getAndroidId());
        AppHost host = Member.open(intent);
        String url = Member.loaded(host, "id/h5_webview_wv");
        // The URL must reach the web view exactly as built, with token, app and device id
        // included.
        assertEquals(intent.getStringExtra("content"), url);
        String page = Member.fetch(url);
        assertTrue(page, page.contains("体验用户，以下套餐需到店扫码购买"));
        // Without a token, the same page asks for log-in instead of listing the packages.
        assertTrue(Member.fetch(AppConfig.URL_HIDE_PACKAGE + "?token=&app=android").contains("请先登录"));
    }

    /** A hidden package's QR (packDetail with its uniqueQRCode, as QrCodeActivity opens it) sells it; no other code does. */
    @Test
    public void itsQrCodeSellsTheHiddenPackage() {
        Member.signIn();
        AppHost host = Member.open(Member.intent(PackageDetailActivity.class).putExtra("packages_id", "P4")
                .putExtra("uniqueQRCode", "QGYH7F3A9C").putExtra("hide_package", true));
        host.tap("id/ljgm_btn");
        host.tap("id/popup_qr_btn");
        host.waitMillis(1000);
        host.tap("id/submit_order_btn_tv");
        host.waitMillis(1500);
        // The order id is read from the intent of the screen the submit leads to.
        String orderId = host.current().getIntent().getStringExtra("orderId");
        assertTrue(Member.ask("query_order_one", "orderId", orderId).toString().contains("会员隐藏套餐"));
        // Committing P4 with a different uniqueQRCode is refused with -1, so only the package's
        // own code sells it.
        assertEquals("-1", Member.ask("commit_order_new", "packagesList", "[{\"count\":1,\"packagesId\":\"P4\"}]",
                "uniqueQRCode", "QGYH0000").get("code").getAsString());
    }
}
