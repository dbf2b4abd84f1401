package com.fendanex.acorn.page.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.MiniServiceNeedFormsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * J47 from the start: a design service sent in chat opens its needs form; when the form (a web page)
 * asks to pay its order, the customer's order list opens under the payment page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerJobTest extends AppJobTest {

    @Test
    public void needsFormOpensMyOrders() throws Exception {
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "privateMessageType", "TEXT",
                "newDesignServiseMessageInfo", map("serviseId", 801L, "title", "Small design service", "linkAddress", "http://www.service.example/needs/801")));
        tapChatCard("Small design service", R.id.stub_design_service);
        settle();
        MiniServiceNeedFormsFragment form = (MiniServiceNeedFormsFragment) FrontController.getInstance().getTopFrontStub();
        form.shouldUrlLoading(null, "openpayview://P4001"); // the link the submitted form goes to
        settle();
        FrontController.getInstance().finishTopFrontStub(); // the payment page; under it, the order list
        settle();

        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderManagerFragment4Customer);
        View orders = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(orders, "Designer Wu-Full design")); // the server's order P4001 of the customer
        assertNotNull(find(orders, "待支付"));
        UserSession.getInstance().clearUserInfo();
    }
}
