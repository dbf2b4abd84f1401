package com.fendanex.acorn.page.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.CouponSelectDialog;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J53 from the 问答 tab: the expert list marks the experts the customer's consult coupon is good for;
 * the consult's payment page lists that coupon and, picked, the price left to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultCouponJobTest extends AppJobTest {

    @Test
    public void consultPaymentTakesTheCoupon() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_jump_sale_consult).performClick();
        settle();
        View experts = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(experts, "可用优惠券")); // Designer Wu's consult takes the customer's coupon
        experts.findViewById(R.id.btn_create_consult).performClick();
        settle();
        View form = FrontController.getInstance().getTopFrontStub().getView();
        ((EditText) form.findViewById(R.id.edit_title)).setText("Sofa");
        ((EditText) form.findViewById(R.id.edit_content)).setText("Where should the sofa go in a small room?");
        form.findViewById(R.id.btn_confirm).performClick();
        settle();

        OrderPaymentFrameFragment frame = (OrderPaymentFrameFragment) FrontController.getInstance().getTopFrontStub();
        View pay = frame.getView();
        assertNotNull(find(pay, "¥0.99"));
        pay.findViewById(R.id.layout_coupon).performClick();
        settle();
        Fragment kernel = frame.getChildFragmentManager().findFragmentById(R.id.container);
        CouponSelectDialog dialog = (CouponSelectDialog) kernel.getChildFragmentManager().findFragmentByTag(CouponSelectDialog.class.getName());
        RecyclerView coupons = dialog.getDialog().findViewById(R.id.recycler_coupon);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 480, 480);
        assertEquals(1, coupons.getAdapter().getItemCount()); // the seeded consult coupon
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertNotNull(find(pay, "- ¥0.50"));
        assertNotNull(find(pay, "¥0.49")); // left to pay
        UserSession.getInstance().clearUserInfo();
    }
}
