/*
 * Checks that a request made through the async HTTP path is accepted by the backend. A signed-in
 * member calls the home popup coupon request, and the reply code collected in the callback must be
 * "1". Any failure of the sign or the token would give some other result instead.
 */
package com.jalvanor.qgy.network;

import static org.junit.Assert.assertEquals;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiRequests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The async-http path sends the common fields and a sign the stand-in accepts, and the reply parses. */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void popupCouponCallIsAccepted() {
        Net.signedIn("13600000905");
        // The callback runs later, so replies are gathered in a list that the assertion reads
        // after the wait.
        List<String> codes = new ArrayList<>();
        ApiRequests.getHomePopupCoupon(new ApiCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void onResponse(BaseEntity response) {
                codes.add(response.getCode());
            }
        });
        // A fresh host only serves to wait, letting the pending reply arrive.
        new AppHost().waitMillis(1500);
        assertEquals(List.of("1"), codes);  // a wrong sign would be HTTP 599, a missing token code 1011
    }
}
