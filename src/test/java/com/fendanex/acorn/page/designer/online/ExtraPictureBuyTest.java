package com.fendanex.acorn.page.designer.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** From the start: a chat's package card opens the extra-pictures page with the package's units; buying them makes an order the payment page shows, and paying leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ExtraPictureBuyTest extends AppJobTest {

    @Test
    public void packageCardBuysExtraPictures() throws Exception {
        // the designer's card in the chat, older than its last message
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "salePackageServiseMessageInfo", map("salePackageId", 861L, "title", "More renders")));
        tapChatCard("More renders", R.id.stub_home_sale_package);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SingleServiceBuyFragment);
        View buy = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(buy, "Full design")); // the package's units from the server
        buy.findViewById(R.id.btn_pay).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        View pay = FrontController.getInstance().getTopFrontStub().getView(); // the new order, unpaid
        assertNotNull(pay.findViewById(R.id.btn_operation)); // the extra-picture kernel's pay button
        assertNotNull(find(pay, "300.00"));
        pay.findViewById(R.id.btn_ok).performClick(); // accepts the refund terms
        pay.findViewById(R.id.btn_operation).performClick(); // pays with Alipay, which answers unpaid
        settle();
        String orderNo = FrontController.getInstance().getTopFrontStub().getArguments().getString("KEY_ORDER_NUM");
        assertEquals("ALIPAY_WALLET", StubServer.store().findBy("paymentOrders", "orderNo", orderNo).get("paymentMethod"));
        assertEquals("CREATED", StubServer.store().findBy("paymentOrders", "orderNo", orderNo).get("status")); // still to pay
        UserSession.getInstance().clearUserInfo();
    }
}
