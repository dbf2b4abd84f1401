/*
 * Creates a paid question from the 问答 tab and checks how many consult payment orders the store
 * gains. openQuestionForm logs in, opens tab 4, its consult category page and the expert's ask
 * button, and lands on ShopOrderCreateFragment. Confirming a full question must open
 * OrderPaymentFrameFragment and add exactly one CONSULT_SERVISE order. A question with a title but
 * an empty content field must be refused and add none. The @After method logs out after each test.
 */
package com.fendanex.acorn.page.shop.ordercreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** From the 问答 tab: an expert's ask button, the question form, then the consult order's payment page. */
@RunWith(RobolectricTestRunner.class)
public class AskPaidQuestionTest extends AppJobTest {

    /**
     * JUnit runs this after every test, even one that fails, so neither test clears the session
     * itself.
     */
    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** The form of the first expert's consult (Designer Wu's, marked as taking the customer's coupon), opened from the tab's category page. */
    private View openQuestionForm() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_jump_sale_consult).performClick();
        settle();
        View experts = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(experts, "可用优惠券")); // Designer Wu's consult takes the customer's consult coupon
        experts.findViewById(R.id.btn_create_consult).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment);
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    /**
     * Counts payment orders whose saleUnitType is CONSULT_SERVISE. String.valueOf turns a null
     * type into "null", which is not counted.
     */
    private static int consultOrders() {
        int count = 0;
        for (java.util.Map<String, Object> order : StubServer.store().all("paymentOrders")) {
            if ("CONSULT_SERVISE".equals(String.valueOf(order.get("saleUnitType")))) count++;
        }
        return count;
    }

    @Test
    public void questionMakesAnUnpaidConsultOrder() throws Exception {
        View form = openQuestionForm();
        // Counted after the form is open, so only orders made by the confirm tap count toward the
        // difference.
        int before = consultOrders();
        ((EditText) form.findViewById(R.id.edit_title)).setText("Sofa");
        ((EditText) form.findViewById(R.id.edit_content)).setText("Where should the sofa go in a small room?");
        form.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        View pay = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(pay, "Consult"));
        assertNotNull(find(pay, "¥99.00"));
        // Exactly one new consult order is allowed: a second create on the same tap would fail
        // this check.
        assertEquals(before + 1, consultOrders());

        pay.findViewById(R.id.btn_operation).performClick(); // the payment stand-in answers unpaid
        settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
    }

    @Test
    public void questionWithoutTextMakesNoOrder() throws Exception {
        View form = openQuestionForm();
        int before = consultOrders();
        ((EditText) form.findViewById(R.id.edit_title)).setText("Sofa");
        form.findViewById(R.id.btn_confirm).performClick();
        settle();
        // The empty content is refused on the form itself: the toast shows, the form stays on top,
        // and the order count is unchanged.
        assertEquals("请填写您的问题", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment);
        assertEquals(before, consultOrders());
    }
}
