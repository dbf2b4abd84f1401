package com.fendanex.acorn.page.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.comment.OrderCommentFragment;
import com.fendanex.acorn.page.order.detail.ShopOrderDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * From the start: the customer's order list holds the server's orders, the unpaid ones and
 * those paid or finished earlier, each with its labelled buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerJobTest extends AppJobTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** The order list as a customer opens it: log in, the user drawer (its edge swipe), its orders row. */
    private static ListView myOrders() throws Exception {
        return myOrders(startAndLogIn("13800000001", "123456"));
    }

    private static ListView myOrders(FragmentActivity activity) throws Exception {
        ((DrawerLayout) activity.findViewById(R.id.start_drawer_layout)).openDrawer(GravityCompat.END);
        settle();
        activity.getSupportFragmentManager().findFragmentById(R.id.start_user_drawer).getView()
                .findViewById(R.id.common_user_order_manager).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderManagerFragment4Customer);
        return (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.list_view);
    }

    /** The order's card with this text, scrolled into view. */
    private static View card(ListView list, String text) throws Exception {
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            settle();
            View found = find(list, text);
            if (found != null) {
                while (found.getParent() != list) found = (View) found.getParent();
                return found;
            }
        }
        throw new AssertionError("no order card shows " + text);
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The unpaid order shows 取消订单 and 立即支付; confirming the cancel dialog cancels it on the server. */
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        View unpaid = card(myOrders(), "Designer Wu-Full design"); // P4001, unpaid
        assertNotNull(find(unpaid, "待支付"));
        assertNotNull(find(unpaid, "立即支付"));
        find(unpaid, "取消订单").performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "取消"));
        find(dialog, "确定").performClick();
        settle();
        assertEquals("CANCELLED", StubServer.store().findBy("paymentOrders", "orderNo", "P4001").get("status"));
    }

    /** Scrolled back to the top past the paid consult, the unpaid order's cancel button is still labelled 取消订单. */
    @Test
    public void anUnpaidOrderKeepsItsCancelLabelAfterScrolling() throws Exception {
        ListView list = myOrders();
        for (int row : new int[]{1, 2, 0}) { // the paid consult (订单详情), the goods order, the top again
            list.setSelection(row);
            settle();
        }
        View unpaid = card(list, "Designer Wu-Full design"); // P4001, unpaid; its view was the consult's card
        assertNull(find(unpaid, "订单详情"));
        assertNotNull(find(unpaid, "取消订单"));
    }

    /** After a payment that failed (Alipay's stand-in answers unpaid) the order, opened again, can still be paid or cancelled. */
    @Test
    public void anOrderStaysPayableAfterAFailedPayment() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        find(card(myOrders(activity), "Designer Wu-Full design"), "立即支付").performClick(); // P4001, unpaid
        settle();
        View pay = FrontController.getInstance().getTopFrontStub().getView();
        pay.findViewById(R.id.btn_ok).performClick(); // accepts the refund terms
        pay.findViewById(R.id.btn_operation).performClick(); // pays with Alipay
        settle();
        assertEquals("支付失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        FrontController.getInstance().finishTopFrontStub(); // back to the list, and back to the tab
        FrontController.getInstance().finishTopFrontStub();
        settle();

        View unpaid = card(myOrders(activity), "Designer Wu-Full design");
        assertNotNull(find(unpaid, "待支付"));
        assertNotNull(find(unpaid, "取消订单"));
        assertNotNull(find(unpaid, "立即支付"));
    }

    /** A paid order's refund request and a finished order's comment (an empty one gets the page's warning) reach the server. */
    @Test
    public void asksARefundAndCommentsAFinishedOrder() throws Exception {
        ListView list = myOrders();
        View paid = card(list, "Designer Wu-Online design"); // P4011, paid (newer than P4012); its view was the paid consult's card before (退款)
        assertNull(find(paid, "退款"));
        find(paid, "申请退款").performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_apply)).setText("Plans are late");
        find(dialog, "提交申请").performClick();
        settle();
        assertEquals("IN_APPLY", StubServer.store().findBy("paymentOrders", "orderNo", "P4011").get("applyRefundStatus"));

        find(card(list, "￥198"), "评价").performClick(); // P4012, finished
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderCommentFragment);
        View page = FrontController.getInstance().getTopFrontStub().getView();
        page.findViewById(R.id.text_right).performClick();
        assertEquals("评论不能为空", toast());
        ((EditText) page.findViewById(R.id.edit_comment)).setText("Clear plans, on time.");
        for (int id : new int[]{R.id.rating_bar_time, R.id.rating_bar_service_quality, R.id.rating_bar_service_attitude}) {
            View bar = page.findViewById(id);
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0)); // five stars
        }
        page.findViewById(R.id.text_right).performClick();
        settle();
        Object commentId = StubServer.store().findBy("paymentOrders", "orderNo", "P4012").get("commentId");
        assertEquals("Clear plans, on time.", StubServer.store().find("paymentOrderComments", ((Number) commentId).longValue()).get("comment"));
    }

    /** A paid shop order's card opens its detail page. */
    @Test
    public void opensAShopOrder() throws Exception {
        card(myOrders(), "Oak dining table").performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderDetailFragment);
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "订单号: S6201"));
    }
}
