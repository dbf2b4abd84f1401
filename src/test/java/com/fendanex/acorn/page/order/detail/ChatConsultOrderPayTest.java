/*
 * Drives the chat's order card for a paid consult through to its payment call. The test seeds
 * StubServer's store with consult case 4002, its CREATED payment order P4002 and a chat message
 * whose orderMessageInfo points at P4002. Tapping that card opens OrderPaymentFrameFragment. On
 * that page the coupon row opens CouponSelectDialog, where the first coupon is picked and
 * confirmed. The pay button then sends the order with its method, coupon and reduced amount, which
 * the test reads back from the store.
 */
package com.fendanex.acorn.page.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.StubServer;

/** From the start: a paid consult sent in chat opens the consult payment page; the customer's new-expert coupon lowers the price and goes with the payment, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChatConsultOrderPayTest extends AppJobTest {

    @Test
    public void consultCardPaysWithCoupon() throws Exception {
        // Amounts are in fen: totalAmount 5000 is shown on the page as ¥50.00.
        StubServer.store().all("serviseCases").add(map("id", 4002L, "userId", 1001L, "sellerUserId", 1002L, "saleUnitId", 802L,
                "saleUnitName", "Ask Wu", "saleUnitType", "CONSULT_SERVISE", "totalAmount", 5000, "createTime", 1700000300000L));
        StubServer.store().all("paymentOrders").add(map("orderNo", "P4002", "serviseCaseId", 4002L, "buyerId", 1001L, "sellerId", 1002L,
                "saleUnitId", 802L, "saleUnitType", "CONSULT_SERVISE", "saleUnitName", "Ask Wu", "feeTitle", "Consult fee",
                "amount", 5000, "payableAmount", 5000, "payAmount", 0, "status", "CREATED", "createTime", 1700000300000L));
        // tapChatCard is given this card's funds text, "Consult fee", together with the card's
        // stub_order id.
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "privateMessageType", "ORDER", "orderMessageInfo", map("orderNo", "P4002", "orderTitle", "Ask Wu", "orderStatus", "待支付", "amount", 5000, "funds", "Consult fee")));
        tapChatCard("Consult fee", R.id.stub_order);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        OrderPaymentFrameFragment frame = (OrderPaymentFrameFragment) FrontController.getInstance().getTopFrontStub();
        View pay = frame.getView();
        assertNotNull(find(pay, "Ask Wu"));
        assertNotNull(find(pay, "¥50.00"));
        pay.findViewById(R.id.layout_coupon).performClick(); // the coupons this expert takes
        settle();
        // The dialog is not on the frame's own manager. It sits in the child manager of the
        // fragment held in the frame's container, under its class name as tag.
        Fragment kernel = frame.getChildFragmentManager().findFragmentById(R.id.container);
        CouponSelectDialog dialog = (CouponSelectDialog) kernel.getChildFragmentManager().findFragmentByTag(CouponSelectDialog.class.getName());
        RecyclerView coupons = dialog.getDialog().findViewById(R.id.recycler_coupon);
        // A RecyclerView makes no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition(0) would give null.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 480, 480);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // The picked coupon takes 50 fen, so 5000 - 50 = 4950, shown as ¥49.50 and stored as
        // payableAmount below.
        assertNotNull(find(pay, "- ¥0.50"));
        assertNotNull(find(pay, "¥49.50"));
        pay.findViewById(R.id.btn_operation).performClick(); // pays with Alipay, which answers unpaid
        settle();
        Map<String, Object> order = StubServer.store().findBy("paymentOrders", "orderNo", "P4002");
        assertEquals("ALIPAY_WALLET", order.get("paymentMethod"));
        assertEquals("CREATED", order.get("status")); // still to pay
        assertEquals("C0068", order.get("couponNo"));
        assertEquals(4950L, ((Number) order.get("payableAmount")).longValue());
        UserSession.getInstance().clearUserInfo();
    }
}
