package com.fendanex.acorn.page.service.online.saleconsult;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.mini.CreateServiseCaseAndPayAction;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.PayCollectionWithParamAction;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.UserApplyComplainDialogFragment;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TCreateSaleConsult;
import com.fendanex.acorn.thrift.THouseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import stubs.server.StubServer;

/** J42: a paid question's order page, opened as the customer's order list opens it; the customer complains. */
@RunWith(RobolectricTestRunner.class)
public class OrderSaleConsultDetailFragmentTest extends AppJobTest {

    @Test
    public void customerComplainsAboutAConsultOrder() throws Exception {
        startAndLogIn("13800000001", "123456");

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
