package com.fendanex.acorn.page.designer.online;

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

/** From the start: a chat's design-scene card opens the package page with the server's packages; buying makes an order the payment page shows. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDesignBuyTest extends AppJobTest {

    @Test
    public void sceneCardOpensPackages() throws Exception {
        // the designer's card in the chat, older than its last message
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "saleSceneServiseMessageInfo", map("sceneId", 851L, "title", "New flat")));
        tapChatCard("New flat", R.id.stub_home_sale_scene);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SingleServiceBuyFragment);
        View buy = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(buy, "Design package\n60-90m²"));
        buy.findViewById(R.id.btn_pay).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        View pay = FrontController.getInstance().getTopFrontStub().getView(); // the order the server made, unpaid
        assertNotNull(find(pay, "Design package"));
        assertNotNull(find(pay, "300.00"));
        UserSession.getInstance().clearUserInfo();
    }
}
