package com.jalvanor.qgy.qrpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J23: Home's QR button, a member's voucher code held to the camera, decoded by zxing and written off. */
@RunWith(RobolectricTestRunner.class)
public class J23ScanQrTest {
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
}
