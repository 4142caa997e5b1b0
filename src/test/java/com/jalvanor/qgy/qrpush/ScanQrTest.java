package com.jalvanor.qgy.qrpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** Home's QR button, a member's voucher code held to the camera, decoded by zxing and written off. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void voucherIsShownThenWrittenOffOnce() throws Exception {
        Scan.signIn();
        AppHost host = Scan.show(Scan.open(), "qgy://qgyQrCode?V1001");
        assertEquals("满50减10抵用券", Scan.inDialog(R.id.title).getText().toString());
        assertEquals("抵用券码：Q8K2M4", Scan.inDialog(R.id.phone_num).getText().toString());
        Scan.inDialog(R.id.positiveButton).performClick();
        Scan.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.backend().db.list("merchantVouchers").get(0).getAsJsonObject().has("usedTime"));

        Scan.show(Scan.open(), "qgy://qgyQrCode?V1001"); // the same code again
        assertEquals("该抵用券已使用", Scan.inDialog(R.id.phone_num).getText().toString());
    }

    @Test
    public void coinCodeOfType1PaysTheNumberTyped() throws Exception {
        Db.User u = Backend.signIn(Backend.member("13900000023"), Db.md5Hex("123456"));
        JsonObject held = new JsonObject(); // this member's coins at the machine's store
        held.addProperty("phoneNum", u.phoneNum);
        held.addProperty("storeId", "S1");
        held.addProperty("coins", 10);
        AppHost.backend().db.list("qrStoreCoins").add(held);
        Scan.show(Scan.open(), "qgy://eyQr?sNo=S1&dNo=D02&TP=1&CC=1&T=1&MD5=x");
        Scan.inDialog(R.id.et_number).setText("3");
        Scan.inDialog(R.id.tv_ok).performClick();
        Scan.until(() -> held.get("coins").getAsInt() != 10);
        assertEquals(7, held.get("coins").getAsInt());
    }

    @Test
    public void goodsCodeOfAGoodsNoLongerSoldStaysOpenAfterTheCart() throws Exception {
        Scan.signIn();
        AppHost host = Scan.open();
        host.scan("qgy://goodDetail?goodsId=G404"); // a printed code whose goods has left the mall
        host.waitMillis(1000);
        assertTrue(host.current() instanceof IntegralDetailActivity);
        host.tap("id/lin_shopcar");
        assertTrue(host.current() instanceof ShoppingCarActivity);
        // the cart has loaded: while its loading dialog shows, the back key closes that dialog
        Scan.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        host.back(); // back to the goods screen, which is shown again
        host.waitMillis(500);
        assertTrue(host.current() instanceof IntegralDetailActivity);
        assertFalse(host.current().isFinishing());
    }
}
