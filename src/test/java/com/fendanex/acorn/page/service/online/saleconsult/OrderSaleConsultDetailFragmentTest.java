package com.fendanex.acorn.page.service.online.saleconsult;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.action.mini.CreateServiseCaseAndPayAction;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.PayCollectionWithParamAction;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.dialog.UserApplyComplainDialogFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TCreateSaleConsult;
import com.fendanex.acorn.thrift.THouseType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

import stubs.server.StubServer;

/** J42: a paid question's order page, opened as the customer's order list opens it; the customer complains. */
@RunWith(RobolectricTestRunner.class)
public class OrderSaleConsultDetailFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("acorn.server.url", StubServer.start(0));
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void customerComplainsAboutAConsultOrder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        login.show(activity.getSupportFragmentManager(), "NotLoggedInFragment");
        settle();
        Dialog loginDialog = login.getDialog();
        ((EditText) loginDialog.findViewById(R.id.text_phone)).setText("13800000001");
        loginDialog.findViewById(R.id.btn_positive).performClick();
        settle();
        ((EditText) loginDialog.findViewById(R.id.text_password)).setText("123456");
        loginDialog.findViewById(R.id.btn_positive).performClick();
        settle();

        // the question bought from the designer's consult unit and handed to the payment channel (J39), then the order as the order list loads it
        CreateServiseCaseAndPayAction buy = new CreateServiseCaseAndPayAction("Lin", 0, "13800000001", 110100, 0,
                "Consult", 802, THouseType.HOUSE, 1001);
        buy.setTCreateSaleConsult(new TCreateSaleConsult("Which tiles for a wet bathroom?", new ArrayList<String>()));
        CreateServiseAndPayResultEntity bought = (CreateServiseAndPayResultEntity) buy.operate(new Bundle()).data;
        new PayCollectionWithParamAction(bought.getOrderNo(), "Consult", FPaymentMethod.ALIPAY_WALLET).operate(new Bundle());
        PaymentOrderEntity order = (PaymentOrderEntity) new FindPaymentOrderAction(bought.getOrderNo()).operate(new Bundle()).data;

        OrderSaleConsultDetailFragment page = (OrderSaleConsultDetailFragment) FrontController.getInstance()
                .startFragment(OrderSaleConsultDetailFragment.class, null, R.anim.slide_right_side_enter,
                        R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        page.setPaymentOrder(order);
        settle();
        View view = page.getView();
        assertEquals("Which tiles for a wet bathroom?", ((TextView) view.findViewById(R.id.text_desc)).getText().toString());
        TextView operate = (TextView) view.findViewById(R.id.btn_operate);
        assertEquals("投诉", operate.getText().toString());

        operate.performClick();
        settle();
        UserApplyComplainDialogFragment complain = (UserApplyComplainDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(UserApplyComplainDialogFragment.class.getSimpleName());
        ((EditText) complain.getDialog().findViewById(R.id.edit_apply)).setText("No answer after two days");
        complain.getDialog().findViewById(R.id.btn_ok).performClick();
        settle();

        assertEquals("投诉：\nNo answer after two days", ((TextView) view.findViewById(R.id.text_reason)).getText().toString());
        assertEquals("投诉中...", operate.getText().toString());
        Map<String, Object> stored = StubServer.store().findBy("complains", "serviseCaseId", bought.getServiseCaseId());
        assertEquals("No answer after two days", stored.get("reason"));
    }
}
