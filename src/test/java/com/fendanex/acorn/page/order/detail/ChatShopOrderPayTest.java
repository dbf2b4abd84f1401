/*
 * Opens a shop order from a chat card and presses pay. The store is seeded with shop order S9001
 * in CREATED state and with a message whose orderMessageInfo names S9001. Tapping that card must
 * open OrderPaymentFrameFragment. After paying, the test reads the shop order back and expects its
 * payment method set and its status unchanged.
 */
package com.fendanex.acorn.page.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** From the start: a shop order still to pay, sent in chat, opens the shop order payment page; paying leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChatShopOrderPayTest extends AppJobTest {

    @Test
    public void shopOrderCardOpensPayment() throws Exception {
        // Shop orders are kept in their own shopOrders collection rather than paymentOrders, so
        // the checks below read that collection.
        StubServer.store().all("shopOrders").add(map("id", 9001L, "orderNo", "S9001", "shopOrderId", 9001L, "shopId", 61L, "shopItemId", 6101L,
                "title", "Oak dining table", "buyerId", 1001L, "amount", 329900, "payAmount", 0, "status", "CREATED", "createTime", 1700000300000L));
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "privateMessageType", "ORDER", "orderMessageInfo", map("orderNo", "S9001", "orderTitle", "Oak dining table", "orderStatus", "待支付", "amount", 329900, "funds", "Table order")));
        tapChatCard("Table order", R.id.stub_order);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        View pay = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(pay, "Oak dining table"));
        // The card's amount 329900 is divided by 100, so 3299.00 is the value looked for on the
        // page.
        assertNotNull(find(pay, "3299.00"));
        pay.findViewById(R.id.btn_operation).performClick(); // pays with Alipay, which answers unpaid
        settle();
        assertEquals("ALIPAY_WALLET", StubServer.store().findBy("shopOrders", "orderNo", "S9001").get("paymentMethod"));
        assertEquals("CREATED", StubServer.store().findBy("shopOrders", "orderNo", "S9001").get("status")); // still to pay
        UserSession.getInstance().clearUserInfo();
    }
}
