/*
 * Feeds decoded texts to the scan screen through Scan and checks which screen each kind of code
 * starts, or which dialog or toast it raises instead. scan opens a fresh scan screen, shows it one
 * text, and returns the intent that screen started. assertOpens checks that intent's target class
 * and one string extra. Codes that need a member follow Scan.signIn, while
 * signedOutCodesAskToLogIn sets the login state to 0.
 */
package com.jalvanor.qgy.qrpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.giftCustom.PersonCustomDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.order.VendingPayActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each kind of code QrCodeActivity.handleDecode tells apart, decoded from a QR image. */
@RunWith(RobolectricTestRunner.class)
public class QrBranchesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A big-screen link: the app's own page, then the goods link (read after the backend set AppConfig's base). */
    private static String bigScreen(String query) {
        return AppConfig.BASE_URL + "qgyhtml/bigScreen/openApp.html?qgy://goodDetail?" + query;
    }

    private static Intent scan(String text) throws Exception {
        return Scan.started(Scan.show(Scan.open(), text));
    }

    private static void assertOpens(Class<?> screen, String key, String value, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    private static boolean coinResultShown() {
        // True once the coin dialog shows its status view. Scan.until uses it to wait for the
        // backend's answer.
        return Scan.inDialog(R.id.tv_coin_status) != null;
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        Scan.signIn();
        assertOpens(VendingPayActivity.class, "orderId", "VO123", scan("qgy://vendingOrderCode?VO123"));
        Intent pack = scan("qgy://packDetail?uniqueQRCode=U77&packagesId=P1");
        // A package code also carries its uniqueQRCode and sets hide_package to true. The
        // big-screen page forwards goodsId to the same integral detail as a direct goodDetail
        // code, and goodsUrl to the custom-gift detail.
        assertOpens(PackageDetailActivity.class, "packages_id", "P1", pack);
        assertEquals("U77", pack.getStringExtra("uniqueQRCode"));
        assertTrue(pack.getBooleanExtra("hide_package", false));
        assertOpens(IntegralDetailActivity.class, "goodsId", "G1", scan("qgy://goodDetail?goodsId=G1"));
        assertOpens(IntegralDetailActivity.class, "goodsId", "G2", scan(bigScreen("goodsId=G2")));
        assertOpens(PersonCustomDetailActivity.class, "goodsUrl", "http://gift.example/1",
                scan(bigScreen("goodsUrl=http://gift.example/1")));
    }

    @Test
    public void signedOutCodesAskToLogIn() throws Exception {
        AppPreferences.getInstance().setLoginState(MyApplication.instance, 0);
        // When signed out, the gift link starts LoginActivity. A verify code starts nothing and
        // shows the log-in toast instead.
        assertEquals(LoginActivity.class.getName(),
                scan(bigScreen("goodsUrl=http://gift.example/1")).getComponent().getClassName());
        assertNull(scan("qgy://qgyQrCode?V1001"));
        assertEquals("请登录后进行核销！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void machineCodePaysCoinsOrSendsToTheStoreToBuyMore() throws Exception {
        Scan.signIn();
        // A machine code asking 2 coins a time shows that charge. Confirming inserts the coins,
        // and the message ends with 18 coins remaining.
        Scan.show(Scan.open(), "qgy://eyQr?sNo=S1&dNo=D01&TP=3&CC=2&T=1&MD5=x");
        assertEquals("每次2个币", Scan.inDialog(R.id.tv_time_coin_num).getText().toString());
        Scan.inDialog(R.id.tv_ok).performClick();
        Scan.until(QrBranchesTest::coinResultShown);
        assertEquals("投币成功", Scan.inDialog(R.id.tv_coin_status).getText().toString());
        assertTrue(Scan.inDialog(R.id.tv_message).getText().toString().endsWith("剩余18个币"));

        // Asking 50 coins, more than the 18 left, gets the buy-coins answer, and confirming that
        // opens the detail of store S1.
        AppHost host = Scan.show(Scan.open(), "qgy://eyQr?sNo=S1&dNo=D01&TP=3&CC=50&T=1&MD5=x");
        Scan.inDialog(R.id.tv_ok).performClick();
        Scan.until(QrBranchesTest::coinResultShown);
        assertEquals("购币", Scan.inDialog(R.id.tv_coin_status).getText().toString());
        Scan.inDialog(R.id.tv_ok).performClick();
        assertOpens(StoreDetailActivity.class, "store_id", "S1", Scan.started(host));
    }

    @Test
    public void unknownCodeAsksFirstAndCancelScansOn() throws Exception {
        Scan.signIn();
        // Unrecognised text raises a question first, with the text in its title. The negative
        // button returns to scanning, so the same screen then accepts a vending code.
        AppHost host = Scan.show(Scan.open(), "hello qgy");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getTitle().toString().contains("hello qgy"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(VendingPayActivity.class, "orderId", "VO9", Scan.started(Scan.show(host, "qgy://vendingOrderCode?VO9")));

        // After the positive button, a web link opens in the app's web view, with the status=share
        // parameter removed from the content URL.
        host = Scan.show(Scan.open(), "http://shop.example/a?x=1&status=share");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(NewH5WebViewActivity.class, "content", "http://shop.example/a?x=1",
                Scan.started(host));
    }
}
