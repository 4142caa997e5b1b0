/*
 * Follows the member card screens with the seeded member: the card list with its QR code, a card's
 * detail, and turning lottery tickets into points. It also covers the points records and adding a
 * card by ID card. text and openCard are shared with CardCouponRulesTest; openCard clicks the row
 * whose card number matches and then waits for the detail to open. Point changes are checked on
 * the backend user returned by signIn, and ticket changes on screen.
 */
package com.jalvanor.qgy.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CardListEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.card.AddCardActivity;
import com.jalvanor.qgy.ui.my.card.CardDetailActivity;
import com.jalvanor.qgy.ui.my.card.LotteryToIntegralActivity;
import com.jalvanor.qgy.ui.my.card.RecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

/** My member cards with my QR code, a card's lottery tickets turned into points, the records, adding a card. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void ticketsBecomePointsAndShowInRecords() {
        Db.User u = Member.signIn();
        int points = u.integral;
        AppHost host = Member.openCards();
        assertNotNull("my QR code", ((ImageView) host.find("id/iv_center_qr_code")).getDrawable());
        openCard(host, "V10001");
        assertTrue(host.current() instanceof CardDetailActivity);
        assertEquals("卡号：V10001", text(host, "id/card_num"));
        // The ticket count is read before the exchange so the remaining count can be checked after
        // it.
        int tickets = Integer.parseInt(text(host, "id/p_num"));
        // The detail activity is kept so its points layout can be clicked later, after the
        // exchange screen has been in front.
        Activity detail = host.current();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close_dialog).performClick(); // not all at once

        host.tap("id/cp_layout");
        assertTrue(host.current() instanceof LotteryToIntegralActivity);
        host.type("id/lottery_count_text", "10");
        assertEquals("100", text(host, "id/integral_count_text")); // 10 points cost 100 tickets at 1:10
        host.tap("id/confirm_btn");
        // The first confirm approves the exchange; after the wait, a second dialog reports the
        // result.
        Member.tapInDialog("确认");
        host.waitMillis(1000);
        Member.tapInDialog("确认"); // "points received": stay
        assertEquals(points + 10, u.integral);
        // The card loses 100 tickets: 340 before shows 240 after, while the backend user's points
        // rise by exactly 10.
        assertEquals(String.valueOf(tickets - 100), text(host, "id/cardTicket_count"));

        // The records screen is opened from the detail kept above; its first row must show the 10
        // points just earned.
        detail.findViewById(R.id.jf_layout).performClick();
        host.idle();
        host.waitMillis(1000);
        assertTrue(host.current() instanceof RecordActivity);
        ListView records = (ListView) host.find("id/record_list");
        TextView first = (TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.record_jf);
        assertEquals("10", first.getText().toString());
    }

    @Test
    public void addCardByIdCard() {
        Member.signIn();
        AppHost host = Member.openCards();
        host.tap("添加会员卡");
        Member.tapInDialog("确认"); // the card rules
        host.idle();
        assertTrue(host.current() instanceof AddCardActivity);
        host.type("id/id_card_name", "张三");
        host.type("id/id_card_num", "8800000003");
        host.type("id/id_card", "110101199001011234");
        host.tap("id/confirm_btn");
        host.waitMillis(1000);
        // This card number is not bound yet, unlike the one in CardCouponRulesTest, so the bind
        // succeeds and offers to open the card.
        Member.tapInDialog("好的"); // bound: open the card
        host.idle();
        host.waitMillis(1000);
        assertTrue(host.current() instanceof CardDetailActivity);
        assertEquals("卡号：8800000003", text(host, "id/card_num"));
        assertEquals("持卡人：张三", text(host, "id/card_ckr"));
    }

    static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static void openCard(AppHost host, String number) {
        ListView cards = (ListView) host.find("id/card_list");
        // Clicks each row whose number matches, by position; with no match nothing is clicked and
        // the waits still run, so callers check the screen afterwards.
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (number.equals(((CardListEntity.DataBean.CardListBean) cards.getAdapter().getItem(i)).getCardNum())) {
                cards.performItemClick(null, i, i);
            }
        }
        host.idle();
        host.waitMillis(1000);
    }
}
