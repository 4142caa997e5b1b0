/*
 * Checks three refusals in the member card and coupon screens. Each test shows the refusal and
 * then proves that nothing changed. Adding a card number that is already bound keeps the add
 * screen open with a toast. Asking for more points than the card's tickets cover leaves the
 * member's points as they were. An expired coupon's use button is hidden and starts nothing. The
 * tests reuse MemberCardsTest and CouponsTest helpers to open cards, read texts and reach a coupon
 * tab.
 */
package com.jalvanor.qgy.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.card.AddCardActivity;
import com.jalvanor.qgy.ui.my.card.LotteryToIntegralActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** The rules my member cards and my coupons rest on: a card number can be added once, tickets must cover the points, expired coupons can't be used. */
@RunWith(RobolectricTestRunner.class)
public class CardCouponRulesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void cardNumberAlreadyAdded() {
        Member.signIn();
        AppHost host = Member.openCards();
        host.tap("添加会员卡");
        Member.tapInDialog("确认");
        host.idle();
        host.type("id/id_card_name", "体验用户");
        host.type("id/id_card_num", "8800000001");
        host.type("id/id_card", "110101199001011234");
        host.tap("id/confirm_btn");
        host.waitMillis(1000);
        // The backend refuses this card number as already bound, and the add screen stays open for
        // another try.
        assertEquals("该会员卡已被绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AddCardActivity);
        assertTrue(!host.current().isFinishing());
    }

    @Test
    public void notEnoughLotteryTickets() {
        Db.User u = Member.signIn();
        int points = u.integral;
        AppHost host = Member.openCards();
        MemberCardsTest.openCard(host, "V10001");
        // Closes the dialog that opening the card shows, before the ticket layout is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        host.tap("id/cp_layout");
        assertTrue(host.current() instanceof LotteryToIntegralActivity);
        int tickets = Integer.parseInt(MemberCardsTest.text(host, "id/cardTicket_count"));
        // Ten tickets make one point, so tickets / 10 + 1 points is one point more than the
        // tickets cover: 95 tickets give 9 + 1 = 10 points, costing 100.
        host.type("id/lottery_count_text", String.valueOf(tickets / 10 + 1));
        host.tap("id/confirm_btn");
        assertEquals("输入的积分不能超过已有积分", ShadowToast.getTextOfLatestToast());
        host.waitMillis(500);
        // u is the backend user whose integral changes on a real exchange, so the unchanged value
        // after the wait shows no points were added.
        assertEquals(points, u.integral);
    }

    @Test
    public void expiredCouponCannotBeUsed() {
        Member.signIn();
        AppHost host = CouponsTest.openCoupons();
        host.tap("id/tv_guid3");
        host.waitMillis(1500);
        // Tab 2 is the expired tab; its only coupon carries status 2.
        ListView expired = CouponsTest.tab(host, 2);
        assertEquals("[20元红包]", CouponsTest.names(expired.getAdapter()).toString());
        assertEquals(2, ((MyCouponNewEntity.Coupon) expired.getAdapter().getItem(0)).getCouponStatus());
        View row = expired.getAdapter().getView(0, null, expired);
        TextView use = (TextView) row.findViewById(R.id.tv_use_now);
        assertEquals(View.INVISIBLE, use.getVisibility());
        Activity coupons = host.current();
        // The hidden button is clicked anyway; no activity may start, and the coupon screen must
        // stay open.
        use.performClick();
        assertNull(Shadows.shadowOf(coupons).getNextStartedActivity());
        assertTrue(!coupons.isFinishing());
    }
}
