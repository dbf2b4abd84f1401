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

/**
 * From the start: a service order sent in chat opens its payment page; paying with Alipay or with 微信支付
 * (WeChat, which pays nothing) leaves the server's order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceOrderPayTest extends AppJobTest {

    @Test
    public void chatOrderCardOpensPayment() throws Exception {
        View pay = openPayment();
        assertNotNull(find(pay, "Full design")); // the server's order P4001, still to pay
        assertNotNull(find(pay, "待支付"));
        pay.findViewById(R.id.btn_ok).performClick(); // accepts the refund terms
        pay.findViewById(R.id.btn_operation).performClick(); // pays with Alipay, which answers unpaid
        settle();
        assertEquals("ALIPAY_WALLET", StubServer.store().findBy("paymentOrders", "orderNo", "P4001").get("paymentMethod"));
        assertEquals("CREATED", StubServer.store().findBy("paymentOrders", "orderNo", "P4001").get("status")); // still to pay
        UserSession.getInstance().clearUserInfo();
    }

    @Test
    public void paysWithWechat() throws Exception {
        View pay = openPayment();
        pay.findViewById(R.id.select_weixinpay).performClick(); // 微信支付
        pay.findViewById(R.id.btn_ok).performClick(); // accepts the refund terms
        pay.findViewById(R.id.btn_operation).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ServiceOrderPaymentFragment); // still on the payment page
        assertEquals("WECHAT_PAY", StubServer.store().findBy("paymentOrders", "orderNo", "P4001").get("paymentMethod"));
        assertEquals("CREATED", StubServer.store().findBy("paymentOrders", "orderNo", "P4001").get("status")); // still to pay
        UserSession.getInstance().clearUserInfo();
    }

    /** Taps the designer's order card in the chat (older than its last message); returns its payment page. */
    private static View openPayment() throws Exception {
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "privateMessageType", "ORDER", "orderMessageInfo", map("orderNo", "P4001", "orderTitle", "Full design", "orderStatus", "待支付", "amount", 30000, "funds", "Design deposit")));
        tapChatCard("Design deposit", R.id.stub_order);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ServiceOrderPaymentFragment);
        return FrontController.getInstance().getTopFrontStub().getView();
    }
}
